/*
 * Wraps one CustomerInfoDetailResponse behind a getter and setter. The value stays null until
 * setResponse is called.
 */
package com.ju.component.account.entity;

import java.io.Serializable;

public class CustomerInfoResponse implements Serializable{

    private static final long serialVersionUID = 1178772609636579151L;

    private CustomerInfoDetailResponse response;

    public CustomerInfoDetailResponse getResponse() {
        return response;
    }

    public void setResponse(CustomerInfoDetailResponse response) {
        this.response = response;
    }
}

/*
 * Pairs a numeric result code with the customer detail it carries, through getters only.
 */
package com.ju.component.account.entity;

import java.io.Serializable;

/**
 * The "response" node of the customer info reply.
 */
public class CustomerInfoDetailResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private int resultCode;

    /**
     * No constructor sets this, so getCustomerInfo returns null unless a deserializer filled it.
     */
    private CustomerInfoDetail customerInfo;

    public int getResultCode() {
        return resultCode;
    }

    public CustomerInfoDetail getCustomerInfo() {
        return customerInfo;
    }
}

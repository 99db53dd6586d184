/*
 * Wraps a UserEntrustsBean under response, and toString nests that bean's own string form.
 */
package com.ju.component.rights.gamesdk.entity;

public class EntrustResponse {
    public UserEntrustsBean response;

    @Override
    public String toString() {
        return "EntrustResponse{" +
                "response=" + response +
                '}';
    }
}

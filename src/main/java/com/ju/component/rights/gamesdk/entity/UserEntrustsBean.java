/*
 * Result code plus a UserEntrusts payload; EntrustResponse nests it under response, and toString
 * prints the nested records through their own toString.
 */
package com.ju.component.rights.gamesdk.entity;

public class UserEntrustsBean {
    public int resultCode;
    public UserEntrusts userEntrusts;

    @Override
    public String toString() {
        return "UserEntrustsBean{" +
                "resultCode=" + resultCode +
                ", userEntrusts=" + userEntrusts +
                '}';
    }
}

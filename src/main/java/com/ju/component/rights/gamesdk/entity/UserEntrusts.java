/*
 * Holds the list of UsrEntrust records; toString relies on each record's own toString to print its
 * fields.
 */
package com.ju.component.rights.gamesdk.entity;

import java.util.List;

public class UserEntrusts {
    public List<UsrEntrust> usrEntrust;

    @Override
    public String toString() {
        return "UserEntrusts{" +
                "usrEntrust=" + usrEntrust +
                '}';
    }
}

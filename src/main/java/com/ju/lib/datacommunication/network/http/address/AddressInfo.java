/*
 * Mutable pair of an address type and its hosts, with public fields.
 */
package com.ju.lib.datacommunication.network.http.address;

import java.util.List;

public class AddressInfo {
    public String addresstype;
    public List<String> addressList;

    /**
     * Prints, for example, {addresstype:a;addressList:[h1, h2]}.
     */
    @Override
    public String toString() {
        return "{addresstype:" + addresstype + ";addressList:" + addressList + "}";
    }
}

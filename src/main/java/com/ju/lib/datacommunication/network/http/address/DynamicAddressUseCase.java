/*
 * Declares start and destroy around two lookups by key: getHost returns the whole list, and
 * getRandomHost a single host.
 */
package com.ju.lib.datacommunication.network.http.address;

import java.util.List;

/**
 * Host lists by address type, loaded from a cache file and a server; a type with no list maps to
 * itself.
 */
public interface DynamicAddressUseCase {

    void start();

    List<String> getHost(String key);

    String getRandomHost(String key);

    void destroy();
}

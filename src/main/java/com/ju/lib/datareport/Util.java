/*
 * Closes any Closeable quietly: null is skipped and an IOException thrown by close is swallowed.
 */
package com.ju.lib.datareport;

import java.io.Closeable;
import java.io.IOException;

class Util {
    static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}

/*
 * Static logging facade. The d/i/w/e methods write to Android logcat and also forward to an
 * optional registered listener. The n-prefixed variants skip logcat and reach only the listener,
 * so their messages are dropped while none is set. Registering a listener also switches native
 * logging on through NewtvSdk.nativeApiInterface, so that field must already hold an
 * implementation when setNTLogListener runs.
 */
package tv.newtv.ottsdk.common;

import android.util.Log;

import tv.newtv.ottsdk.NewtvSdk;

public class NTLog {
    /**
     * There is a single shared listener, so a later registration replaces the earlier one, and
     * passing null turns forwarding off.
     */
    private static NTLogListener mNTLogListener;
    public static void setNTLogListener(NTLogListener listener) {
        mNTLogListener = listener;
        // This is called with true even when the listener passed in is null, so clearing the
        // listener does not switch native logging back off.
        NewtvSdk.nativeApiInterface.setNTLogEnable(true);
    }
    public static void d(String tag, String message) {
        Log.d(tag, message);
        if (mNTLogListener != null) {
            mNTLogListener.d(tag, message);
        }
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
        if (mNTLogListener != null) {
            mNTLogListener.i(tag, message);
        }
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
        if (mNTLogListener != null) {
            mNTLogListener.w(tag, message);
        }
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
        if (mNTLogListener != null) {
            mNTLogListener.e(tag, message);
        }
    }

    /**
     * This is a listener-only variant, so nothing here reaches logcat.
     */
    public static void nd(String tag, String message) {
        if (mNTLogListener != null) {
            mNTLogListener.d(tag, message);
        }
    }

    public static void ni(String tag, String message) {
        if (mNTLogListener != null) {
            mNTLogListener.i(tag, message);
        }
    }

    public static void nw(String tag, String message) {
        if (mNTLogListener != null) {
            mNTLogListener.w(tag, message);
        }
    }

    public static void ne(String tag, String message) {
        if (mNTLogListener != null) {
            mNTLogListener.e(tag, message);
        }
    }

    public interface NTLogListener {
        void d(String tag, String message);
        void i(String tag, String message);
        void w(String tag, String message);
        void e(String tag, String message);
    }
}

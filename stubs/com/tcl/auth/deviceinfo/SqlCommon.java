// Stand-in for TCL's device-info library, which reads the device number (dnum) of a TCL TV.
// This machine is no TCL TV and has no device number, so getDum answers none (null) and OttLogin
// reports the lookup as failed.
package com.tcl.auth.deviceinfo;

import android.content.ContentResolver;

public class SqlCommon {

    public String getDum(ContentResolver resolver) {
        return null;
    }
}

// Stand-in for com.huawei.hms.support.api.client.Status of Huawei HMS Core (not served by Maven Central):
// the status code of a failed call. The stand-in has no page that could resolve a status.
package com.huawei.hms.support.api.client;

import android.app.Activity;
import android.content.IntentSender;

public class Status {
    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * HMS answers true when the status carries a page to resolve it; this stub always answers
     * false.
     */
    public boolean hasResolution() {
        return false;
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        throw new IntentSender.SendIntentException("no resolution for status " + statusCode);
    }
}

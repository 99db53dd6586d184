// Stand-in for the licence service of Konka TVs, which hands an app its CNTV licence over AIDL.
// This machine has no such service, so, like a licence server that refuses, it answers no licence
// (null) and OttLogin reports the licence lookup as failed.
package konka;

import android.content.Context;

public class AidlHelper {

    public AidlHelper(Context context) {
    }

    public String getCNTV4License() {
        return null;
    }

    public String getCNTV5License() {
        return null;
    }

    /** Nothing is bound, so there is nothing to release. */
    public void destroy() {
    }
}

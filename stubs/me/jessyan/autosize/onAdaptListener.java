// Stand-in for AndroidAutoSize (me.jessyan:autosize, JCenter/JitPack only, not served on Maven
// Central): the listener App sets on AutoSizeConfig.
package me.jessyan.autosize;

import android.app.Activity;

public interface onAdaptListener {

    void onAdaptBefore(Object target, Activity activity);

    void onAdaptAfter(Object target, Activity activity);
}

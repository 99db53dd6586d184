// Stand-in for Toaster (com.github.getActivity:Toaster, JitPack only, not served on Maven Central):
// what one toast shows.
package com.hjq.toast;

import com.hjq.toast.config.IToastStyle;

public class ToastParams {

    public CharSequence text;

    /** Null shows the text in the platform's plain toast. */
    public IToastStyle<?> style;
}

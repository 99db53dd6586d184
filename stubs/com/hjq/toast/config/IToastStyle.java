// Stand-in for Toaster (com.github.getActivity:Toaster, JitPack only, not served on Maven Central):
// the toast style interface.
package com.hjq.toast.config;

import android.content.Context;
import android.view.View;

/**
 * Builds the view a toast shows; the text goes into the view itself when it is a TextView, else
 * into its child {@code android.R.id.message}.
 */
public interface IToastStyle<V extends View> {

    /**
     * The library's interface also declares gravity, offset and margin methods; this stub has only
     * createView.
     */
    V createView(Context context);
}

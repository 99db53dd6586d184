// Stand-in for Toaster (com.github.getActivity:Toaster, JitPack only, not served on Maven Central):
// the style that shows a toast in a given layout.
package com.hjq.toast.style;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.hjq.toast.config.IToastStyle;

public class CustomToastStyle implements IToastStyle<View> {

    private final int layoutId;

    public CustomToastStyle(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public View createView(Context context) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }
}

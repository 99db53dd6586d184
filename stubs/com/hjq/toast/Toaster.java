// Stand-in for Toaster (com.github.getActivity:Toaster, JitPack only, not served on Maven Central):
// shows a real android.widget.Toast, from any thread.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public final class Toaster {

    private static Application application;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private Toaster() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static void show(CharSequence text) {
        ToastParams params = new ToastParams();
        params.text = text;
        show(params);
    }

    /**
     * Empty text shows nothing; before {@link #init} there is no context to show it in.
     */
    public static void show(ToastParams params) {
        if (application == null) {
            throw new IllegalStateException("Toaster.init(Application) has not been called");
        }
        if (TextUtils.isEmpty(params.text)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(params);
        } else {
            HANDLER.post(() -> showNow(params));
        }
    }

    private static void showNow(ToastParams params) {
        int duration = params.text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        // A null style gives the platform's plain toast, where the library falls back to the style
        // set at init; a style's gravity and offsets are never applied here.
        if (params.style == null) {
            Toast.makeText(application, params.text, duration).show();
            return;
        }
        View view = params.style.createView(application);
        TextView textView = view instanceof TextView ? (TextView) view : view.findViewById(android.R.id.message);
        if (textView != null) {
            textView.setText(params.text);
        }
        Toast toast = new Toast(application);
        toast.setDuration(duration);
        toast.setView(view);
        toast.show();
    }
}

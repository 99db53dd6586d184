/*
 * Builds AlertDialogs on a context wrapper whose getResources returns its own Resources object,
 * created once from the wrapped context's assets, display metrics and configuration.
 */
package com.telvoro.base.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

public class BaseAlertDialogBuilder extends AlertDialog.Builder {
    public BaseAlertDialogBuilder(Context context) {
        super(adjustAutoSize(context));
    }

    public BaseAlertDialogBuilder(Context context, int theme) {
        super(adjustAutoSize(context), theme);
    }

    private static Context adjustAutoSize(final Context context) {
        return new ContextWrapper(context) {
            private Resources mResources;

            {
                // This initializer runs after ContextWrapper's constructor has stored the base, so
                // super.getResources reaches the wrapped context.
                Resources resources = super.getResources();
                mResources = new Resources(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration());
            }

            @Override
            public Resources getResources() {
                // Every call returns that same instance instead of the base context's Resources.
                return mResources;
            }
        };
    }
}

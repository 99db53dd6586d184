/*
 * A Dialog base that records the constructing context in a public field; each of the three
 * constructors sets it through init after calling super.
 */
package com.telvoro.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public abstract class BaseDialogJava extends Dialog {
    /**
     * Holds the context passed to whichever constructor ran; it is public and non-final, so any
     * code can reassign it.
     */
    public Context mContext;

    public BaseDialogJava(Context context) {
        super(context);
        init(context);
    }

    public BaseDialogJava(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    public BaseDialogJava(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
    }

    /**
     * Delegates unchanged to Dialog.dismiss.
     */
    @Override
    public void dismiss() {
        super.dismiss();
    }
}

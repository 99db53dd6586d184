/*
 * Builds Lazy LoadingDialog holders for activities and fragments. The dialog is created on the
 * first read of value and kept in mDialog. isInitialized reports whether that has happened yet.
 */
package com.telvoro.base.ktx

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.telvoro.base.dialog.LoadingDialog

fun FragmentActivity.defaultLoadingDialog(): Lazy<LoadingDialog> = object : Lazy<LoadingDialog> {
    private var mDialog: LoadingDialog? = null

    override val value: LoadingDialog
        get() {
            if (mDialog == null) {
                synchronized(this) {
                    // The receiving activity is passed as both constructor arguments.
                    mDialog = LoadingDialog(this@defaultLoadingDialog, this@defaultLoadingDialog)
                }
            }
            return mDialog!!
        }

    override fun isInitialized(): Boolean = mDialog != null

}

fun Fragment.defaultLoadingDialog(): Lazy<LoadingDialog?> = object : Lazy<LoadingDialog?> {
    private var mDialog: LoadingDialog? = null

    // Stays null while the fragment is not attached to an activity
    override val value: LoadingDialog?
        get() {
            if (mDialog == null) {
                synchronized(this) {
                    // If the fragment has no activity, nothing is stored. A later read tries
                    // again.
                    activity?.let { ctx ->
                        mDialog = LoadingDialog(ctx, ctx)
                    }
                }
            }
            return mDialog
        }

    override fun isInitialized(): Boolean = mDialog != null

}

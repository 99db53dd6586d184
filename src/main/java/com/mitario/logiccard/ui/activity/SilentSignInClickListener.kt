/*
 * Starts a silent sign-in on click, but only when the agreement checkbox is ticked; otherwise it
 * shows a toast asking the user to agree first.
 */
package com.mitario.logiccard.ui.activity

import android.view.View
import com.blankj.utilcode.util.SPStaticUtils
import com.telvoro.base.ktx.toasterShow
import com.mitario.logiccard.ext.silentSignInByHwId
import kotlin.jvm.internal.Ref

class SilentSignInClickListener(
    private val lastClickTimeMs: Ref.LongRef,
    private val interval: Int,
    private val activity: AboutActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - lastClickTimeMs.element > interval) {
            if (!activity.mBinding.includeMeView.checkBox.isChecked) {
                toasterShow("请先阅读并同意相关协议")
            } else {
                // The flag is cleared first, so it is already false whatever the sign-in outcome.
                SPStaticUtils.put("isLogout", false)
                activity.silentSignInByHwId(
                    1001,
                    LoginAction(activity),
                    EmptyAction
                )
            }
            // The time is stamped on both branches, so repeated taps on an unticked box show the
            // toast at most once per interval.
            lastClickTimeMs.element = currentTimeMillis
        }
    }
}

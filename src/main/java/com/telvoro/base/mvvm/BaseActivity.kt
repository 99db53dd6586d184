/*
 * An activity base that registers itself with ActivityStackManager for its lifetime, runs the
 * IBaseView hooks in onCreate, and shows a retry dialog when started offline. getResources applies
 * AutoSize density and pins the font scale, so text size ignores the system setting.
 */
package com.telvoro.base.mvvm

import android.content.res.Resources
import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.NetworkUtils
import com.telvoro.base.dialog.NetworkDialog
import com.telvoro.base.utils.ActivityStackManager
import me.jessyan.autosize.AutoSizeCompat

abstract class BaseActivity : AppCompatActivity(), IBaseView {

    private var initialized = false

    override fun isInitialize(): Boolean = initialized

    override fun setInitialize(isInitialize: Boolean) {
        initialized = isInitialize
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityStackManager.addActivityToStack(this)
        initialize()

        if (!NetworkUtils.isConnected()) {
            networkDialog()
        }
    }

    private fun networkDialog() {
        NetworkDialog(this)
            .onConfirm { dialog ->
                dialog.dismiss()
                // Each confirm checks connectivity again; while still offline a fresh dialog
                // replaces the dismissed one, otherwise data is loaded again.
                if (NetworkUtils.isConnected().not()) {
                    networkDialog()
                } else {
                    loadData(false)
                }
            }
            .onCancel { dialog ->
                dialog.dismiss()
                finish()
            }
            .show()
    }

    /**
     * 初始化
     */
    open fun initialize() {
        initView()
        initEvent()
        loadData(false)
        // The flag turns true only after loadData returns, so isInitialize stays false while the
        // hooks run.
        setInitialize(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityStackManager.popActivityToStack(this)
    }

    override fun getResources(): Resources {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources())
            AutoSizeCompat.autoConvertDensity(super.getResources(), 1080f, false)
        }
        val newContext = createConfigurationContext(super.getResources().configuration)
        val res = newContext.resources
        res.configuration.fontScale = 1f //设置默认缩放比例
        // With fontScale forced to 1, scaledDensity equals density (for example 3.0 stays 3.0), so
        // sp sizes render like dp.
        res.displayMetrics.scaledDensity = res.displayMetrics.density * res.configuration.fontScale
        return res
    }
}

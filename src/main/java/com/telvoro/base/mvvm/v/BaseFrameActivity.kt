/*
 * A landscape activity base built on a lazily created ViewBinding. onCreate sets the content view,
 * registers with ActivityStackManager and runs the FrameView hooks in a fixed order, then shows a
 * retry dialog when offline. Subclasses can override isConnected to turn that check off, and can
 * call initNetworkListener to get toasts when connectivity changes. getResources pins the font
 * scale, so text size ignores the system setting.
 */
package com.telvoro.base.mvvm.v

import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.NetworkUtils
import com.hjq.toast.Toaster
import com.telvoro.base.dialog.NetworkDialog
import com.telvoro.base.utils.ActivityStackManager
import com.telvoro.base.utils.network.AutoRegisterNetListener
import com.telvoro.base.utils.network.NetworkStateChangeListener
import com.telvoro.base.utils.network.NetworkTypeEnum
import me.jessyan.autosize.AutoSizeCompat

abstract class BaseFrameActivity<VB : ViewBinding> : AppCompatActivity(), FrameView<VB>,NetworkStateChangeListener {

    private var mHaveRegisterEventBus: Boolean = false

    /**
     * NONE skips locking; the first read happens in onCreate, so createVB must work before any
     * content view is set.
     */
    val mBinding: VB by lazy(LazyThreadSafetyMode.NONE) {
        createVB()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        setContentView(mBinding.root)
        ActivityStackManager.addActivityToStack(this)
        setStatusBar()
        // initView runs as an extension on the binding, after the root is attached and the status
        // bar is set.
        mBinding.initView()
        initEvent()
        initObserve()
        initRequestData()
        // isConnected here is a hook that decides whether to check; when it returns false the
        // dialog never appears.
        if (!NetworkUtils.isConnected() && isConnected()) {
            //没网的情况初始化网络弹框
            networkDialog()
        }
    }

    /**
     * 没有网络的弹框
     */
    private fun networkDialog() {
        NetworkDialog(this).onConfirm {
            it.dismiss()
            if (!NetworkUtils.isConnected() && isConnected()) {
                networkDialog()
            } else {
                //请求数据
                initRequestData()
            }
        }.onCancel {
            it.dismiss()
            finish()
        }.show()
    }

    /**
     * 网络自动检测
     */
    open fun initNetworkListener(){
        // Nothing in this class calls this; the listener receives this activity as its
        // NetworkStateChangeListener.
        lifecycle.addObserver(AutoRegisterNetListener(this))
    }

    override fun networkConnectChange(isConnected: Boolean) {
        Toaster.show(if (isConnected) "网络已连接" else "网络已断开")
    }

    /**
     * 设置状态栏
     */
    open fun setStatusBar() {}

    /**
     * 是否需要断网检测
     */
    open fun isConnected(): Boolean {
        return true
    }

    /**
     *  防止字体大小被改变了
     */
    override fun getResources(): Resources {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources())
            AutoSizeCompat.autoConvertDensity(super.getResources(), 1080f, false)
        }
        val newContext = createConfigurationContext(super.getResources().configuration)
        val res = newContext.resources
        res.configuration.fontScale = 1f //设置默认缩放比例
        res.displayMetrics.scaledDensity = res.displayMetrics.density * res.configuration.fontScale
        return res
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityStackManager.popActivityToStack(this)
    }

    override fun networkTypeChange(type: NetworkTypeEnum) {

    }
}

/*
 * Collects QR code results. Each non-null value is drawn as a 400×400 code image on the login
 * view, and then polling starts for its user code.
 */
package com.mitario.logiccard.ui.activity

import com.telvoro.base.utils.BarCodeUtils
import com.mitario.logiccard.bean.QRCodeBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

class QrCodeFlowCollector(private val activity: AboutActivity) :
    FlowCollector<QRCodeBean?> {
    override suspend fun emit(value: QRCodeBean?) {
        value ?: return
        // Switches to the main thread for the view update and the polling start, whatever
        // dispatcher emits.
        withContext(Dispatchers.Main) {
            val qrImg = BarCodeUtils.Create2DCode(value.url, 400, 400)
            activity.mBinding.includeMeView.ivLoginQr.setImageBitmap(qrImg)
            activity.pollingTask(value.userCode)
        }
    }
}

/*
 * Emits the QR code payload carried by a response to the flow's collector.
 */
package com.mitario.logiccard.net

import com.telvoro.base.bean.BaseResponse
import com.mitario.logiccard.bean.QRCodeBean
import kotlinx.coroutines.flow.FlowCollector

/***
 * 获取二维码
 */
suspend fun FlowCollector<QRCodeBean>.emitQrCode(response: BaseResponse<QRCodeBean>) {
    // Only response.data is forwarded.
    emit(response.data)
}

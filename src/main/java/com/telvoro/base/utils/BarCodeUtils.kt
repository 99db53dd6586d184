/*
 * Renders text as a QR code bitmap by filling an ARGB pixel array from ZXing's bit matrix.
 */
package com.telvoro.base.utils

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter

/**
 * 二维码生成
 */
object BarCodeUtils {

    /**
     * 生成 width x height 的二维码图片，内容为空或编码失败时返回 null
     */
    fun Create2DCode(content: String?, width: Int, height: Int): Bitmap? {
        if (content.isNullOrEmpty()) return null
        // UTF-8 lets non-Latin text encode, and the margin gives a quiet zone of one module,
        // narrower than ZXing's default.
        val hints = mapOf(
            EncodeHintType.CHARACTER_SET to "UTF-8",
            EncodeHintType.MARGIN to 1,
        )
        val matrix = try {
            QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints)
        } catch (e: WriterException) {
            e.printStackTrace()
            return null
        }
        // The matrix is requested at exactly width by height, so the index y * width + x covers
        // every pixel row by row, and set bits become black.
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            for (x in 0 until width) {
                pixels[y * width + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }
}

/*
 * Renders a string as a QR code bitmap: ZXing encodes it into a BitMatrix of the requested size,
 * and each bitmap pixel samples one matrix cell to pick black or white. With deleteWhiteBorder,
 * sampling covers only the enclosing rectangle of set cells, so the symbol stretches to fill width
 * by height.
 */
package com.ju.lib.utils.qrcode;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * QR codes as bitmaps, black on white.
 */
public class QrCodeUtils {

    /**
     * @param margin           quiet zone in modules
     * @param deleteWhiteBorder true to crop the white border away, so the code fills the bitmap
     * @return null when the content cannot be encoded
     */
    public static Bitmap createQrCode(String content, int width, int height, int margin, boolean deleteWhiteBorder) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, margin);
        BitMatrix matrix;
        try {
            // Empty content or a negative size makes ZXing throw IllegalArgumentException, which
            // also ends in null.
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        int left = 0;
        int top = 0;
        int matrixWidth = matrix.getWidth();
        int matrixHeight = matrix.getHeight();
        if (deleteWhiteBorder) {
            // Null when no cell is set; the full matrix is then sampled unchanged.
            int[] rect = matrix.getEnclosingRectangle();
            if (rect != null) {
                left = rect[0];
                top = rect[1];
                matrixWidth = rect[2];
                matrixHeight = rect[3];
            }
        }
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Nearest-neighbour scaling by integer division: with a 21-cell crop and width
                // 210, x = 15 reads cell left + 1, and each ten pixels share one cell.
                int mx = left + x * matrixWidth / width;
                int my = top + y * matrixHeight / height;
                pixels[y * width + x] = matrix.get(mx, my) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}

/*
 * Builds QR and Code 128 bitmaps with ZXing. Each generator encodes the text to a BitMatrix, and
 * the private converter paints set modules black and all others white, at the matrix's own size.
 */
package com.elroren.common.extension

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

/**
 * The output is a square of size by size pixels with no quiet zone, so the modules reach the
 * bitmap's edges. Error correction defaults to level M.
 */
fun generateQRCode(content: String, size: Int, errorCorrectionLevel: ErrorCorrectionLevel = ErrorCorrectionLevel.M): Bitmap =
    MultiFormatWriter().encode(
        content, BarcodeFormat.QR_CODE, size, size,
        mapOf(EncodeHintType.ERROR_CORRECTION to errorCorrectionLevel, EncodeHintType.MARGIN to 0)
    ).toBitmap()

/**
 * A Code 128 barcode; a zero width or height gives the barcode's own minimum size.
 */
fun generateBarcode(content: String, width: Int, height: Int): Bitmap =
    MultiFormatWriter().encode(content, BarcodeFormat.CODE_128, width, maxOf(height, 1)).toBitmap()

private fun BitMatrix.toBitmap(): Bitmap {
    // Walks the pixels row by row: index it is column it % width and row it / width. With width 3,
    // index 5 is column 2, row 1.
    val pixels = IntArray(width * height) { if (get(it % width, it / width)) Color.BLACK else Color.WHITE }
    return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
}

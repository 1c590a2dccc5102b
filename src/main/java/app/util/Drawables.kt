package app.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import java.io.File

/** Draws the drawable into a bitmap of its size and writes it as lossless WEBP. */
fun Drawable.saveTo(file: File) {
    // Drawables without an intrinsic size report -1, and createBitmap rejects sizes below 1.
    val bitmap = Bitmap.createBitmap(intrinsicWidth.coerceAtLeast(1), intrinsicHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    setBounds(0, 0, bitmap.width, bitmap.height)
    draw(Canvas(bitmap))
    // use closes the stream even if compress throws. The quality value of 100 is ignored for
    // lossless output.
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.WEBP_LOSSLESS, 100, it) }
}

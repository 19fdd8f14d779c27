package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.FileOutputStream
import java.io.IOException

/**
 * Rewrites an image the upload does not take (webp, heic, bmp…) as a JPEG file.
 */
object ImageConvertUtil {
    @JvmStatic
    fun convertToJpg(srcPath: String, dstPath: String) {
        val bitmap = BitmapFactory.decodeFile(srcPath) ?: throw IOException("not an image: $srcPath")
        java.io.File(dstPath).parentFile?.mkdirs()
        FileOutputStream(dstPath).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }
}

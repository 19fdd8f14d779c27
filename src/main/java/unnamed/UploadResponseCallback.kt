/*
 * Finishes an upload started by JobFormHelper.uploadImages, and both outcomes dismiss the shared
 * loading dialog. On success a non-null list goes to the block, then the luban_disk_cache folder
 * and the shared selectedFiles list are emptied. On failure the same cleanup runs without calling
 * the block, and a message is logged.
 */
package unnamed

import android.content.Context
import com.quasaro.user.bean.ImageResponse

class UploadResponseCallback(private val context: Context, private val block: (List<ImageResponse>) -> Unit) : ResponseCallback<List<ImageResponse>>(context) {
    override fun onFailure(message: String?) {
        JobFormHelper.loadingDialog?.dismiss()
        try {
            JobFormHelper.clearCacheDir(context, "luban_disk_cache")
            JobFormHelper.selectedFiles.removeAll(JobFormHelper.selectedFiles.toSet())
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            LogUtils.d("上传失败,请稍后重试")
        }
    }

    override fun onSuccess(t: List<ImageResponse>?) {
        JobFormHelper.loadingDialog?.dismiss()
        try {
            // A null success body skips the cleanup, so selectedFiles keeps its files.
            if (t != null) {
                block(t)
                JobFormHelper.clearCacheDir(context, "luban_disk_cache")
                JobFormHelper.selectedFiles.removeAll(JobFormHelper.selectedFiles.toSet())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

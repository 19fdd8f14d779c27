package unnamed

import android.content.Context
import android.net.Uri
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener
import java.io.File

object PictureSelectorHelper {
    /**
     * Compresses the picked images with Luban (files under 100 KB are kept as they are) and hands
     * each source with its result path on; a failed image comes back with a null result.
     */
    class ImageCompressor : CompressFileEngine {
        override fun onStartCompress(context: Context, source: ArrayList<Uri>, call: OnKeyValueResultCallbackListener) {
            Luban.with(context).load(source).ignoreBy(100).setCompressListener(object : OnNewCompressListener {
                override fun onStart() {}

                override fun onSuccess(source: String, compressFile: File) {
                    call.onCallback(source, compressFile.absolutePath)
                }

                override fun onError(source: String, e: Throwable?) {
                    call.onCallback(source, null)
                }
            }).launch()
        }
    }
}

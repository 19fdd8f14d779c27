package unnamed

import com.qiniu.android.common.FixedZone
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UploadManager
import com.renrarel.jwnet.RetrofitClient
import okhttp3.HttpUrl

/**
 * The Qiniu upload manager of the form and resume uploads. Its up host is the backend that the
 * API clients use (setting RetrofitClient.SERVER), which issues the upload tokens.
 */
object QiniuUploads {
    @JvmStatic
    fun manager(): UploadManager {
        val server = HttpUrl.get(RetrofitClient.server())
        val zone = FixedZone(arrayOf(server.host() + ":" + server.port()))
        return UploadManager(Configuration.Builder().zone(zone).useHttps(server.isHttps).build())
    }
}

/*
 * Holds lookup data for a job form and runs the form's network calls. One shared instance keeps
 * the city list and the form resource, and both are filled asynchronously by callbacks. Companion
 * helpers compress picked images, check their size, convert uncommon formats to JPEG and send them
 * in one multipart upload. Those helpers keep their state in the companion (selectedFiles,
 * uploadRetryCount, loadingDialog, isAutoCompress), which every caller and the response callbacks
 * share. Delete and save calls report a "0" or "-1" code with a message.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.annotation.RequiresApi
import com.quasaro.user.bean.CityBean
import com.quasaro.user.bean.EduBackgroundBean
import com.quasaro.user.bean.FunctionBean
import com.quasaro.user.bean.ImageResponse
import com.quasaro.user.bean.JobFormResourceBean
import com.quasaro.user.bean.JobsStateBean
import com.renrarel.jwnet.RequestFormatUtil
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.google.gson.Gson
import okhttp3.MultipartBody
import java.io.File
import java.util.concurrent.ConcurrentHashMap

class JobFormHelper {
    @JvmField
    var city: CityBean? = null
    /**
     * Written by FormResourceCallback: a non-null success replaces it and a failure clears it to
     * null.
     */
    var formResource: JobFormResourceBean? = null

    /**
     * These lookups read formResource on every access, so they are null until loadFormResource
     * succeeds and they follow any later replacement.
     */
    val skills: List<JobsStateBean>? get() = formResource?.skills
    val educList: List<EduBackgroundBean>? get() = formResource?.educ
    val fieldPositions: List<FunctionBean>? get() = formResource?.field_position
    val graduateJobStatus: List<JobsStateBean>? get() = formResource?.graduate_job_status
    val jobStatus: List<JobsStateBean>? get() = formResource?.job_status

    fun getCity(): CityBean? {
        return city
    }

    fun formResourceData(): JobFormResourceBean? {
        return formResource
    }

    @SuppressLint("CheckResult")
    fun loadFormResource(context: Context) {
        // The request has no parameters, but the empty map is still formatted into a form body.
        val body = RequestFormatUtil.getFormRequestBody(HashMap<String, String>())
        val api = ApiClient.getInstance()
        api.getJobFormResource(body)
            .compose(IoScheduler.ioToMain())
            .subscribe(FormResourceCallback(context, this))
    }

    @SuppressLint("CheckResult")
    fun loadCityList() {
        // The fetched text is parsed whole into one CityBean with Gson; a request error resets
        // city to null instead of keeping an older value.
        val api = StaticApiClient.getInstance().fetchText("https://static.cityhost.example/city.json")
        api.compose(IoScheduler.ioToMain())
            .subscribe(object : StringObserver() {
                override fun onSuccess(result: String) {
                    city = Gson().fromJson(result, CityBean::class.java)
                }

                override fun onError(error: String) {
                    city = null
                }
            })
    }

    @SuppressLint("CheckResult")
    fun loadJobNamesByMajor(major: String, context: Context, block: (List<String>) -> Unit) {
        // Names matching the major are requested with a page size of 10; MajorNamesCallback
        // ignores failures, so block runs only on a non-null success.
        val params = RequestParams()
        params.addParam("name", major)
        params.setPageSize("10")
        ApiClient.getInstance().getMajorNames(params.requestBody)
            .compose(IoScheduler.ioToMain())
            .subscribe(MajorNamesCallback(context, block))
    }


    companion object {
        const val TYPE_1 = "1"
        const val TYPE_2 = "2"
        const val TYPE_3 = "3"
        const val TYPE_4 = "4"
        const val TYPE_5 = "5"
        const val TYPE_6 = "6"

        const val EDUC_ARR_KEY = "educ_arr"
        const val PROJECT_ARR_KEY = "project_arr"
        const val PROJECT_EXPERIENCE_ARR_KEY = "project_experience_arr"
        const val SKILL_ARR_KEY = "skill_arr"
        const val OPUS_ARR_KEY = "opus_arr"
        const val CERTIFICATE_ARR_KEY = "certificate_arr"
        const val INTEREST_KEY = "interest"
        const val INTRO_KEY = "intro"
        const val WISH_INFO_KEY = "wish_info"
        const val USER_INFO_KEY = "user_info"

        /**
         * 2 * 1024 * 1024 = 2,097,152 bytes; uploadImages compares each file's byte length against
         * this.
         */
        const val MAX_FILE_SIZE = 2 * 1024 * 1024
        const val RESULT_SUCCESS = "0"
        const val RESULT_FAILURE = "-1"
        var allowUpload = true
        val isAllowUpload get() = allowUpload
        /** Deleting the last entry is allowed while uploads are (allowUpload). */
        fun canDelete() = allowUpload
        /**
         * The renamed JVM accessors avoid a clash with the isAutoCompress() and setAutoCompress()
         * functions below, which would otherwise have the same signatures.
         */
        @get:JvmName("autoCompressOn") @set:JvmName("assignAutoCompress")
        var isAutoCompress = true
        fun isAutoCompress() = isAutoCompress
        fun setAutoCompress(autoCompress: Boolean) { isAutoCompress = autoCompress }
        /**
         * Counts recompression rounds of one upload; every path through uploadImages except a
         * retry resets it to 0.
         */
        var uploadRetryCount = 0
        /**
         * Files for the next multipart upload. uploadImages appends to it, and
         * UploadResponseCallback or a failed conversion empties it.
         */
        var selectedFiles = ArrayList<File>()
        @JvmField
        var compressIndex = 0
        @JvmField
        var activeCount = 0
        fun getCompressIndex() = compressIndex
        fun getActiveCount() = activeCount
        /**
         * Kept here so onCompressResult, retries and UploadResponseCallback can dismiss the same
         * dialog; it stays referenced until the next call replaces it.
         */
        @SuppressLint("StaticFieldLeak")
        var loadingDialog: LoadingDialog.Dialog? = null

        /**
         * Shows the dialog, queues the local images that need compressing and starts the
         * compressor. onCompressResult marks each result and calls uploadImages once every queued
         * image is back. A null or empty list returns without doing anything else.
         */
        @JvmStatic
        @RequiresApi(Build.VERSION_CODES.O)
        @SuppressLint("SuspiciousIndentation")
        fun compressAndUpload(
            context: Context,
            list: ArrayList<LocalMedia>?,
            dialog: LoadingDialog.Dialog?,
            block: (List<ImageResponse>) -> Unit
        ) {
            loadingDialog = dialog
            // Retries from uploadImages pass the same dialog back in, so it is shown only when not
            // already showing.
            if (loadingDialog != null && !loadingDialog!!.isShowing()) {
                loadingDialog?.show()
            }
            // Queued images keyed by their original path; each is removed as its compress result
            // arrives, and an empty map means the batch is done.
            val mQueue = ConcurrentHashMap<String, LocalMedia>()
            val imageList = ArrayList<Uri>()
            var uri: Uri
            if (list != null && list.size > 0) {
                for (imgMedia in list) {
                    val path = imgMedia.availablePath
                    val http = PictureMimeType.isHasHttp(path)
                    // When original images are chosen with skip-compress set, no image is queued.
                    val eqTrue =
                        SelectorProviders.getInstance().selectorConfig.isCheckOriginalImage && SelectorProviders.getInstance().selectorConfig.isOriginalSkipCompress
                    // Remote and non-image media are skipped. For example, a list of only http
                    // images leaves the queue empty and ends in the failure tip below.
                    if (!http && !eqTrue && PictureMimeType.isHasImage(imgMedia.mimeType)) {
                        // Content paths are parsed as URIs directly, while file paths are wrapped
                        // with Uri.fromFile.
                        uri = if (PictureMimeType.isContent(path)) {
                            Uri.parse(path)
                        } else {
                            Uri.fromFile(File(path))
                        }
                        imageList.add(uri)
                        // The key must equal the androidQPath the compressor reports, or that
                        // result is never matched.
                        mQueue[path] = imgMedia
                    }
                }
                if (mQueue.size == 0) {
                    loadingDialog?.dismiss()
                    TipUtils.show("上传失败,请稍后再传", false)
                    return
                }
                PictureSelectorHelper.ImageCompressor().onStartCompress(
                    context,
                    imageList
                ) { androidQPath, compressPath ->
                    onCompressResult(
                        mQueue, list, context, block, androidQPath, compressPath
                    )
                }
            }
        }

        private fun onCompressResult(
            mQueue: ConcurrentHashMap<String, LocalMedia>,
            list: ArrayList<LocalMedia>?,
            context: Context,
            block: (List<ImageResponse>) -> Unit,
            androidQPath: String?,
            compressPath: String?
        ) {
            // One empty result path aborts the whole batch with a tip, and nothing is uploaded.
            if (TextUtils.isEmpty(androidQPath)) {
                loadingDialog?.dismiss()
                TipUtils.show("上传失败,请稍后再传", false)
                return
            }
            // A path not in the queue is ignored, but the empty-queue check below still runs.
            val imageMedia = mQueue[androidQPath!!]
            if (imageMedia != null) {
                imageMedia.compressPath = compressPath
                // Marked compressed only when the compressor returned an output; uploadImages will
                // not retry an oversized file that is unmarked.
                imageMedia.isCompressed = !TextUtils.isEmpty(compressPath)
                mQueue.remove(androidQPath)
            }
            // Only the last result to arrive triggers the upload.
            if (mQueue.size == 0) {
                uploadImages(list, context, block)
            }
        }

        @JvmStatic
        @RequiresApi(Build.VERSION_CODES.O)
        fun uploadImages(
            list: ArrayList<LocalMedia>?,
            context: Context,
            block: (List<ImageResponse>) -> Unit
        ) {
            // Files over the size limit are compressed again, at most three times
            if (list != null) {
                // The first oversized file decides the outcome. Example: a 3 MB compressed file
                // with uploadRetryCount 0 raises the count to 1 and recompresses the whole list.
                // If the file is still too large when the count is 3, the upload fails.
                for (file in list) {
                    val f = File(file.availablePath)
                    if (f.length() > MAX_FILE_SIZE) {
                        if (uploadRetryCount < 3) {
                            // An oversized file that is not marked compressed fails at once
                            // without a retry.
                            if (file.isCompressed) {
                                uploadRetryCount++
                                compressAndUpload(context, list, loadingDialog, block)
                                return
                            } else {
                                uploadRetryCount = 0
                                loadingDialog?.dismiss()
                                TipUtils.show("上传失败,请稍后重试", false)
                                return
                            }
                        } else {
                            uploadRetryCount = 0
                            loadingDialog?.dismiss()
                            TipUtils.show("上传失败,请稍后重试", false)
                            return
                        }
                    }
                }
            }
            // Every file passed the size check, so the count restarts for the next upload.
            uploadRetryCount = 0
            if (list != null) {
                for (file in list) {
                    val f = File(file.availablePath)
                    // The extension starts at the last dot, so "a.b.jpg" gives ".jpg". Matching is
                    // case-sensitive, and a path with no dot is skipped entirely.
                    val index = file.availablePath.lastIndexOf(".")
                    if (index != -1) {
                        // These four extensions are sent as they are. Any other is converted to a
                        // new JPEG in luban_disk_cache, named by the current time in milliseconds,
                        // and clearCacheDir later empties that folder.
                        when (file.availablePath.substring(index)) {
                            ".jpg" -> {
                                selectedFiles.add(f)
                            }
                            ".jpeg" -> {
                                selectedFiles.add(f)
                            }
                            ".png" -> {
                                selectedFiles.add(f)
                            }
                            ".gif" -> {
                                selectedFiles.add(f)
                            }
                            else -> {
                                // A failed conversion drops every file collected so far and aborts
                                // the upload.
                                try {
                                    val parent = context.externalCacheDir
                                    if (parent != null) {
                                        val newFile = File(
                                            "${parent.path}/luban_disk_cache/${System.currentTimeMillis()}" + ".jpg"
                                        )
                                        ImageConvertUtil.convertToJpg(f.path, newFile.path)
                                        selectedFiles.add(newFile)
                                    }
                                } catch (e: Exception) {
                                    loadingDialog?.dismiss()
                                    TipUtils.show("上传失败,请稍后重试", false)
                                    e.printStackTrace()
                                    selectedFiles.clear()
                                    return
                                }
                            }
                        }
                    }
                }
            }

            // Reached when no path had a dot, or when no conversion could write, for example
            // because externalCacheDir was null.
            if (selectedFiles.size <= 0) {
                loadingDialog?.dismiss()
                TipUtils.show("上传失败,请稍后重试", false)
                return
            }

            // One multipart form carries a fixed type field plus every selected file.
            val multipartBuilder = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("type", "7")
            RequestFormatUtil.multipartBodyAddFile(multipartBuilder, selectedFiles)
            val api = ApiClient2.getInstance()
            api.uploadImage(multipartBuilder.build())
                .compose(IoScheduler.ioToMain())
                .subscribe(UploadResponseCallback(context, block))
        }

        /**
         * Creates the folder under the external cache dir if it is missing, then deletes its plain
         * files and leaves subfolders. Does nothing when there is no external cache dir.
         */
        fun clearCacheDir(context: Context, dir: String) {
            val fileDelete = context.externalCacheDir
            if (fileDelete != null) {
                val file = File(fileDelete, dir)
                if (file.mkdirs() || file.exists() && file.isDirectory) {
                    val children = file.listFiles() as Array<File>
                    for (i in children.indices) {
                        if (children[i].isFile) {
                            children[i].delete()
                        }
                    }
                }
            }
        }

        @JvmStatic
        @SuppressLint("CheckResult")
        fun confirmDelete(
            resId: Int?,
            type: String,
            context: Context,
            block: (String, String) -> Unit
        ) {
            // Nothing is sent until onConfirm runs; ConfirmDeleteTask then posts the delete and
            // reports "0" or "-1" to block.
            ConfirmDialog.Builder.create(context).setMessage("是否确认删除？").setCancelable(false)
                .setListener(ConfirmDeleteTask(resId, type, context, block)).build().show()
        }

        @JvmStatic
        @SuppressLint("CheckResult")
        fun saveFormField(
            type: String,
            json: String,
            context: Context,
            block: (String, String) -> Unit
        ) {
            // The field type becomes the form key and json its value, so each call saves a single
            // field.
            val map = HashMap<String, String>()
            map[type] = json
            val body = RequestFormatUtil.getFormRequestBody(map)
            val api = ApiClient.getInstance()
            api.saveFormField(body)
                .compose(IoScheduler.ioToMain())
                .subscribe(SaveResponseCallback(context, block))
        }

        /**
         * The JvmName keeps Java from seeing a getInstance() getter that would clash with the
         * function below.
         */
        @get:JvmName("instance")
        val instance get() = getInstance()

        fun getInstance(): JobFormHelper {
            return InstanceHolder.getInstance()
        }
    }

    /**
     * A Kotlin object is initialized on first access, so the single helper is created lazily and
     * shared by all callers.
     */
    object InstanceHolder {
        private val instance = JobFormHelper()
        fun getInstance(): JobFormHelper {
            return instance
        }
    }

}

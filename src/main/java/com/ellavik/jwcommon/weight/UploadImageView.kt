/*
 * Shows a three-column grid of images and uploads picked files to Qiniu storage. configure must
 * run first: it stores the token, key prefix and scene, then builds the adapter and attaches it to
 * the RecyclerView. When the adapter returns picked media, uploadMedia shows a loading dialog and
 * puts each file with its own metadata. Each completed put counts toward dismissing the dialog,
 * and each successful upload adds its parsed result to the adapter.
 */
package com.ellavik.jwcommon.weight

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ellavik.jwcommon.bean.UploadImageBean
import com.ellavik.jwcommon.bean.UserInfoCache
import com.ellavik.jwcommon.view.GridSpacingItemDecoration
import com.ellavik.jwcommon.weight.adapter.UploadImageAdapter
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.qiniu.android.http.ResponseInfo
import com.qiniu.android.storage.UploadOptions
import org.json.JSONObject
import unnamed.AppResources
import unnamed.CryptoUtils
import unnamed.DensityUtil
import unnamed.KeyUtils
import unnamed.JsonUtils
import unnamed.LoadingDialog
import unnamed.LogUtils
import unnamed.QiniuUploads

class UploadImageView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet) :
    FrameLayout(context, attributeSet) {

    var uploadImageAdapter: UploadImageAdapter? = null
    var imagePath: String = ""
    var QNtoken: String = ""
    var scene: String = ""

    init {
        inflateLayout(context)
    }

    fun inflateLayout(context: Context) {
        LayoutInflater.from(context).inflate(AppResources.layout.upload_image_view, this)
    }

    /**
     * The grid shows nothing until this runs, since the RecyclerView only gets its adapter here.
     */
    fun configure(QNtoken: String, imagePath: String, scene: String, maxImage: Int) {
        this.QNtoken = QNtoken
        this.imagePath = imagePath
        this.scene = scene
        // maxImage goes straight to the adapter; a cancelled pick does nothing, and the trailing
        // lambda is empty.
        uploadImageAdapter = UploadImageAdapter(
            maxImage,
            object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    uploadMedia(result)
                }

                override fun onCancel() {
                }
            },
            {}
        )
        findViewById<RecyclerView>(AppResources.id.recycler_view).let {
            it.layoutManager = GridLayoutManager(context, 3)
            it.addItemDecoration(
                GridSpacingItemDecoration(
                    3,
                    DensityUtil.dp2px(10F),
                    false
                )
            )
            it.adapter = uploadImageAdapter
        }
    }

    /**
     * Null until configure has run.
     */
    val imageList: List<UploadImageBean>? get() = uploadImageAdapter?.images

    /**
     * Kept across calls so that files picked in the same millisecond still hash different inputs.
     */
    var index = 0

    private fun uploadMedia(list: ArrayList<LocalMedia>) {
        // Local to this batch and shared by every completion handler below.
        var uploadCount = 0
        val loadingDialog = LoadingDialog.create(context).setCancelable(true)
            .setMessage("正在上传")
            .build()
        loadingDialog.show()
        val uploadManager = QiniuUploads.manager()

        for (media in list) {
            val ext: MutableMap<String, String> = LinkedHashMap()
            // The input joins the string form of isLogin(), the current milliseconds and index,
            // such as "true_<millis>_0".
            val customKey: String = CryptoUtils.hash(
                UserInfoCache.isLogin().toString() + "_" + System.currentTimeMillis() + "_" + index,
                2
            )
            index++
            ext["x:customer_uniq_key"] = customKey
            // Keys with the x: prefix travel as custom upload variables.
            ext["x:scope"] = "job"
            ext["x:source"] = "android"
            ext["x:fname"] = media.fileName
            ext["x:scene"] = scene
            uploadManager.put(
                media.realPath,
                imagePath + KeyUtils.toKey(customKey),
                QNtoken,
                { key: String?, info: ResponseInfo, response: JSONObject? ->
                    // close the dialog once every selected file has finished uploading
                    synchronized(uploadManager) {
                        // Failed uploads count as well, so the dialog closes even when some files
                        // fail.
                        ++uploadCount
                        if (uploadCount == list.size) {
                            // Reset so that a later count does not start from the old total.
                            uploadCount = 0
                            // The dialog is cancelable, so the user may already have closed it.
                            if (loadingDialog.isShowing) {
                                loadingDialog.dismiss()
                            }
                        }
                    }
                    // Only a successful response is parsed: its data field holds JSON for one
                    // UploadImageBean, which the adapter appends. A failure is only logged.
                    if (info.isOK) {
                        val imageBean = JsonUtils.parse(
                            response!!.getString("data"),
                            UploadImageBean::class.java
                        )
                        uploadImageAdapter?.addImage(imageBean)
                    } else {
                        LogUtils.d("上传失败")
                    }
                },
                UploadOptions(ext, null, false, null, null)
            )
        }
    }

}

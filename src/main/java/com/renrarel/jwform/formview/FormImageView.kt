/*
 * Lets the user pick files, uploads each one to Qiniu storage and keeps the file records the
 * server returns in a SelectImageAdapter shown as a three-column grid. setData must run first: it
 * creates the adapter, wires the RecyclerView and loads any saved value, which is a JSON array of
 * SelectFileBean. Each successful upload appends its record and re-validates, and a shared counter
 * dismisses the loading dialog once every file in the batch has answered. getContent writes the
 * list back as JSON under the module's field.
 */
package com.renrarel.jwform.formview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import com.renrarel.jwform.adapter.SelectImageAdapter
import com.renrarel.jwform.bean.Module
import com.renrarel.jwform.bean.SelectFileBean
import com.ellavik.jwcommon.bean.UserInfoCache
import com.ellavik.jwcommon.view.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import unnamed.QiniuUploads
import com.qiniu.android.storage.UploadOptions
import kotlinx.android.synthetic.main.form_image_view.view.*
import unnamed.DensityUtil
import unnamed.KeyUtils
import com.google.gson.reflect.TypeToken as JsonTypeHolder
import unnamed.JsonUtils
import unnamed.LoadingDialog
import unnamed.LogUtils
import unnamed.MD5
import unnamed.R

/**
 * 文件上传
 */
class FormImageView : FormView {

    /**
     * Stays null until setData builds it. Until then the ?. calls elsewhere do nothing, while
     * validate dereferences it with !!, so setData must run before validation.
     */
    var selectImageAdapter: SelectImageAdapter? = null

    /**
     * Counts every upload this view starts and is never reset, so two files picked in the same
     * millisecond still hash to different keys.
     */
    var index = 0

    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet? = null) : super(context, attributeSet)


    override fun getLayoutId(): Int {
        return R.layout.form_image_view
    }


    /**
     * Non-empty text is parsed as a JSON array of SelectFileBean; empty text gives the adapter an
     * empty list.
     */
    override fun refreshValue() {
        if (formModule.value.isNotEmpty()) {
            var list = JsonUtils.parseJson<List<SelectFileBean>>(
                formModule.value,
                object : JsonTypeHolder<List<SelectFileBean>>() {}
            )
            selectImageAdapter?.setData(list)
        } else {
            selectImageAdapter?.setData(ArrayList())

        }
    }

    override fun clearValue() {
        selectImageAdapter?.clearItems()
    }


    override fun validate(): Boolean {
        return if (selectImageAdapter!!.fileList.isEmpty()) {
            if (formModule.required) {
                showError("请填写此项")
                false
            } else {
                clearError()
                true
            }
        } else {
            clearError()
            true
        }
    }

    /**
     * Serializes the adapter's current list, so a field named f with two uploaded files yields f
     * mapped to a two-element JSON array.
     */
    override fun getContent(): MutableMap<String, String> {
        var json = JsonUtils.toJson(selectImageAdapter?.fileList)
        val map: MutableMap<String, String> = LinkedHashMap()
        map[formModule.field] = json
        return map
    }


    private fun uploadImages(it: java.util.ArrayList<LocalMedia>) {
        val loadingDialog = LoadingDialog.builder(context).setCancelable(true)
            .setMessage("正在上传")
            .create()
        loadingDialog.show()
        val uploadManager = QiniuUploads.manager()   //构建UploadManager对象
        var count = 0
        for (localMedia in it) {
            // Per-file custom variables sent with the upload; in Qiniu uploads the x: prefix marks
            // user-defined parameters.
            val params: LinkedHashMap<String, String> = LinkedHashMap()
            // The hashed key is used twice: as x:customer_uniq_key and, through KeyUtils.toKey, as
            // the storage key under boxView.filePath.
            val key =
                    MD5.encode("${boxView.formId}_" + UserInfoCache.isLogin() + "_" + System.currentTimeMillis() + "_" + index, 2)
            index++
            params["x:customer_uniq_key"] = key
            params["x:scope"] = "job"
            params["x:source"] = "android"
            params["x:fname"] = localMedia.fileName
            uploadManager.put(
                localMedia.realPath,
                boxView.filePath + KeyUtils.toKey(key),
                boxView.QNtoken,
                { key, info, response ->
                    // 完成回调
                    synchronized(uploadManager) {
                        // Every callback raises the count, whether it failed or not. With three
                        // files, the third reply closes the dialog and resets count for the next
                        // batch. The lock keeps concurrent callbacks from losing increments.
                        if (++count == it.size) {
                            count = 0 // reset the counter
                            if (loadingDialog.isShowing) {
                                loadingDialog.dismiss() // dismiss the dialog when all uploads are complete
                            }
                        }
                    }

                    // Only successful uploads reach the list, as the record found under data in
                    // the response; a failure is only logged.
                    if (info.isOK) {
                        val json: String = response.getString("data")
                        val selectFileBean = JsonUtils.fromJson<SelectFileBean>(json, SelectFileBean::class.java)
                        selectImageAdapter?.addItem(selectFileBean)
                        validate()
                    } else {
                        LogUtils.d("上传失败")
                    }
                },
                UploadOptions(
                    params,  // 参数
                    null,  // MIME
                    false,
                    null,  // 上传进度
                    null // 取消策略
                )
            )
        }
    }

    override fun setData(module: Module) {
        // The adapter gets the allowed file type, the multipleUpload limit (null when the config
        // string is empty), a picker callback that forwards chosen media to uploadImages, and a
        // lambda it can call to re-validate.
        selectImageAdapter = SelectImageAdapter(
            module.engine.config.fileType,
            if(module.engine.config.multipleUpload.isEmpty()) null else module.engine.config.multipleUpload.toInt(),
            object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    uploadImages(result)
                }

                override fun onCancel() {

                }
            },
            {
                validate()
            },
        )
        rv_select_image.layoutManager = GridLayoutManager(context, 3)
        rv_select_image.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                DensityUtil.dpToPx(10f),
                false
            )
        )
        rv_select_image.adapter = selectImageAdapter
        // Same loading as refreshValue, but it reads the module passed in rather than formModule.
        if (module.value.isNotEmpty()) {
            val result = JsonUtils.parseJson<List<SelectFileBean>>(
                module.value,
                object : JsonTypeHolder<List<SelectFileBean>>() {}
            )
            selectImageAdapter?.setData(result)
        } else {
            selectImageAdapter?.setData(ArrayList())
        }
    }


}

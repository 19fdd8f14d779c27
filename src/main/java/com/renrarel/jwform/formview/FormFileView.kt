/*
 * Shows a form field that lets the user pick files, uploads each one and keeps the uploaded
 * entries in a list adapter whose JSON is the field's value. setData wires the RecyclerView, the
 * delete callback and the select button, and the button starts a system picker with the module's
 * logic_id as request code. The picked Uri reaches setFile, as FormGroupView.setFileUri forwards
 * it there. setFile filters by extension and size, uploads the bytes with custom x: parameters and
 * on success appends the returned entry. After each load, add or delete, the select button is
 * shown or hidden against the multipleUpload limit.
 */
package com.renrarel.jwform.formview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renrarel.jwform.adapter.SelectFileAdapter
import com.renrarel.jwform.bean.Module
import com.renrarel.jwform.bean.SelectFileBean
import com.ellavik.jwcommon.bean.UserInfoCache
import com.qiniu.android.storage.UploadOptions
import unnamed.ApiClient
import unnamed.FileUtils
import com.google.gson.reflect.TypeToken as GenericTypeToken
import unnamed.HashUtils
import unnamed.IoScheduler
import unnamed.JsonUtils
import unnamed.KeyUtils
import unnamed.LoadingDialog
import unnamed.LogUtils
import unnamed.QiniuUploads
import unnamed.R
import unnamed.RequestBuilder
import unnamed.ResponseCallback

/**
 * 文件选择控件
 */
class FormFileView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FormView(context, attrs) {

    //上传序号，用于生成唯一key
    private var uploadIndex = 0

    /**
     * Views looked up by id, filled lazily by getCachedView and emptied by clearViews.
     */
    private var viewCache = mutableMapOf<Int, View>()

    /**
     * Holds the current file list; its files are what getContent serializes, validate checks and
     * the multipleUpload limit is compared with.
     */
    private val fileAdapter = SelectFileAdapter()

    //按文件类型分
    private val extensionsByType = mutableMapOf(
        "0" to "txt,pdf,doc,docx,xls,xlsx,csv,xml,ppt,pptx,wps,htm,html,rtf,hlp",  // Text Files
        "1" to "jpg,jpeg,png,gif,bmp,psd,tif,jfif",  // Image Files
        "2" to "mp3,flac,ape,wma,wav,aac,m4a,au,ram,mmf,aif",  // Audio Files
        "3" to "mkv,mp4,avi,swf,wmv,rmvb,mov,mpg",  // Video Files
        "4" to "rar,zip,7z,gz,arj,z"  // Compressed Files
    )

    /**
     * Dropping the cache makes the next getCachedView call findViewById again.
     */
    override fun clearViews() {
        viewCache.clear()
    }

    // 先从缓存取视图，没有再查找并缓存
    override fun getCachedView(viewId: Int): View? {
        var view = viewCache[viewId]
        if (view == null) {
            view = findViewById(viewId)
            // A miss is not cached, so an absent id is looked up again on every call.
            if (view != null) {
                viewCache[viewId] = view
            }
        }
        return view
    }

    override fun getLayoutId(): Int {
        return R.layout.form_file_view
    }

    /**
     * formModule.value holds a JSON array of SelectFileBean; an empty value resets the adapter to
     * an empty list.
     */
    override fun refreshValue() {
        if (formModule.value.isNotEmpty()) {
            val temp = JsonUtils.fromJsonType<List<SelectFileBean>>(
                formModule.value,
                object : GenericTypeToken<List<SelectFileBean>>() {}
            )
            fileAdapter.setData(temp)
        } else {
            fileAdapter.setData(mutableListOf())
        }
        // multipleUpload is a numeric string: with a limit of 3, two files keep the select button
        // visible and three hide it. An empty limit leaves the button as it was.
        if (formModule.engine.config.multipleUpload.isNotEmpty()) {
            if (fileAdapter.files.size < formModule.engine.config.multipleUpload.toInt())
                (getCachedView(R.id.select_file) as TextView).visibility = VISIBLE
            else
                (getCachedView(R.id.select_file) as TextView).visibility = GONE
        }
    }

    /**
     * Only the adapter is emptied here; the select button's visibility and any shown error are not
     * touched.
     */
    override fun clearValue() {
        fileAdapter.clearFiles()

    }

    /**
     * Returns a single entry keyed by the module's field, whose value is the JSON of every current
     * file.
     */
    override fun getContent(): Map<String, String> {
        val formStr = JsonUtils.toJson(fileAdapter.files)
        val pairs = mutableMapOf<String, String>()
        pairs[formModule.field] = formStr
        return pairs
    }

    override fun validate(): Boolean {
        //如果没有数据，必填情况下校验不通过，非必填情况下校验通过
        return if (fileAdapter.files.isNotEmpty()) {
            clearError()
            true
        } else {
            if (formModule.required) {
                showError("请填写此项")
                false
            } else {
                clearError()
                true
            }
        }
    }

    /**
     * Reads the initial files from the passed module but the multipleUpload limit from formModule,
     * so both must be set before this call.
     */
    override fun setData(module: Module) {
        (getCachedView(R.id.file_recycler_view) as RecyclerView).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        (getCachedView(R.id.file_recycler_view) as RecyclerView).adapter = fileAdapter
        // Deletion asks the server to remove the stored file by its key with soft set to true, and
        // removes the local entry only after a successful response; on error the list is left
        // unchanged.
        fileAdapter.fileDeleteListener = object : SelectFileAdapter.OnFileDeleteListener {
            override fun onFileDelete(selectFileBean: SelectFileBean) {

                val loading = LoadingDialog.with(context).setCancelable(true).setMessage("正在删除").build()
                loading.show()
                val builder = RequestBuilder()
                builder.addParam("filename",selectFileBean.key)
                builder.addParam("soft","true")
                ApiClient.create().deleteFile(builder.requestBody).compose(IoScheduler.get()).subscribe(object :
                    ResponseCallback<String>(context) {
                    override fun onError(errorMessage: String) {
                        loading.dismiss()
                        LogUtils.d(errorMessage)
                    }

                    override fun onSuccess(data: String) {
                        loading.dismiss()
                        LogUtils.d("删除成功")
                        fileAdapter.removeFile(selectFileBean)
                        // Revalidates so a required field shows its error once the last file is
                        // gone. Only the show case is handled below, because a removal never
                        // raises the count.
                        validate()
                        if (formModule.engine.config.multipleUpload.isNotEmpty()){
                            if (fileAdapter.files.size < formModule.engine.config.multipleUpload.toInt())
                                (getCachedView(R.id.select_file) as TextView).visibility = VISIBLE
                        }
                    }

                })
            }

        }
        if (module.value.isNotEmpty()) {
            val temp = JsonUtils.fromJsonType<List<SelectFileBean>>(
                module.value,
                object : GenericTypeToken<List<SelectFileBean>>() {}
            )
            fileAdapter.setData(temp)
        } else {
            fileAdapter.setData(mutableListOf())
        }
        if (formModule.engine.config.multipleUpload.isNotEmpty()){
            if (fileAdapter.files.size < formModule.engine.config.multipleUpload.toInt())
                (getCachedView(R.id.select_file) as TextView).visibility = VISIBLE
            else
                (getCachedView(R.id.select_file) as TextView).visibility = GONE
        }
        (getCachedView(R.id.select_file) as TextView).setOnClickListener {
            // The captured module supplies logic_id, the request code the picker result comes back
            // under.
            openFilePicker(module)
        }
    }

    /**
     * Any openable content type is allowed; filtering happens later in checkFileType. The Context
     * must be an Activity or the cast throws.
     */
    fun openFilePicker(module: Module) {
        // 打开文件选择对话框
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "*/*"
        }
        (context as Activity).startActivityForResult(
            intent,
            module.logic_id
        )
    }

    //将选中的文件上传的方法
    fun setFile(uri: Uri?) {
        // A null Uri does nothing.
        uri?.let {
            val fileName = FileUtils.getFileNameByUri(context,it)
            //判断选中的文件类型对不对
            if (!checkFileType(fileName)){
                return
            }
            //判断文件大小是否超过限制
            val fileSize = FileUtils.getFileSize(context,it)
            // Both sizes are compared as Long values, so a file exactly at the limit is accepted.
            // A rejected file is only logged, with no message on screen.
            if (fileSize.toLong() > formModule.engine.config.fileSize.toLong()){
                LogUtils.d("文件大小超过限制，无法上传")
                return
            }
            val loading = LoadingDialog.with(context).setCancelable(true).setMessage("正在上传").build()
            loading.show()
            val x_vars: MutableMap<String, String> = LinkedHashMap()
            // 填写自定义参数
            val uniqueKey = HashUtils.encode("${boxView.formId}"+"_"+ UserInfoCache.isLogin()+"_"+ System.currentTimeMillis()+"_"+uploadIndex, 2)
            // Incrementing after each use keeps keys distinct when two uploads start in the same
            // millisecond.
            uploadIndex += 1
            // These x: entries travel with the upload as custom parameters; the storage key is
            // boxView.filePath followed by KeyUtils.toKey of the same unique key.
            x_vars["x:customer_uniq_key"] = uniqueKey
            x_vars["x:scope"] = "job"
            x_vars["x:source"] = "android"
            //获取文件名
            val uploadFileName = FileUtils.getFileNameByUri(context,uri)
            x_vars["x:fname"] = uploadFileName
            var uploadManager = QiniuUploads.manager()
            // The whole file is read into memory before the upload starts, and boxView.QNtoken is
            // passed as the upload token.
            uploadManager.put(
                context.contentResolver.openInputStream(uri)!!.use { it.readBytes() },
                "${boxView.filePath}"+ KeyUtils.toKey(uniqueKey),
                boxView.QNtoken,
                { key, info, res ->
                    if (loading.isShowing){
                        loading.dismiss()
                    }
                    // On success the response's data field is parsed as one SelectFileBean and
                    // appended, and the button is hidden once the count reaches the limit; on
                    // failure only a log line is written.
                    if (info.isOK) {
                        // 上传成功，添加到文件列表
                        val resultData = JsonUtils.fromJson(res.getString("data"),SelectFileBean::class.java)

                        fileAdapter.addFile(resultData)
                        validate()
                        //如果文件数量达到多文件上传数量，就隐藏选择按钮
                        if (formModule.engine.config.multipleUpload.isNotEmpty()){
                            if (fileAdapter.files.size >= formModule.engine.config.multipleUpload.toInt()) {
                                (getCachedView(R.id.select_file) as TextView).visibility = GONE
                            }
                        }
                    } else {

                        LogUtils.d("上传失败")
                        // 上传失败，显示错误信息
                    }
                },
                UploadOptions(x_vars, FileUtils.getMimeType(context,uri), false, null, null))
        }
    }

    /**
     * fileType is a comma list mixing category codes and plain extensions, so "1,zip" allows the
     * image extensions plus zip. An empty fileType allows every file.
     */
    fun checkFileType(fileName: String): Boolean {
        if (formModule.engine.config.fileType.isNotEmpty()) {
            val types = formModule.engine.config.fileType.split(",")
            val allowedExtensions = mutableListOf<String>()
            types.forEach { type ->
                when (type) {
                    "0", "1", "2", "3", "4" -> allowedExtensions.addAll(
                        extensionsByType[type]!!.split(
                            ","
                        )
                    )
                    else -> allowedExtensions.add(type)
                }
            }
            if (FileUtils.getFileExtension(fileName) in allowedExtensions) {
                return true
            } else {
                val extensionsList = allowedExtensions.joinToString(", ")
                LogUtils.d(
                    "$fileName" + "文件类型错误，仅支持${extensionsList}格式"
                )
                return false
            }
        }
        return true
    }
}

package com.quasaro.user.resume.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.Spannable
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.view.View
import android.widget.Button
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.quasaro.user.bean.ImageResponse
import com.quasaro.user.bean.MyResumeBean
import com.quasaro.user.resume.adapter.JobsWorksShowAddImageAdapter
import com.quasaro.user.resume.weight.FontEditText
import com.renrarel.jwnet.RequestFormatUtil
import com.ellavik.jwcommon.base.BaseTitleActivity
import com.ellavik.jwcommon.view.GridSpacingItemDecoration
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import java.util.HashMap
import unnamed.ApiClient
import unnamed.CommonDialog
import unnamed.DensityUtil
import unnamed.FormValidator
import unnamed.IoScheduler
import unnamed.JobFormHelper
import unnamed.KeyboardUtils
import unnamed.JsonUtils
import unnamed.LoadingDialog
import unnamed.LogUtils
import unnamed.R
import unnamed.ResponseCallback
import android.text.TextUtils
import unnamed.TipUtils

@Route(path = "/user/works/show")
class JobsWorksShowActivity : BaseTitleActivity() {
    lateinit var mWorksNameEdit: FontEditText
    lateinit var mWorksLinkEdit: FontEditText
    lateinit var mWorksDesEdit: FontEditText
    lateinit var mWorksImagesRecycler: RecyclerView
    lateinit var saveWorks: Button
    lateinit var deleteWorks: Button
    var worksBean: MyResumeBean.ShowWorksBean? = null
    lateinit var mBottomSaveDeleteLayout: ConstraintLayout
    lateinit var mBottomSaveLayout: ConstraintLayout
    lateinit var mBottomSave: Button
    private lateinit var mJobsAddWorksShowAdapter: JobsWorksShowAddImageAdapter
    private var cursorPosition = 0
    private val viewCache21: MutableMap<Int, View> = mutableMapOf()
    var attachmentList = ArrayList<String>()
    var selectedMedia: ArrayList<LocalMedia> = ArrayList()
    val uploadedUrls = ArrayList<String>()

    @SuppressLint("HandlerLeak")
    private var handler: Handler? = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1) {
                // The watcher is detached while the text is rewritten, so this setText does not
                // reach onTextChanged and schedule another lowercase pass in an endless loop.
                mWorksLinkEdit.removeTextChangedListener(textWatcher)
                mWorksLinkEdit.setText(mWorksLinkEdit.text.toString().lowercase())
                if (mWorksLinkEdit.text != null) {
                    // Puts the cursor back where afterTextChanged last recorded it, because
                    // replacing the whole text moves the cursor.
                    mWorksLinkEdit.setSelection(cursorPosition)
                }
                mWorksLinkEdit.addTextChangedListener(textWatcher)
            }
        }
    }

    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
            // Each change cancels the pending task, so lowercasing runs once, a second after the
            // last keystroke. Keys typed half a second apart produce one rewrite after typing
            // stops.
            handler?.removeCallbacks(delayedTask)
            handler?.postDelayed(delayedTask, 1000) // 1秒后触发小写操作
        }

        override fun afterTextChanged(editable: Editable?) {
            // Saved for the handler, which restores the cursor after the lowercase rewrite.
            cursorPosition = mWorksLinkEdit.selectionStart
            if (editable.toString().isNotEmpty()) {
                // The span covers the full current length and is applied again on every change, so
                // text typed at either edge is styled on the next pass.
                editable?.setSpan(StyleSpan(Typeface.BOLD), 0, editable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                editable?.setSpan(StyleSpan(Typeface.NORMAL), 0, editable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    /**
     * A single Runnable instance is kept so removeCallbacks can find and cancel the one posted
     * earlier.
     */
    private val delayedTask = Runnable { sendLowercaseMessage() }

    private fun sendLowercaseMessage() {
        handler?.sendEmptyMessage(1)
    }

    override fun onReload() {

    }

    override fun initData(savedInstanceState: Bundle?) {
        loadService.showSuccess()
        titleView.setTitle("作品名称")
        titleView.setTitleColor("#132234")
        titleView.initStyle()
        mWorksNameEdit = findViewById(R.id.add_works_name_edit)
        mWorksLinkEdit = findViewById(R.id.add_works_link_edit)
        mWorksDesEdit = findViewById(R.id.works_des_edit)

        mBottomSaveDeleteLayout = findViewById(R.id.bottom_save_delete)
        mBottomSaveLayout = findViewById(R.id.bottom_save)
        mBottomSave = findViewById(R.id.full_save)

        saveWorks = findViewById(R.id.save)
        deleteWorks = findViewById(R.id.delete)
        mJobsAddWorksShowAdapter = JobsWorksShowAddImageAdapter(this)

        mWorksImagesRecycler = findViewById(R.id.works_images_recycler)
        mWorksImagesRecycler.adapter = mJobsAddWorksShowAdapter
        val gridLayoutManager = GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
        val itemDecoration = GridSpacingItemDecoration(
            3,
            DensityUtil.dp2px(15f), true
        )
        mWorksImagesRecycler.addItemDecoration(itemDecoration)
        mWorksImagesRecycler.layoutManager = gridLayoutManager


        // A missing extra or an opus_id of 0 means a new entry. It gets an empty bean and only the
        // single save button. An existing entry shows save and delete.
        worksBean = intent.getSerializableExtra("works_show_info") as MyResumeBean.ShowWorksBean?
        if (worksBean == null || worksBean!!.opus_id == 0) {
            // Never leaves worksBean null, so the null checks in submitWorks and the delete
            // listener pass for new entries too.
            worksBean = MyResumeBean.ShowWorksBean()
            mBottomSaveDeleteLayout.visibility = View.GONE
            mBottomSaveLayout.visibility = View.VISIBLE
        } else {
            mBottomSaveDeleteLayout.visibility = View.VISIBLE
            mBottomSaveLayout.visibility = View.GONE

            mWorksNameEdit.setText(worksBean?.name)
            mWorksLinkEdit.setText(worksBean?.link)
            mWorksDesEdit.setText(worksBean?.intro)
            val worksImagesList: List<String>? = worksBean?.attachment_content
            if (worksImagesList != null && worksImagesList.size > 0) {
                worksImagesList.forEach {
                    attachmentList.add(it)
                }
                // For an existing entry, the adapter starts with a copy of the saved attachment
                // URLs.
                mJobsAddWorksShowAdapter.setData(attachmentList)
            }
        }
        // Losing focus lowercases at once instead of waiting for the delay. The watcher is
        // detached so this rewrite does not schedule another one.
        mWorksLinkEdit.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                mWorksLinkEdit.removeTextChangedListener(textWatcher)
                mWorksLinkEdit.setText(mWorksLinkEdit.text.toString().lowercase())
                // 重新添加TextWatcher
                mWorksLinkEdit.addTextChangedListener(textWatcher)
            }
        }
        mWorksLinkEdit.addTextChangedListener(textWatcher)
        saveWorks.setOnClickListener {
            submitWorks()
        }
        mBottomSave.setOnClickListener {
            submitWorks()
        }
        deleteWorks.setOnClickListener {
            // Delete is offered only for an entry that already has a non-zero opus_id.
            if (worksBean != null && worksBean?.opus_id != 0) {
                val worksId = worksBean?.opus_id
                CommonDialog.Builder.with(this@JobsWorksShowActivity)
                    .setMessage("是否确认删除？")
                    .setCancelable(false)
                    .setListener(object : CommonDialog.OnDialogClickListener() {
                        override fun onCancel(): Boolean {
                            return true
                        }

                        override fun onConfirm(): Boolean {
                            val param = HashMap<String, String>()
                            param["res_id"] = worksId.toString()
                            param["res_type"] = "5"
                            val paramBody = RequestFormatUtil.getFormRequestBody(param)
                            val apiService = ApiClient.getApi()
                            apiService.deleteResource(paramBody)
                                .compose(IoScheduler.applySchedulers())
                                .subscribe(DeleteWorksCallback(this@JobsWorksShowActivity, this@JobsWorksShowActivity))
                            return true
                        }
                    })
                    .build()
                    .show()
            }
        }
    }

    fun submitWorks() {
        if (worksBean != null) {
            // Name and introduction are required. The link is checked only when it is not blank.
            if (!FormValidator.check(mWorksNameEdit.text.toString().trim(), "作品名称", false, 1)) return
            if (!TextUtils.isEmpty(mWorksLinkEdit.text.toString().trim())) {
                if (!FormValidator.checkLink(mWorksLinkEdit.text.toString().trim(), "作品链接")) return
            }
            if (!FormValidator.check(mWorksDesEdit.text.toString().trim(), "作品介绍", false, 1)) return
            // Checks use the trimmed text, but the untrimmed text is what gets stored.
            worksBean?.name = mWorksNameEdit.text.toString()
            worksBean?.link = mWorksLinkEdit.text.toString()
            worksBean?.intro = mWorksDesEdit.text.toString()
            // Whatever list the adapter holds is saved, either the original attachments or the
            // last upload result.
            worksBean?.attachment_content = mJobsAddWorksShowAdapter.getData()
            // The loading dialog is shown before the request. Both callback paths dismiss it.
            if (!dataCache.isShowing) {
                dataCache.show()
            }

            // The whole bean is sent as one JSON string in the opus_arr form field.
            val json = JsonUtils.toJson(worksBean)
            val param = HashMap<String, String>()
            param["opus_arr"] = json
            val paramBody = RequestFormatUtil.getFormRequestBody(param)
            val apiService = ApiClient.getApi()
            apiService.saveWorks(paramBody).compose(IoScheduler.applySchedulers())
                .subscribe(SaveWorksCallback(this@JobsWorksShowActivity, this@JobsWorksShowActivity))
        }
    }

    /**
     * Holds the activity so the callback can dismiss its dialog and finish it.
     */
    class SaveWorksCallback(context: Context?, private val activity: JobsWorksShowActivity) :
        ResponseCallback<String>(context) {
        override fun onError(errorMessage: String) {
            if (activity.dataCache.isShowing) {
                activity.dataCache.dismiss()
            }
            if ("-1" == "0") {
                KeyboardUtils.hideKeyboard(activity)
                activity.finish()
            } else {
                LogUtils.d(errorMessage)
            }
            // Errors turn auto-compress off, and a successful save turns it back on.
            JobFormHelper.autoCompress = false
        }

        override fun onSuccess(result: String?) {
            if (result != null) {
                TipUtils.show("保存成功", true)
                if (activity.dataCache.isShowing) {
                    activity.dataCache.dismiss()
                }
                if ("0" == "0") {
                    KeyboardUtils.hideKeyboard(activity)
                    activity.finish()
                } else {
                    LogUtils.d(result)
                }
                JobFormHelper.autoCompress = true
            }
        }
    }

    @SuppressLint("CheckResult")
    class DeleteWorksCallback(context: Context?, private val activity: JobsWorksShowActivity) :
            ResponseCallback<String>(context) {
        override fun onError(errorMessage: String) {
            if ("-1" == "0") {
                LogUtils.d("删除成功")
                activity.finish()
            } else {
                LogUtils.d(errorMessage)
            }
            JobFormHelper.autoCompress = false
        }

        override fun onSuccess(result: String?) {
            if (result != null) {
                LogUtils.d("删除成功")
                activity.finish()
                JobFormHelper.autoCompress = true
            }
        }
    }

    @Deprecated("Deprecated in Java")
    @RequiresApi(26)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST, PictureConfig.REQUEST_CAMERA -> {
                    // A fresh loading dialog is made for each pick and handed to the uploader.
                    // submitWorks later reuses it.
                    dataCache = LoadingDialog.create(this).build()
                    selectedMedia = PictureSelector.obtainSelectorList(data)
                    selectedMedia.let {
                        JobFormHelper.compressAndUpload(
                            this@JobsWorksShowActivity,
                            selectedMedia,
                            dataCache
                        ) { imageResponse: List<ImageResponse> ->
                            uploadedUrls.removeAll(uploadedUrls.toSet())
                            imageResponse.forEach {
                                uploadedUrls.add(it.storage_url)
                            }
                            // From here on the adapter shows only the newly uploaded URLs, not
                            // attachmentList.
                            mJobsAddWorksShowAdapter.setData(uploadedUrls)
                        }
                    }
                }
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Dropping queued messages stops a pending lowercase pass from touching views after
        // destroy. With handler null, the watcher's handler?. calls do nothing.
        dataCache = null
        if (handler != null) {
            handler?.removeCallbacksAndMessages(null)
            handler = null
        }
    }

    override fun setContentLayout(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_jobs_add_works_show)
    }

    override fun clearViewCache() {
        viewCache21.clear()
    }

    override fun findViewCached(viewId: Int): View? {
        // Lookups that return null are not cached, so they are retried on the next call.
        var view = viewCache21[viewId]
        if (view == null) {
            view = findViewById(viewId)
            if (view != null) {
                viewCache21[viewId] = view
            }
        }
        return view
    }

}

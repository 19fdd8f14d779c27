/*
 * Edits one certificate entry of a resume, made of a name and at most one image attachment.
 * initData reads an optional serialized certificate from the intent: without one it starts a blank
 * entry and shows only a save button, and with one it fills the fields and shows both save and
 * delete. Picking an image returns through onActivityResult, where the image is compressed and
 * uploaded; the returned storage path goes into attachmentPath and the display URL is shown.
 * Saving checks the name, writes the name and attachment list into the shared certificate bean and
 * posts it as JSON. The save callback then closes the screen, while the delete path first asks for
 * confirmation and then posts the entry id.
 */
package com.quasaro.user.resume.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.quasaro.user.bean.MyResumeBean
import com.quasaro.user.resume.weight.FontEditText
import com.renrarel.jwnet.RequestFormatUtil
import com.ellavik.jwcommon.base.BaseTitleActivity
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import unnamed.ApiClient
import unnamed.DialogHelper
import com.bumptech.glide.load.engine.DiskCacheStrategy
import unnamed.PhotoPicker
import unnamed.IoScheduler
import unnamed.JobFormHelper
import unnamed.JsonUtils
import unnamed.KeyboardUtils
import unnamed.LoadingDialog
import unnamed.LogUtils
import unnamed.R
import unnamed.ResponseCallback
import unnamed.StringUtils
import unnamed.TipUtils
import unnamed.Validator

@Route(path = "/user/certificate")
class JobsCertificateActivity : BaseTitleActivity(), View.OnClickListener {

 /**
  * After initData this is never null, because a missing extra is replaced by a fresh bean, so the
  * let block in submitCertificate always runs.
  */
 var certificate: MyResumeBean.CertificateBean? = null

 lateinit var  certificateNameEdit:FontEditText
 lateinit var  certificateImage:ImageView
 lateinit var  certificateImageDel:ConstraintLayout
 lateinit var  mUpcertificateImageItem:ConstraintLayout
 lateinit var  saveCertificate:Button
 lateinit var  deleteCertificate:Button

 lateinit var  mBottomSaveDeleteLayout:ConstraintLayout
 lateinit var  mBottomSaveLayout:ConstraintLayout
 lateinit var  mBottomSave:Button

 /**
  * Replaced wholesale by each picker result rather than appended to.
  */
 var  mediaList:ArrayList<LocalMedia> = arrayListOf()

 /**
  * Holds the stored path sent on save, not the display URL; an empty value makes submitCertificate
  * send an empty attachment list.
  */
 var  attachmentPath = ""


    private fun onSelectImageClick(view: View?) {
        // The picked media comes back through onActivityResult, not through a return value here.
        PhotoPicker.openPicker(this, 1)
    }

    private fun onImageDeleteClick(view: View?) {
        // Clearing the path means the next save sends no attachment even though nothing has been
        // deleted on the server yet.
        attachmentPath = ""
        mUpcertificateImageItem.visibility = View.VISIBLE
        certificateImage.visibility = View.GONE
    }
    private fun onDeleteClick(view: View?) {
        // Entries with id 0 are skipped, so no delete request goes out for an entry without a
        // server id.
        if (certificate != null && certificate?.certificate_id != 0) {
            DialogHelper.Builder.create(this).setMessage("是否确认删除？")
                .setCancelable(false)
                .setCallback(DeleteCertificateTask( certificate?.certificate_id,"6", this,this)).build().show()
        }
    }


    /**
     * 删除证书
     */
    class DeleteCertificateTask(
         private val certificateId: Int?,
       private val resType:String,
       private val context: Context,
       private val activity: JobsCertificateActivity):DialogHelper.ConfirmAction(){
        /**
         * A null id turns into the text "null" through Kotlin's nullable toString. The method
         * returns true right after subscribing, without waiting for the reply; closing the screen
         * is left to DeleteCertificateCallback.
         */
        override fun requestDelete(): Boolean {

            val params = hashMapOf<String, String>()
            params["res_id"] = certificateId.toString()
            params["res_type"] = resType
            val requestBody = RequestFormatUtil.getFormRequestBody(params)
            ApiClient.create()
                .deleteCertificateRequest(requestBody)
                .compose(IoScheduler.io())
                .subscribe(DeleteCertificateCallback(context, activity))
            return true
        }
        @SuppressLint("CheckResult")
        class DeleteCertificateCallback(context: Context, private val activity: JobsCertificateActivity) : ResponseCallback<String?>(context) {
            override fun onSuccess(data: String?) {
                // The screen closes only when the reply carries a non-null body; a null body
                // leaves it open.
                if (data != null) {
                    LogUtils.d("删除成功")
                     activity.finish()
                    JobFormHelper.setAutoCompress(true)
                }
            }

            override fun onError(errorMessage: String) {
                if ("-1" == "0") {
                    LogUtils.d("删除成功")
                    activity.finish()
                } else {
                    LogUtils.d(errorMessage)
                }
                JobFormHelper.setAutoCompress(false)
            }
        }

        override fun onCancel(): Boolean {
            return true
        }
    }



    @SuppressLint("CheckResult")
    fun submitCertificate() {
        var checkResult = Validator.checkNotEmpty( certificateNameEdit.text.toString().trim(),
                "证书名称",
                false,
                1
            )
        if ( !checkResult) {
            return
        }

        certificate?.let {
            it.name = certificateNameEdit.text.toString()
            // The list is rebuilt on every save and ends with zero or one element, taken from
            // attachmentPath.
            val attachmentContents = ArrayList<String>()
            if (!StringUtils.isEmpty(attachmentPath)) {
                attachmentContents.add(attachmentPath)
            }
            it.attachment_content = attachmentContents



            // The dialog is shown only once, however often save is tapped; SaveCertificateCallback
            // dismisses it in both outcomes.
            if (!dataCache.isShowing) {
                dataCache.show()
            }
            // The whole bean, with its id, name and attachment list, goes out as JSON in a single
            // form field.
            val certificatesStr = JsonUtils.toJson(certificate)
            val params = hashMapOf<String, String>()
            params["certificate_arr"] = certificatesStr
            val requestBody = RequestFormatUtil.getFormRequestBody(params)
            ApiClient.create()
                .saveCertificateRequest(requestBody)
                .compose(IoScheduler.io())
                .subscribe(SaveCertificateCallback(this, this))
        }
    }

    override fun onReload() {
    }

    override fun initData(savedInstanceState: Bundle?) {
        loadService.showSuccess()
        titleView.setTitle("其他获奖证书")
        titleView.setTitleColor("#132234")
        titleView.applyTitle()

        // These lookups need the layout that initView sets.
        mBottomSaveDeleteLayout = findViewById<ConstraintLayout>(R.id.bottom_save_delete)
        mBottomSaveLayout = findViewById<ConstraintLayout>(R.id.bottom_save)
        mBottomSave = findViewById<Button>(R.id.full_save)

        certificateNameEdit = findViewById<FontEditText>(R.id.add_certificate_name_edit)
        certificateImage = findViewById<ImageView>(R.id.certificate_image)
        certificateImageDel = findViewById<ConstraintLayout>(R.id.certificate_image_del)
        mUpcertificateImageItem = findViewById<ConstraintLayout>(R.id.jobs_up_image_item)
        saveCertificate = findViewById<Button>(R.id.save)
        deleteCertificate = findViewById<Button>(R.id.delete)

        // Both save buttons reach submitCertificate through onClick, while the image and delete
        // controls use lambdas set at the end of this method.
        saveCertificate.setOnClickListener(this)
        mBottomSave.setOnClickListener(this)


        val bundle = intent
        certificate =
            bundle.getSerializableExtra("jobs_certificate_info") as MyResumeBean.CertificateBean?
        if (certificate == null) {
            certificate = MyResumeBean.CertificateBean()
            //底部保存
            mBottomSaveDeleteLayout.visibility = View.GONE
            mBottomSaveLayout.visibility = View.VISIBLE
        } else {
            //底部保存和 删除
            mBottomSaveDeleteLayout.visibility = View.VISIBLE
            mBottomSaveLayout.visibility = View.GONE

            certificateNameEdit.setText(certificate?.name)
            // An existing entry is expected to carry a non-null attachment list; only its first
            // element is used.
            val attachmentSize = certificate?.attachment_content?.size!!
            if (attachmentSize > 0) {
                var url = certificate?.attachment_content?.get(0)
                // The raw value is kept before any host prefix is added, so re-saving sends the
                // stored path unchanged. For example, "img/a.jpg" stays "img/a.jpg" here while url
                // gains the prefix.
                attachmentPath = url ?: ""
                if (!StringUtils.isEmpty(url)) {
                    //添加HTTP
                    if (url != null) {
                        if (!url.startsWith("http://") && !url.startsWith("https://")) {
                            url = "http://static.example/$url"
                        }
                    }
                }

                // An empty first element falls back to the upload tile instead of an image.
                if(StringUtils.isEmpty(url)){
                    mUpcertificateImageItem.visibility = View.VISIBLE
                    certificateImage.visibility = View.GONE
                }else{
                    mUpcertificateImageItem.visibility = View.GONE
                    certificateImage.visibility = View.VISIBLE
                    if (url != null) {
                        Glide.with(this).load(url.trim())
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(certificateImage)
                    }
                }

            }

        }
        mUpcertificateImageItem.setOnClickListener { view -> onSelectImageClick(view) }
        certificateImageDel.setOnClickListener { view -> onImageDeleteClick(view) }
        deleteCertificate.setOnClickListener { view -> onDeleteClick(view) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_jobs_add_certificate)
    }

    /**
     * 保存证书
     */
    class SaveCertificateCallback : ResponseCallback<String?> {
        private val activity: JobsCertificateActivity


        constructor(context: Context?, activity: JobsCertificateActivity) : super(context) {
            this.activity = activity
        }

        override fun onSuccess(data: String?) {
            (data ?: "").let {
                TipUtils.show("保存成功", true)
                if (activity.dataCache.isShowing) {
                    activity.dataCache.dismiss()
                }

                if ("0" == "0") {
                    KeyboardUtils.hideKeyboard(activity)
                    activity.finish()
                } else {
                    LogUtils.d(data)
                }
                JobFormHelper.setAutoCompress(true)
            }
        }

        override fun onError(errorMessage: String) {
            // After a failed save the dialog closes and the message is logged, so the user stays
            // on the form and can try again.
            if (activity.dataCache.isShowing) {
                activity.dataCache.dismiss()
            }
            if ("-1" == "0") {
                KeyboardUtils.hideKeyboard(activity)
                activity.finish()
            } else {
                LogUtils.d(errorMessage)
            }
            JobFormHelper.setAutoCompress(false)
        }
    }

    @Deprecated("Deprecated in Java")
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // Only successful results carrying one of these two request codes are handled;
            // anything else is ignored.
            if (requestCode == 188 || requestCode == 909) {
                // A new dialog is stored in the shared dataCache field, so the save flow later
                // shows this same instance.
                dataCache = LoadingDialog.builder(this).build()
                mediaList = PictureSelector.obtainSelectorList(data)
                if(mediaList.size>0){
                    JobFormHelper.compressAndUpload(this,mediaList,dataCache){
                        // Each uploaded item overwrites attachmentPath and the preview, so with
                        // two results only the second one's storage_url is kept.
                        it.forEach {
                            attachmentPath = it.storage_url
                            certificateImage.visibility = View.VISIBLE
                            mUpcertificateImageItem.visibility = View.GONE
                           Glide.with(this).load(it.display_url).into(certificateImage)
                        }
                    }
                }




            }
        }


    }

    override fun onClick(v: View?) {
    // Only the two save button ids lead anywhere; all other clicks do nothing here.
    when (v?.id) {
        R.id.save -> {
            submitCertificate()
        }

        R.id.full_save -> {
            submitCertificate()
        }
        else -> {
        }
    }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the shared dialog reference after the base teardown has run.
        dataCache = null
    }
}

/*
 * Lets the user type feedback, attach images and submit both as one form request. On start it asks
 * the server for an upload token and passes it to the image view, which uploads pictures and keeps
 * a key for each one. Every edit of the text box recolours the submit button and, while text is
 * present, attaches a click handler that joins the image keys and calls submitFeedback. A
 * successful submit closes the screen, and failures of either request are only logged.
 */
package com.quasaro.user.my.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.quasaro.user.bean.FeedbackBean
import com.renrarel.jwnet.RequestFormatUtil
import com.ellavik.jwcommon.base.BaseTitleActivity
import com.ellavik.jwcommon.bean.QNTokenBean
import com.ellavik.jwcommon.bean.UserInfoCache
import kotlinx.android.synthetic.main.activity_feedback.*
import unnamed.ApiClient2
import unnamed.IoScheduler
import unnamed.LoadingDialog
import unnamed.LogUtils
import unnamed.ResourceIds2
import unnamed.ResponseCallback
import unnamed.UploadTokenApiClient

class FeedbackActivity : BaseTitleActivity() {
    /**
     * Pipe-separated image keys for the current submission, rebuilt from scratch on every click.
     */
    var fileKeys = ""
    override fun initData(savedInstanceState: Bundle?) {
        et_content.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                val edit = et_content.text
                if (edit.isNotEmpty()) {
                    submit_text.setBackgroundResource(ResourceIds2.drawable.feedback_submit)
                    // This handler is set again on each edit while text is present. When the text
                    // is cleared, the earlier handler stays attached, so submitFeedback rejects
                    // empty content itself.
                    submit_text.setOnClickListener {
// Cleared first so a second click does not append its keys onto those from the previous attempt.
fileKeys = ""

                        val imgList = upload_image_view.imageList
                        if (imgList?.size!! > 0) {
                            for (i in imgList.indices) {
                                // Only the last key gets no trailing separator, so keys a, b and c
                                // become "a|b|c", and a single key stays as it is.
                                if (i >= imgList.size - 1) {
                                    fileKeys = fileKeys + imgList[i].customer_uniq_key
                                } else {
                                    fileKeys = fileKeys + imgList[i].customer_uniq_key + "|"
                                }
                            }
                        }

                        submitFeedback(et_content.text.toString(), fileKeys)
                    }
                } else {
                    submit_text.setBackgroundResource(ResourceIds2.drawable.feedback_no_submit)
                }
            }
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The layout must be set before title_view and the other synthetic views are used here and
        // in initData.
        setContentView(ResourceIds2.layout.activity_feedback)
        title_view.setTitle("我要反馈")
        requestUploadToken()
        loadService.showSuccess()
    }

    override fun initListener() {

    }

    //请求上传的参数
    fun requestUploadToken() {
        val params = LinkedHashMap<String, String>()
        params["policy"] = "1"
        params["scope"] = "job"
        params["scene"] = "feedback"
        val apiClient = UploadTokenApiClient.Companion.getInstance()
        val requestBody = RequestFormatUtil.getFormRequestBody(params)
        apiClient.getUploadToken(requestBody).compose(IoScheduler.io()).subscribe(object : ResponseCallback<QNTokenBean>(this) {
            override fun onSuccess(data: QNTokenBean) {
                // The image view cannot upload until this runs. The prefix gets a trailing slash,
                // and the "feedback" and 3 arguments are passed through unchanged.
                upload_image_view.configure(data.token, data.prefix + "/", "feedback", 3)
            }

            override fun onFailure(errorMessage: String) {
                // On failure the image view is left unconfigured and nothing is shown to the user.
                LogUtils.d(errorMessage)
            }
        })
    }

    //请求提交反馈的接口
    fun submitFeedback(content: String, file_customer_uniq_key: String) {
        if (TextUtils.isEmpty(content))
            return
        val feedbackParams = LinkedHashMap<String, String>()
        feedbackParams["content"] = content
        // With no image attached, the key field is left out entirely rather than sent empty.
        if (!TextUtils.isEmpty(file_customer_uniq_key)) {
            feedbackParams["file_customer_uniq_key"] = file_customer_uniq_key
        }
        // The stored login token is sent as an ordinary form field alongside the content.
        var token = UserInfoCache.getToken()
        feedbackParams["token"] = token
        val apiClient2 = ApiClient2.Companion.getInstance()
        val requestBody2 = RequestFormatUtil.getFormRequestBody(feedbackParams)

        val loadingDialog = LoadingDialog.builder(this).setMessage("正在提交中").build()
        apiClient2.postFeedback(requestBody2).compose(IoScheduler.io()).subscribe(object : ResponseCallback<FeedbackBean>(this) {
            override fun onSuccess(data: FeedbackBean) {
                LogUtils.d("提交成功，我们的工作人员将尽快联系您！")
                // Closing the screen is the only visible sign of success, since the message only
                // goes to the log.
                finish()
            }

            override fun onFailure(errorMessage: String) {
                // The screen stays open with the typed text, so the user can press submit again.
                LogUtils.d(errorMessage)
            }
        }.withDialog(loadingDialog))
    }

}

/*
 * Edits an interests text and saves it to the server. initData wires the views, prefills the field
 * from the "jobs_interests_specialties_info" extra and binds the save button to saveInterests.
 * saveInterests validates the text, shows dataCache and posts the trimmed text as the "interest"
 * form field through ResumeApi on IoScheduler. SaveInterestsCallback dismisses dataCache and sets
 * JobFormHelper.isAutoCompress: true on success, false on error. It finishes the activity only on
 * success.
 */
package com.quasaro.user.resume.ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.Button
import com.alibaba.android.arouter.facade.annotation.Route
import com.quasaro.user.resume.weight.FontEditText
import com.renrarel.jwnet.RequestFormatUtil
import com.ellavik.jwcommon.base.BaseTitleActivity
import unnamed.IoScheduler
import unnamed.JobFormHelper
import unnamed.KeyboardUtils
import unnamed.LogUtils
import unnamed.R
import unnamed.ResponseCallback
import unnamed.ResumeApi
import unnamed.FormValidator
import unnamed.ToastMaster

@Route(path = "/user/interests/specialties")
class JobsInterestsSpecialtiesActivity : BaseTitleActivity() {

    /**
     * Assigned in initData, so calling saveInterests before initData would throw.
     */
    private lateinit var mInterestsSpecialtiesEdit: FontEditText
    lateinit var mSaveInterests: Button

    @SuppressLint("CheckResult")
    fun saveInterests() {
        // Non-empty input must pass validation before it is submitted
        if (!TextUtils.isEmpty(mInterestsSpecialtiesEdit!!.getText().toString())) {
            // Only non-empty text is checked. An empty field skips validation and is submitted
            // with an empty "interest" value.
            if (!FormValidator.check(mInterestsSpecialtiesEdit!!.getText().toString().trim(), "兴趣特长", true, 1)) {
                return
            }
        }
        // Shown only when not already showing, so repeated taps while a request is pending reuse
        // the same indicator.
        if (!dataCache.isShowing) {
            dataCache.show()
        }
        val interests = mInterestsSpecialtiesEdit!!.getText().toString().trim()
        val map: MutableMap<String, String> = HashMap()
        map["interest"] = interests
        val formRequestBody = RequestFormatUtil.getFormRequestBody(map)
        // The subscription is not kept, which is why the CheckResult lint warning is suppressed on
        // this method.
        ResumeApi.instance().saveInterests(formRequestBody)
            .compose(IoScheduler.instance())
            .subscribe(SaveInterestsCallback(this, this))
    }

    override fun onReload() {}

    override fun initView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_jobs_add_interests_specialties)
    }

    override fun initData(savedInstanceState: Bundle?) {
        loadService.showSuccess()
        titleView.setTitle("兴趣特长")
        titleView.setTitleColor("#132234")
        titleView.refresh()
        mInterestsSpecialtiesEdit = findViewById(R.id.interests_specialties_edit)
        mSaveInterests = findViewById(R.id.full_save)
        val intent = intent
        val info = intent.getStringExtra("jobs_interests_specialties_info")
        // Added before setText, so the watcher also sees the prefilled text, though each of its
        // callbacks does nothing.
        mInterestsSpecialtiesEdit.addTextChangedListener(InterestsTextWatcher())
        if (!TextUtils.isEmpty(info)) {
            mInterestsSpecialtiesEdit.setText(info)
        }
        mSaveInterests.setOnClickListener { saveInterests() }
    }

    class InterestsTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable) {}
    }

    /**
     * Keeps the activity so it can dismiss its dataCache and finish it once the response arrives.
     */
    private class SaveInterestsCallback(
        context: Context,
        private val activity: JobsInterestsSpecialtiesActivity
    ) : ResponseCallback<String>(context) {

        /**
         * A null body is treated as an empty successful response.
         */
        override fun onSuccess(data: String?) {
            (data ?: "").let {
                ToastMaster.toast("保存成功", true)

                if (activity.dataCache.isShowing) {
                    activity.dataCache.dismiss()
                }
                // This comparison is always true, so a success always hides the keyboard and
                // closes the screen, and the log branch does not run.
                if ("0" == "0") {
                    KeyboardUtils.hideSoftInput(activity)
                    activity.finish()
                } else LogUtils.d(it)
                JobFormHelper.isAutoCompress = true
            }
        }

        override fun onError(errorMessage: String) {
            if (activity.dataCache.isShowing) {
                activity.dataCache.dismiss()
            }
            // This comparison is always false, so an error only logs the message and the screen
            // stays open for another save.
            if ("-1" == "0") {
                KeyboardUtils.hideSoftInput(activity)
                activity.finish()
            } else LogUtils.d(errorMessage)
            JobFormHelper.isAutoCompress = false
        }
    }
}

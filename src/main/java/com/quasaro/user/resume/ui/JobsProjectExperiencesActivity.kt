/*
 * Creates or edits one project-experience entry of a resume. initData reads an optional serialized
 * ProjectBean from the intent. Without one it starts a blank bean and shows only the full-width
 * save button; with one it fills the fields and shows save plus delete. The date pickers write
 * timestamps into the bean as soon as a date is picked, but the text fields are copied into it
 * only by submitProject after validation passes; the bean is then posted as JSON. Deleting goes
 * through a confirm dialog, and the nested callbacks close the page on success. A TextWatcher and
 * a Handler debounce edits to the link field and lowercase it one second after typing stops.
 */
package com.quasaro.user.resume.ui

import android.annotation.SuppressLint
import android.content.Context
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

import androidx.constraintlayout.widget.ConstraintLayout

import com.alibaba.android.arouter.facade.annotation.Route
import com.quasaro.user.bean.MyResumeBean
import com.quasaro.user.resume.weight.FontEditText
import com.quasaro.user.resume.weight.YmPickerPopup
import com.renrarel.jwnet.RequestFormatUtil
import com.ellavik.jwcommon.base.BaseTitleActivity

import java.util.Locale

import unnamed.ApiClient
import unnamed.ConfirmDialog.Listener
import unnamed.ConfirmDialog.Builder
import unnamed.DateUtils
import unnamed.FormValidator
import unnamed.IoScheduler
import unnamed.JobFormHelper
import unnamed.JsonUtils
import unnamed.KeyboardUtils
import unnamed.LogUtils
import unnamed.MessageUtils
import unnamed.R
import unnamed.ResponseCallback
import unnamed.TipUtils
import android.util.Patterns

/**
 * Registered with ARouter under this path, so the page is opened by path string rather than by
 * class.
 */
@Route(path = "/user/project/experiences")
class JobsProjectExperiencesActivity : BaseTitleActivity() {


    lateinit var mProjectNameEdit: FontEditText
    lateinit var mProjectStartTime: FontEditText
    lateinit var mProjectEndTime: FontEditText
    lateinit var mProjectRoleEdit: FontEditText
    lateinit var mProjectContentEdit: FontEditText
    lateinit var mProjectLinkEdit: FontEditText
    lateinit var mSaveProject: Button
    lateinit var mDeleteProject: Button
    lateinit var mBottomSaveDeleteLayout: ConstraintLayout
    lateinit var mBottomSaveLayout: ConstraintLayout
    lateinit var mBottomSave: Button

    lateinit var mParent: View

    /**
     * After initData this is always non-null: it is either the passed-in entry or a fresh bean.
     * The pickers change start_time and end_time here directly, so submitProject compares the
     * bean's values, not the displayed text.
     */
    var project: MyResumeBean.ProjectBean? = null

    /**
     * One popup serves both date fields. setShowPresent is called before every show, so the
     * present option appears for the end time only.
     */
    val timePicker = YmPickerPopup()

    override fun onReload() {
    }

    @SuppressLint("CutPasteId")
    override fun initData(savedInstanceState: Bundle?) {
        getLoadService()?.showSuccess()

        getTitleView().setTitle("项目经历")
        getTitleView().setTitleColor("#132234")
        getTitleView().setup()

        // 3. 初始化组件和参数
        mParent = findViewById(android.R.id.content)
        mProjectNameEdit = findViewById(R.id.add_project_name_edit)
        mProjectStartTime = findViewById(R.id.add_project_start_time_edit)
        mProjectEndTime = findViewById(R.id.add_project_end_time_edit)
        mProjectRoleEdit = findViewById(R.id.add_project_role_edit)
        mProjectContentEdit = findViewById(R.id.add_project_content_edit)
        mProjectLinkEdit = findViewById(R.id.add_project_link_edit)
        mBottomSaveDeleteLayout = findViewById(R.id.bottom_save_delete)
        mBottomSaveLayout = findViewById(R.id.bottom_save)
        mBottomSave = findViewById(R.id.full_save)
        mSaveProject = findViewById(R.id.save)
        mDeleteProject = findViewById(R.id.delete)

        // 4. 处理传入的项目数据
        project = intent.getSerializableExtra("project_info") as MyResumeBean.ProjectBean?
        if (project == null) {
            // A new entry gets an empty bean so the pickers and submit have an object to write
            // into. Delete is hidden because nothing exists on the server yet.
            project = MyResumeBean.ProjectBean()
            mBottomSaveDeleteLayout.visibility = View.GONE
            mBottomSaveLayout.visibility = View.VISIBLE
        } else {
            mBottomSaveDeleteLayout.visibility = View.VISIBLE
            mBottomSaveLayout.visibility = View.GONE
            mProjectNameEdit.setText(project?.name)
            mProjectRoleEdit.setText(project?.role)
            mProjectContentEdit.setText(project?.extra)
            mProjectLinkEdit.setText(project?.link)
            // start_time is stored as a timestamp, so it is turned into a date string first and
            // then into its display form.
            mProjectStartTime.setText(DateUtils.toDisplayDate(DateUtils.toDateString(project?.start_time)))
            // An end_time of 1L marks an ongoing project and is shown as the present label. The
            // end picker writes the same value, and submitProject skips the date-order check for
            // it.
            if (project?.end_time == 1L) {
                mProjectEndTime.setText("至今")
            } else {
                mProjectEndTime.setText(DateUtils.toDisplayDate(DateUtils.toDateString(project?.end_time)))
            }
        }

        // 5. 设置事件监听器
        KeyboardUtils.bindClick(mProjectStartTime) {
            timePicker.setShowPresent(false)
            // Without this guard a second tap while the popup is open would show it again.
            if (!timePicker.isShowing) {
                timePicker.show(1970, mProjectStartTime.text.toString(), mParent) { startTime ->
                    project?.start_time = DateUtils.toTimestamp(startTime)
                    mProjectStartTime.setText(DateUtils.toDisplayDate(startTime))
                }
            }
        }

        KeyboardUtils.bindClick(mProjectEndTime) {
            timePicker.setShowPresent(true)
            if (!timePicker.isShowing) {
                timePicker.show(1970, mProjectEndTime.text.toString(), mParent) { endTime ->
                    if (project != null) {
                        // The present choice is stored as the 1L marker and shown as is, because
                        // it cannot be parsed as a date.
                        if (endTime == "至今") {
                            project!!.end_time = 1L
                            mProjectEndTime.setText(endTime)
                        } else {
                            project!!.end_time = DateUtils.toTimestamp(endTime)
                            mProjectEndTime.setText(DateUtils.toDisplayDate(endTime))
                        }
                    }
                }
            }
        }

        // Only the link field is watched; the other fields keep whatever case the user types.
        mProjectLinkEdit.addTextChangedListener(textWatcher)

        mSaveProject.setOnClickListener {
            submitProject()
        }
        mBottomSave.setOnClickListener {
            submitProject()
        }

        mDeleteProject.setOnClickListener {
            val projectId = project?.project_experience_id
            // A null or 0 id means the entry was never saved, so tapping delete does nothing.
            if (projectId != null && projectId != 0) {
                project?.run {
                    Builder().setContext(this@JobsProjectExperiencesActivity)
                        .setMessage("是否确认删除？")
                        .setCancelable(false)
                        .setListener(
                            DeleteConfirmTask(
                                project_experience_id,
                                "3",
                                this@JobsProjectExperiencesActivity,
                                this@JobsProjectExperiencesActivity
                            )
                        )
                        .build()
                        .show()
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    fun submitProject() {
        // 8. 验证表单
        var status = FormValidator.checkField(mProjectNameEdit.text.toString().trim(), "项目名称", false, 1)
        // The checks run in screen order and the first one that returns false ends the submit, so
        // later fields are not checked.
        if (!status) return
        status = FormValidator.checkField(mProjectStartTime.text.toString().trim(), "开始时间", false, 2)
        if (!status) return
        status = FormValidator.checkField(mProjectEndTime.text.toString().trim(), "结束时间", false, 1)
        if (!status) return

        // The order check is skipped for an ongoing project. If start is a March 2021 timestamp
        // and end is May 2020, start > end, so the message shows and nothing is sent. Equal
        // timestamps pass.
        if (project?.end_time != 1L) {
            if (project?.start_time!! > project?.end_time!!) {
                MessageUtils.show("请选择正确开始结束时间", false)
                return
            }
        }

        status = FormValidator.checkField(mProjectRoleEdit.text.toString().trim(), "担任角色", true, 1)
        if (!status) return
        status = FormValidator.checkField(mProjectContentEdit.text.toString().trim(), "项目描述", false, 1)
        if (!status) return
        // checkLink runs only when the text does not match WEB_URL; a matching link skips the
        // extra check.
        if (!Patterns.WEB_URL.matcher(mProjectLinkEdit.text.toString().trim()).matches()) {
            status = FormValidator.checkLink(mProjectLinkEdit.text.toString().trim(), "项目链接")
            if (!status) return
        }

        // 9. 提交保存数据
        project?.apply {
            // Text is copied into the bean only after every check passes, so an aborted submit
            // leaves the bean's text fields as they were.
            name = mProjectNameEdit.text.toString().trim()
            role = mProjectRoleEdit.text.toString().trim()
            link = mProjectLinkEdit.text.toString().trim()
            extra = mProjectContentEdit.text.toString().trim()
            // dataCache is the progress view; both SaveResultCallback outcomes dismiss it.
            if (!dataCache.isShowing) {
                dataCache.show()
            }
            val projectInfo = JsonUtils.toJson(project)
            // The whole bean is sent as one JSON string in the form field project_experience_arr.
            val body = RequestFormatUtil.getFormRequestBody(hashMapOf("project_experience_arr" to projectInfo))
            ApiClient.service().saveProjectExperience(body)
                .compose(IoScheduler.io())
                .subscribe(SaveResultCallback(this@JobsProjectExperiencesActivity, this@JobsProjectExperiencesActivity))
        }
    }


    /**
     * Cursor index saved by afterTextChanged before the delayed rewrite, so the cursor can be put
     * back after setText, which would otherwise move it.
     */
    private var selectionPosition = 0
    @SuppressLint("HandlerLeak")
    private var handler: Handler? = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (1 == msg.what) {
                // The watcher is detached during the rewrite. Otherwise setText would fire
                // onTextChanged, schedule another lowercase pass one second later, and keep doing
                // so.
                mProjectLinkEdit.removeTextChangedListener(textWatcher)
                mProjectLinkEdit.setText(mProjectLinkEdit.text.toString().lowercase(Locale.getDefault()))
                mProjectLinkEdit.text?.let {
                    // Restores the saved cursor index after the lowercase rewrite.
                    mProjectLinkEdit.setSelection(selectionPosition)
                }
                mProjectLinkEdit.addTextChangedListener(textWatcher)
            }
        }
    }

    private var textWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            // 记录光标位置
            selectionPosition = mProjectLinkEdit.selectionStart
            if (editable.toString().isNotEmpty()) {
                // The span covers the full text, so non-empty content is shown bold; an empty
                // field gets a NORMAL span instead.
                editable?.setSpan(StyleSpan(Typeface.BOLD), 0, editable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                editable?.setSpan(StyleSpan(Typeface.NORMAL), 0, editable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

        override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            //由于该回调有时会很频繁，所以先移除handler消息，同时延迟1s通过handler进行回调
            handler?.removeCallbacks(refreshRunnable)
            // Each keystroke cancels the pending run and restarts the one-second wait. Five
            // characters typed 200 ms apart give one run, one second after the last key.
            handler?.postDelayed(refreshRunnable, 1000)
        }
    }

    /**
     * Runs on the handler's thread after the delay, and hands off to message 1, where the actual
     * rewrite is done.
     */
    private val refreshRunnable = Runnable {
        //开始刷新数据
        onDelayedTextChanged(this)
    }

    /**
     * Dismisses the progress view on either outcome. A success closes the page, also with a null
     * body. A failure only logs, so the user stays on the filled form. The two outcomes set
     * auto-compress to true and false respectively.
     */
    class SaveResultCallback(
        context: Context,
        val activity: JobsProjectExperiencesActivity
    ) :
        ResponseCallback<String>(context) {
        override fun onFailure(errorMessage: String) {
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
                    LogUtils.d(it)
                }
                JobFormHelper.setAutoCompress(true)
            }
        }
    }



    private fun onDelayedTextChanged(projectActivity: JobsProjectExperiencesActivity) {
        // Sends what=1, the only message handleMessage reacts to.
        handler?.sendEmptyMessage(1)
    }

    override fun initView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_jobs_add_project_experiences)
    }

    override fun clearViewCache() {
        views.clear()
    }

    /**
     * Looks up a view once and keeps it in views. A null result is not stored, so a later call
     * tries findViewById again.
     */
    override fun findViewCached(viewId: Int): View? {
        var view = views[viewId]
        if (view == null) {
            view = findViewById(viewId)
            if (view != null) {
                views[viewId] = view
            }
        }
        return view
    }

    /**
     * Map from view id to view, filled lazily by findViewCached and emptied by clearViewCache.
     */
    val views = mutableMapOf<Int, View>()

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending debounce run or message and nulls the handler. After this every
        // handler?. call does nothing, so no rewrite can reach a destroyed activity's views.
        if (handler != null) {
            handler?.removeCallbacksAndMessages(null)
            handler = null
        }
    }


    class DeleteConfirmTask(private val resId: Int?, private val resType: String, private val context: Context, private val activity: JobsProjectExperiencesActivity) : Listener {
        override fun onCancel(): Boolean = true
        override fun onConfirm(): Boolean {
            // Sends the entry id and the type code as form fields. The caller creates this task
            // only for a non-null, non-zero id.
            val body = RequestFormatUtil.getFormRequestBody(hashMapOf("res_id" to resId.toString(), "res_type" to resType))
            ApiClient.service().deleteResource(body)
                .compose(IoScheduler.io())
                .subscribe(DeleteResultCallback(context, activity))
            return true
        }

        @SuppressLint("CheckResult")
        class DeleteResultCallback(context: Context, private val projectActivity: JobsProjectExperiencesActivity) : ResponseCallback<String>(context) {
            override fun onFailure(errorMessage: String) {
                if ("-1" == "0") {
                    LogUtils.d("删除成功")
                    projectActivity.finish()
                } else {
                    LogUtils.d(errorMessage)
                }
                JobFormHelper.setAutoCompress(false)
            }

            override fun onSuccess(data: String?) {
                // Unlike the save callback, a null body here leaves the page open, and the
                // auto-compress flag is not set.
                data?.let {
                    LogUtils.d("删除成功")
                    projectActivity.finish()
                    JobFormHelper.setAutoCompress(true)
                }
            }
        }
    }
}

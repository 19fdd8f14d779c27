/*
 * Runs a job application screen. It reads ids from the launching intent, asks the view model to
 * load the form, then shows the title, an HTML notice in a WebView, and one JWFormGroupView per
 * form module inside the form box. Before the groups are built, each module counts how many option
 * events in other modules link to it with "show" or "disabled", and linked modules start hidden or
 * disabled. Submitting validates each group in turn, gathers their content in module order and
 * sends it through the view model. On success it posts refresh events and closes the screen.
 */
package com.quasaro.position.ui

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView

import androidx.core.view.children
import androidx.lifecycle.ViewModelLazy

import com.alibaba.android.arouter.facade.annotation.Route
import com.quasaro.position.bean.JobApplyBean
import com.quasaro.position.viewmodel.JobApplyViewModel
import com.renrarel.jwform.formview.FormBoxView
import com.renrarel.jwform.formview.FormGroupView
import com.renrarel.jwform.formview.JWFormGroupView
import com.ellavik.jwcommon.base.BaseTitleActivity

import unnamed.AppResources
import unnamed.BaseWebViewClient
import org.greenrobot.eventbus.EventBus
import unnamed.JobAppliedEvent
import unnamed.LogUtils
import unnamed.PositionResources.Layouts
import unnamed.PositionResources.ResourceIds
import unnamed.RefreshEvent
import unnamed.WebViewUtils

@Route(path = "/position/apply")
class JobApplyActivity : BaseTitleActivity() {
    /**
     * Set only by the load observer. It stays null until the first result arrives, so submitForm
     * and onActivityResult do nothing before then.
     */
    var jobApplyBean: JobApplyBean? = null

    /**
     * Scoped to this activity's ViewModelStore and default factory; the view model is first
     * created when initData touches it.
     */
    private val viewModelLazy = ViewModelLazy(JobApplyViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory })
    private val viewModel by viewModelLazy

    /**
     * These ids default to 0 when the intent lacks them. They are sent as strings to both the load
     * and the submit request.
     */
    var applyId = 0
    var bannerId = 0
    var shareId = 0
    var careerId = 0
    /**
     * Only the value 10000 makes a successful submit also post JobAppliedEvent.
     */
    var source = 0

    /**
     * Must run before any load result arrives, because showDescription writes into the WebView
     * configured here.
     */
    override fun initView(savedInstanceState: Bundle?) {
        setContentView(Layouts.activity_job_apply)
        WebViewUtils.initWebView(this, findViewById(ResourceIds.apply_description))
        WebViewUtils.setWebViewClient(findViewById(ResourceIds.apply_description), BaseWebViewClient())
    }

    override fun onReload() {
    }

    override fun initData(savedInstanceState: Bundle?) {
        applyId = intent.getIntExtra("apply_id", 0)
        bannerId = intent.getIntExtra("apply_banner_id", 0)
        shareId = intent.getIntExtra("apply_share_id", 0)
        careerId = intent.getIntExtra("apply_career_id", 0)
        source = intent.getIntExtra("source", 0)
        // Each emission rebuilds the whole form from the new bean.
        viewModel.applyResult.observe(this) { jobApplyBean ->
            this.jobApplyBean = jobApplyBean

            titleView.setTitle(jobApplyBean.unit_name)
            if (jobApplyBean.unit_content.content.isNotEmpty()) {
                showDescription(jobApplyBean.unit_content.content)
            }
            // A logged-in user whose form is already submitted gets the alternate background, no
            // click listener and read-only modules. Every other case, including not logged in,
            // gets a blue button that calls submitForm.
            if (jobApplyBean.is_login) {
                if (jobApplyBean.form_info.is_submit) {
                    findViewById<TextView>(ResourceIds.apply_button).setBackgroundResource(AppResources.ColorRes.sign_up_button_bg_color)
                    for (formModule in jobApplyBean.form_info.modules) {
                        formModule.editable = false
                    }
                } else {
                    findViewById<TextView>(ResourceIds.apply_button).setBackgroundResource(AppResources.ColorRes.base_main_blue_text_color)
                    findViewById<TextView>(ResourceIds.apply_button).setOnClickListener {
                        submitForm()
                    }
                }
            } else {
                findViewById<TextView>(ResourceIds.apply_button).setBackgroundResource(AppResources.ColorRes.base_main_blue_text_color)
                findViewById<TextView>(ResourceIds.apply_button).setOnClickListener {
                    submitForm()
                }
            }

            // Clears groups from an earlier emission so a reload does not duplicate them.
            findViewById<FormBoxView>(ResourceIds.form_box_view).removeAllViews()
            if (jobApplyBean.form_info.modules.isEmpty()) {
                findViewById<TextView>(ResourceIds.apply_button).visibility = View.GONE
            }
            // 统计每个模块被其他模块选项关联显示/禁用的次数
            for (formModule in jobApplyBean.form_info.modules) {
                // For every target module, this scans all modules whose first resource has type 1
                // and checks each option event's link_module entries, parsed with toInt, against
                // the target's logic_id. For example, two options listing "5" under "show" add 2
                // to showLogicCount of the module with logic_id 5. The counts are added onto
                // whatever values the modules already hold.
                for (module in jobApplyBean.form_info.modules) {
                    if (module.resource.isNotEmpty()) {
                        if (module.resource.first().type == 1) {
                            for (option in module.resource.first().options) {
                                val event = option.event
                                if (event != null) {
                                    val linkModule = event.link_module
                                    if (linkModule != null) {
                                        for (link_module_new in linkModule) {
                                            if (event.event_type == "show" && formModule.logic_id == link_module_new.toInt()) {
                                                formModule.showLogicCount = formModule.showLogicCount + 1
                                            } else if (event.event_type == "disabled" && formModule.logic_id == link_module_new.toInt()) {
                                                formModule.disabledLogicCount = formModule.disabledLogicCount + 1
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Set before any group is added.
            findViewById<FormBoxView>(ResourceIds.form_box_view).formId = applyId
            for (formModule in jobApplyBean.form_info.modules) {
                val formGroupView = JWFormGroupView(this)
                // The logic_id tag is how submitForm and onActivityResult find this group again
                // with findViewWithTag.
                formGroupView.tag = formModule.logic_id
                formGroupView.boxView = findViewById(ResourceIds.form_box_view)
                formGroupView.setModule(formModule)
                // A module is hidden when display is false. It is also hidden when display is true
                // but some option can show it, so it waits to be revealed.
                if (formModule.display) {
                    if (formModule.showLogicCount > 0) {
                        formGroupView.visibility = View.GONE
                    }
                } else {
                    formGroupView.visibility = View.GONE
                }
                // Disabled when not editable, or when any option links a "disabled" event to it.
                if (formModule.editable) {
                    if (formModule.disabledLogicCount > 0) {
                        formGroupView.setEnabled(false)
                    }
                } else {
                    formGroupView.setEnabled(false)
                }
                formGroupView.setContentView(formModule)
                findViewById<FormBoxView>(ResourceIds.form_box_view).addView(formGroupView)
            }

            // Runs only after every group is in the box. The cast expects each child of the box to
            // be a JWFormGroupView; show-linked groups then re-evaluate their visibility.
            for (v2 in findViewById<FormBoxView>(ResourceIds.form_box_view).children.iterator()) {
                (v2 as JWFormGroupView).setData(v2.formModule)
                if (v2.formModule.showLogicCount > 0) {
                    v2.updateVisibility()
                }
            }

            dataCache.dismiss()

            loadService.showSuccess()
        }
        // Submission success: closes the loading dialog, notifies listeners through EventBus and
        // finishes the activity.
        viewModel.applyMessage.observe(this) { message ->
            dataCache.dismiss()
            LogUtils.d("报名成功")
            EventBus.getDefault().post(RefreshEvent(1))

            if (source == 10000) {
                EventBus.getDefault().post(JobAppliedEvent())
            }
            finish()
        }
        // Any other view model message only closes the dialog and logs it; the screen stays open.
        viewModel.message.observe(this) { message ->
            dataCache.dismiss()
            LogUtils.d(message)
        }
        // The load request starts first, then the cancelable loading dialog is shown.
        viewModel.applyForJob(applyId.toString(), bannerId.toString(), shareId.toString(), careerId.toString())
        dataCache.withMessage("加载中").withCancelable(true).show()
    }

    /**
     * 提交用户信息表单
     */
    private fun submitForm() {
        jobApplyBean?.let { jobApplyBean ->
            val groupModules = LinkedHashMap<String, String>()
            for (jwFormModule in jobApplyBean.form_info.modules) {
                val formGroupView = findViewById<FormBoxView>(ResourceIds.form_box_view).findViewWithTag<FormGroupView>(jwFormModule.logic_id)
                // Skips show-linked modules that no option currently reveals, so hidden groups are
                // neither validated nor sent. For example, showLogicCount 2 with a current count
                // of 0 is skipped.
                if (formGroupView.formModule.showLogicCount > 0 && formGroupView.getCurrentShowLogicCount() == 0) {
                    continue
                }
                // The first group that fails validation aborts the whole submit. Otherwise putAll
                // merges into the LinkedHashMap, so a repeated key keeps its first position but
                // takes the later value.
                if (formGroupView.validate()) {
                    groupModules.putAll(formGroupView.getContent())
                } else {
                    groupModules.clear()
                    return
                }
            }
            dataCache.withMessage("提交中").withCancelable(true).show()
            viewModel.submitApplyForm(
                applyId.toString(),
                bannerId.toString(),
                shareId.toString(),
                careerId.toString(),
                groupModules
            )
        }
    }

    /**
     * Acts only on ACTION_DOWN and always passes the event to super, so the touched view still
     * receives it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val view: View? = currentFocus
            if (isTouchOutsideEditText(view, ev)) {
                hideKeyboard()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    // 触摸点是否落在当前输入框之外
    fun isTouchOutsideEditText(v: View?, event: MotionEvent): Boolean {
        if (v is EditText) {
            val leftTop = intArrayOf(0, 0)
            v.getLocationOnScreen(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + v.getHeight()
            val right = left + v.getWidth()
            return !(event.rawX > left && event.rawX < right && event.rawY > top && event.rawY < bottom)
        }
        return false
    }

    /**
     * 展示报名须知
     * @param content 须知详情
     */
    private fun showDescription(content: String) {
        // Wraps the fragment with a device-width viewport and an img max-width rule, so images
        // shrink to the screen width.
        val head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
            "<style>" +
            "img{max-width:100% !important; width:auto; height:auto;}" +
            "</style></head>" +
            "<body style='height:auto;max-width: 100%; width:auto;'>"
        val cleanContent = content
        var foot = "</body></html>"
        foot = head + cleanContent + foot
        findViewById<WebView>(ResourceIds.apply_description).loadDataWithBaseURL(
            null,
            foot,
            "text/html",
            "UTF-8",
            null)
    }

    /**
     * The request code is matched to a module's logic_id, and that tagged group receives the
     * returned Uri. That Uri is null when data is absent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        jobApplyBean?.form_info?.modules?.iterator()?.forEach {
            if (it.logic_id == requestCode) {
                findViewById<FormBoxView>(ResourceIds.form_box_view).findViewWithTag<FormGroupView>(it.logic_id)
                    .setFileUri(data?.data)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The WebView is stopped and detached from its parent before destroy is called.
        if (findViewById<WebView>(ResourceIds.apply_description) != null) {
            findViewById<WebView>(ResourceIds.apply_description).stopLoading()
            val parent = findViewById<WebView>(ResourceIds.apply_description).parent
            val webView = findViewById<WebView>(ResourceIds.apply_description)
            (parent as ViewGroup).removeView(webView)
            webView.removeAllViews()
            webView.destroy()
        }
    }
}

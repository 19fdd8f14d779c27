/*
 * Shows one interview invitation, loaded by the jobs_invited_id extra, and lets the user accept or
 * refuse it while its status is 1. initData attaches observers to the view model's LiveData before
 * calling loadRecord, so the first record, status updates, log messages, loading state and the
 * accept-success flag all reach the screen through them. Both the first record and every update
 * are drawn by bindInterview, which redraws every field. Updates also post a ChangeInterviewStatus
 * event on the default EventBus so that other subscribers can follow the change.
 */
package com.quasaro.user.record

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.quasaro.user.bean.ChangeInterviewStatus
import com.quasaro.user.bean.InterviewRecordInfoBean
import com.quasaro.user.resume.viewmodel.InterviewRecordViewModel
import com.renrarel.jwnet.img.ImageLoader
import com.ellavik.jwcommon.base.BaseTitleActivity
import unnamed.ConfirmDialog
import unnamed.DateUtils
import org.greenrobot.eventbus.EventBus
import unnamed.ImageOptions
import unnamed.LogUtils
import unnamed.R

@Route(path = "/user/interview/record")
class InterviewRecordActivity : BaseTitleActivity() {

    private val viewModel: InterviewRecordViewModel by viewModels()

    /**
     * Read once in initData and reused by every load and status update; it stays 0 if the extra is
     * missing.
     */
    var invitedId: Int = 0

    override fun initView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_interview_record)
    }

    override fun initListener() {
    }

    override fun initData(savedInstanceState: Bundle?) {
        titleView.setTitle("面试记录")
        invitedId = intent.getIntExtra("jobs_invited_id", 0)

        //面试记录
        viewModel.getRecord().observe(this) {
            // The first record switches the base screen's load state to success before the views
            // are filled.
            loadService.showSuccess()
            bindInterview(it)
        }

        //状态变化-更新
        viewModel.getUpdateRecord().observe(this) {
            bindInterview(it)
            // The event carries the new status and feed_info from the updated record, paired with
            // the id this screen was opened with.
            EventBus.getDefault().post(ChangeInterviewStatus(invitedId, it.status, it.feed_info));
        }

        viewModel.message.observe(this) {
            LogUtils.d(it)
        }

        // Drives the base class's dataCache dialog, showing it while loading and dismissing it
        // otherwise.
        viewModel.loadingState.observe(this) {
            if (it.isLoading) {
                dataCache.show()
            } else {
                dataCache.dismiss()
            }
        }

        // Only a true value opens the dialog, and its confirm listener returns true with no
        // further action.
        viewModel.getSuccess().observe(this) {
            if (it) {
                ConfirmDialog(
                    this,
                    "已接受面试邀请",
                    confirmText = "确认",
                    confirmListener = object : ConfirmDialog.Listener {
                        override fun onConfirm() = true
                    }
                ).show()
            }
        }

        // Called after all observers are attached, so the result is handled by the record observer
        // above.
        viewModel.loadRecord(invitedId)
    }

    /**
     * Rebinds every view and listener from the bean, so calling it again after an update replaces
     * the earlier values and click handlers.
     */
    private fun bindInterview(bean: InterviewRecordInfoBean) {
        ImageLoader.load(bean.company_logo).options(ImageOptions.defaultOptions())
            .into(findViewById<ImageView>(R.id.logo_image))
        findViewById<TextView>(R.id.title_text).text = "${bean.company_name} 的面试邀请"
        findViewById<TextView>(R.id.states_text).text = bean.status_info
        ImageLoader.load(bean.hr_info.logo).options(ImageOptions.avatarOptions())
            .into(findViewById<ImageView>(R.id.hr_header_image))
        findViewById<TextView>(R.id.hr_name_text).text = "${bean.hr_info.nickname} ${bean.hr_info.position}"
        // interview_time is formatted by DateUtils into a year.month.day hour:minute text.
        findViewById<TextView>(R.id.time_text).text = DateUtils.format(bean.interview_time, "yyyy.MM.dd HH:mm")
        findViewById<TextView>(R.id.position_text).text = "${bean.position_name}·${bean.position_income}"
        findViewById<TextView>(R.id.contact_text).text = bean.linkman
        findViewById<TextView>(R.id.address_text).text = bean.company_address
        // Opens the dialer with the phone number filled in, so the user still places the call.
        findViewById<ImageView>(R.id.contact_phone_image).setOnClickListener {
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${bean.phone}")))
        }
        // The remark section is hidden when intro is null or empty.
        if (TextUtils.isEmpty(bean.intro)) {
            findViewById<TextView>(R.id.remark_tip).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.remark_tip).visibility = View.VISIBLE
            findViewById<TextView>(R.id.remark_text).text = bean.intro
        }

        // The accept and refuse buttons are shown only for status 1; any other status, including
        // one returned after an update, hides them.
        if (bean.status == 1) {
            findViewById<ConstraintLayout>(R.id.button_layout).visibility = View.VISIBLE
            findViewById<Button>(R.id.refusal_interview_button).setOnClickListener {
                // Refusing goes through a confirm dialog and sends status 5 only when the user
                // confirms.
                ConfirmDialog(
                    this,
                    "是否确认拒绝该面试",
                    "取消",
                    "确认",
                    object : ConfirmDialog.Listener {
                        override fun onConfirm(): Boolean {
                            viewModel.updateStatus(invitedId, 5)
                            return true
                        }
                    }
                ).show()
            }
            // Accepting sends status 2 at once, with no confirmation step.
            findViewById<Button>(R.id.accept_interview_button).setOnClickListener {
                viewModel.updateStatus(invitedId, 2)
            }
        } else {
            findViewById<ConstraintLayout>(R.id.button_layout).visibility = View.GONE
        }
    }
}

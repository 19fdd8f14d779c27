/*
 * Shows the detail screen for one salary report, loaded by the id passed in the launching intent.
 * Each request (load, collect toggle, access check, open) goes through the view model, and results
 * come back through LiveData observers registered in initData. A successful access check is passed
 * straight to openReport, and an open result navigates to the PDF route. Logged-out taps go to
 * login with request code 1000 or 2000, and onActivityResult repeats the pending action when login
 * returns RESULT_OK.
 */
package com.quasaro.jwjob.salary

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.quasaro.jwjob.R
import com.quasaro.jwjob.bean.SalaryReportInfoBean
import com.quasaro.jwjob.salary.viewmodel.SalaryReportViewModel
import com.renrarel.jwnet.img.ImageLoader
import com.ellavik.jwcommon.base.BaseTitleActivity
import com.ellavik.jwcommon.bean.UserInfoCache
import unnamed.CollectChangeEvent
import unnamed.DateUtil
import unnamed.ErrorCallback
import org.greenrobot.eventbus.EventBus
import unnamed.ImageOptions
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.ToastUtil

/**
 * 报告详情
 */
@Route(path = "/app/salary/report/info/activity")
class SalaryReportInfoActivity : BaseTitleActivity() {
    private val viewModel: SalaryReportViewModel by viewModels()
    /**
     * Becomes 0 when the intent has no "report_id" extra, and that 0 is still sent to
     * loadReportInfo.
     */
    var reportId = 0
    /**
     * Assigned only in bindInfo, so the collect observer and onActivityResult depend on a report
     * having loaded first; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var salaryReportInfoBean: SalaryReportInfoBean

    override fun initView(savedInstanceState: Bundle?) {
        setContentView(R.layout.salary_report_info_activity)
        getTitleBar().setTitle("报告详情")
        // initData's first load and onReload both use the id stored here.
        reportId = intent.getIntExtra("report_id", 0);
    }

    private fun bindInfo(bean: SalaryReportInfoBean){
        getLoadService().showSuccess()
        salaryReportInfoBean = bean
        // The collect icon is made visible here, once a report is bound.
        getTitleBar().mRightImage.visibility = View.VISIBLE
        if (bean.collect == 1){
            getTitleBar().mRightImage.setImageResource(R.drawable.zhuanti_collect_pre)
        }else{
            getTitleBar().mRightImage.setImageResource(R.drawable.zhuanti_collect_nor)
        }
        ImageLoader.load(bean.cover_image)
            .options(ImageOptions.defaultOptions())
            .into(findViewById<ImageView>(R.id.report_image))
        findViewById<TextView>(R.id.report_title).text = bean.title
        findViewById<TextView>(R.id.report_author).text = bean.author
        findViewById<TextView>(R.id.report_info).text = bean.digest
        findViewById<TextView>(R.id.report_time).text = DateUtil.format(bean.time, "yyyy年M月")
        // bean is the same object as salaryReportInfoBean, which the collect observer updates, so
        // each tap reads the current state: collect 1 sends 2, a reply of 2 shows the empty icon,
        // and the next tap sends 1.
        getTitleBar().mRightImage.setOnClickListener {
            if (UserInfoCache.isLogin()){
                // 1 = collected: toggle between collect (1) and cancel (2)
                viewModel.collect(bean.id, if (bean.collect == 1) 2 else 1)
            }else{
                // Request code 1000 makes onActivityResult replay the collect toggle after login.
                ARouter.getInstance().build("/user/login").navigation(this@SalaryReportInfoActivity, 1000)
            }
        }
        findViewById<TextView>(R.id.report_button).setOnClickListener {
            if (UserInfoCache.isLogin()){
                viewModel.checkReport(bean)
            }else{
                // Request code 2000 makes onActivityResult repeat the access check after login.
                ARouter.getInstance().build("/user/login").navigation(this@SalaryReportInfoActivity, 2000)
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Each successful load rebinds every view and replaces both click listeners.
        viewModel.getReportInfoData().observe(this) { bindInfo(it) }
        viewModel.getReportInfoErrorData().observe(this) {
            ToastUtil.show(it)
            getLoadService().showCallback(ErrorCallback::class.java)
        }
        viewModel.getLoadingStateData().observe(this) {
            if (it.isLoading) loadingDialog.show() else loadingDialog.dismiss()
        }
        viewModel.getCollectData().observe(this) {
            // Updating the shared bean keeps the next toggle's value in step with the server
            // reply.
            salaryReportInfoBean.collect = it.collect
            if (it.collect == 1){
                getTitleBar().mRightImage.setImageResource(R.drawable.zhuanti_collect_pre)
                ToastUtil.show("收藏成功")
            }else{
                getTitleBar().mRightImage.setImageResource(R.drawable.zhuanti_collect_nor)
                ToastUtil.show("已取消收藏")
            }
            // Posted after every successful toggle, in either direction, with no payload.
            EventBus.getDefault().post(CollectChangeEvent())
        }
        viewModel.getCollectErrorData().observe(this) { ToastUtil.show(it) }
        viewModel.getCheckReportData().observe(this) {
            viewModel.openReport(it)
        }
        viewModel.getCheckReportErrorData().observe(this) { ToastUtil.show(it) }
        viewModel.getOpenReportData().observe(this) {
            ARouter.getInstance().build("/common/pdf")
                .withString("pdftitle", it.title)
                .withString("pdfurl", it.url)
                .navigation()
        }
        viewModel.getOpenReportErrorData().observe(this) { ToastUtil.show(it) }

        // The first load is sent only after every observer above is registered.
        viewModel.loadReportInfo(reportId)
    }

    override fun onReload() {
        viewModel.loadReportInfo(reportId)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when(requestCode){
            1000 -> if (resultCode == Activity.RESULT_OK){
                // The toggle is followed by a reload, so the screen refreshes whatever state the
                // login may have changed.
                viewModel.collect(salaryReportInfoBean.id, if (salaryReportInfoBean.collect == 1) 2 else 1)
                viewModel.loadReportInfo(reportId)
            }
            2000 -> if (resultCode == Activity.RESULT_OK){
                // Reuses the stored bean without reloading it.
                viewModel.checkReport(salaryReportInfoBean)
            }
        }
    }
}

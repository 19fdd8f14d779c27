/*
 * Shows the user's attached résumés and offers a WeChat mini program for uploading more. onResume
 * asks ResumeAnnexViewModel to fetch the résumé and shows dataCache, and the observers set up in
 * initData dismiss it when either a result or an error arrives. On a result they then choose which
 * of tip_layout and resume_layout is visible. Because the fetch runs on every resume, returning
 * from the mini program reloads the list. initData uses views inflated by initView, so it depends
 * on initView having run first.
 */
package com.quasaro.user.resume.ui

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.quasaro.user.resume.adapter.ResumeAnnexAdapter
import com.quasaro.user.resume.viewmodel.ResumeAnnexViewModel
import com.ellavik.jwcommon.base.BaseTitleActivity
import com.ellavik.jwcommon.bean.UserInfoCache
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlinx.android.synthetic.main.resume_annex_activity.*
import unnamed.LogUtils
import unnamed.R

/**
 * 附件简历列表
 */
@Route(path = "/user/annex")
class ResumeAnnexActivity : BaseTitleActivity() {
    private val viewModel: ResumeAnnexViewModel by viewModels()
    fun getResumeAnnexViewModel(): ResumeAnnexViewModel {
        return viewModel
    }

    override fun initListener() {
    }

    /**
     * The launch request is built only when the share SDK reports WeChat installed, and its path
     * carries the cached token and user id as query parameters; otherwise a message is logged and
     * the screen shows nothing.
     */
    private fun onUploadClick(activity: ResumeAnnexActivity, view: View) {
        if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
            val api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
            val launchMiniProgramReq = WXLaunchMiniProgram.Req()
            launchMiniProgramReq.userName = "YOUR_MINI_PROGRAM_ID";
            launchMiniProgramReq.path = "pages/resumeUpload/resumeUpload?token="+UserInfoCache.getToken()+"&id="+UserInfoCache.getUser().id
            launchMiniProgramReq.miniprogramType = 0//0正式版
            api.sendReq(launchMiniProgramReq)
        } else {
            LogUtils.d("未检测到您的微信客户端")
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        titleView.setTitle("附件简历")
        wx_upload_layout.setOnClickListener {
            onUploadClick(this, it)
        }
        // When the adapter reports its list cleared, the whole list section is hidden rather than
        // left empty.
        val adapter = ResumeAnnexAdapter(object : ResumeAnnexAdapter.AnnexClearListener {
            override fun clear() {
                resume_layout.visibility = View.GONE
            }
        })
        recyclerview.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerview.adapter = adapter

        getResumeAnnexViewModel()
            .getResume()
            .observe(this) { resume ->
                dataCache.dismiss()
                // Attachments are listed only for a complete résumé; an incomplete one shows the
                // tip and hides the list whatever attachments it has.
                if (resume.cv.is_perfect) {
                    tip_layout.visibility = View.GONE
                    if (resume.attaches.isEmpty()) {
                        resume_layout.visibility = View.GONE
                    } else {
                        resume_layout.visibility = View.VISIBLE
                        adapter.setData(resume.attaches)
                    }
                } else {
                    tip_layout.visibility = View.VISIBLE
                    resume_layout.visibility = View.GONE
                }
            }
        getResumeAnnexViewModel()
            .getError()
            .observe(this) {
                dataCache.dismiss()
            }
    }

    override fun onResume() {
        super.onResume()
        getResumeAnnexViewModel().loadResume()
        dataCache.show()
    }

    override fun initView(savedInstanceState: Bundle?) {
        setContentView(R.layout.resume_annex_activity)
        loadService.showSuccess()
    }

}

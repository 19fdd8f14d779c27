/*
 * Shows the user's resume and lets them export it. On every onResume it makes the same getMyResume
 * request as the editing screen and flattens the response into the same section order of beans for
 * ResumeMainpagerAdapter. It writes nothing to JobFormHelper. The shared right-hand title text
 * becomes an export control, and a tap calls exportResume only when the response's is_perfect is
 * true. exportResume calls sendResume, and its success toast reports the resume as sent by email.
 */
package com.quasaro.user.resume.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.quasaro.user.bean.MyResumeBean
import com.quasaro.user.resume.adapter.ResumeMainpagerAdapter
import com.renrarel.jwnet.RequestFormatUtil
import com.ellavik.jwcommon.base.BaseTitleActivity
import unnamed.ApiClient
import unnamed.AppResources
import unnamed.IoScheduler
import unnamed.LoadingDialog
import unnamed.LogUtils
import unnamed.LoginRoute
import unnamed.ResourceIds2
import unnamed.ResponseCallback
import unnamed.ToastUtils

@Route(path = "/user/resumereview")
class MyResumePreActivity : BaseTitleActivity() {
    /**
     * Replaced by each successful response; the export check reads is_perfect from it.
     */
    private var mMyResumeBean: MyResumeBean = MyResumeBean()
    var adapter: ResumeMainpagerAdapter = ResumeMainpagerAdapter()
    /**
     * Set on each success to the response's user_info, or to a new UserInfoBean when that is null,
     * so the first row is never null.
     */
    private lateinit var mUserInfo: MyResumeBean.UserInfoBean
    /**
     * Bound in initData to the common right-hand title text view; the success handler writes to
     * it, so initData must have run before any response arrives.
     */
    lateinit var mTopRightTitle: TextView
    override fun initView(savedInstanceState: Bundle?) {
        setContentView(ResourceIds2.layout.activity_my_job_resume)

    }

    override fun initData(savedInstanceState: Bundle?) {
        titleView.setTitle("在线简历")
        mTopRightTitle = findViewById(AppResources.IdRes.common_right_text)
        findViewById<RecyclerView>(ResourceIds2.id.resume_recycler).apply {
            layoutManager = LinearLayoutManager(this@MyResumePreActivity)
            // The this@ qualifier makes the activity's adapter, not the RecyclerView's own
            // property, the value being assigned.
            adapter = this@MyResumePreActivity.adapter

        }
    }


    @SuppressLint("CheckResult")
    fun loadResumeData() {
        RequestFormatUtil.getFormRequestBody().let {
            // The response arrives on the main thread through ioToMain, and a loading dialog is
            // attached to this request's callback.
            ApiClient.create().getMyResume(it).compose(IoScheduler.ioToMain()).subscribe(object : ResponseCallback<MyResumeBean>(this@MyResumePreActivity) {
                override fun onFailure(errorMessage: String?) {
                    // On failure the load-state view shows the LoginRoute callback and the message
                    // is logged.
                    this@MyResumePreActivity.loadService.showCallback(LoginRoute::class.java)
                    LogUtils.d(errorMessage)
                }

                @SuppressLint("CheckResult")
                override fun onSuccess(myResumeBean: MyResumeBean) {
                    this@MyResumePreActivity.loadService.showSuccess()
                    mMyResumeBean = myResumeBean
                    val userInfo: MyResumeBean.UserInfoBean? = mMyResumeBean.user_info
                    // The rows follow the same order as on the editing screen, with a blank wish
                    // placeholder when there are no wishes. Each title bean's flag is true only
                    // when its section is null or empty.
                    var list: MutableList<Any> = ArrayList()
                    if (userInfo == null) {
                        mUserInfo = MyResumeBean.UserInfoBean()
                        list.add(mUserInfo)
                    } else {
                        mUserInfo = userInfo
                        list.add(mUserInfo)
                    }
                    if (mMyResumeBean.wish_list.isEmpty()) {
                        var wishListBean = MyResumeBean.WishListBean()
                        wishListBean.wish_province = ""
                        wishListBean.wish_city = ""
                        list.add(wishListBean)
                    } else {
                        list.addAll(mMyResumeBean.wish_list)
                    }
                    var educTitleBean = MyResumeBean.EducTitleBean()
                    if (mMyResumeBean.educ_list != null && mMyResumeBean.educ_list.size > 0) {
                        educTitleBean.setShowEducDriver(false)
                        list.add(educTitleBean)
                        list.addAll(mMyResumeBean.educ_list)
                    } else {
                        educTitleBean.setShowEducDriver(true)
                        list.add(educTitleBean)
                    }
                    var evaluateBean = MyResumeBean.EvaluateBean()
                    evaluateBean.setIntro(mMyResumeBean.intro)
                    list.add(evaluateBean)

                    var projectTitleBean = MyResumeBean.ProjectTitleBean()
                    if (mMyResumeBean.project_experience_list != null && mMyResumeBean.project_experience_list.size > 0) {
                        projectTitleBean.setShowProjectDriver(false)
                        list.add(projectTitleBean)
                        list.addAll(mMyResumeBean.project_experience_list)
                    } else {
                        projectTitleBean.setShowProjectDriver(true)
                        list.add(projectTitleBean)
                    }

                    var jobExperienceTitleBean = MyResumeBean.JobExperienceTitleBean()
                    // Here too, project_list fills the job-experience section, which comes after
                    // the project_experience_list section.
                    if (mMyResumeBean.project_list != null && mMyResumeBean.project_list.size > 0) {
                        jobExperienceTitleBean.setShowExperienceDriver(false)
                        list.add(jobExperienceTitleBean)
                        list.addAll(mMyResumeBean.project_list)
                    } else {
                        jobExperienceTitleBean.setShowExperienceDriver(true)
                        list.add(jobExperienceTitleBean)
                    }
                    var skillLevelTitleBean = MyResumeBean.SkillLevelTitleBean()
                    if (mMyResumeBean.skill_list != null && mMyResumeBean.skill_list.size > 0) {
                        skillLevelTitleBean.setShowSkillLevelDriver(false)
                        list.add(skillLevelTitleBean)
                        list.addAll(mMyResumeBean.skill_list)
                    } else {
                        skillLevelTitleBean.setShowSkillLevelDriver(true)
                        list.add(skillLevelTitleBean)
                    }
                    var showWorksTitleBean = MyResumeBean.ShowWorksTitleBean()
                    if (mMyResumeBean.opus_list != null && mMyResumeBean.opus_list.size > 0) {
                        showWorksTitleBean.setShowWorksDriver(false)
                        list.add(showWorksTitleBean)
                        list.addAll(mMyResumeBean.opus_list)
                    } else {
                        showWorksTitleBean.setShowWorksDriver(true)
                        list.add(showWorksTitleBean)
                    }
                    var interestsBean = MyResumeBean.InterestsBean()
                    interestsBean.setInterest(mMyResumeBean.interest)
                    list.add(interestsBean)

                    var certificateTitleBean = MyResumeBean.CertificateTitleBean()
                    if (mMyResumeBean.certificate_list != null && mMyResumeBean.certificate_list.size > 0) {
                        certificateTitleBean.setShowCertificateDriver(false)
                        list.add(certificateTitleBean)
                        list.addAll(mMyResumeBean.certificate_list)
                    } else {
                        certificateTitleBean.setShowCertificateDriver(true)
                        list.add(certificateTitleBean)
                    }

                    list.add(MyResumeBean.EmptyBean())


                    // Both branches show the same label and make it visible; only the colour and
                    // the click listener depend on is_perfect. If is_perfect is true the text is
                    // blue and a tap calls exportResume. If it is false the text takes the other
                    // colour and a tap does nothing.
                    if (mMyResumeBean.isIs_perfect()) {
                        //导出
                        mTopRightTitle.setText("导出")
                        mTopRightTitle.setTextColor(resources.getColor(ResourceIds2.color.base_main_blue_text_color))
                        mTopRightTitle.visibility = View.VISIBLE
                        mTopRightTitle.setOnClickListener {
                            exportResume()
                        }
                    } else {
                        // Any listener attached by an earlier complete load is cleared here, so
                        // tapping does nothing.
                        mTopRightTitle.setOnClickListener(null)
                        mTopRightTitle.setText("导出")
                        mTopRightTitle.visibility = View.VISIBLE
                        mTopRightTitle.setTextColor(resources.getColor(ResourceIds2.color.sign_up_success_text_color))
                    }
                    // Passes true as the second argument, where the editing screen passes false,
                    // and false as the third whatever is_perfect is.
                    adapter.setData(list, true, false)


                }
            }.setLoadingDialog(LoadingDialog.with(this).build()))
        }
    }

    @SuppressLint("CheckResult")
    fun exportResume() {
        RequestFormatUtil.getFormRequestBody().let {
            ApiClient.create().sendResume(it).compose(IoScheduler.ioToMain()).subscribe(object : ResponseCallback<String>(this@MyResumePreActivity) {
                // A failure's message is shown to the user.
                override fun onFailure(errorMessage: String) {
                    // This override passes the message to LogUtils.d.
                    LogUtils.d(errorMessage)
                }

                // info may be null and is never read; every success shows the same toast.
                override fun onSuccess(info: String?) {
                    ToastUtils.show("导出成功，简历已发送至您的邮箱", true)
                }
            })
        }
    }

    /**
     * A reload repeats the full request and rebuild.
     */
    override fun onReload() {
        loadResumeData()
    }

    override fun onResume() {
        // There is no flag check here, unlike the editing screen, so every return to this screen
        // refetches and the list shows what the server returns at that moment.
        super.onResume()
        loadResumeData()
    }


}

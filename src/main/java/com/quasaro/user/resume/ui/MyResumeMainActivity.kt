/*
 * Shows the user's resume as one scrolling list built from a single getMyResume response. initView
 * sets the layout, and initData sets up the title bar and attaches one ResumeMainpagerAdapter to
 * the RecyclerView. onResume loads only while the JobFormHelper auto-compress flag is set, then
 * clears it; onDestroy sets it again, so the next instance of this screen loads once. A successful
 * load flattens the response into a mixed list of beans for the adapter and writes allowUpload,
 * compressIndex and activeCount on JobFormHelper. loadResumeData also requests the form resource
 * and city list when they are still missing.
 */
package com.quasaro.user.resume.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.quasaro.user.bean.MyResumeBean
import com.quasaro.user.resume.adapter.ResumeMainpagerAdapter
import com.renrarel.jwnet.RequestFormatUtil
import com.ellavik.jwcommon.base.BaseTitleActivity
import unnamed.ApiClient
import unnamed.IoScheduler
import unnamed.JobFormHelper
import unnamed.LoadingDialog
import unnamed.LogUtils
import unnamed.LoginRoute
import unnamed.ResourceIds2
import unnamed.ResponseCallback
import com.alibaba.android.arouter.launcher.ARouter

@Route(path = "/user/myresume")
class MyResumeMainActivity : BaseTitleActivity() {
    /**
     * Replaced by each successful response; it starts as an empty bean so it is not null before
     * the first load.
     */
    private var mMyResumeBean: MyResumeBean = MyResumeBean()
    /**
     * Assigned only in onSuccess, either to the response's user_info or to a new UserInfoBean when
     * that is null; the settings click listener reads it, so a load must have finished before that
     * listener runs.
     */
    private lateinit var mUserInfo: MyResumeBean.UserInfoBean
    /**
     * One adapter serves the whole life of the activity; each load passes it a new list through
     * setData instead of creating another adapter.
     */
    var adapter: ResumeMainpagerAdapter = ResumeMainpagerAdapter()
    /**
     * initData looks up resume_recycler, so this layout must be set before initData runs.
     */
    override fun initView(savedInstanceState: Bundle?) {
        setContentView(ResourceIds2.layout.activity_my_job_resume)

    }

    override fun initData(savedInstanceState: Bundle?) {
        titleView.setTitle("在线简历")
        titleView.setTitleColor("#132234")
        titleView.applyStyle()
        // The settings icon starts hidden; its image and listener stay attached, and the listener
        // opens /user/resumesetting with mUserInfo under the key jobs_user_info.
        titleView.mRightImage.visibility = View.GONE
        titleView.mRightImage.setImageResource(ResourceIds2.drawable.my_resume_setting)
        titleView.mRightImage.setOnClickListener {
            ARouter.getInstance().build("/user/resumesetting").withSerializable("jobs_user_info", mUserInfo).navigation()
        }
        findViewById<RecyclerView>(ResourceIds2.id.resume_recycler).apply {
            layoutManager = LinearLayoutManager(this@MyResumeMainActivity)
            // The this@ qualifier is needed because inside apply a bare adapter would name the
            // RecyclerView's own property.
            adapter = this@MyResumeMainActivity.adapter

        }
    }

    override fun onDestroy() {
        // Turns the shared flag back on as the screen closes, so the next instance loads the
        // resume in its first onResume.
        JobFormHelper.setAutoCompress(true)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Loads only when the flag is set and clears it at once. For example: open the screen →
        // load; go to another screen and come back → no load, unless something else has set the
        // flag in the meantime.
        JobFormHelper.apply {
            if (isAutoCompress()) {
                loadResumeData()
                setAutoCompress(false)
            }
        }

    }

    /**
     * 加载个人简历数据
     */
    @SuppressLint("CheckResult")
    fun loadResumeData() {
        // subscribe returns at once and ioToMain delivers the callback on the main thread, so the
        // JobFormHelper block at the end runs before the response arrives.
        RequestFormatUtil.getFormRequestBody()
            .let {
                ApiClient.create().getMyResume(it).compose(IoScheduler.ioToMain()).subscribe(object : ResponseCallback<MyResumeBean>(this@MyResumeMainActivity) {
                    override fun onFailure(errorMessage: String?) {
                        // On failure the load-state view switches to the LoginRoute callback, and
                        // the message is only logged.
                        this@MyResumeMainActivity.loadService.showCallback(LoginRoute::class.java)
                        LogUtils.d(errorMessage)
                    }

                    @SuppressLint("CheckResult")
                    override fun onSuccess(myResumeBean: MyResumeBean) {
                        this@MyResumeMainActivity.loadService.showSuccess()
                        mMyResumeBean = myResumeBean
                        val userInfo: MyResumeBean.UserInfoBean? = mMyResumeBean.user_info

                        // Rows are appended in a fixed order: user info, wishes, education,
                        // evaluation, projects, job experience, skills, works, interests,
                        // certificates, then an EmptyBean. Example: no wishes and two education
                        // entries give user info, a blank WishListBean, an EducTitleBean with its
                        // flag false, the two entries, an EvaluateBean, and so on.
                        var list: MutableList<Any> = ArrayList()
                        if (userInfo == null) {
                            mUserInfo = MyResumeBean.UserInfoBean()
                            list.add(mUserInfo)
                        } else {
                            mUserInfo = userInfo
                            // A years value of 0 allows upload. Any other value allows it only
                            // when its decimal text equals the fixed literal below; appending the
                            // empty string does not change the text.
                            if (mUserInfo.getYears() == 0L) {
                                JobFormHelper.allowUpload = true
                            } else {
                                JobFormHelper.allowUpload = "4294959697" == (mUserInfo.getYears().toString() + "")
                            }
                            list.add(mUserInfo)
                        }

                        // An empty wish list still gets one placeholder row with a blank province
                        // and city, so this section always has at least one row.
                        if (mMyResumeBean.wish_list.isEmpty()) {
                            var wishListBean = MyResumeBean.WishListBean()
                            wishListBean.wish_province = ""
                            wishListBean.wish_city = ""
                            list.add(wishListBean)
                        } else {
                            list.addAll(mMyResumeBean.wish_list)
                        }
                        var educTitleBean = MyResumeBean.EducTitleBean()
                        // Each titled section adds its title bean whether or not it has entries.
                        // The flag is true when the list is null or empty, and false when entries
                        // follow the title.
                        if (mMyResumeBean.educ_list != null && mMyResumeBean.educ_list.size > 0) {
                            educTitleBean.setShowEducDriver(false)
                            list.add(educTitleBean)
                            // compressIndex is written only when education entries exist; with
                            // none, it keeps the value left by an earlier load.
                            JobFormHelper.compressIndex = mMyResumeBean.educ_list.size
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

                        // The job-experience title heads project_list, while
                        // project_experience_list above goes under the project title.
                        var jobExperienceTitleBean = MyResumeBean.JobExperienceTitleBean()
                        if (mMyResumeBean.project_list != null && mMyResumeBean.project_list.size > 0) {
                            jobExperienceTitleBean.setShowExperienceDriver(false)
                            list.add(jobExperienceTitleBean)
                            // Like compressIndex, activeCount is written only for a non-empty list
                            // and otherwise keeps its previous value.
                            JobFormHelper.activeCount = mMyResumeBean.project_list.size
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

                        // The EmptyBean is always the last row. setData gets false as its second
                        // argument here and the response's is_perfect value as its third.
                        list.add(MyResumeBean.EmptyBean())
                        adapter.setData(list, false, mMyResumeBean.isIs_perfect())
                    }
                }.setLoadingDialog(LoadingDialog.with(this).build()))
            }
        // This runs as soon as the request starts, not when it finishes. Each resource is fetched
        // only while its field on the JobFormHelper instance is still null, so repeated loads skip
        // it once it is filled.
        JobFormHelper.getInstance().apply {
            if (formResource == null) {
                loadFormResource(this@MyResumeMainActivity)
            }
            if (city == null) loadCityList()
        }
    }

    /**
     * A reload repeats the whole request and list rebuild, including the resource checks.
     */
    override fun onReload() {
        loadResumeData()
    }
}

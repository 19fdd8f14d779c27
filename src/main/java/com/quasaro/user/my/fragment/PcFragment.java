/*
 * Builds the personal-center screen: a profile header filled from getUserInfo, plus entries that
 * open the resume, messages, feedback, comments, collections, sign-ups, job-intent editing and
 * attachments. The header is refreshed through refreshLoginState on every onResume and on every
 * UserStateChangeEvent. The fragment is registered on the default EventBus in initView and
 * unregistered in onDestroyView. When the user is logged out, account-bound entries start
 * LoginActivity for a result, tagged with a request code from 109 to 117. onActivityResult then
 * opens the matching destination once login returns RESULT_OK.
 */
package com.quasaro.user.my.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quasaro.user.bean.Cv;
import com.quasaro.user.bean.UserInfoBean;
import com.quasaro.user.login.LoginActivity;
import com.quasaro.user.my.ui.FeedbackActivity;
import com.quasaro.user.my.ui.MyCollectionActivity;
import com.quasaro.user.my.ui.MyCommentsActivity;
import com.quasaro.user.my.ui.SettingActivity;
import com.renrarel.jwnet.img.ImageLoader;
import com.ellavik.jwcommon.base.CustomerFragment;
import com.ellavik.jwcommon.bean.UserInfoCache;
import com.ellavik.jwcommon.bean.event.UserStateChangeEvent;
import com.ellavik.jwcommon.weight.CircleImageView;

import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiClient2;
import unnamed.ImageOptions;
import unnamed.IoScheduler;
import unnamed.ImMessage;
import unnamed.ImClient;
import org.greenrobot.eventbus.EventBus;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.ResourceIds2.LayoutIds;
import unnamed.ResourceIds2.StringIds;
import unnamed.ResourceIds2.ViewIds;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ResponseCallback;

/**
 * ARouter registers this fragment under the path /user/pc, so other modules can create it by path
 * without a compile-time reference.
 */
@Route(path = "/user/pc")
public class PcFragment extends CustomerFragment implements View.OnClickListener {

    public static final String TAG = "PcFragment";

    public View rootView;
    public CircleImageView avatarView;
    public TextView usernameView;
    public TextView schoolView;

    /**
     * Each code links one login-gated entry in onClick to its case in onActivityResult, so the two
     * places must use the same values.
     */
    public static final int REQUEST_MY_COMMENTS = 109;
    public static final int REQUEST_MY_COLLECTIONS = 110;
    public static final int REQUEST_SIGNUP_JOBS = 111;
    public static final int REQUEST_MY_RESUME = 112;
    public static final int REQUEST_RESUME_SETTING = 113;
    public static final int REQUEST_MESSAGE = 114;
    public static final int REQUEST_FEEDBACK = 115;
    public static final int REQUEST_WANTED_EDIT = 116;
    public static final int REQUEST_ANNEX = 117;
    public TextView progressView;
    /**
     * Latest profile from a successful getUserInfo call; stays null until one succeeds.
     */
    public UserInfoBean userInfo;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_pc, null);
        avatarView = (CircleImageView) view.findViewById(ViewIds.civ_avatar);
        avatarView.setOnClickListener(this);
        usernameView = view.findViewById(ViewIds.tv_username);
        schoolView = view.findViewById(ViewIds.school_text);
        progressView = view.findViewById(ViewIds.online_resume_progress);
        rootView = view.findViewById(ViewIds.root_view);
        // Every entry uses this fragment as its click listener, and onClick tells them apart by
        // view id.
        view.findViewById(ViewIds.rl_myResume).setOnClickListener(this);
        view.findViewById(ViewIds.rl_jobs_apply).setOnClickListener(this);
        view.findViewById(ViewIds.user_info_setting).setOnClickListener(this);
        view.findViewById(ViewIds.ll_feedback).setOnClickListener(this);
        view.findViewById(ViewIds.rl_comment).setOnClickListener(this);
        view.findViewById(ViewIds.ll_collect).setOnClickListener(this);
        view.findViewById(ViewIds.civ_avatar).setOnClickListener(this);
        view.findViewById(ViewIds.rl_jobs_signup).setOnClickListener(this);
        view.findViewById(ViewIds.push_in_layout).setOnClickListener(this);
        view.findViewById(ViewIds.contact_service_layout).setOnClickListener(this);
        view.findViewById(ViewIds.job_intent_layout).setOnClickListener(this);
        view.findViewById(ViewIds.job_annex_layout).setOnClickListener(this);
        view.findViewById(ViewIds.ll_user_content).setOnClickListener(this);
        return view;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Paired with EventBus.getDefault().unregister(this) in onDestroyView, so a recreated view registers again.
        EventBus.getDefault().register(this);
    }

    /**
     * Runs the profile request on the IO scheduler, keeps the result in userInfo and fills the
     * header from its Cv in onSuccess.
     */
    @SuppressLint("CheckResult")
    public final void loadProfile() {
        ApiClient2.getInstance().getUserInfo()
                .compose(IoScheduler.io()).subscribe(new ResponseCallback<UserInfoBean>(this) {
            @Override
            public void onSuccess(UserInfoBean jobResumeBean) {
                userInfo = jobResumeBean;
                Cv cv = jobResumeBean.getCv();
                ImageLoader.load(cv.getAvatar()).options(ImageOptions.avatar()).into(avatarView);
                // If any of school, education or major is empty, the header asks the user to
                // complete the resume instead of showing a partial line.
                if (cv.getSchool().isEmpty() || cv.getEduc().isEmpty() || cv.getMajor().isEmpty()) {// 没有资料
                    schoolView.setText("请完善简历");
                } else {
                    // schoolMajor
                    String school = cv.getSchool().length() > 10 ? cv.getSchool().substring(0, 10) + "..." : cv.getSchool();
                    // School and major longer than 10 characters are cut to their first 10 plus
                    // "...", so a 14-character major shows as 13 characters. Education is shown in
                    // full, and the three parts are joined with " | ".
                    String major = cv.getMajor().length() > 10 ? cv.getMajor().substring(0, 10) + "..." : cv.getMajor();
                    schoolView.setText(school + " | " + cv.getEduc() + " | " + major);
                }
                // The completeness value is appended directly after the label, with no separator.
                progressView.setText("完善度"+cv.getPerfect());
                // An empty name shows a placeholder instead of a blank header.
                if (cv.getName().isEmpty()) {
                    usernameView.setText("未填写");
                } else {
                    usernameView.setText(cv.getName());
                }
            }

            // A failed request leaves the header as it was.
            @Override
            public void onFailure(String s) {
            }
        });
    }

    /**
     * Called from onResume and userStateChange. A logged-in user gets a fresh profile request each
     * time, while a logged-out user only has the username line set to the unlogin string.
     */
    public final void refreshLoginState() {
        if (UserInfoCache.isLogin()) {
            loadProfile();
        } else {
            usernameView.setText(StringIds.unlogin);
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed login returns no OK result, so nothing is opened and the user
        // stays here.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // Each code opens what the matching onClick branch opens for a logged-in user. For
        // example, tapping feedback while logged out starts login with 115, and an OK result
        // carrying 115 starts FeedbackActivity. Unlisted codes are ignored.
        switch (requestCode) {
            case REQUEST_MY_COMMENTS:
                startActivity(new Intent(getHostActivity(), MyCommentsActivity.class));
                break;
            case REQUEST_MY_COLLECTIONS:
                startActivity(new Intent(getHostActivity(), MyCollectionActivity.class));
                break;
            case REQUEST_SIGNUP_JOBS:
                ARouter.getInstance().build("/user/signupmy").navigation();
                break;
            case REQUEST_MY_RESUME:
                ARouter.getInstance().build("/user/myresume").navigation();
                break;
            case REQUEST_RESUME_SETTING:
                ARouter.getInstance().build("/user/resumesetting").navigation();
                break;
            case REQUEST_MESSAGE:
                ARouter.getInstance().build("/user/message").navigation();
                break;
            case REQUEST_FEEDBACK:
                startActivity(new Intent(getHostActivity(), FeedbackActivity.class));
                break;
            case REQUEST_WANTED_EDIT:
                // The jobs_wish_bool extra here must match the one sent from the job-intent click
                // branch.
                ARouter.getInstance().build("/user/wantededit").withBoolean("jobs_wish_bool", true).navigation();
                break;
            case REQUEST_ANNEX:
                ARouter.getInstance().build("/user/annex").navigation();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Login-gated branches share one pattern: navigate directly when UserInfoCache.isLogin()
        // is true, otherwise start LoginActivity for a result with that entry's request code.
        if (v.getId() == ViewIds.rl_myResume) {// 我的简历
            if (UserInfoCache.isLogin()) {
                ARouter.getInstance().build("/user/myresume").navigation();
            } else {
                Intent intent = new Intent(getHostActivity(), LoginActivity.class);
                // startActivityForResult is called on the host activity, so the result reaches the
                // activity's onActivityResult first and reaches this fragment's handler only if
                // the activity passes it on.
                getHostActivity().startActivityForResult(intent, REQUEST_MY_RESUME);
            }
        } else if (v.getId() == ViewIds.rl_jobs_apply) {// 消息
            if (UserInfoCache.isLogin()) {
                ARouter.getInstance().build("/user/message").navigation();
            } else {
                Intent intent = new Intent(getHostActivity(), LoginActivity.class);
                getHostActivity().startActivityForResult(intent, REQUEST_MESSAGE);
            }
        } else if (v.getId() == ViewIds.user_info_setting) {// 设置
            // Settings opens without a login check.
            startActivity(new Intent(getHostActivity(), SettingActivity.class));
        } else if (v.getId() == ViewIds.ll_feedback) {// 反馈
            if (UserInfoCache.isLogin()) {
                startActivity(new Intent(getHostActivity(), FeedbackActivity.class));
            } else {
                Intent intent = new Intent(getHostActivity(), LoginActivity.class);
                getHostActivity().startActivityForResult(intent, REQUEST_FEEDBACK);
            }
        } else if (v.getId() == ViewIds.rl_comment) {// 评论
            if (UserInfoCache.isLogin()) {
                startActivity(new Intent(getHostActivity(), MyCommentsActivity.class));
            } else {
                Intent intent = new Intent(getHostActivity(), LoginActivity.class);
                getHostActivity().startActivityForResult(intent, REQUEST_MY_COMMENTS);
            }
        } else if (v.getId() == ViewIds.ll_collect) {// 收藏
            if (UserInfoCache.isLogin()) {
                startActivity(new Intent(getHostActivity(), MyCollectionActivity.class));
            } else {
                Intent intent = new Intent(getHostActivity(), LoginActivity.class);
                getHostActivity().startActivityForResult(intent, REQUEST_MY_COLLECTIONS);
            }
        } else if (v.getId() == ViewIds.rl_jobs_signup) {// 已报名
            if (UserInfoCache.isLogin()) {
                ARouter.getInstance().build("/user/signupmy").navigation();
            } else {
                getHostActivity().startActivityForResult(new Intent(getHostActivity(), LoginActivity.class), REQUEST_SIGNUP_JOBS);
            }
        } else if (v.getId() == ViewIds.push_in_layout) {// 一键投递
            // Sends the fixed apply_id 86 to the /position/apply route, with no login check.
            int applyId = 86;
            ARouter.getInstance().build("/position/apply").withInt("apply_id", Integer.valueOf(applyId)).navigation();
        } else if (v.getId() == ViewIds.contact_service_layout) {// 联系客服
            // Contacting support sends an ImMessage with action "contact" and an empty params map
            // through the shared ImClient. There is no login check and no screen change here.
            ImMessage request = new ImMessage.Builder().setAction("contact").setParams(new HashMap<>()).build();
            ImClient.getInstance().send(request);
        } else if (v.getId() == ViewIds.job_intent_layout) {// 编辑求职意向
            if (UserInfoCache.isLogin()) {
                ARouter.getInstance().build("/user/wantededit").withBoolean("jobs_wish_bool", true).navigation();
            } else {
                getHostActivity().startActivityForResult(new Intent(getHostActivity(), LoginActivity.class), REQUEST_WANTED_EDIT);
            }
        } else if (v.getId() == ViewIds.job_annex_layout) {// 管理附件
            if (UserInfoCache.isLogin()) {
                ARouter.getInstance().build("/user/annex").navigation();
            } else {
                getHostActivity().startActivityForResult(new Intent(getHostActivity(), LoginActivity.class), REQUEST_ANNEX);
            }
        } else if(v.getId() == ViewIds.civ_avatar||v.getId() == ViewIds.ll_user_content){
            if(!UserInfoCache.isLogin()){
                getHostActivity().startActivity(new Intent(getHostActivity(), LoginActivity.class));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in initView, so each view lifetime registers and unregisters
        // once.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume updates the header after returning from any screen this
        // fragment opened, including login.
        refreshLoginState();
    }

    /**
     * Delivered on the main thread, so refreshLoginState can update the header views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userStateChange(UserStateChangeEvent event){
        refreshLoginState();
    }
}

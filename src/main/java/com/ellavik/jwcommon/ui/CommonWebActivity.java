/*
 * Shows one WebView page opened through a router path, set up by intent extras that carry either a
 * raw URL or a serialized news item whose share URL replaces it. isNeedInit reads the extras and
 * registers on the event bus, initView binds the header and web views, and initData then loads the
 * page. For tel, QQ and mailto links, initData instead hands the link to another app and finishes;
 * otherwise it installs the Chrome client, JS bridge and redirect client before loading. The JS
 * bridge opens login screens with request codes 10000 and 20000, and onActivityResult reloads the
 * page with synced cookies or an appended token when they return. The header back button and the
 * back key share one rule: live pages leave the activity at once, while other pages step back
 * through web history.
 */
package com.ellavik.jwcommon.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ellavik.jwcommon.base.CustomerActivity;
import com.ellavik.jwcommon.bean.CollectionResponse;
import com.ellavik.jwcommon.bean.JwCommonShareBean;
import com.ellavik.jwcommon.bean.JwInformation;
import com.ellavik.jwcommon.bean.UserInfoCache;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.R;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.UrlUtils;
import unnamed.LogUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.WebViewUtils;
import unnamed.RefreshEvent;
import io.reactivex.Observer;
import io.reactivex.Observable;
import unnamed.IoScheduler;
import unnamed.SocialShare;
import unnamed.ApiClient2;
import unnamed.ApiRequest;
import unnamed.BaseWebViewClient;
import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.schedulers.Schedulers;
import unnamed.BaseJsBridge;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ShareConstants;
import unnamed.ResponseCallback;
import unnamed.ShareDialog;

@Route(path = "/common/commonweb")
public class CommonWebActivity extends CustomerActivity implements View.OnClickListener {

    public static final String TAG = "CommonWebActivity";
    // <editor-fold defaultstate="collapsed" desc="参数">
    public TextView titleView;

    public LinearLayout headerRightLayout;
    public TextView headerRightText;
    public WebView webView;
    public ProgressBar loadingBar;
    public FrameLayout contentFrame;

    public LinearLayout contentLayout;
    public TextView closeView;
    public ImageView collectImage;
    /**
     * When non-null, its share URL overrides url in initData and enables the share button; the
     * collect click toggles its is_follow flag.
     */
    public JwInformation information;
    public String pageTitle;
    public String url;

    /**
     * Read from the "data_type" extra; enables the collect button and makes sharing fall back to
     * the special cover image.
     */
    public boolean isSpecial = false;
    public String caseStudyId;
    public boolean isCaseStudy = false;

    /**
     * Set by the JS bridge's tryPlay; once true, the redirect client skips all token-redirect
     * handling.
     */
    public boolean isTryPlay;
    /**
     * Becomes true after a request to the live host carries "token"; later requests to that host
     * then trigger onRedirect and a 15-second timer.
     */
    public boolean hasTokenRedirect;

    /**
     * Holds only the newest redirect timer; an older one is disposed when a new one subscribes,
     * and onDestroy disposes the last.
     */
    public Disposable redirectDisposable;

    /**
     * Both replay fields are reset to empty strings on every onResume.
     */
    public String liveReplayUrl = "";
    public String liveReplayParams = "";

    // </editor-fold>
    public int isApply;
    public int unitId;
    public int talkId;

    // <editor-fold defaultstate="collapsed" desc="生命周期">
    @Override
    public boolean isNeedInit(Bundle savedInstanceState) {
        // Registration happens before the early-exit check below; onDestroy performs the matching
        // unregister.
        EventBus.getDefault().register(this);
        pageTitle = getIntent().getStringExtra("data_extra");
        isApply = getIntent().getIntExtra("is_apply", 0);
        unitId = getIntent().getIntExtra("unit_id", 0);
        talkId = getIntent().getIntExtra("talk_id", 0);
        url = getIntent().getStringExtra("data_url");
        information = (JwInformation) getIntent().getSerializableExtra("data_info");
        isSpecial = getIntent().getBooleanExtra("data_type", false);
        isCaseStudy = getIntent().getBooleanExtra("web_is_casestudy", false);
        if (isCaseStudy) {
            caseStudyId = getIntent().getStringExtra("casestudy_id");
            // The case-study id is read only when the case-study flag is set.
            checkCaseStudyCollected();
        }
        // With neither a URL nor a news item there is nothing to load, so the page finishes and
        // returns false instead of deferring to the base class.
        if (TextUtils.isEmpty(url) && information == null) {
            finish();
            return false;
        }

        return super.isNeedInit(savedInstanceState);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The layout must be set before any findViewById call below, or every lookup returns null.
        setContentView(R.layout.activity_common_web);

        titleView = (TextView) findViewById(R.id.tv_header_title);
        headerRightLayout = (LinearLayout) findViewById(R.id.ll_header_right);
        headerRightLayout.setOnClickListener(this);
        headerRightText = (TextView) findViewById(R.id.tv_header_right);
        webView = (WebView) findViewById(R.id.wv_content);
        loadingBar = (ProgressBar) findViewById(R.id.pb_loading);
        contentFrame = (FrameLayout) findViewById(R.id.fl_content);
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        closeView = (TextView) findViewById(R.id.tv_close);
        closeView.setOnClickListener(this);
        collectImage = (ImageView) findViewById(R.id.collectImg);
        findViewById(R.id.ll_header_left).setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleView.setText(pageTitle);
        if (information != null) {
            // A news item's share URL always wins over any data_url extra.
            url = information.getShare_url();
            if (isSpecial) {
                // Login is required; the flag and icon change before the request is sent, and
                // collect's onFailure reverts them.
                collectImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!UserInfoCache.isLogin()) {
                            ARouter.getInstance().build("/user/login").navigation();
                        } else {
                            // Example: is_follow 0 becomes 1 with the pressed icon; a value other
                            // than 0 or 1 is left unchanged but collect is still called.
                            if (information.getIs_follow() == 0) {
                                information.setIs_follow(1);
                                collectImage.setImageResource(R.drawable.zhuanti_collect_pre);
                            } else if (information.getIs_follow() == 1) {
                                information.setIs_follow(0);
                                collectImage.setImageResource(R.drawable.zhuanti_collect_nor);
                            }
                            // news_id must parse as a decimal integer, otherwise Integer.valueOf
                            // throws NumberFormatException.
                            collect(Integer.valueOf(information.getNews_id()));
                        }
                    }
                });
                checkCollectState();
            }
            // A span needs non-empty text to attach to, so these two placeholder characters are
            // drawn as the share icon.
            SpannableString ss = new SpannableString("\u00a0 ");
            Drawable drawable = getResources().getDrawable(R.drawable.ic_share_black);
            // ImageSpan draws using the drawable's bounds, so without setBounds the icon would
            // have zero size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            ss.setSpan(new ImageSpan(drawable), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            headerRightText.setText(ss);
        }
        // A news item with an empty share URL leaves the page unloaded.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // These schemes cannot be shown in a WebView; startExternal opens them with ACTION_VIEW
        // and finishes this page.
        if (url.startsWith("tel:") || url.startsWith("mqqwpa:")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startExternal(intent);
            return;
        } else if (url.startsWith("mailto:")) {
            // ACTION_SENDTO with mailto data is answered only by mail apps.
            Intent data = new Intent(Intent.ACTION_SENDTO);
            data.setData(Uri.parse(url));
            startExternal(data);
            return;
        }

        // Clients and the bridge are installed before the first loadUrl, so the first load already
        // reports progress and exposes the JS interface.
        WebViewUtils.init(this, webView);
        WebViewUtils.setChromeClient(webView, new CustomChromeClient(loadingBar));
        WebViewUtils.addJsBridge(webView, new JsBridge(this, this));
        webView.setWebViewClient(new RedirectWebViewClient());
        // Live-mid pages get synced cookies and a source header; onActivityResult and the redirect
        // client load them the same way.
        if (url.contains("/mid/livemid")) {
            WebViewUtils.syncCookie(url, WebViewUtils.getCookie());
            Map<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("source", "app_android");
            webView.loadUrl(url, extraHeaders);
        } else {
            webView.loadUrl(url);
        }

    }


    /**
     * Finishes in every case; when no app can handle the intent, the exception is only logged.
     */
    private void startExternal(Intent intent) {
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtils.d(e.getMessage());
        }
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // Code 10000 comes from openLogin(): on success the page reloads with cookies and the
        // source header, and a cancel closes the page.
        if (requestCode == 10000) {
            if (resultCode == RESULT_OK) {
                WebViewUtils.syncCookie(url, WebViewUtils.getCookie());
                Map<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("source", "app_android");
                webView.loadUrl(url, extraHeaders);
            } else if (resultCode == RESULT_CANCELED) {
                CommonWebActivity.this.finish();
            }
        } else if (requestCode == 20000) {
            // Code 20000 comes from openLogin(String); the token is appended only while logged in.
            if (resultCode == RESULT_OK) {
                if (UserInfoCache.isLogin())
                    url = UrlUtils.appendParam(url, "token", UserInfoCache.getToken());
                webView.loadUrl(url);
                // The one-second delay lets the new load become the current entry, so clearHistory
                // drops the pre-login pages and back will not return to them.
                webView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        webView.clearHistory();
                    }
                }, 1000);
            }
        }else if (requestCode == 30000){
            // The notice page is reloaded only when a token exists; the result code is not
            // checked.
            if(TextUtils.isEmpty(UserInfoCache.getToken()))
                return;
            webView.loadUrl(getNoticeUrl());

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Loading a blank page stops the page's scripts and media before the activity closes.
        if (webView != null) webView.loadUrl("about:blank");
        this.finish();
    }


    @Override
    public void onClick(View view) {
        int clickId  = view.getId();
        if (clickId == R.id.ll_header_left) {
            hideKeyboard();
            // On live pages the header back button leaves the activity directly instead of walking
            // web history.
            if (url.contains("zb.news.example") || url.contains("/mid/livemid")) {
                CommonWebActivity.this.onBackPressed();

            } else {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    CommonWebActivity.this.onBackPressed();
                }

            }
        } else if (clickId == R.id.ll_header_right) {
            // Sharing needs a news item, and the share icon is only set when one exists.
            if (information == null)
                return;
            SocialShare.reportData(information, "公用webview页面");
            // fromShare=android is appended, so shared links can be told apart from in-app ones.
            String shareUrl = UrlUtils.appendParam(information.getShare_url(), "fromShare", "android");
            // Special items use the share image, or the cover when the share image is empty; other
            // items always use the share image.
            String imgUrl = isSpecial ? TextUtils.isEmpty(information.getSpecial_share_img()) ? information.getSpecial_cover() : information.getSpecial_share_img() : information.getSpecial_share_img();
            JwCommonShareBean shareBean = new JwCommonShareBean();
            // Title and description fall back to each other; for example, an empty title with
            // intro "A" gives "A" for both.
            shareBean.setTitle(TextUtils.isEmpty(information.getNews_title()) ? information.getIntro() : information.getNews_title());
            shareBean.setDescriptio(TextUtils.isEmpty(information.getIntro()) ? information.getNews_title() : information.getIntro());
            shareBean.setImageUrl(imgUrl);
            shareBean.setShareUrl(shareUrl);
            shareBean.setShare(true);

            // Only the share-start and share-end callbacks report; the rest do nothing.
            ShareDialog.show(this, shareBean, ShareConstants.ShareScene.JOB_DETILLE, new ShareConstants.ShareCallback() {
                @Override
                public void onShareState(int state) {
                }

                @Override
                public void onShareStart(SocialShare.ShareType shareType) {
                    if (information != null)
                        SocialShare.reportShareStart(information, "公用webview页面", shareType);
                }

                @Override
                public void onShareEnd(SocialShare.ShareType shareType) {
                    if (information != null)
                        SocialShare.reportShareEnd(information, "公用webview页面", shareType);
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onShow() {

                }

                @Override
                public void onDismiss() {

                }

                @Override
                public void onCollect(boolean share) {

                }

                @Override
                public void onReport() {

                }

                @Override
                public void onRefresh() {

                }
            });
        } else if (clickId == R.id.tv_close) {
            // The close button leaves the activity whatever the web history holds.
            onBackPressed();
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is disposed first so its onNext cannot call onRedirect after teardown.
        if (redirectDisposable != null)
            redirectDisposable.dispose();
        if (webView != null) {
            // The WebView is stopped, detached from its parent, emptied and destroyed, then nulled
            // so later null checks skip it.
            webView.stopLoading();
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null)
                parent.removeView(webView);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }

        EventBus.getDefault().unregister(this);
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hideKeyboard();
            // Returns true only after a goBack; every other path falls through to the superclass.
            if (url.contains("zb.news.example") || url.contains("/mid/livemid")) {
                CommonWebActivity.this.onBackPressed();

            } else {
                if (webView.canGoBack()) {
                    webView.goBack();
                    return true;
                } else {
                    CommonWebActivity.this.onBackPressed();
                }

            }
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onPause() {
        // The WebView is paused and resumed alongside the activity so its timers and media follow
        // the activity's lifecycle.
        webView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        webView.onResume();
        super.onResume();
        liveReplayUrl = liveReplayParams = "";
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="自定义内部类">

    /**
     * 有关WebView进度条显示及全屏视频的封装
     */
    public class CustomChromeClient extends WebChromeClient {

        public ProgressBar progressBar;

        public CustomChromeClient(ProgressBar progressBar) {
            super();
            this.progressBar = progressBar;
        }

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            // Progress can still arrive after finish; the guard keeps it from touching views that
            // are going away.
            if (isFinishing() || isDestroyed()) {
                return;
            }

            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(newProgress);
            // 页面是否加载完成
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);

                // The close button appears only when the history holds more than one entry, that
                // is, after navigating within the page.
                if (CommonWebActivity.this.webView != null && CommonWebActivity.this.webView.canGoBack() && CommonWebActivity.this.webView.copyBackForwardList().getSize() > 1) { //判断是否是本页面的返回
                    closeView.setVisibility(View.VISIBLE);
                } else {
                    closeView.setVisibility(View.GONE);
                }
                if (information == null) {
                    // INVISIBLE keeps the header's space so the title stays centered.
                    headerRightLayout.setVisibility(View.INVISIBLE);
                }
            }
        }


        public WebChromeClient.CustomViewCallback customViewCallback;
        /**
         * Non-null exactly while a fullscreen view is shown.
         */
        public View customView;
        @SuppressLint("SourceLockedOrientationActivity")
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // This method is called when a video is started
            super.onShowCustomView(view, callback);
            // A second fullscreen request while one is showing is refused by telling its callback
            // to hide at once.
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }
            customView = view;
            // The fullscreen view goes into the frame, the normal layout is hidden and the screen
            // turns landscape.
            contentFrame.addView(view);
            customViewCallback = callback;
            contentLayout.setVisibility( View.GONE ) ;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }


        @SuppressLint("SourceLockedOrientationActivity")
        @Override
        public void onHideCustomView() {
            // This method is called when back button is pressed while video is playing ( in full screen mode)
            contentLayout.setVisibility( View.VISIBLE) ;
            if ( customView == null ) {
                return;
            }
            customView.setVisibility( View.GONE ) ;
            contentFrame.removeView(customView);
            customViewCallback.onCustomViewHidden() ;
            customView = null;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            super.onHideCustomView();

        }

    }

    /**
     * 有关WebView页面重定向封装
     */
    public class RedirectWebViewClient extends BaseWebViewClient {
        @SuppressLint("NewApi")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final WebResourceRequest request) {
            // 不记录查询参数，避免令牌写入日志
            Log.d("重定向", "shouldOverrideUrlLoading: " + request.getUrl().buildUpon().clearQuery().build().toString());
            // Fires only after an earlier request set hasTokenRedirect; it calls onRedirect now
            // and again after 15 seconds, and a newer request cancels the pending timer in
            // onSubscribe.
            if (!isTryPlay && request.getUrl().toString().contains("zb.news.example") && hasTokenRedirect) {
                onRedirect(request.getUrl().toString());
                // The timer runs on the io scheduler and delivers on the main thread, so
                // onRedirect always runs on the UI thread.
                Observable.timer(15L, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())  //订阅者所在线程
                        .subscribe(new Observer<Long>() {
                            @Override
                            public void onSubscribe(Disposable disposable) {
                                if (redirectDisposable != null)
                                    redirectDisposable.dispose();
                                redirectDisposable = disposable;
                            }

                            @Override
                            public void onNext(Long aLong) {
                                onRedirect(request.getUrl().toString());
                            }


                            @Override
                            public void onComplete() {

                            }

                            @Override
                            public void onError(Throwable throwable) {

                            }
                        });
            }
            // This is checked after the block above, so the first token request only sets the
            // flag. Example: the first live-host request with "token" sets it; the next live-host
            // request starts the timer.
            if (!isTryPlay && request.getUrl().toString().contains("zb.news.example") && request.getUrl().toString().contains("token")) {
                hasTokenRedirect = true;
            }
            // The WebView's own load is cancelled by returning true, and the URL is reloaded with
            // synced cookies and the source header.
            if (request.getUrl().toString().contains("/mid/livemid") || request.getUrl().toString().contains("/live/forcelogin")) {
                WebViewUtils.syncCookie(request.getUrl().toString(), WebViewUtils.getCookie());
                Map<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("source", "app_android");
                view.loadUrl(request.getUrl().toString(), extraHeaders);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, request);
        }

        public final void onRedirect(String url) {
        }


    }


    /**
     * 供网页调用的JS接口
     */
    public class JsBridge extends BaseJsBridge {
        public JsBridge(Context context, Activity activity) {
            super(context, activity);
        }

        @JavascriptInterface
        public void openLogin() {
            // Request code 10000 is handled in onActivityResult.
            ARouter.getInstance().build("/user/login").navigation(CommonWebActivity.this, 10000);
        }

        @JavascriptInterface
        public void openLogin(final String value) {
            // The argument is ignored; request code 20000 makes onActivityResult append the token.
            ARouter.getInstance().build("/user/login").navigation(CommonWebActivity.this, 20000);
        }

        @JavascriptInterface
        public void tryPlay(final String id) {
            // JavaScript interface methods run off the UI thread, so the load is posted to the
            // WebView; the flag stops the redirect client's token handling.
            isTryPlay = true;
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("https://api.news.example/api/" + id);
                }
            });
        }
    }
    // </editor-fold>

    /**
     * 收藏资源
     *
     * @param resourceId
     */
    public final void collect(int resourceId) {
        ApiRequest request = new ApiRequest();
        // The resource type is fixed at "3", and the id is sent as a string.
        request.setResourceId(resourceId + "").setResourceType("3");
        // onSuccess keeps the already-toggled state. onFailure flips it back; for example,
        // is_follow 1 after the click returns to 0 with the normal icon.
        ApiClient2.getService().collect(request.build()).compose(IoScheduler.transformer()).subscribe(new ResponseCallback<CollectionResponse>(CommonWebActivity.this) {
            @Override
            public void onSuccess(CollectionResponse collectionResponse) {

            }

            @Override
            public void onFailure(String message) {
                LogUtils.d(message);
                if (information != null) {
                    information.setIs_follow(information.getIs_follow() == 1 ? 0 : 1);
                    collectImage.setImageResource(information.getIs_follow() == 1 ? R.drawable.zhuanti_collect_pre : R.drawable.zhuanti_collect_nor);
                }
            }
        });
    }

    public final void checkCollectState() {

    }

    public final void checkCaseStudyCollected() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshWebview(RefreshEvent refreshEvent) {
        // Delivered on the main thread; only type 1 reloads the notice page, and other types are
        // ignored.
        if (refreshEvent.getType() == 1) {
            //刷新
            webView.loadUrl(getNoticeUrl());
        }
    }

    public String getNoticeUrl() {
        // When there is no token, an empty value is sent, so the query always carries the token
        // key.
        String token = "";
        if (!TextUtils.isEmpty(UserInfoCache.getToken())) {
            token = UserInfoCache.getToken();
        }
        // The title is URI-encoded; for example, talkId 5, isApply 1 and unitId 7 give path
        // segment 5, flag=1 and unitId=7.
        return "https://news.example/workwebviewnotice/" + talkId + "?source=app_android_job_v&token=" + token
                + "&flag=" + isApply + "&name=" + Uri.encode(pageTitle) + "&unitId=" + unitId;
    }
}

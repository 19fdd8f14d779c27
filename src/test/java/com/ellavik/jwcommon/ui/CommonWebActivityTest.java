/*
 * Drives the screen behind the /common/commonweb route through ARouter postcards, whose extras
 * (data_extra for the title, data_url for the address, data_info for a serialized item, data_type,
 * talk_id) decide what it shows. Each test then checks the result through Robolectric shadows of
 * the activity, the WebView and the dialogs, and through the server's store. The tests cover
 * stepping back through page history, tel: and mailto: addresses handed to other apps, the collect
 * toggle that needs sign-in, the JavaScript bridge registered as "android", and sharing a link
 * card. Sign-in comes from signIn(), and the token is read back through UserInfoCache.
 */
package com.ellavik.jwcommon.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ellavik.jwcommon.bean.JwInformation;
import com.ellavik.jwcommon.bean.UserInfoCache;
import com.quasaro.position.PositionTestBase;
import com.quasaro.user.login.LoginActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.R;
import unnamed.RefreshEvent;

/** The common web page (/common/commonweb): title and page, back through the page history, JS bridge, collect, share. */
public class CommonWebActivityTest extends PositionTestBase {

    @Test
    public void showsThePageAndGoesBackThroughItsHistory() {
        // data_extra becomes the header title and data_url the first page the WebView loads, both
        // in place right after the screen opens, with no tap.
        CommonWebActivity activity = open(ARouter.getInstance().build("/common/commonweb")
                .withString("data_extra", "用户协议").withString("data_url", "https://news.example/agreement"));
        assertEquals("用户协议", ((TextView) activity.findViewById(R.id.tv_header_title)).getText().toString());
        WebView webView = activity.findViewById(R.id.wv_content);
        assertEquals("https://news.example/agreement", shadowOf(webView).getLastLoadedUrl());

        // The page's own link: Robolectric's WebView keeps the history of the pages shown.
        webView.loadUrl("https://news.example/agreement/part2");
        // Two pushed entries give the shadow one step to go back, which the first tap on the
        // header's back button uses below.
        shadowOf(webView).pushEntryToHistory("https://news.example/agreement");
        shadowOf(webView).pushEntryToHistory("https://news.example/agreement/part2");
        // A progress of 40 is mid-load, so pb_loading stays visible; at 100 the bar is hidden and
        // tv_close is shown.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pb_loading).getVisibility());
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.GONE, activity.findViewById(R.id.pb_loading).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_close).getVisibility());
        // The first back tap makes one goBack call on the WebView instead of closing the screen.
        activity.findViewById(R.id.ll_header_left).performClick();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        // With the single back step used, the same button now finishes the activity.
        activity.findViewById(R.id.ll_header_left).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void phoneAndMailLinksGoToTheirAppsAndTheScreenCloses() {
        // A tel: address never reaches the WebView: the activity starts an ACTION_VIEW intent
        // carrying the same address and finishes at once.
        CommonWebActivity call = open(ARouter.getInstance().build("/common/commonweb")
                .withString("data_extra", "客服").withString("data_url", "tel:10086"));
        Intent dial = shadowOf(call).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());
        // A null last URL shows that loadUrl was never called with the tel: address.
        assertNull(shadowOf((WebView) call.findViewById(R.id.wv_content)).getLastLoadedUrl());
        assertTrue(call.isFinishing());

        // A mailto: address goes out as ACTION_SENDTO instead, and the screen again closes right
        // away.
        CommonWebActivity mail = open(ARouter.getInstance().build("/common/commonweb")
                .withString("data_extra", "投递").withString("data_url", "mailto:hr@example.com"));
        Intent compose = shadowOf(mail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, compose.getAction());
        assertEquals("mailto:hr@example.com", compose.getDataString());
        assertTrue(mail.isFinishing());
    }

    @Test
    public void collectNeedsSignInAndTogglesOnTheServer() {
        // The item's news_id, title and share_url ride in data_info. data_type true is set only
        // here, in the one test that uses the collect icon.
        JwInformation information = new JwInformation();
        information.setNews_id("42");
        information.setNews_title("专题");
        information.setShare_url("https://news.example/special/42");
        CommonWebActivity activity = open(ARouter.getInstance().build("/common/commonweb")
                .withString("data_extra", "专题").withSerializable("data_info", information).withBoolean("data_type", true));
        // The count taken before any tap is the baseline for every later assert, so the test does
        // not depend on how many collections the store starts with.
        int before = server.store().list("common_collections").size();

        activity.findViewById(R.id.collectImg).performClick();
        // Drains the main looper so the work the click posted has run before the intent and the
        // store are read.
        ShadowLooper.idleMainLooper();
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Signed out, the tap opens LoginActivity and leaves the store's collections as they were.
        assertEquals(before, server.store().list("common_collections").size());

        signIn();
        // Signed in, the first tap adds one collection and the second removes it, so each tap
        // toggles the item on the server.
        activity.findViewById(R.id.collectImg).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(before + 1, server.store().list("common_collections").size());
        activity.findViewById(R.id.collectImg).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(before, server.store().list("common_collections").size());

        // tv_close finishes the screen directly, unlike the header's back button, which first
        // steps back through the page history.
        activity.findViewById(R.id.tv_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theJsBridgeSignsInTriesPlayAndShowsTheNotice() {
        CommonWebActivity activity = open(ARouter.getInstance().build("/common/commonweb")
                .withString("data_extra", "宣讲会").withString("data_url", "https://news.example/talk/5").withInt("talk_id", 5));
        WebView webView = activity.findViewById(R.id.wv_content);
        // The bridge is the object registered under the name "android", cast to JsBridge so the
        // test can call its methods as page JavaScript would.
        CommonWebActivity.JsBridge bridge = (CommonWebActivity.JsBridge) shadowOf(webView).getJavascriptInterface("android");

        // window.android.openLogin(): back signed in, the page loads again with the login cookie.
        bridge.openLogin();
        // openLogin() with no argument starts LoginActivity for a result with request code 10000.
        // The one-argument form below uses 20000, and the two results get different handling.
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(10000, login.requestCode);
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // signIn() must run before the result is delivered, because on RESULT_OK the reload uses
        // the token that UserInfoCache then holds.
        signIn();
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, null);
        // The reload goes to the same data_url with a source header of app_android, and the cookie
        // store for that address now holds the token.
        assertEquals("https://news.example/talk/5", shadowOf(webView).getLastLoadedUrl());
        assertEquals("app_android", shadowOf(webView).getLastAdditionalHttpHeaders().get("source"));
        assertTrue(CookieManager.getInstance().getCookie("https://news.example/talk/5").contains(UserInfoCache.getToken()));

        // openLogin(value): the page comes back with the token in its address.
        bridge.openLogin("talk");
        login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(20000, login.requestCode);
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, null);
        // With the one-argument form, RESULT_OK reloads data_url with "?token=" and the current
        // token appended, instead of setting a cookie.
        assertEquals("https://news.example/talk/5?token=" + UserInfoCache.getToken(), shadowOf(webView).getLastLoadedUrl());

        // tryPlay("7") makes the WebView load an address ending in the id it was given, 7, once
        // the main looper has run.
        bridge.tryPlay("7");
        ShadowLooper.idleMainLooper();
        assertEquals("https://api.news.example/api/7", shadowOf(webView).getLastLoadedUrl());

        // A sent talk form reloads the talk's notice page.
        EventBus.getDefault().post(new RefreshEvent(1));
        // The notice page is built from talk_id 5. Only the prefix is checked because query
        // parameters follow the "?".
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("https://news.example/workwebviewnotice/5?"));

        // Sign-in given up: the page closes.
        bridge.openLogin();
        // RESULT_CANCELED for the login request finishes the activity instead of reloading.
        login = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareSendsTheTrackedLinkCardToTheChosenPlatform() throws InterruptedException {
        JwInformation information = new JwInformation();
        information.setNews_id("42");
        information.setNews_title("专题");
        information.setIntro("秋招专题");
        information.setShare_url("https://news.example/special/42");
        CommonWebActivity activity = open(ARouter.getInstance().build("/common/commonweb")
                .withString("data_extra", "专题").withSerializable("data_info", information));

        // The header's right button opens an AlertDialog list of platforms. Item 1 is checked by
        // its label before it is tapped.
        activity.findViewById(R.id.ll_header_right).performClick();
        AlertDialog sheet = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("微信朋友圈", sheet.getListView().getAdapter().getItem(1));
        // Keeping the last ShareAction from before the tap lets the wait end only when a new one
        // is recorded, not on one left over from an earlier test.
        ShareAction before = ShareAction.lastShared();
        shadowOf(sheet).clickOnItem(1);
        // The card is sent once Glide has tried the thumbnail, which may answer from its own threads.
        await(() -> ShareAction.lastShared() != before);

        ShareAction shared = ShareAction.lastShared();
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, shared.getPlatform());
        // The shared link is share_url with fromShare=android and a utm_source for the chosen
        // platform appended. Title and description come from news_title and intro.
        assertEquals("https://news.example/special/42?fromShare=android&utm_source=utm_source_sharewxm", shared.getMedia().toUrl());
        assertEquals("专题", shared.getMedia().getTitle());
        assertEquals("秋招专题", shared.getMedia().getDescription());
    }
}

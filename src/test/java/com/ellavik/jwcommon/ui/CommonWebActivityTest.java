package com.ellavik.jwcommon.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ellavik.jwcommon.bean.JwInformation;
import com.quasaro.position.PositionTestBase;
import com.quasaro.user.login.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.R;

/** The common web page (/common/commonweb): title and page, back through the page history, collect. */
public class CommonWebActivityTest extends PositionTestBase {

    @Test
    public void showsThePageAndGoesBackThroughItsHistory() {
        CommonWebActivity activity = open(ARouter.getInstance().build("/common/commonweb")
                .withString("data_extra", "用户协议").withString("data_url", "https://news.example/agreement"));
        assertEquals("用户协议", ((TextView) activity.findViewById(R.id.tv_header_title)).getText().toString());
        WebView webView = activity.findViewById(R.id.wv_content);
        assertEquals("https://news.example/agreement", shadowOf(webView).getLastLoadedUrl());

        // The page's own link: Robolectric's WebView keeps the history of the pages shown.
        webView.loadUrl("https://news.example/agreement/part2");
        shadowOf(webView).pushEntryToHistory("https://news.example/agreement");
        shadowOf(webView).pushEntryToHistory("https://news.example/agreement/part2");
        activity.findViewById(R.id.ll_header_left).performClick();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.ll_header_left).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void collectNeedsSignInAndTogglesOnTheServer() {
        JwInformation information = new JwInformation();
        information.setNews_id("42");
        information.setNews_title("专题");
        information.setShare_url("https://news.example/special/42");
        CommonWebActivity activity = open(ARouter.getInstance().build("/common/commonweb")
                .withString("data_extra", "专题").withSerializable("data_info", information).withBoolean("data_type", true));
        int before = server.store().list("common_collections").size();

        activity.findViewById(R.id.collectImg).performClick();
        ShadowLooper.idleMainLooper();
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(before, server.store().list("common_collections").size());

        signIn();
        activity.findViewById(R.id.collectImg).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(before + 1, server.store().list("common_collections").size());
        activity.findViewById(R.id.collectImg).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(before, server.store().list("common_collections").size());
    }
}

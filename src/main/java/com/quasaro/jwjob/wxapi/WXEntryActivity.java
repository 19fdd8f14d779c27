/*
 * Hands WeChat callbacks to the Umeng social library's callback activity and adds nothing of its
 * own.
 */
package com.quasaro.jwjob.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}

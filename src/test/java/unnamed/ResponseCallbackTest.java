/*
 * Runs real API calls through ApiClient2 against the test server and records, in two lists, what
 * reaches ResponseCallback's onSuccess and onFailure. The results are read by index right after
 * subscribe, so the IoScheduler transformer must deliver them before subscribe returns in these
 * tests. The tests cover SMS code login with a token that authorises later calls, failure codes
 * turned into the server's messages, and a session that holds after a new Application instance is
 * created.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.ellavik.common.base.BaseApplication;
import com.ellavik.jwcommon.bean.JwUser;
import com.ellavik.jwcommon.bean.LoginResponse;
import com.ellavik.jwcommon.bean.UserInfoCache;
import com.quasaro.jwjob.BackendTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

public class ResponseCallbackTest extends BackendTestBase {

    /**
     * Holds success payloads of every type in arrival order; the tests cast them by index.
     */
    private final List<Object> successes = new ArrayList<>();
    private final List<String> failures = new ArrayList<>();

    /**
     * A generic factory, so each call gets a callback typed for its response while sharing the two
     * lists.
     */
    private <T> ResponseCallback<T> recorder() {
        return new ResponseCallback<T>(RuntimeEnvironment.getApplication()) {
            @Override
            public void onSuccess(T data) {
                successes.add(data);
            }

            @Override
            public void onFailure(String msg) {
                failures.add(msg);
            }
        };
    }

    /**
     * Requests a login SMS code; the server keeps it in sms_codes under "login:" plus the phone
     * number, where the tests read it back.
     */
    private void requestCode(String phone) {
        ApiClient2.getApi().sendSmsCode(new RequestParams().setPhone(phone).setScene("login").setType("1").build())
                .compose(IoScheduler.transformer()).subscribe(this.<String>recorder());
    }

    @Test
    public void codeLoginReachesTheServerAndTheTokenSignsLaterRequests() {
        requestCode("13800000001");
        String code = server.store().object("sms_codes").get("login:13800000001").getAsString();
        ApiClient2.getApi().login(new RequestParams().setPhone("13800000001").setCode(code).setType("1").build())
                .compose(IoScheduler.transformer()).subscribe(this.<LoginResponse>recorder());

        // Index 1 because the answer to the code request is success 0.
        LoginResponse login = (LoginResponse) successes.get(1);
        assertEquals("求职者小王", login.getUserInfo().getNickname());
        UserInfoCache.putToken(login.getToken());
        ApiClient2.getApi().getUserInfo(new ApiRequest().build())
                .compose(IoScheduler.transformer()).subscribe(this.<JwUser>recorder());
        // getUserInfo is sent with an empty ApiRequest, so the server can only have found this
        // user through the stored token.
        assertEquals("13800000001", ((JwUser) successes.get(2)).getMobile());
        assertTrue(failures.isEmpty());
    }

    @Test
    public void failureCodesReachTheFailureCallbackWithTheServerMessage() {
        // A password login, type 3, with a wrong password, which is encrypted with
        // PasswordEncryptor before it is sent.
        ApiClient2.getApi().login(new RequestParams().setPhone("13800000001")
                        .setPassword(PasswordEncryptor.encrypt("654321")).setType("3").build())
                .compose(IoScheduler.transformer()).subscribe(this.<LoginResponse>recorder());
        requestCode("13800000001");
        String code = server.store().object("sms_codes").get("login:13800000001").getAsString();
        // Picks a code that is certain to differ from the real one.
        String wrong = code.equals("000000") ? "111111" : "000000";
        ApiClient2.getApi().login(new RequestParams().setPhone("13800000001").setCode(wrong).setType("1").build())
                .compose(IoScheduler.transformer()).subscribe(this.<LoginResponse>recorder());
        // This test stores no token, so the server answers with its sign-in-required message.
        ApiClient2.getApi().getUserInfo(new ApiRequest().build())
                .compose(IoScheduler.transformer()).subscribe(this.<JwUser>recorder());

        // The only success is the SMS code request, and the three failures arrive in call order
        // with the server's messages.
        assertEquals(1, successes.size());
        assertEquals(java.util.Arrays.asList("账号或密码错误", "验证码错误", "请先登录"), failures);
    }

    @Test
    public void theSessionSurvivesANewApplicationInstance() throws Exception {
        ApiClient2.getApi().login(new RequestParams().setPhone("13800000001")
                        .setPassword(PasswordEncryptor.encrypt("123456")).setType("3").build())
                .compose(IoScheduler.transformer()).subscribe(this.<LoginResponse>recorder());
        LoginResponse login = (LoginResponse) successes.get(0);
        UserInfoCache.putToken(login.getToken());
        UserInfoCache.putUser(login.getUserInfo());
        // An is_password of 1 is stored as hasPwd false and any other value as true; the later
        // check expects true for this user.
        UserInfoCache.putHasPwd(login.getIs_password() != 1);

        Application before = RuntimeEnvironment.getApplication();
        // Builds a second instance of the app's Application class by reflection and attaches it to
        // the first one's base context, so its onCreate runs again with the same context.
        Application fresh = before.getClass().asSubclass(Application.class).getDeclaredConstructor().newInstance();
        ReflectionHelpers.callInstanceMethod(Application.class, fresh, "attach",
                ReflectionHelpers.ClassParameter.from(Context.class, before.getBaseContext()));
        fresh.onCreate();

        // BaseApplication's instance is now the fresh object, which shows the new onCreate
        // registered it.
        assertNotSame(before, BaseApplication.getInstance());
        // The token, user and password flag still read back after the fresh onCreate, so that
        // start-up does not reset them.
        assertTrue(UserInfoCache.isLogin());
        assertEquals(login.getToken(), UserInfoCache.getToken());
        assertEquals("求职者小王", UserInfoCache.getUser().getNickname());
        assertTrue(UserInfoCache.getHasPwd());
        // The kept token still authorises a request.
        ApiClient2.getApi().getUserInfo(new ApiRequest().build())
                .compose(IoScheduler.transformer()).subscribe(this.<JwUser>recorder());
        assertNotNull(successes.get(1));
    }
}

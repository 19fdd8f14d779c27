/*
 * Sends the double-choose detail route through LoginNavigator twice. With no token the login
 * screen opens. After a token is stored, the target screen opens and carries the postcard's string
 * and boolean extras.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ellavik.jwcommon.bean.UserInfoCache;
import com.quasaro.activity.ui.DChooseDetialActivity;
import com.quasaro.position.PositionTestBase;
import com.quasaro.user.login.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Routes that need a signed-in user go through LoginNavigator. */
public class LoginNavigatorTest extends PositionTestBase {

    /**
     * Each call navigates and then takes the next started intent, so each call uses up one
     * recorded start.
     */
    private static Intent navigate() {
        LoginNavigator.navigate(ARouter.getInstance().build("/activity/doublechooseinfo")
                .withString("data_extra", "3").withBoolean("is_apply", true));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aGatedRouteOpensLoginUntilTheUserIsSignedInThenItsScreenWithItsExtras() {
        assertEquals(LoginActivity.class.getName(), navigate().getComponent().getClassName());

        // Storing a token in UserInfoCache is the only change the test makes before the second
        // attempt.
        UserInfoCache.putToken("token-1");
        Intent opened = navigate();
        assertEquals(DChooseDetialActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("3", opened.getStringExtra("data_extra"));
        assertTrue(opened.getBooleanExtra("is_apply", false));
    }
}

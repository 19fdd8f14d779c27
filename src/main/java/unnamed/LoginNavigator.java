package unnamed;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ellavik.jwcommon.bean.UserInfoCache;

/** Opens a screen that needs a signed-in user: the login screen comes instead while nobody is logged in. */
public class LoginNavigator {

    public static void navigate(Postcard postcard) {
        if (UserInfoCache.isLogin()) {
            postcard.navigation();
        } else {
            ARouter.getInstance().build("/user/login").navigation();
        }
    }
}

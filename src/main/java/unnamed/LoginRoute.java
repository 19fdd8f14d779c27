package unnamed;

import com.kingja.loadsir.callback.Callback;

/**
 * LoadSir state: the needs-login state (a tap reloads after signing in).
 */
public class LoginRoute extends Callback {
    @Override
    protected int onCreateView() {
        return com.ellavik.jwcommon.R.layout.callback_login;
    }
}

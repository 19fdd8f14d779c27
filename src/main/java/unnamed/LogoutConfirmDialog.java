package unnamed;

import android.content.Context;

/**
 * Asks "确定要退出登录吗？" with the buttons 取消 and 退出登录; otherwise the same as BindConfirmDialog.
 */
public class LogoutConfirmDialog extends BindConfirmDialog {

    public static class Builder extends BindConfirmDialog.Builder {

        private Builder(Context context) {
            super(context, "确定要退出登录吗？", "退出登录");
        }

        public static Builder with(Context context) {
            return new Builder(context);
        }
    }
}

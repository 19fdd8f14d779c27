package unnamed;

/** LogUtils under the name the salary screens use: ToastUtil.show(message). */
public final class ToastUtil extends LogUtils {
}

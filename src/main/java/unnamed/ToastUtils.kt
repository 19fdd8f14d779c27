package unnamed

/** TipUtils for Kotlin callers that name the flag: ToastUtils.show(message, isSuccess = false). */
object ToastUtils {

    @JvmStatic
    @JvmOverloads
    fun show(message: String?, isSuccess: Boolean = true) {
        TipUtils.show(message, isSuccess)
    }
}

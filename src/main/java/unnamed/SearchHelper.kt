package unnamed

import android.app.Activity
import android.view.ViewTreeObserver
import android.widget.EditText
import com.quasaro.jwjob.weight.MyNestedScrollView

/**
 * Keeps the scoop form's major or company field at the top of the screen while the user types in
 * it (its flag set), so the suggestions dropping down below it stay above the keyboard.
 */
class SearchHelper(
    activity: Activity,
    private val scrollView: MyNestedScrollView,
    private val terminology: EditText,
    private val company: EditText
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val field = when {
            terminologyActive && terminology.hasFocus() -> terminology
            companyActive && company.hasFocus() -> company
            else -> return
        }
        if (scrollView.scrollY != field.top) {
            scrollView.smoothScrollTo(0, field.top)
        }
    }

    fun start() {
        scrollView.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    fun stop() {
        scrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    companion object {
        @JvmField
        var terminologyActive = false

        @JvmField
        var companyActive = false
    }
}

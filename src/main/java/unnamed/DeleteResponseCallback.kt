/*
 * Reports a delete to the block as a code and a text. On failure it passes "-1" and the error and
 * clears auto-compress. On a non-null success it passes "0" and the body and sets auto-compress; a
 * null body is ignored.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context

@SuppressLint("CheckResult")
class DeleteResponseCallback(context: Context, private val block: (String, String) -> Unit) : ResponseCallback<String>(context) {
    override fun onFailure(error: String) {
        block("-1", error)
        JobFormHelper.isAutoCompress = false
    }

    override fun onSuccess(t: String?) {
        if (t != null) {
            block("0", t)
            JobFormHelper.isAutoCompress = true
        }
    }
}

package unnamed

import android.content.Context

/**
 * Shows a success tip before calling the block. A null success body counts as an empty one.
 */
class SaveResponseCallback(context: Context, private val block: (String, String) -> Unit) : ResponseCallback<String>(context) {
    override fun onFailure(error: String) {
        block("-1", error)
        JobFormHelper.isAutoCompress = false
    }

    override fun onSuccess(t: String?) {
        TipUtils.show("保存成功", true)
        block("0", t ?: "")
        JobFormHelper.isAutoCompress = true
    }
}

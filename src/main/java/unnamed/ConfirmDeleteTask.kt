/*
 * A confirm-dialog listener that deletes a resource once confirmed. It posts the resource id and
 * type as a form request and passes the outcome to the block through DeleteResponseCallback on the
 * main thread. Both handlers return true.
 */
package unnamed

import android.content.Context
import com.renrarel.jwnet.RequestFormatUtil

class ConfirmDeleteTask(
    private val resId: Int?,
    private val type: String,
    private val context: Context,
    private val block: (String, String) -> Unit
) : ConfirmDialog.Listener {
    override fun onCancel(): Boolean {
        return true
    }

    override fun onConfirm(): Boolean {
        val map = HashMap<String, String>()
        // A null resId is sent as the text "null".
        map["res_id"] = resId.toString()
        map["res_type"] = type
        val body = RequestFormatUtil.getFormRequestBody(map)
        val api = ApiClient.getInstance()
        api.deleteResource(body)
            .compose(IoScheduler.ioToMain())
            .subscribe(DeleteResponseCallback(context, block))
        return true
    }
}

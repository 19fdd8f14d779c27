/*
 * Passes a non-null list of names to the block; failures and null bodies are silently dropped.
 */
package unnamed

import android.content.Context

class MajorNamesCallback(context: Context, private val block: (List<String>) -> Unit) : ResponseCallback<List<String>>(context) {
    override fun onFailure(error: String) {

    }

    override fun onSuccess(t: List<String>?) {
        if (t != null) {
            block(t)
        }
    }
}

/*
 * Stores the fetched form resource on the given helper. A failure clears it to null, while a null
 * success body keeps the previous value.
 */
package unnamed

import android.content.Context
import com.quasaro.user.bean.JobFormResourceBean

class FormResourceCallback(context: Context, private val jobFormHelper: JobFormHelper) : ResponseCallback<JobFormResourceBean>(context)  {
    override fun onFailure(error: String) {
        jobFormHelper.formResource = null
    }

    override fun onSuccess(t: JobFormResourceBean?) {
        if (t != null) {
            jobFormHelper.formResource = t
        }
    }
}

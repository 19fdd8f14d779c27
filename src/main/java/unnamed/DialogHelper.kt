package unnamed

import android.content.Context

/** ConfirmDialog under the names JobsCertificateActivity uses; a ConfirmAction's confirm is requestDelete(). */
object DialogHelper {
    object Builder {
        @JvmStatic
        fun create(context: Context) = ConfirmDialog.Builder.create(context)
    }

    abstract class ConfirmAction : ConfirmDialog.Listener {
        abstract fun requestDelete(): Boolean

        override fun onConfirm() = requestDelete()
    }
}

package unnamed

import android.content.Context

/** ConfirmDialog under the names the scoop and works screens use. */
object CommonDialog {
    object Builder {
        @JvmStatic
        fun with(context: Context) = ConfirmDialog.Builder.with(context)
    }

    abstract class DialogCallback : ConfirmDialog.Listener

    abstract class OnDialogClickListener : ConfirmDialog.Listener
}

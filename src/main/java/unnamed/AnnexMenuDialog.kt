package unnamed

import android.app.AlertDialog
import android.content.Context

/** The menu of an attachment resume: set it as the default one, or delete it. */
class AnnexMenuDialog(private val context: Context, private val listener: Listener) {
    interface Listener {
        fun onSetDefault()
        fun onDelete()
    }

    fun show() {
        AlertDialog.Builder(context)
            .setItems(arrayOf("设为默认简历", "删除")) { _, which ->
                if (which == 0) listener.onSetDefault() else listener.onDelete()
            }
            .setNegativeButton("取消", null)
            .show()
    }
}

/*
 * Shows a two-row choice dialog and hands the tapped row to a Callback: row 0 goes to onStorage,
 * any other row to onCamera. Instances come only from Builder.create, as in
 * create(activity).setCallback(cb).show().
 */
package unnamed

import android.app.Activity
import android.app.AlertDialog

/** Asks where a new picture comes from: the album or the camera. */
class PermissionGuide private constructor(private val activity: Activity) {
    interface Callback {
        fun onStorage()
        fun onCamera()
    }

    /**
     * Stays null until setCallback is called, and a tap then does nothing.
     */
    private var callback: Callback? = null

    fun setCallback(callback: Callback): PermissionGuide {
        this.callback = callback
        return this
    }

    fun show() {
        AlertDialog.Builder(activity)
            .setItems(arrayOf("从相册选择", "拍照")) { _, which ->
                if (which == 0) callback?.onStorage() else callback?.onCamera()
            }
            .setNegativeButton("取消", null)
            .show()
    }

    object Builder {
        @JvmStatic
        fun create(activity: Activity) = PermissionGuide(activity)
    }
}

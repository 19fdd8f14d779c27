package unnamed

import android.app.AlertDialog
import android.content.Context
import com.ellavik.jwcommon.bean.Item

/**
 * Picks a path through an Item tree, one level a list: a node with children opens the next level
 * until precision levels are chosen; the chosen nodes go to the select listener.
 */
open class CascadePicker(private val context: Context) {
    private var items: List<Item> = emptyList()
    private var selected: List<String> = emptyList()
    private var precision = Int.MAX_VALUE
    private var listener: ((CascadePicker, List<Item>) -> Unit)? = null

    /** The current value, level names joined by "／". */
    fun setSelectedValue(value: String) {
        selected = if (value.isEmpty()) emptyList() else value.split("／")
    }

    fun setItems(items: List<Item>) {
        this.items = items
    }

    fun setPrecision(precision: Int) {
        this.precision = precision
    }

    fun setOnSelectListener(listener: (CascadePicker, List<Item>) -> Unit) {
        this.listener = listener
    }

    fun show() {
        showLevel(items, ArrayList())
    }

    private fun showLevel(level: List<Item>, path: ArrayList<Item>) {
        val names = level.map { it.name }.toTypedArray()
        val checked = names.indexOf(selected.getOrNull(path.size))
        AlertDialog.Builder(context)
            .setSingleChoiceItems(names, checked) { dialog, which ->
                dialog.dismiss()
                val item = level[which]
                path.add(item)
                val children = item.children
                if (!children.isNullOrEmpty() && path.size < precision) {
                    showLevel(children, path)
                } else {
                    listener?.invoke(this, path)
                }
            }
            .setNegativeButton("取消", null)
            .show()
    }
}

typealias CascadePickerDialog = CascadePicker

package unnamed

import android.app.AlertDialog
import android.content.Context
import com.renrarel.jwform.bean.Option

/**
 * A list of a form field's options. One choice: a tap hands its index on and closes the dialog.
 * Several choices: the options start checked as they are selected, at most maxCount may be checked
 * (null: no cap), and confirm hands on the checked indices in list order.
 */
class OptionDialog private constructor(
    private val context: Context,
    private val maxCount: Int?,
    private val options: List<Option>,
    private val onConfirm: OnConfirm?,
    private val onPick: ((Int) -> Unit)?
) {
    constructor(context: Context, options: List<Option>, onPick: (Int) -> Unit) : this(context, null, options, null, onPick)

    constructor(context: Context, maxCount: Int?, options: List<Option>, onConfirm: OnConfirm) : this(context, maxCount, options, onConfirm, null)

    interface OnConfirm {
        fun onConfirm(selectSet: List<Int>)
    }

    fun show() {
        val labels = options.map { it.label }.toTypedArray()
        val builder = AlertDialog.Builder(context)
        if (onPick != null) {
            builder.setItems(labels) { _, which -> onPick.invoke(which) }.show()
            return
        }
        val checked = BooleanArray(options.size) { options[it].isSelect }
        val dialog = builder.setMultiChoiceItems(labels, checked) { dialog, which, isChecked ->
            if (isChecked && maxCount != null && checked.count { it } > maxCount) {
                checked[which] = false
                (dialog as AlertDialog).listView.setItemChecked(which, false)
                TipUtils.show("最多选择${maxCount}项", false)
            } else {
                checked[which] = isChecked
            }
        }.setPositiveButton("确定") { _, _ ->
            onConfirm?.onConfirm(checked.indices.filter { checked[it] })
        }.setNegativeButton("取消", null).create()
        dialog.show()
    }
}

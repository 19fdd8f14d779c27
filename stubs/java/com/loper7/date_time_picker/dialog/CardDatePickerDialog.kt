/*
 * Stand-in for loper7's date-time picker (no registry serves it): the platform's date picker,
 * then its time picker when the display types hold an hour (3), within the min and max times;
 * the choice goes to setOnChoose in epoch milliseconds.
 */
package com.loper7.date_time_picker.dialog

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import java.util.Calendar

class CardDatePickerDialog private constructor(private val builder: Builder) {

    fun show() {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = builder.defaultTime ?: System.currentTimeMillis()
        val dialog = DatePickerDialog(builder.context, { _, year, month, day ->
            calendar.set(year, month, day)
            // Only the hour type (3) is read, so hour and minute are picked together or not at
            // all, while the library's picker shows each listed type as its own column.
            if (builder.displayTypes.contains(3)) {
                TimePickerDialog(builder.context, { _, hour, minute ->
                    calendar.set(Calendar.HOUR_OF_DAY, hour)
                    calendar.set(Calendar.MINUTE, minute)
                    builder.onChoose?.invoke(calendar.timeInMillis)
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show()
            } else {
                builder.onChoose?.invoke(calendar.timeInMillis)
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        builder.title?.let { dialog.setTitle(it) }
        builder.minTime?.let { dialog.datePicker.minDate = it }
        builder.maxTime?.let { dialog.datePicker.maxDate = it }
        dialog.setCanceledOnTouchOutside(builder.touchHideable)
        dialog.show()
    }

    class Builder(val context: Context) {
        internal var title: String? = null
        internal var displayTypes: List<Int> = listOf(0, 1, 2, 3, 4)
        internal var touchHideable = true
        internal var minTime: Long? = null
        internal var maxTime: Long? = null
        internal var defaultTime: Long? = null
        internal var onChoose: ((Long) -> Unit)? = null

        fun setTitle(title: String) = apply { this.title = title }
        fun setDisplayType(types: List<Int>) = apply { displayTypes = types }
        /**
         * These options and the text argument of setOnChoose are ignored here, while the library
         * uses them for the dialog's look and its confirm button.
         */
        fun showBackNow(show: Boolean) = this
        fun showFocusDateInfo(show: Boolean) = this
        fun setTouchHideable(hideable: Boolean) = apply { touchHideable = hideable }
        fun setBackGroundModel(model: Int) = this
        fun setThemeColor(color: Int) = this
        fun setMinTime(millis: Long) = apply { minTime = millis }
        fun setMaxTime(millis: Long) = apply { maxTime = millis }
        fun setDefaultTime(millis: Long) = apply { defaultTime = millis }
        fun setOnChoose(text: String = "确定", listener: (Long) -> Unit) = apply { onChoose = listener }
        fun build() = CardDatePickerDialog(this)
    }

    companion object {
        const val CARD = 0
        const val STACK = 1

        @JvmStatic
        fun builder(context: Context) = Builder(context)
    }
}

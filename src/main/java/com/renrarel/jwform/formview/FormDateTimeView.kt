/*
 * Shows a date/time form field whose value is kept as epoch milliseconds in selectDateTime.
 * setData reads the pattern, the min/max bounds and the "now" flag from the module config. It
 * writes the formatted text and builds a picker dialog that opens on tap. Choosing a time updates
 * the text, the stored millis and the error state through validate. getContent returns the millis
 * as a string, or an empty string when nothing is chosen.
 */
package com.renrarel.jwform.formview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.renrarel.jwform.R
import com.renrarel.jwform.bean.Module
import com.loper7.date_time_picker.dialog.CardDatePickerDialog
import java.text.SimpleDateFormat
import java.util.Date

@SuppressLint("ViewConstructor")
class FormDateTimeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FormView(context, attrs) {

    /**
     * Null means nothing is chosen; validate then fails only for a required field, and getContent
     * reports "".
     */
    var selectDateTime: Long? = null
    @SuppressLint("UseCompatLoadingForDrawables", "SimpleDateFormat")
    override fun setData(module: Module) {
        // The same pattern formats the display text and, through getDisplayTypes, picks the picker
        // columns.
        val formatter = SimpleDateFormat(module.engine.config.format)

        // The current time is filled in only when the value is empty and now is "1"; a non-empty
        // now must be numeric or toInt throws.
        if(module.engine.config.now.isNotEmpty() && module.value.isEmpty() && module.engine.config.now.toInt() == 1){
            module.value = System.currentTimeMillis().toString()
        }
        // module.value holds millis as a decimal string, so it must parse with toLong.
        if (module.value.isNotEmpty()) {
            findViewById<TextView>(R.id.date_time_text_view).text =
                formatter.format(Date(module.value.toLong()))

            selectDateTime = module.value.toLong()
        }

        findViewById<TextView>(R.id.date_time_text_view).hint = module.placeholder


        // The onChoose handler keeps the text, selectDateTime and the error state in step with
        // each pick.
        val builder = CardDatePickerDialog.builder(context).setTitle(module.label)
            .setDisplayType(getDisplayTypes(module.engine.config.format)).showBackNow(false)
            .showFocusDateInfo(false).setTouchHideable(false)
            .setBackGroundModel(CardDatePickerDialog.STACK)
            .setThemeColor(ContextCompat.getColor(context, R.color.base_main_blue_text_color)).setOnChoose {
                findViewById<TextView>(R.id.date_time_text_view).text = formatter.format(Date(it))

                selectDateTime = it

                validate()
            }

        // An empty bound leaves that side open; the same strings are checked again in validate.
        if(module.engine.config.minDate.isNotEmpty())
            builder.setMinTime(module.engine.config.minDate.toLong())
        if(module.engine.config.maxDate.isNotEmpty())
            builder.setMaxTime(module.engine.config.maxDate.toLong())

        // Opens the picker on the existing value instead of the dialog's own default.
        selectDateTime?.let {
            builder.setDefaultTime(it)
        }

        // A new dialog is built on each setData call, and the click listener is replaced to show
        // it.
        val pickerDialog = builder.build()

        findViewById<TextView>(R.id.date_time_text_view).setOnClickListener {
            pickerDialog.show()
        }
    }

    // Picker columns for the format: 0 year, 1 month, 2 day, 3 hour, 4 minute, 5 second
    private fun getDisplayTypes(dateType:String):List<Int>{
        // A pattern not listed returns an empty list; for example "yyyy-MM" gives [0, 1], which
        // means year and month.
        val ids = mutableListOf<Int>()
        when(dateType){
            "yyyy-MM-dd HH:mm:ss"->{
                ids.add(0)
                ids.add(1)
                ids.add(2)
                ids.add(3)
                ids.add(4)
                ids.add(5)
            }
            "yyyy-MM-dd"->{
                ids.add(0)
                ids.add(1)
                ids.add(2)
            }
            "yyyy-MM-dd HH:mm"->{
                ids.add(0)
                ids.add(1)
                ids.add(2)
                ids.add(3)
                ids.add(4)
            }
            "yyyy-MM"->{
                ids.add(0)
                ids.add(1)
            }
            "yyyy"->{
                ids.add(0)
            }
        }
        return ids
    }

    override fun getContent(): Map<String, String> {
        val content = mutableMapOf<String, String>()
        // An unset selection falls through to the empty-string entry below, so the field key is
        // always present.
        selectDateTime?.let {
            content[formModule.field] = selectDateTime.toString()
        }
        if (content.isEmpty()) {
            content[formModule.field] = ""
        }
        return content
    }

    override fun clearValue() {
        // module.value is left as it was, so a later refreshValue can show the stored value again.
        selectDateTime = null
        findViewById<TextView>(R.id.date_time_text_view).text = ""
    }

    override fun getLayoutId(): Int {
        return R.layout.form_date_time_view
    }

    override fun refreshValue() {
        // Reruns the whole setup from formModule, which rebuilds the dialog as well.
        setData(formModule)
    }

    override fun validate(): Boolean {
        // For example, with minDate "1000" a selection of 999 shows the lower-bound error and
        // returns false.
        selectDateTime?.let {
            if(formModule.engine.config.minDate.isNotEmpty()){
                if (it < formModule.engine.config.minDate.toLong()) {
                    showError("不能小于最小时间")
                    return false
                }
            }
            if(formModule.engine.config.maxDate.isNotEmpty()){
                if (it > formModule.engine.config.maxDate.toLong()) {
                    showError("不能大于最大时间")
                    return false
                }
            }
            clearError()
            return true
        }
        if (formModule.required) {
            showError("请填写此项")
            return false
        }
        clearError()
        return true
    }
}

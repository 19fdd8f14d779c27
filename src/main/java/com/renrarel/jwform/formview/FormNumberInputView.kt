/*
 * Numeric form field built on the simple text layout. setData limits the keyboard to decimal
 * numbers and passes the EditText to the base class. validate goes through
 * FormAbstractCheckView.validateInput, and needsRegexCheck is overridden to enforce the configured
 * min and max.
 */
package com.renrarel.jwform.formview

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import com.renrarel.jwform.bean.Module
import kotlinx.android.synthetic.main.form_simple_text_view.view.*
import unnamed.R

/**
 * 数字输入
 */

class FormNumberInputView : FormAbstractCheckView {

    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet? = null) : super(context, attributeSet)

    override fun getLayoutId(): Int {
        return R.layout.form_simple_text_view
    }

    override fun refreshValue() {
        form_simple_text.setText(formModule.value)
    }

    override fun clearValue() {
        form_simple_text.setText("")
    }

    override fun validate(): Boolean {
        return validateInput(form_simple_text)
    }

    /**
     * Bounds are inclusive and empty means no bound. With min "5", an input of 5 passes and 4
     * fails. The entered text and both bounds are compared as decimal numbers, so 2.5 passes 0–40.
     */
    override fun needsRegexCheck(): Boolean {
        if(formModule.engine.config.min.isNotEmpty()&&form_simple_text.text.toString().toBigDecimal()<formModule.engine.config.min.toBigDecimal()){
            showError("不能小于${formModule.engine.config.min}")
            return false
        }
        if(formModule.engine.config.max.isNotEmpty()&&form_simple_text.text.toString().toBigDecimal()>formModule.engine.config.max.toBigDecimal()){
            showError("不能大于${formModule.engine.config.max}")
            return false
        }
        clearError()
        return true
    }

    override fun setData(module: Module) {
        // Allows digits and a decimal point; without TYPE_NUMBER_FLAG_SIGNED the keyboard offers
        // no minus sign, so negative values cannot be typed.
        form_simple_text.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        form_simple_text.setText(module.value)
        form_simple_text.hint = module.placeholder
        // Hands the configured EditText to the base class's setData overload.
        setData(form_simple_text)
    }


    /**
     * Sends the text exactly as typed, so an entry of 2.50 goes out as "2.50", not as a parsed
     * number.
     */
    override fun getContent(): MutableMap<String, String> {
        val map: MutableMap<String, String> = LinkedHashMap()
        map[formModule.field] = form_simple_text.text.toString()
        return map
    }


}

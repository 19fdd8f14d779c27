/*
 * Free-text field whose length limits come from the module config. setData fills the text and
 * hint, installs a LengthFilter when a max length is set so typing stops at the limit, and then
 * hands the EditText to the base class. needsRegexCheck checks min length before max and shows the
 * first failing message.
 */
package com.renrarel.jwform.formview

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import com.renrarel.jwform.bean.Module
import kotlinx.android.synthetic.main.form_simple_text_view.view.*
import unnamed.R

/**
 * 简单文本输入
 */

class FormSimpleTextView : FormAbstractCheckView {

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

    override fun needsRegexCheck(): Boolean {
        // Length counts characters; with minInputlength "3", "ab" fails with 不能少于3个字符 and "abc"
        // passes.
        if(formModule.engine.config.minInputlength.isNotEmpty()&&form_simple_text.text.length<formModule.engine.config.minInputlength.toInt()){
            showError("不能少于${formModule.engine.config.minInputlength.toInt()}个字符")
            return false
        }
        if(formModule.engine.config.maxInputlength.isNotEmpty()&&form_simple_text.text.length>formModule.engine.config.maxInputlength.toInt()){
            showError("不能大于${formModule.engine.config.maxInputlength.toInt()}个字符")
            return false
        }
        clearError()
        return true
    }

    override fun setData(module: Module) {
        form_simple_text.setText(module.value)
        form_simple_text.hint = module.placeholder
        if(formModule.engine.config.maxInputlength.isNotEmpty()){
            // Typing beyond the maximum is blocked here, not only reported at validation time.
            form_simple_text.filters = arrayOf(InputFilter.LengthFilter(formModule.engine.config.maxInputlength.toInt()))
        }
        setData(form_simple_text)
    }


    /**
     * Sends the raw text, untrimmed, under the field name.
     */
    override fun getContent(): MutableMap<String, String> {
        val map: MutableMap<String, String> = LinkedHashMap()
        map[formModule.field] = form_simple_text.text.toString()
        return map
    }


}

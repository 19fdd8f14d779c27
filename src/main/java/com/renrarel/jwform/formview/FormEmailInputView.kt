/*
 * An email text field built on FormAbstractCheckView. setData fills the EditText with the module's
 * value and placeholder, then passes the EditText to the parent's setData(EditText). validate
 * delegates to the parent's validateInput, and the overridden needsRegexCheck supplies the
 * email-format check that shows or clears the error. View lookups are memoised in viewCache until
 * clearViews empties it.
 */
package com.renrarel.jwform.formview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import com.renrarel.jwform.bean.Module
import unnamed.R

class FormEmailInputView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FormAbstractCheckView(context, attrs) {
    private var viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun clearViews() {
        viewCache.clear()
    }

    override fun getCachedView(id: Int): View? {
        return viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
    }

    /**
     * Reads the live EditText text rather than formModule.value, so unsaved edits are included.
     */
    override fun getContent(): MutableMap<String, String> {
        return mutableMapOf<String, String>().apply {
            put(
                formModule.field,
                (getCachedView(R.id.form_simple_text) as EditText).text.toString()
            )
        }
    }

    override fun clearValue() {
        (getCachedView(R.id.form_simple_text) as EditText).setText("")
    }

    override fun getLayoutId(): Int {
        return R.layout.form_simple_text_view
    }

    override fun refreshValue() {
        (getCachedView(R.id.form_simple_text) as EditText).setText(formModule.value)
    }

    override fun validate(): Boolean {
        return validateInput(getCachedView(R.id.form_simple_text) as EditText)
    }

    /**
     * Returns false and shows the format error for text that fails isValidEmail, an empty string
     * included; otherwise it clears the error.
     */
    override fun needsRegexCheck(): Boolean {
        val text = (getCachedView(R.id.form_simple_text) as EditText).text.toString()

        if (isValidEmail(text)) {
            clearError()
        } else {
            showError("请输入正确的邮箱")
            return false
        }
        return true
    }

    override fun setData(module: Module) {
        (getCachedView(R.id.form_simple_text) as EditText).setText(module.value)
        (getCachedView(R.id.form_simple_text) as EditText).setHint(module.placeholder)

        setData(getCachedView(R.id.form_simple_text) as EditText)
    }

    fun isValidEmail(email: String): Boolean {
        val emailPattern =
            "^([a-zA-Z0-9_-])+@([a-zA-Z0-9_-])+((\\.[a-zA-Z0-9_-]+)*(\\.[a-zA-Z0-9_-]{2,}))$"
        return email.matches(emailPattern.toRegex())
    }

}

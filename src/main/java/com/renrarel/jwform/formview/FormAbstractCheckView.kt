/*
 * Provides a base for form fields backed by a text input that validate as the user types and again
 * when focus leaves. setData(inputView) attaches both listeners, and each one calls validateInput.
 * validateInput checks empty text against formModule.required and, when the subclass asks for it,
 * passes the text to checkRegex. checkRegex tries each pattern in formModule.regx_list in order
 * and shows the message of the first one that fails. Child views found by id are kept in viewCache
 * until clearViews empties it.
 */
package com.renrarel.jwform.formview

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import java.util.regex.Pattern

abstract class FormAbstractCheckView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FormView(context, attrs) {
    /**
     * Memoizes findViewById results by id; only non-null lookups are stored, so a missing view is
     * searched for again on each call.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    override fun clearViews() {
        viewCache.clear()
    }

    override fun getCachedView(id: Int): View? {
        return viewCache[id] ?: findViewById<View>(id)?.also {
            viewCache[id] = it
        }
    }

    /**
     * Tells validateInput whether non-empty text goes through checkRegex.
     */
    abstract fun needsRegexCheck(): Boolean

    /**
     * 公有方法，验证输入字段并自动检查正则表达式
     */
    fun validateInput(inputView: TextView): Boolean {
        val text = inputView.text
        if (text.isNotEmpty()) {
            return if (needsRegexCheck()) {
                checkRegex(inputView.text.toString())
            } else {
                false
            }
        } else if (!formModule.required) {
            clearError()
            return true
        } else {
            showError("请填写此项")
        }
        return false
    }

    /**
     * 检查正则表达式
     */
    fun checkRegex(text: String): Boolean {

        // Patterns run in list order and the first mismatch ends the check, so at most one message
        // shows; an empty regx_list passes any text. matches() needs the whole text to match, not
        // just a part of it.
        formModule.regx_list.forEach { regx ->
            // 去掉表达式两端的分隔符
            val expression = regx.expression.substring(1, regx.expression.length - 1)
            val flag =
                Pattern.compile(expression).matcher(text).matches()
            if (!flag) {
                showError(regx.error_message)
                return false
            }
        }
        clearError()
        return true
    }

    /**
     * 设置数据并添加监听器
     */
    fun setData(inputView: TextView) {
        inputView.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                       // Runs after every edit, so the error state follows each keystroke.
                       validateInput(inputView)
            }
        })

        // Losing focus validates again, which covers a field the user never typed in.
        inputView.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                validateInput(inputView)
            }
        }
    }
}

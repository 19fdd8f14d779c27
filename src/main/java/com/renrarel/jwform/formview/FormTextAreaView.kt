/*
 * Multi-line text field of a form: it reads and writes one EditText found by the
 * form_text_area_text id and checks the text's length against the engine config's areaMinLength
 * and areaMaxLength. Views are found through a local id cache filled on first lookup. setData
 * fills in the text and hint, caps input length with a filter and stops parents from taking
 * touches, getContent returns the text under the module's field key, and needsRegexCheck shows or
 * clears the error before returning. formModule must be assigned before these run, since they read
 * it.
 */
package com.renrarel.jwform.formview

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.renrarel.jwform.R
import com.renrarel.jwform.bean.Module

class FormTextAreaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FormAbstractCheckView(context, attrs) {
    /**
     * Own id-to-view cache, because FormView's cachedViews is private; this class's overrides read
     * and clear this map instead.
     */
    private val textAreaCachedViews = mutableMapOf<Int, View>()
    override fun clearViews() {
        textAreaCachedViews.clear()
    }

    /**
     * Looks in the map first and falls back to findViewById; only found views are stored, so a
     * missing id is searched again on every call.
     */
    override fun getCachedView(id: Int): View? {
        var view = textAreaCachedViews[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                textAreaCachedViews[id] = view
            }
        }
        return view
    }

    override fun getContent(): MutableMap<String, String> {
        val contents = mutableMapOf<String, String>()
        // One entry keyed by the module's field name; the !! throws if the layout lacks the text
        // area id.
        contents[formModule.field] = (getCachedView(R.id.form_text_area_text) as EditText?)!!.text.toString()
        return contents
    }

    override fun clearValue() {
        (getCachedView(R.id.form_text_area_text) as EditText?)!!.setText("")
    }

    override fun getLayoutId(): Int {
        return R.layout.form_text_area_view
    }

    override fun refreshValue() {
        (getCachedView(R.id.form_text_area_text) as EditText?)!!.setText(formModule.value)
    }

    override fun validate(): Boolean {
        val formTextAreaText = (getCachedView(R.id.form_text_area_text) as EditText?)
        return validateInput(formTextAreaText!!)
    }

    override fun needsRegexCheck(): Boolean {
        val editText = (getCachedView(R.id.form_text_area_text) as EditText?)
        return when {
            // A blank config string skips that bound, and a non-numeric one makes toInt throw. The
            // minimum is tested before the maximum, so only one error shows. For example,
            // areaMinLength "5" with text "abc" gives 3 < 5, so the error is shown and false is
            // returned.
            formModule.engine.config.areaMinLength.isNotEmpty() && editText!!.text.length < formModule.engine.config.areaMinLength.toInt() -> {
                showError("不能少于${formModule.engine.config.areaMinLength.toInt()}个字符")
                false
            }
            formModule.engine.config.areaMaxLength.isNotEmpty() && editText!!.text.length > formModule.engine.config.areaMaxLength.toInt() -> {
                showError("不能大于${formModule.engine.config.areaMaxLength.toInt()}个字符")
                false
            }
            else -> {
                // In range: any earlier error text is cleared and hidden.
                clearError()
                true
            }
        }
    }

    override fun setData(module: Module) {
        (getCachedView(R.id.form_text_area_text) as EditText?)!!.setText(module.value)
        (getCachedView(R.id.form_text_area_text) as EditText?)!!.hint = module.placeholder
        // Keep the parent from intercepting touches while the text area is being touched
        (getCachedView(R.id.form_text_area_text) as EditText?)!!.setOnTouchListener { v, event ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            // Parent interception is allowed again only at ACTION_UP, and returning false lets the
            // EditText still handle the touch itself.
            if (event.action == MotionEvent.ACTION_UP) v.parent.requestDisallowInterceptTouchEvent(false)
            false
        }
        // The filter is set after setText, so it does not shorten the value written above. It
        // replaces any filters already on the field and stops typing past the maximum.
        if (formModule.engine.config.areaMaxLength.isNotEmpty()) {
            (getCachedView(R.id.form_text_area_text) as EditText?)!!
                .filters = arrayOf(InputFilter.LengthFilter(formModule.engine.config.areaMaxLength.toInt()))
        }
        // Passes the EditText on to the setData overload that takes an EditText; this plain cast
        // throws if the view is missing.
        setData(getCachedView(R.id.form_text_area_text) as EditText)
    }
}

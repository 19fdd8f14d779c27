/*
 * Builds a form field as a wrapping row of check boxes, one per option, and keeps the checked
 * values in a list. That list drives the field content, validation and the enabled state of the
 * boxes. setData picks where the options come from: fixed options are added at once, otherwise an
 * API request is sent and ApiOptionsCallback adds the boxes once the response arrives. Every check
 * change goes through onOptionChecked, which updates the list, toggles show or disable triggers on
 * linked groups found by tag, then revalidates and reapplies the maximum count. Child views that
 * were found are cached until clearViews empties the cache.
 */
package com.renrarel.jwform.formview

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import com.renrarel.jwform.bean.Module
import com.renrarel.jwform.bean.Option
import com.renrarel.jwform.widget.NewLineLinearLayout
import unnamed.AppResources
import unnamed.FormApiHelper
import unnamed.R

class FormCheckBoxView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FormView(context, attrs) {

    private val viewCache = mutableMapOf<Int, View?>()

    companion object {

        // Static entry point used by ApiOptionsCallback to add the boxes after the options request
        // succeeds.
        @JvmStatic
        fun applyOptions(view: FormCheckBoxView, module: Module, options: List<Option>) {
            view.addCheckBoxes(module, options)
        }

    }

    /**
     * Holds the values of checked boxes in the order they were checked. Two boxes sharing a value
     * add it twice, and unchecking one removes a single occurrence.
     */
    private val checkedValues = ArrayList<String>()

    /**
     * Returns the same list object, not a copy, so later checks show through it.
     */
    val contentList: List<String>
        get() = checkedValues

    override fun clearViews() {
        viewCache.clear()
    }

    override fun getCachedView(id: Int): View? {
        var cachedView = viewCache[id]
        // A miss falls back to findViewById, and only a non-null result is stored, so a view that
        // is not found yet is searched again on the next call.
        if (cachedView == null) {
            cachedView = findViewById<View?>(id)
            if (cachedView != null) {
                viewCache[id] = cachedView
            }
        }
        return cachedView
    }

    override fun getContent(): Map<String, String> {
        return mutableMapOf<String, String>().apply {
            // Stores the checked values joined by commas under the module field. For example,
            // checking A then C gives "A,C", and nothing checked gives an empty string.
            put(formModule.field, checkedValues.joinToString(","))
        }
    }

    override fun clearValue() {
        checkedValues.clear()
        // Each box is re-enabled as well as unchecked, so a cleared field is no longer held back
        // by the maximum count.
        val layout = getCachedView(R.id.new_line_linear_layout) as NewLineLinearLayout
        for(i in 0 until layout.childCount) {
            (layout.getChildAt(i) as CheckBox).apply {
                isEnabled = true
                isChecked = false
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.form_checkbox_view
    }

    override fun refreshValue() {
        // Only adds checks: a box whose text appears in the comma-separated stored value is
        // checked, which also runs onOptionChecked. Boxes already checked stay checked.
        if (formModule.value.isNotEmpty()) {
            val value = formModule.value.split(",")
            val layout = getCachedView(R.id.new_line_linear_layout) as NewLineLinearLayout
            for (i in 0 until layout.childCount) {
                val checkBox = layout.getChildAt(i) as CheckBox
                if (value.contains(checkBox.text)) {
                    checkBox.isChecked = true
                }
            }
        }
    }

    override fun validate(): Boolean {
        // An empty selection fails only when the field is required. The count limits apply only
        // once something is checked, and an empty limit string means no limit. For example, with
        // minCheckCount "2" and one box checked, the minimum error is shown and false is returned.
        return if (checkedValues.isEmpty()) {
            return if (formModule.required) {
                false.also { showError("请填写此项")  }
            } else true.also { clearError() }
        } else {

            /**
             * 最低勾选数
             */
            if (formModule.engine.config.minCheckCount.isNotEmpty() && checkedValues.size < formModule.engine.config.minCheckCount.toInt()) {
                false.also { showError("至少选择${formModule.engine.config.minCheckCount.toInt()}项") }
            } else if (formModule.engine.config.maxCheckCount.isNotEmpty() && checkedValues.size > formModule.engine.config.maxCheckCount.toInt()) {
                false.also { showError("最多选择${formModule.engine.config.maxCheckCount.toInt()}项") }
            } else {
                true.also { clearError() }
            }
        }
    }

    fun updateEnabledState() {
        // With maxCheckCount "3", checking a third box disables every unchecked box. Unchecking
        // one drops the count to 2 and re-enables them all. Without a maximum, nothing changes.
        if (formModule.engine.config.maxCheckCount.isNotEmpty()) {
            if (checkedValues.size >= formModule.engine.config.maxCheckCount.toInt()) {
                val layout = getCachedView(R.id.new_line_linear_layout) as NewLineLinearLayout
                for(i in 0 until layout.childCount) {
                    val checkBox = layout.getChildAt(i) as CheckBox
                    if (!checkBox.isChecked) {
                        checkBox.isEnabled = false
                    }
                }

            } else {
                val layout = getCachedView(R.id.new_line_linear_layout) as NewLineLinearLayout
                for(i in 0 until layout.childCount) {
                    (layout.getChildAt(i) as CheckBox).apply {
                        isEnabled = true
                    }
                }
            }
        }
    }

    fun addCheckBoxes(module: Module, options: List<Option>) {
        val moduleOptions = module.value.split(",")
        for (option in options) {
            val checkBox = CheckBox(context)
            // The state sets pair by index with the colours below: an unchecked box gets the first
            // colour and a checked box the second.
            val states = arrayOf(
                    intArrayOf( -android.R.attr.state_checked ), // unchecked
                    intArrayOf( android.R.attr.state_checked ),  // checked
            )

            // 对象颜色
            val colors = intArrayOf(
                    Color.parseColor("#132234"),
                    Color.parseColor("#0077FF"),
            )
            checkBox.buttonTintList = ColorStateList(states, colors)
            checkBox.text = option.value
            checkBox.setPadding(0,0,20, 0)
            checkBox.textSize = 14f
            checkBox.setTextColor(resources.getColor(AppResources.ColorRes.base_main_body_text_color))
            // The listener is attached before preset values are checked below, so each preset goes
            // through onOptionChecked, lands in checkedValues and applies its link events.
            checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                onOptionChecked(option, buttonView, isChecked)
            }


            // A box starts checked when its option value is among the comma-separated values
            // stored on the module.
            if (module.value.isNotEmpty()) {
                if (moduleOptions.contains(option.value)) {
                    checkBox.isChecked = true
                }
            }
            val layout = getCachedView(R.id.new_line_linear_layout) as NewLineLinearLayout
            layout.addView(checkBox)

        }
        // Runs once all boxes exist, so a preset selection already at the maximum disables the
        // remaining boxes.
        updateEnabledState()
    }

    private fun onOptionChecked(option: Option, button: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            checkedValues.add(option.value)
        } else {
            checkedValues.remove(option.value)
        }

        // Each linked position is the tag of a FormGroupView inside boxView. A "show" event adds
        // or removes this option as a show trigger, a "disabled" event does the same as a disable
        // trigger, and any other event type is ignored.
        option.event?.let {
            val linkModules = it.link_module
            if (linkModules != null) {
                for (position in linkModules) {
                    val formGroup = boxView.findViewWithTag<FormGroupView>(position.toInt())
                    if (it.event_type == "show") {
                        if (isChecked) {
                            formGroup.addShowOption(option)
                        } else {
                            formGroup.removeShowOption(option)
                        }
                    } else if (it.event_type == "disabled") {
                        if (isChecked) {
                            formGroup.addDisableOption(option)
                        } else {
                            formGroup.removeDisableOption(option)
                        }
                    }
                }
            }
        }
        // Revalidating on every change makes the error appear or clear at once; the maximum-count
        // limit is then reapplied to the new count.
        validate()
        updateEnabledState()
    }

    @SuppressLint("CheckResult")
    override fun setData(module: Module) {
        (getCachedView(R.id.new_line_linear_layout) as NewLineLinearLayout).orientation = module.engine.config.optDirection.toInt()
        // Only the first resource is used, and first() throws on an empty list. Type 1 means fixed
        // options; any other type loads them from the configured API, so the boxes appear only
        // when that request succeeds.
        val resource = module.resource.first()
        if (resource.type == 1) {
            // 固定选项
            addCheckBoxes(module, resource.options)
        } else {
            // 从接口获取
            with(resource.api_settings!!) {
                FormApiHelper.request(request_method, uri, callback = ApiOptionsCallback(this, this@FormCheckBoxView, module))
            }
        }
    }

}

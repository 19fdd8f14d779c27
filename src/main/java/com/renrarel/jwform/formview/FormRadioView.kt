/*
 * Single-choice field that builds RadioButtons in radio_group from the module's first resource.
 * Type 1 uses inline options, and type 2 fetches them over HTTP and parses them with
 * ApiRequestHelper. Each button's check listener records the chosen value in contentMap and
 * re-validates. When the option carries an event, the listener also tells each linked
 * FormGroupView, found by tag in boxView, to add or remove that option for show or disable
 * handling. validate, getContent and clearValue read or reset contentMap, while refreshValue only
 * checks a button and leaves the map update to the listener.
 */
package com.renrarel.jwform.formview

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.widget.RadioButton
import com.renrarel.jwform.bean.Module
import com.renrarel.jwform.bean.Option
import kotlinx.android.synthetic.main.form_radio_view.view.*
import unnamed.ApiRequestHelper
import unnamed.AppResources
import unnamed.R
import unnamed.RequestCallback

class FormRadioView : FormView {

    /**
     * Holds at most one entry, field name to chosen value. Unchecking never removes it; only
     * clearValue empties it.
     */
    val contentMap = mutableMapOf<String, String>()

    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet? = null) : super(context, attributeSet)

    override fun getLayoutId(): Int {
        return R.layout.form_radio_view
    }


    /**
     * Matches the stored value against each button's option value, held in its tag.
     */
    override fun refreshValue() {
        if (formModule.value.isNotEmpty()) {
            // Checks the button whose tag matches. If none matches, or the value is empty, the
            // current selection stays as it is.
            for (i in 0 until radio_group.childCount) {
                val radioButton= radio_group.getChildAt(i)
                radioButton as RadioButton
                if(formModule.value==radioButton.tag){
                    radio_group.check(radioButton.id)
                }
            }

        }
    }

    override fun clearValue() {
        contentMap.clear()
        radio_group.clearCheck()
    }


    override fun validate(): Boolean {
        return if (contentMap.isEmpty()) {
            if (formModule.required) {
                showError("请填写此项")
                false
            } else {
                clearError()
                true
            }
        } else {
            clearError()
            true
        }
    }


    @SuppressLint("CheckResult")
    override fun setData(module: Module) {
        // The config string becomes a LinearLayout orientation: 0 is horizontal, 1 is vertical.
        radio_group.orientation = module.engine.config.optDirection.toInt()
        // Only the first resource is read, and a type other than 1 or 2 adds no buttons.
        val resource = module.resource.first()
        when {
            resource.type == 1 -> {
                addRadioButtons(module, resource.options)
            }
            resource.type == 2-> {
                val apiSettings = resource.api_settings!!
                ApiRequestHelper.request(
                    apiSettings.request_method,
                    apiSettings.uri,
                    callback = object : RequestCallback {
                        override fun onSuccess(data: String) {
                            val options = ApiRequestHelper.parseOptions(data, apiSettings)
                            addRadioButtons(module, options)
                        }

                        // On error no buttons are added and the group stays empty.
                        override fun onError(error: String) {}
                    })
            }
        }

    }

    private fun addRadioButtons(
        module: Module,
        options: List<Option>
    ) {
        for (option in options) {
            val view: RadioButton = RadioButton(context).apply {
                buttonTintList = ColorStateList(
                    arrayOf(
                        intArrayOf(-android.R.attr.state_checked),
                        intArrayOf(android.R.attr.state_checked)
                    ),
                    intArrayOf(
                        Color.parseColor("#132234"), Color.parseColor("#0077FF")
                    )
                )
                text = option.label
                tag = option.value
                setPadding(0, 0, 20, 0)
                textSize = 14f
                // RadioGroup also fires this with checked false for the previously selected
                // button, so linked views get remove for the old option and add for the new one.
                setOnCheckedChangeListener { button, checked ->
                    if (checked) {
                        contentMap[module.field] = option.value
                    }
                    validate()
                    val event = option.event
                    if (event != null) {
                        event.link_module?.forEach {
                            // link_module entries are converted to Int to match the tags the group
                            // views carry.
                            val formView = boxView.findViewWithTag<FormGroupView>(it.toInt())
                            if (event.event_type == "show") {
                                if (checked) {
                                    formView.addShowOption(option)
                                } else {
                                    formView.removeShowOption(option)
                                }
                            } else if (event.event_type == "disabled") {
                                if (checked) {
                                    formView.addDisableOption(option)
                                } else {
                                    formView.removeDisableOption(option)
                                }
                            }
                        }
                    }
                }
                setTextColor(this@FormRadioView.resources.getColor(AppResources.ColorRes.base_main_body_text_color))

            }
            // RadioGroup gives a button without an id a generated one when it is added, so check
            // must come after addView. Checking also fires the listener above, which stores the
            // preset value and triggers linked events.
            radio_group.addView(view)
            if (module.value == option.value) {
                radio_group.check(view.id)
            }
        }
    }

    override fun getContent(): MutableMap<String, String> {
        if (contentMap.isEmpty()) {
            // Keeps the field present with an empty value when nothing is chosen.
            return mutableMapOf(formModule.field to "")
        }
        // Returns the live map, not a copy, when an option is chosen.
        return contentMap
    }


}

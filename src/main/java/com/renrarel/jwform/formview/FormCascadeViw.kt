/*
 * Shows a cascading choice field: tapping the text view opens a CascadePickerDialog. The chosen
 * path is stored in selectString as names joined by a full-width slash and displayed with ASCII
 * slashes. Options come from the module's first resource: either inline options (type 1) or
 * options fetched once from an API (type 2). Option.toItem converts them recursively into the
 * picker's Item tree. apiDataSuccess records whether the remote options have loaded, so later taps
 * reuse items instead of requesting again.
 */
package com.renrarel.jwform.formview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.renrarel.jwform.bean.Module
import com.renrarel.jwform.bean.Option
import com.ellavik.jwcommon.bean.Item
import unnamed.ApiCallback
import unnamed.ApiRequestUtil
import unnamed.CascadePickerDialog
import unnamed.R
import unnamed.ToastHelper

class FormCascadeViw @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FormView(context, attrs) {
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
     * Stored value for the field, using "／" separators; getContent reports it unchanged while the
     * text view shows "/".
     */
    var selectString = ""
    /**
     * Option tree shared with the picker; filled from inline options or the first successful API
     * response and not cleared anywhere in this class.
     */
    val items: MutableList<Item> = mutableListOf()
    val cascadePickerView = CascadePickerDialog(context)
    var apiDataSuccess = false

    /*获取内容*/
    override fun getContent(): Map<String, String> {
        var map = mutableMapOf<String, String>()
        map.put(formModule.field, selectString)
        return map
    }

    override fun clearValue() {
        (getCachedView(R.id.cascade_text_view) as TextView).setText("")
        selectString = ""
    }

    // 获取布局资源ID的实现
    override fun getLayoutId(): Int = R.layout.form_cascade_view

    /**
     * 公有方法，将Module.value设置到UI
     */
    override fun refreshValue() {
        // An empty value leaves the previous selection in place; the items are handed to the
        // picker either way.
        if (formModule.value.length > 0) {
            selectString = formModule.value
            cascadePickerView.setSelectedValue(selectString)
            (getCachedView(R.id.cascade_text_view) as TextView).setText(selectString.replace("／", "/"))
        }
        cascadePickerView.setItems(items)
    }

    override fun validate(): Boolean {
        val cascadeTextView = getCachedView(R.id.cascade_text_view) as TextView
        val text = cascadeTextView.text
        // Only checks that something was chosen; this field has no regex check.
        if (text.isNotEmpty()) {
            clearError()
        } else if (formModule!!.required) {
            showError("请填写此项")
            return false
        } else {
            clearError()
        }
        return true
    }

    /**
     * 初始化自有字段和监听器
     */
    override fun setData(module: Module) {
        (getCachedView(R.id.cascade_text_view) as TextView).setHint(module.placeholder)
        if (module.value.length > 0) {
            selectString = module.value
            cascadePickerView.setSelectedValue(selectString)
            (getCachedView(R.id.cascade_text_view) as TextView).setText(selectString.replace("／", "/"))
        }
        // Example: picking A then B gives selectString "A／B" and the view shows "A/B", and
        // validate then clears any required-field error. The lambda's items parameter shadows the
        // field.
        cascadePickerView.setOnSelectListener { _, items ->
            selectString = items.joinToString(separator = "／") { it.name }
            (getCachedView(R.id.cascade_text_view) as TextView).setText(selectString.replace("／", "/"))
            validate()
        }
        // Only the first resource is used; first() throws if module.resource is empty.
        var res = module.resource.first()
        if (res.type == 1) {
            // The guard keeps a repeated setData call from adding the inline options a second
            // time.
            if (items.isEmpty()) {
                res.options.forEach { option ->
                    items.add(option.toItem())
                }
                cascadePickerView.setItems(items)
            }
            (getCachedView(R.id.cascade_text_view) as TextView).setOnClickListener {
                showCascadePicker()
            }

        } else if (res.type == 2) {
            // Preloads the remote options without opening the picker; a tap sends a new request
            // only if that load has not succeeded.
            loadApiData(module, false)
            (getCachedView(R.id.cascade_text_view) as TextView).setOnClickListener {
                loadApiData(module, true)
            }
        }

    }

    /**
     * c decides whether the picker opens once data is available. If apiDataSuccess is already
     * true, the cached items are used; otherwise a request goes out. The guard inside onSuccess
     * adds items from only the first successful response, even if several requests were in flight.
     */
    fun loadApiData(module: Module, c: Boolean) {
        var res = module.resource.first()
        if (apiDataSuccess) {
            if (c == true) {
                showCascadePicker()
            }
        } else {
            ApiRequestUtil.request(
                res.api_settings!!.request_method,
                res.api_settings!!.uri,
                callback = object : ApiCallback {
                    override fun onSuccess(data: String) {
                        if (apiDataSuccess == false) {
                            apiDataSuccess = true
                            var optionsmy = ApiRequestUtil.parseOptions(data, res.api_settings!!)
                            optionsmy.forEach {
                                items.add(it.toItem())
                            }
                            cascadePickerView.setItems(items)
                        }
                        if (c == true) {
                            showCascadePicker()
                        }

                    }

                    override fun onError(error: String) {
                        // A failure leaves the flag false, so the next tap sends the request
                        // again.
                        apiDataSuccess = false
                    }
                })
        }
    }

    /**
     * Converts depth-first; a leaf, whether children is null or empty, becomes a two-argument
     * Item, so leaves carry no empty child list.
     */
    fun Option.toItem(): Item {
        val childrenItems: MutableList<Item> = mutableListOf()
        if (children != null && children!!.isNotEmpty()) {
            children!!.forEach {
                childrenItems.add(it.toItem())
            }
        }
        return if (childrenItems.isEmpty()) {
            Item(this.label, this.value)
        } else {
            Item(this.label, this.value, childrenItems)
        }
    }

    fun showCascadePicker() {
        // With no options, e.g. before the API reply arrives, a toast is shown instead of the
        // dialog.
        if (items.isEmpty()) {
            ToastHelper.show("暂无数据")

            return
        }
        cascadePickerView.show()
    }

}

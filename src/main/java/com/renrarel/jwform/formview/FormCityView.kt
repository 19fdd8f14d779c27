/*
 * Shows a city field as a text view that opens a cascade picker filled with the city list, which
 * is read from the jw_city.json asset at construction. The chosen level names are kept in
 * selectString, joined by a full-width slash, and shown with a plain slash; that string is the
 * field content. setData presets the value, placeholder, precision and listeners, while
 * refreshValue reloads the picker from the module value. Validation checks the displayed text.
 */
package com.renrarel.jwform.formview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.ellavik.jwcommon.bean.Item
import com.renrarel.jwform.bean.Module
import java.io.IOException
import java.nio.charset.Charset
import unnamed.CascadePicker
import unnamed.R

class FormCityView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FormView(context, attrs) {

    private val cascadePicker: CascadePicker = CascadePicker(context)
    private val cityItems: List<Item>
    private val viewCache = mutableMapOf<Int, View?>()

    init {
        cityItems = loadCityItems()
    }

    /**
     * Empty until a value is preset or picked; getContent returns it unchanged.
     */
    var selectString: String = ""

    override fun clearViews() {
        viewCache.clear()
    }

    override fun getCachedView(id: Int): View? {
        var cachedView = viewCache[id]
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
            put(formModule.field, selectString)
        }
    }

    /**
     * 获取城市选择器
     */
    val cascadePickerView: CascadePicker
        get() = cascadePicker

    override fun clearValue() {
        (getCachedView(R.id.city_text_view) as TextView).text = ""
        selectString = ""
    }

    override fun getLayoutId(): Int {
        return R.layout.form_city_view
    }

    override fun refreshValue() {
        if (formModule.value.isNotEmpty()) {
            selectString = formModule.value
            cascadePicker.setSelectedValue(selectString)
            (getCachedView(R.id.city_text_view) as TextView).text = selectString.replace("／", "/")
        }
        // Items are set again on every refresh, even when no value is stored.
        cascadePicker.setItems(cityItems)
    }

    override fun validate(): Boolean {
        // Checks the text view rather than the stored string; empty text fails only for a required
        // field.
        val selectString = (getCachedView(R.id.city_text_view) as TextView).text
        return if (selectString.isNotEmpty()) {
            clearError()
            true
        } else {
            if (formModule.required) {
                showError("请填写此项")
                false
            } else {
                clearError()
                true
            }
        }
    }

    /**
     * Reads the whole asset into one buffer sized by available(), decodes it as UTF-8 and parses
     * it with Gson. An IOException gives an empty list, so the picker has no items.
     */
    private fun loadCityItems(): List<Item> {
        return try {
            val inputStream = context.assets.open("jw_city.json")
            val buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)
            inputStream.close()

            val json = String(buffer, Charset.forName("utf-8"))
            Gson().fromJson<List<Item>>(json, ItemListTypeToken().type)
        } catch (ex: IOException) {
            ArrayList()
        }
    }

    override fun setData(module: Module) {

        if (module.value.isNotEmpty()) {
            selectString = module.value
            (getCachedView(R.id.city_text_view) as TextView).text =  selectString.replace("／", "/")
        }
        (getCachedView(R.id.city_text_view) as TextView).hint = module.placeholder

        cascadePicker.setSelectedValue(module.value)
        cascadePicker.setItems(cityItems)
        cascadePicker.setPrecision(module.engine.config.precision.toInt())
        // Joins the picked items' names with "／". Picking A, B and C stores "A／B／C", the text view
        // shows "A/B/C", and the field is then revalidated.
        cascadePicker.setOnSelectListener { _, items ->
            this.selectString = items.joinToString("／", transform = ItemNameSelector)
            (getCachedView(R.id.city_text_view) as TextView).text = selectString.replace("／", "/")
            validate()
        }
        (getCachedView(R.id.city_text_view) as TextView).setOnClickListener {
            onCityClicked(it)
        }
    }

    private fun onCityClicked(view: View) {
        cascadePicker.show()
    }
}

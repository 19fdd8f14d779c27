/*
 * Lets the user type or pick a value for one form field, with suggestions drawn from the field's
 * local options or fetched from an API, and sends the chosen text back through EventBus as an
 * AutoInputEvent tagged with the module's field before closing. initData reads the Module and the
 * current value from the intent, then wires the title confirm button, the option clicks, and the
 * focus and text listeners. Those listeners route to filterByLabel with showOptions for local
 * options, or to searchOptions for remote ones. All results pass through showOptions, which
 * applies the display limit and switches the list between its empty and success states. initData
 * uses the layout views and loadService that initView sets up, so initView must have run first.
 */
package com.renrarel.jwform

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.renrarel.jwform.adapter.AutoInputAdapter
import com.renrarel.jwform.bean.ApiSetting
import com.renrarel.jwform.bean.AutoInputEvent
import com.renrarel.jwform.bean.Module
import com.renrarel.jwform.bean.Option
import com.ellavik.jwcommon.base.BaseTitleActivity
import kotlinx.android.synthetic.main.activity_auto_input.*
import unnamed.AppResources
import unnamed.EmptyCallback
import unnamed.FormApiCallback
import unnamed.FormApiHelper
import unnamed.LogUtils
import com.kingja.loadsir.core.LoadSir
import unnamed.RequestCall
import org.greenrobot.eventbus.EventBus

class AutoInputActivity : BaseTitleActivity() {
    lateinit var module: Module
    lateinit var autoInputAdapter: AutoInputAdapter
    /**
     * The remote search in flight, kept so that a newer search can cancel it.
     */
    var request: RequestCall? = null
    /**
     * The field's current value. It is put into the edit box at the end of initData, which fires
     * the text watcher.
     */
    var autoFormValue = ""

    fun onSetup() {

    }

    override fun initData(savedInstanceState: Bundle?) {
        // Both extras are required, and the !! throws if either is missing.
        module = intent.getParcelableExtra("form_module")!!
        autoFormValue = intent.getStringExtra("auto_form_value")!!

        titleView.setTitle(module.label)
        // With enumType "0" the typed text is confirmed with the title button; with "1" tapping an
        // option returns it at once.
        if (module.engine.config.enumType == "0") {
            titleView.mRightText.text = "确定"
            titleView.mRightText.setTextColor(resources.getColor(AppResources.ColorRes.base_minor_body_text_color))
            titleView.mRightText.visibility = View.VISIBLE
            titleView.mRightText.setOnClickListener {
                if (module.engine.config.enumType == "0") {
                    // Each length bound is checked only when its config string is non-empty. A
                    // failed check only logs and keeps the screen open: with minlength "3", typing
                    // "ab" returns without posting.
                    if (module.engine.config.minlength.isNotEmpty() && auto_input_top_edit.text.length < module.engine.config.minlength.toInt()) {
                        LogUtils.d("不能少于" + module.engine.config.minlength.toInt() + "个字符")
                        return@setOnClickListener
                    }
                    if (module.engine.config.maxlength.isNotEmpty() && auto_input_top_edit.text.length > module.engine.config.maxlength.toInt()) {
                        LogUtils.d("不能大于" + module.engine.config.maxlength.toInt() + "个字符")
                        return@setOnClickListener
                    }
                }
                EventBus.getDefault().post(AutoInputEvent(auto_input_top_edit.text.toString(), module.field))
                finish()
            }
        }
        auto_recyclerview.layoutManager = LinearLayoutManager(this)
        autoInputAdapter = AutoInputAdapter(module, object :

                AutoInputAdapter.OnOptionClickListener {
            override fun onOptionClick(option: Option) {
                auto_input_top_edit.setText(option.label)
                // Puts the cursor after the inserted label.
                auto_input_top_edit.setSelection(option.label.length)
                if (module.engine.config.enumType == "1") {
                    EventBus.getDefault().post(AutoInputEvent(option.label, module.field))
                    finish()
                }
            }
        })
        auto_recyclerview.adapter = autoInputAdapter
        // When focus arrives while the box is empty and enumInit is "1", the full initial list is
        // shown.
        auto_input_top_edit.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                val editable: Editable = auto_input_top_edit.text
                if (editable.isEmpty() && module.engine.config.enumInit == "1") {
                    // resource type 1: local options, 2: options loaded from the API
                    if (module.resource.first().type == 1) {
                        showOptions(module.resource.first().options)
                    } else if (module.resource.first().type == 2) {
                        searchOptions()
                    }
                }
            }
        }
        auto_input_top_edit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty()) {
                    // The confirm button is enabled only while the box holds text.
                    titleView.mRightText.isEnabled = true
                    titleView.mRightText.setTextColor(resources.getColor(AppResources.ColorRes.base_main_blue_text_color))
                } else {
                    titleView.mRightText.isEnabled = false
                    titleView.mRightText.setTextColor(resources.getColor(AppResources.ColorRes.base_minor_body_text_color))
                }
                // With matchKeywordsLimit "2", "a" clears the list, "ab" filters or searches, and
                // "" shows the initial list when enumInit is "1". With "0", empty text takes the
                // first branch: the local filter keeps every option because every label contains
                // "", and the remote search is sent with "".
                if (s.toString().length >= module.engine.config.matchKeywordsLimit.toInt()) {
                    if (module.resource.first().type == 1) {
                        val filter: List<Option> = filterByLabel(module.resource.first().options, s.toString())
                        showOptions(filter)
                    } else if (module.resource.first().type == 2) {
                        searchOptions(s.toString())
                    }
                } else if (s.toString().isNotEmpty()) {
                    autoInputAdapter.clearOptions()
                } else {
                    if (module.engine.config.enumInit == "1") {
                        if (module.resource.first().type == 1) {
                            showOptions(module.resource.first().options)
                        } else if (module.resource.first().type == 2) {
                            searchOptions()
                        }
                    } else {
                        autoInputAdapter.clearOptions()
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, count: Int, before: Int) {

            }
        })
        // Setting the text fires afterTextChanged, so the initial value already sets the button
        // state and the suggestions. The requestFocus below shows the initial list only if the box
        // is still empty.
        auto_input_top_edit.setText(autoFormValue)
        auto_input_top_edit.setHint(module.placeholder)
        auto_input_top_edit.isFocusable = true
        auto_input_top_edit.isFocusableInTouchMode = true
        auto_input_top_edit.requestFocus()
    }

    override fun initView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_auto_input)
        loadService.showSuccess()
        // From here on, the empty and success states shown by showOptions and searchOptions cover
        // only the list.
        loadService = LoadSir.getDefault().register(auto_recyclerview)
    }

    fun showOptions(list: List<Option>) {
        // With enumLimit "5", eight options show as the first five; an empty limit or "0" shows
        // all. The empty check below looks at the untrimmed list.
        if (module.engine.config.enumLimit.isNotEmpty() && module.engine.config.enumLimit.toInt() > 0) {
            autoInputAdapter.setData(list.take(module.engine.config.enumLimit.toInt()))
        } else {
            autoInputAdapter.setData(list)
        }
        if (list.isEmpty()) {
            loadService.showCallback(EmptyCallback::class.java)
        } else {
            loadService.showSuccess()
        }
    }

    /**
     * Case-sensitive substring match that keeps the original order.
     */
    private fun filterByLabel(options: List<Option>, keywords: String): List<Option> {
        val filterOption = mutableListOf<Option>()
        for (option in options) {
            if (option.label.contains(keywords)) {
                filterOption.add(option)
            }
        }
        return filterOption
    }

    @SuppressLint("CheckResult")
    private fun searchOptions(keywords: String = "") {
        // The first resource must have api_settings, or the !! throws.
        val apiSetting: ApiSetting = module.resource.first().api_settings!!
        val params = HashMap<String, String>()
        // The keyword is sent only under a configured search key, and the limit only when both
        // enumLimit and enumLimitKey are set.
        if (apiSetting.search_key.isNotEmpty()) {
            params[apiSetting.search_key] = keywords
        }
        if (module.engine.config.enumLimit.isNotEmpty() && module.engine.config.enumLimitKey.isNotEmpty()) {
            params[module.engine.config.enumLimitKey] = module.engine.config.enumLimit
        }
        // drop the previous search before starting a new one
        request?.cancel()
        // An error shows the empty state. A success parses the response with the api settings and
        // sends it to showOptions, which applies enumLimit again on the client.
        request = FormApiHelper.request(apiSetting.request_method, apiSetting.uri, params, object : FormApiCallback {
            override fun onError(errorMsg: String) {
                loadService.showCallback(EmptyCallback::class.java)
            }

            override fun onSuccess(data: String) {
                val toArray = FormApiHelper.parseOptions(data, apiSetting)
                showOptions(toArray)
            }
        })
    }

}

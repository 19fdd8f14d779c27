/*
 * Shows a multi-select drop-down field whose chosen option values are kept in selectList. Options
 * come from the first resource's static list when its type is 1, or from an API request otherwise.
 * The request result is cached in popDataList once apiDataSuccess is set. OptionDialog confirms a
 * set of indices into popDataList, which rebuilds selectList and the isSelect flags.
 * updateLinkedModules then shows, hides, enables or disables options in linked FormGroupView
 * instances found by tag.
 */
package com.renrarel.jwform.formview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.renrarel.jwform.R
import com.renrarel.jwform.bean.Module
import com.renrarel.jwform.bean.Option
import unnamed.ApiCallback
import unnamed.FormApiHelper
import unnamed.LogUtils
import unnamed.OptionDialog
import unnamed.OptionMapper

@SuppressLint("SetTextI18n", "ViewConstructor")
class FormDropDownCheckBoxView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FormView(context, attrs) {

    /**
     * Options offered in the dialog, filled lazily from resource.options on first tap or from the
     * API response.
     */
    val popDataList = mutableListOf<Option>()
    /**
     * Selected option values in selection order; they are joined with commas for getContent and
     * OptionMapper.
     */
    val selectList = mutableListOf<String>()
    /**
     * Set by the first successful response; it stops later requests and stops options from being
     * appended again.
     */
    var apiDataSuccess = false
    override fun setData(module: Module) {
        findViewById<TextView>(R.id.drop_down_text_view).hint = module.placeholder

        // Only the first resource is read; an empty resource list makes first() throw.
        val resource = module.resource.first()

        // Type 1 uses the options from the resource itself. Any other type fetches them through
        // FormApiHelper.
        if (resource.type == 1) {
            if (module.value.isNotEmpty()) {
                val text = OptionMapper.mapValue(module.value, resource.options)
                // A value of "a,b" adds "a" and "b"; addAll appends to whatever selectList already
                // holds.
                selectList.addAll(module.value.split(","))
                findViewById<TextView>(R.id.drop_down_text_view).text = text
                updateLinkedModules(module)
            }

            findViewById<TextView>(R.id.drop_down_text_view).setOnClickListener {
                if (popDataList.isEmpty()) {
                    popDataList.addAll(resource.options)
                }
                showPopup(module)
            }
        } else {
            // Fetches right away without the popup so a stored value can be shown by label; a tap
            // requests again only until a fetch succeeds.
            loadOptions(module, false)

            findViewById<TextView>(R.id.drop_down_text_view).setOnClickListener {
                loadOptions(module, true)
            }

        }
    }

    override fun getContent(): Map<String, String> {
        val content = mutableMapOf<String, String>()
        // An empty selection yields an empty string for the field.
        content[formModule.field] = selectList.joinToString(",")
        return content
    }

    override fun clearValue() {
        selectList.clear()
        // Clears the flags that onConfirm sets, to match the emptied selectList.
        popDataList.forEach {
            it.isSelect = false
        }
        findViewById<TextView>(R.id.drop_down_text_view).text = ""

        // With selectList empty, each linked group drops these options from its show and disable
        // sets.
        updateLinkedModules(formModule)
    }

    override fun getLayoutId(): Int {
        return R.layout.form_droop_down_check_box_view
    }

    override fun refreshValue() {
        if (formModule.value.isNotEmpty()) {
            // Falls back to the resource's own options when nothing has been loaded into
            // popDataList yet.
            val text = OptionMapper.mapValue(formModule.value, popDataList.ifEmpty { formModule.resource.first().options })
            selectList.addAll(formModule.value.split(","))
            findViewById<TextView>(R.id.drop_down_text_view).text = text

            updateLinkedModules(formModule)
        }
    }

    override fun validate(): Boolean {
        // Count limits are checked only for a non-empty selection; for example, minCount "2" with
        // one value chosen fails.
        if (selectList.isEmpty()) {
            if (formModule.required) {
                showError("请填写此项")
                return false
            }
            clearError()
            return true
        }
        if(formModule.engine.config.minCount.isNotEmpty()){
            if(selectList.size < formModule.engine.config.minCount.toInt()){
                showError("至少选择${formModule.engine.config.minCount.toInt()}项")
                return false
            }
        }
        if(formModule.engine.config.maxCount.isNotEmpty()){
            if(selectList.size > formModule.engine.config.maxCount.toInt()){
                showError("最多选择${formModule.engine.config.maxCount.toInt()}项")
                return false
            }
        }
        clearError()
        return true
    }


    private fun loadOptions(module:Module,needPopup:Boolean){
        val resource = module.resource.first()
        if (!apiDataSuccess) {
            // The !! throws if api_settings is null.
            val apiSetting = resource.api_settings

            FormApiHelper.request(apiSetting!!.request_method,apiSetting.uri,
                callback = object: ApiCallback{
                    override fun onError(error: String) {
                        apiDataSuccess = false
                    }

                    override fun onSuccess(data: String) {
                        // If a load and a tap are both in flight, only the first response appends
                        // options, but the popup still opens when it was asked for.
                        if(!apiDataSuccess){
                            apiDataSuccess = true
                            val dataList = FormApiHelper.parseOptions(data,apiSetting)
                            popDataList.addAll(dataList)
                            if (module.value.isNotEmpty()) {
                                val text = OptionMapper.mapValue(module.value, popDataList)
                                selectList.addAll(module.value.split(","))
                                findViewById<TextView>(R.id.drop_down_text_view).text = text
                            }
                        }
                        if (needPopup) {
                            showPopup(module)
                        }
                    }
                })
        }else{
            if (needPopup) {
                showPopup(module)
            }
        }
    }

    fun showPopup(module: Module) {
        // Nothing is shown while no options have loaded, such as before a response arrives.
        if (popDataList.isEmpty()) {
            LogUtils.d("暂无数据")
            return
        }
        // maxCount is passed as the dialog's limit, or null when it is not configured.
        val pop = OptionDialog(context,if(module.engine.config.maxCount.isEmpty()) null else module.engine.config.maxCount.toInt(), popDataList, object : OptionDialog.OnConfirm {
            // selectSet indexes popDataList; for options [A, B, C] with [0, 2], selectList becomes
            // [A.value, C.value] and only A and C are flagged.
            override fun onConfirm(selectSet: List<Int>) {
                selectList.clear()
                popDataList.forEachIndexed { index, option ->
                    option.isSelect = false
                    if (selectSet.contains(index)) {
                        selectList.add(option.value)
                        option.isSelect = true
                    }
                }
                findViewById<TextView>(R.id.drop_down_text_view).text =
                    OptionMapper.mapValue(selectList.joinToString(","), popDataList)
                // Runs validate at once so count errors appear or clear right after confirming.
                validate()

                updateLinkedModules(module)
            }
        })
        pop.show()
    }

    fun updateLinkedModules(module: Module){
        // Only options whose event names link_module ids are processed; event types other than
        // "show" and "disabled" are ignored.
        val resource = module.resource.first()
        resource.options.forEach {
            val groupModuleIds = it.event?.link_module
            groupModuleIds?.forEach { id ->
                val groupView = boxView.findViewWithTag<FormGroupView>(id.toInt())

                if (it.event!!.event_type == "show") {

                    // Each linked group adds the option when it is selected and removes it when it
                    // is not, so repeated calls keep the groups in step with selectList.
                    if (selectList.contains(it.value)) {
                        groupView.addShowOption(it)
                    } else {
                        groupView.removeShowOption(it)
                    }
                } else if (it.event!!.event_type == "disabled") {

                    if (selectList.contains(it.value)) {
                        groupView.addDisableOption(it)
                    } else {
                        groupView.removeDisableOption(it)
                    }
                }
            }
        }
    }
}

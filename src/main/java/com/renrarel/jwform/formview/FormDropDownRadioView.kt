/*
 * A single-choice dropdown form field whose options come either from the module's first resource
 * (type 1) or from an API request. setData picks the source and wires the click handler: local
 * options are copied into popDataList on the first click, and remote ones are fetched once,
 * guarded by apiDataSuccess. Choosing an entry in OptionDialog stores its value in selectString,
 * shows its label and revalidates. It then calls updateLinkedViews, which toggles show and disable
 * options on the FormGroupView instances found by tag inside boxView. getContent reports
 * selectString under the module's field, and getCachedView memoises view lookups until clearViews
 * empties the cache.
 */
package com.renrarel.jwform.formview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.renrarel.jwform.bean.Module
import com.renrarel.jwform.bean.Option
import com.renrarel.jwform.bean.Resource
import unnamed.ApiCallback
import unnamed.FormApiHelper
import unnamed.LogUtils
import unnamed.OptionDialog
import unnamed.OptionHelper
import unnamed.R

class FormDropDownRadioView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FormView(context, attrs) {
    private var viewCache: MutableMap<Int, View> = mutableMapOf()
    /**
     * Holds the chosen option's value, not its label; an empty string means nothing is selected.
     */
    var selectString=""
    /**
     * Shared by the local and remote paths; it stays empty until the first local click or the
     * first successful fetch.
     */
    val popDataList = mutableListOf<Option>()
    var apiDataSuccess = false

    override fun getLayoutId(): Int {
      return R.layout.form_droop_down_radio_view
    }

    override fun validate(): Boolean {
        // An empty selection fails only when the module is required; otherwise any earlier error
        // is cleared.
        if( selectString.isNotEmpty() ){
            clearError()
        }else{
            if (formModule.required ) {
                showError("请填写此项")
                return false
            }else{
                clearError()
            }
        }
        return true
    }


    override fun refreshValue() {
        if( formModule.value.isNotEmpty() ){
            // Before popDataList is filled, such as before the first click on a local dropdown,
            // the label is looked up in the resource's own options.
            val text = OptionHelper.findLabel(formModule.value,popDataList.ifEmpty { formModule.resource.first().options })
            selectString=formModule.value
            (getCachedView(R.id.drop_down_text_view) as TextView).text = text
            updateLinkedViews(formModule)
        }

    }

    override fun clearValue() {
        selectString = ""
        (getCachedView(R.id.drop_down_text_view) as TextView).text = ""
        // Resets isSelect on every loaded option. Linked groups are then updated against the empty
        // selection, so each option whose value differs from "" is removed from its groups.
        popDataList.forEach { it.isSelect = false }
        updateLinkedViews(formModule)
    }

    override fun getContent(): MutableMap<String, String> {
            return mutableMapOf<String,String>().apply {
                put(formModule.field, selectString)
            }
    }

    override fun clearViews() {
        viewCache.clear()
    }
    override fun getCachedView(id: Int): View? {
        // Only non-null lookups are cached, so a missing id is searched again on every call.
        return viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
    }

    // Loads the options from the configured API once, then optionally opens the picker
    fun fetchOptions(module: Module,showPopupAfter: Boolean){
        val resource = module.resource.first()
        if(!apiDataSuccess  ){
            FormApiHelper.request(resource.api_settings!!.request_method, resource.api_settings.uri, null,
                object : ApiCallback {
                    override fun onSuccess(data: String) {
                        // Repeated clicks before a response arrives can start several requests;
                        // this second check lets only the first successful response fill the list.
                        if(!apiDataSuccess  ){
                            apiDataSuccess=true
                            val options = FormApiHelper.parseOptions(data,resource.api_settings)
                            popDataList.addAll(options)
                            // Once the options are known, a preset value gets its label shown.
                            if (module.value.isNotEmpty()) {
                                val text = OptionHelper.findLabel(module.value, popDataList)
                                selectString = module.value
                                (getCachedView(R.id.drop_down_text_view) as TextView).text = text
                            }
                        }
                        if(showPopupAfter){
                            showPopup(module)
                        }
                    }

                    override fun onError(error: String) {
                        // Leaving the flag false makes the next click try the request again.
                        apiDataSuccess=false
                    }
                })
        }else{
            if(showPopupAfter){
                showPopup(module)
            }
        }
    }

    // Shows/hides or enables/disables the linked groups depending on the selected option
    fun updateLinkedViews(module: Module){
        val resource = module.resource.first()
        // Example: option "2" with a show event linking module "3" adds itself to the group tagged
        // 3 when selectString is "2" and removes itself otherwise. Event types other than show and
        // disabled are ignored.
        resource.options.forEach {
            val event = it.event
            event?.link_module?.forEach { index ->
                val view = boxView.findViewWithTag<FormGroupView>(index.toInt())
                if (event.event_type == "show") {
                    if (it.value.equals(selectString)) {
                        view.addShowOption(it)
                    } else {
                        view.removeShowOption(it)
                    }
                } else if(event.event_type == "disabled"){
                    if (it.value.equals(selectString)) {
                        view.addDisableOption(it)
                    } else {
                        view.removeDisableOption(it)
                    }
                }
            }
        }
    }


    @SuppressLint("CheckResult")
    override fun setData(module: Module) {
        (getCachedView(R.id.drop_down_text_view) as TextView).hint  = module.placeholder
        val resource = module.resource.first()
        // Type 1 carries its options inline; every other type loads them from the resource's
        // api_settings.
        if(resource.type==1){

            if( module.value.isNotEmpty() ){
                val text = OptionHelper.findLabel(module.value,resource.options)
                selectString=module.value
                (getCachedView(R.id.drop_down_text_view) as TextView).text = text
                updateLinkedViews(module)
            }
            (getCachedView(R.id.drop_down_text_view) as TextView).setOnClickListener { view -> onDropDownClick(resource,module, view) }
        }else{
            // Prefetches without opening the picker so that a preset value's label appears
            // immediately.
            fetchOptions(module,false)
            (getCachedView(R.id.drop_down_text_view) as TextView).setOnClickListener { view -> onRemoteDropDownClick(module, view) }
        }

    }

    private fun onDropDownClick(resource: Resource,module: Module,view: View) {
        // Options are copied only once, so later clicks reuse the same list and its isSelect
        // state.
        if(popDataList.isEmpty()) {
            popDataList.addAll(resource.options)
        }
        showPopup(module)
    }
    private fun onRemoteDropDownClick( module: Module,view: View) {
        fetchOptions(module,true)
    }
    fun showPopup(module: Module) {
        // Nothing to choose from, for example after a failed fetch, so the method only logs and
        // returns.
        if(popDataList.isEmpty()){
            LogUtils.d("暂无数据")
            return
        }
        // The callback receives the picked position in popDataList.
        val dialog = OptionDialog(context, popDataList) { index ->
            selectString = popDataList[index].value
            (getCachedView(R.id.drop_down_text_view) as TextView).text = OptionHelper.findLabel(selectString,popDataList)

            // Validating here clears a required-field error shown before the pick.
            validate()
            updateLinkedViews(module)
        }
        dialog.show()
    }
}

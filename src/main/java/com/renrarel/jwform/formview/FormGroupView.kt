/*
 * Base for a form row that wraps one concrete field view. setConvertView picks the field class
 * from the module's engine name and config and stores it in convertView. It hands that view
 * boxView and this group, adds it and a hidden red error TextView to the container, then assigns
 * the module. Views found by id are cached until clearViews, and setFileUri forwards a picked Uri
 * to the wrapped view as a FormFileView.
 */
package com.renrarel.jwform.formview

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.renrarel.jwform.bean.Module

abstract class FormGroupView@JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FormView(context, attrs) {
    /**
     * Created by addErrorTextView; reading it earlier throws, since it is lateinit.
     */
    lateinit var errorTextView : TextView
    private var viewCache = mutableMapOf<Int, View>()
    /**
     * The wrapped field view, null until setConvertView runs.
     */
    var convertView : FormView? = null
    override fun clearViews() {
        viewCache.clear()
    }

    // 先从缓存取视图，没有再查找并缓存
    override fun getCachedView(viewId: Int): View? {
        var view = viewCache[viewId]
        if (view == null) {
            view = findViewById(viewId)
            if (view != null) {
                viewCache[viewId] = view
            }
        }
        return view
    }
    /**
     * 添加错误提醒文字组件
     */
    fun addErrorTextView(){
        errorTextView = TextView(context)
        errorTextView.setTextColor(Color.RED)
        errorTextView.textSize = 12f
        errorTextView.visibility = View.GONE
        // Added after the field view, so it follows the field in the container's child order.
        view.addView(errorTextView)
    }

    fun createFormView(module: Module): FormView {
        // Unknown engine names and unknown SimpleText types fall back to FormSimpleTextView. For
        // Select, multiple "0" gives a single-choice dropdown and any other value a multi-choice
        // one.
        return when (module.engine.name){
            "SimpleText"->{
                when(module.engine.config.type){
                    "text" ->{
                        FormSimpleTextView(context)
                    }
                    "number" -> {
                        FormNumberInputView(context)
                    }
                    "email" -> {
                        FormEmailInputView(context)
                    }
                    else ->{
                        FormSimpleTextView(context)
                    }
                }
            }
            "Select" -> {
                if (module.engine.config.multiple == "0"){
                    FormDropDownRadioView(context)
                }else{
                    FormDropDownCheckBoxView(context)
                }
            }
            "Checkbox" -> {
                FormCheckBoxView(context)
            }
            "Radio" -> {
                FormRadioView(context)
            }
            "Textarea" -> {
                FormTextAreaView(context)
            }
            "EnumText" -> {
                FormAutoInputView(context)
            }
            "Date" -> {
                FormDateTimeView(context)
            }
            "Image" -> {
                FormImageView(context)
            }
            "Address" -> {
                FormCityView(context)
            }
            "Cascader" -> {
                FormCascadeViw(context)
            }
            "File" -> {
                FormFileView(context)
            }
            else ->{
                FormSimpleTextView(context)
            }
        }
    }

    fun setFileUri(uri: Uri?){
        (convertView as FormFileView).setFile(uri)
    }

    fun setConvertView(module: Module){
        val view = createFormView(module)
        this.convertView = view
        convertView?.let {
            it.boxView = boxView
            it.formViewGroup = this@FormGroupView
            // formModule is assigned last, after the view is attached and the error label is
            // added.
            this@FormGroupView.view.addView(it)
            addErrorTextView()
            it.formModule = module
        }

    }
}

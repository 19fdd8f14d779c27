/*
 * Form row that shows a module's required marker, label and tips, and passes content, validation
 * and data on to its convertView. setContentView fills the header from the module and then calls
 * setConvertView. getContent and validate assert that convertView is non-null, while setData skips
 * when it is null.
 */
package com.renrarel.jwform.formview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.renrarel.jwform.R
import com.renrarel.jwform.bean.Module

class JWFormGroupView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FormGroupView(context, attrs) {
    /**
     * Separate id cache, since FormView's map is private; it uses the same lookup rule as the
     * other cache overrides.
     */
    private val groupCachedViews = mutableMapOf<Int, View>()
    override fun clearViews() {
        groupCachedViews.clear()
    }

    override fun getCachedView(id: Int): View? {
        var view = groupCachedViews[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                groupCachedViews[id] = view
            }
        }
        return view
    }

    override fun getContent(): Map<String, String> {
        return convertView!!.getContent()
    }

    /**
     * Empty because the row holds no value itself; FormView.updateVisibility calls these on
     * convertView instead.
     */
    override fun clearValue() {}
    override fun getLayoutId(): Int {
        return R.layout.jw_form_group_view
    }

    override fun refreshValue() {}

    override fun validate(): Boolean {
        return convertView!!.validate()
    }

    override fun setData(module: Module) {
        convertView?.setData(module)
    }

    fun setContentView(module: Module) {
        formModule = module
        // The is_must view is set both ways, so a row given a non-required module hides it.
        if (module.required) {
            (getCachedView(R.id.is_must) as TextView).visibility = View.VISIBLE
        } else {
            (getCachedView(R.id.is_must) as TextView).visibility = View.GONE
        }
        (getCachedView(R.id.title_view) as TextView).text = module.label
        // An empty tips string hides the tips view instead of showing blank text.
        if (module.tips.isEmpty()) {
            (getCachedView(R.id.tips_text) as TextView).visibility = View.GONE
        } else {
            (getCachedView(R.id.tips_text) as TextView).text = module.tips
            (getCachedView(R.id.tips_text) as TextView).visibility = View.VISIBLE
        }
        // Runs last, after formModule and the header views are set.
        setConvertView(module)
    }

    /**
     * Only assigns formModule, without touching the header views or convertView.
     */
    fun setModule(module: Module) {
        formModule = module
    }

}

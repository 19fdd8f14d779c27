/*
 * Base for each form field view: its init inflates the subclass layout into itself, and it tracks
 * which rule options currently show or disable the field. Adding or removing an Option updates a
 * set and then recomputes visibility or enabled state from whether that set is empty. This is
 * skipped when the module is not displayable or not editable. Errors are written into the
 * errorTextView of formViewGroup, which must be a FormGroupView, and lateinit fields such as
 * formModule must be assigned before the methods that read them run.
 */
package com.renrarel.jwform.formview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.renrarel.jwform.bean.Module
import com.renrarel.jwform.bean.Option

abstract class FormView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    lateinit var boxView: FormBoxView
    lateinit var formViewGroup: ViewGroup
    lateinit var view: ViewGroup
    lateinit var formModule: Module
    private val cachedViews = mutableMapOf<Int, View>()
    /**
     * Options whose rules currently show this view; because it is a set, adding the same Option
     * twice counts once.
     */
    @JvmField
    val showOptions = mutableSetOf<Option>()
    /**
     * Options currently disabling this view; a single one is enough to disable it.
     */
    @JvmField
    val disableOptions = mutableSetOf<Option>()

    abstract fun getContent(): Map<String, String>
    abstract fun getLayoutId(): Int
    abstract fun refreshValue()
    abstract fun clearValue()
    abstract fun validate(): Boolean

    // This is a method which is allowed to setting data for sub class
    abstract fun setData(module: Module)
    /**
     * Empties the cache so the next getCachedView goes back to findViewById.
     */
    open fun clearViews() = cachedViews.clear()

    open fun getCachedView(id: Int): View? {
        var view = cachedViews[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                cachedViews[id] = view
            }
        }
        return view
    }

    /**
     * Runs during FrameLayout's construction, before subclass property initializers, so
     * getLayoutId overrides must not read subclass state.
     */
    init {
        inflateView()
    }

    /**
     * Add one disable option effect on current view and update its enabled state.
     */
    fun addDisableOption(value: Option) {
        disableOptions.add(value)
        updateEnabled()
    }

    /**
     * Remove one disable option effect on current view and update its enabled state.
     */
    fun removeDisableOption(value: Option) {
        disableOptions.remove(value)
        updateEnabled()
    }

    /**
     * Add one show option effect on current view and update its visibility.
     */
    fun addShowOption(value: Option) {
        showOptions.add(value)
        updateVisibility()
    }

    /**
     * Remove one show option effect on current view and update its visibility.
     */
    fun removeShowOption(value: Option) {
        showOptions.remove(value)
        updateVisibility()
    }

    fun updateEnabled() {
        // A non-editable module keeps whatever enabled state it already has.
        if (!formModule.editable) {
            return
        }
        // For example, two disable options added and then one removed leaves a set size of 1, so
        // the view stays disabled.
        isEnabled = disableOptions.isEmpty()
    }

    /**
     * Number of distinct options currently showing this view.
     */
    fun getCurrentShowLogicCount(): Int {
        return showOptions.size
    }

    fun clearError() {
        (formViewGroup as FormGroupView).errorTextView.text = ""
        (formViewGroup as FormGroupView).errorTextView.visibility = View.GONE
    }

    fun inflateView() {
        // Inflated with a null root, then attached as this FrameLayout's child and kept in view.
        view = inflate(context, getLayoutId(), null) as ViewGroup
        addView(view)
    }

    fun showError(errorMessage: String) {
        (formViewGroup as FormGroupView).errorTextView.text = errorMessage
        (formViewGroup as FormGroupView).errorTextView.visibility = View.VISIBLE
    }

    fun updateVisibility() {
        // Modules with display set to false are left as they are.
        if (!formModule.display) {
            return
        }
        // A group passes the change on to its convertView: a shown field reloads its value, and a
        // hidden one is cleared.
        if (showOptions.isNotEmpty()) {
            if (this is FormGroupView) {
                convertView?.refreshValue()
            }
            visibility = View.VISIBLE
        } else {
            if (this is FormGroupView) {
                convertView?.clearValue()
            }
            visibility = View.GONE
        }
    }

    /**
     * A disabled view claims every touch, so its children never receive it.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return !isEnabled
    }
}

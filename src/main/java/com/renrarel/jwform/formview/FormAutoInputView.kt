/*
 * Shows a text field whose value is entered on a separate AutoInputActivity screen and comes back
 * through EventBus. Tapping the text starts that activity, sending the module and the current text
 * as extras. While the view is attached it is registered on the default bus. An AutoInputEvent
 * whose field equals this module's field writes its text into the view and revalidates.
 * getContent, clearValue, refreshValue and validate all work on the single auto_input_text view,
 * which is fetched through the viewCache memo.
 */
package com.renrarel.jwform.formview

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.renrarel.jwform.AutoInputActivity
import com.renrarel.jwform.bean.AutoInputEvent
import com.renrarel.jwform.bean.Module
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.R
import java.util.regex.Pattern

class FormAutoInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FormView(context, attrs) {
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
     * Returns a single-entry map keyed by formModule.field with the current text, e.g. field
     * "code" and text "abc" give {code=abc}.
     */
    override fun getContent(): Map<String, String> {
        val map = mutableMapOf<String, String>()
        map.put(
            formModule.field, (getCachedView(R.id.auto_input_text) as TextView).getText().toString()
        )
        return map
    }

    override fun clearValue() {
        (getCachedView(R.id.auto_input_text) as TextView).setText("")
    }


    // 获取布局资源ID的实现
    override fun getLayoutId(): Int = R.layout.form_auto_input_view


    /**
     * 公有方法，将Module.value设置到UI
     */
    override fun refreshValue() {
        (getCachedView(R.id.auto_input_text) as TextView).setText(formModule.value)

    }

    override fun validate(): Boolean {
        // Non-empty text is judged only by the regex list; empty text fails if the field is
        // required and otherwise passes with errors cleared.
        if ((getCachedView(R.id.auto_input_text) as TextView).getText().length > 0) {
            return checkRegex(
                (getCachedView(R.id.auto_input_text) as TextView).getText().toString()
            )
        } else if (formModule!!.required) {
            showError("请填写此项")
            return false
        } else {
            clearError()
        }
        return true
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so the TextView can be updated
     * directly. Every attached instance receives each event, so the field comparison picks out the
     * view the text belongs to.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun autoInput(autoInputEvent: AutoInputEvent) {
        if (autoInputEvent.field == formModule!!.field) {
            (getCachedView(R.id.auto_input_text) as TextView).setText(autoInputEvent.text)
            validate()
        }

    }


    /**
     * Registration follows the window lifecycle, so events arrive only while the view is attached;
     * the paired unregister in onDetachedFromWindow stops the bus from keeping a reference to a
     * detached view.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        EventBus.getDefault().unregister(this)
    }

    /**
     * 检查正则表达式
     */
    fun checkRegex(text: String): Boolean {

        // Follows the same rule as the base-class check: each expression loses its first and last
        // character, patterns run in order, the first mismatch shows its error_message and returns
        // false, and an empty list passes.
        formModule.regx_list.forEach { regx ->
            // 去掉表达式两端的分隔符
            val expression = regx.expression.substring(1, regx.expression.length - 1)
            val flag = Pattern.compile(expression).matcher(text).matches()
            if (!flag) {
                showError(regx.error_message)
                return false
            }
        }
        clearError()
        return true
    }


    /**
     * 初始化自有字段和监听器
     */
    override fun setData(module: Module) {

        (getCachedView(R.id.auto_input_text) as TextView).setText(module.value)

        (getCachedView(R.id.auto_input_text) as TextView).setHint(module.placeholder)


        (getCachedView(R.id.auto_input_text) as TextView).setOnClickListener {
            // 打来自动input页面
            val intent = Intent(context, AutoInputActivity::class.java)
            // Passing the module as an extra requires Module to be Serializable or Parcelable; the
            // current text goes along under "auto_form_value".
            intent.putExtra("form_module", module)
            intent.putExtra(
                "auto_form_value",
                (getCachedView(R.id.auto_input_text) as TextView).getText().toString()
            )
            // No activity result is requested; the only new-value path in this class is the
            // AutoInputEvent handler.
            context.startActivity(intent)
        }

    }

}

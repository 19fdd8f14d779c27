/*
 * A bottom dialog wrapping a RecyclerView list plus a cancel text. Callers supply the adapter,
 * which handles picks; the dialog itself closes only on cancel.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A bottom sheet holding one single-choice list; the list's adapter reports the pick.
 */
class CommonDropDownRadioDialog(context: Context) : Dialog(context) {

    private val list: RecyclerView

    init {
        // Inflated without a parent; the window size is set below instead.
        val view = LayoutInflater.from(context).inflate(AppResources.LayoutRes.common_drop_down_radio_dialog, null)
        list = view.findViewById(R.id.recyclerview)
        list.layoutManager = LinearLayoutManager(context)
        view.findViewById<android.view.View>(R.id.cancel_text).setOnClickListener { dismiss() }
        setContentView(view)
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Replaces any earlier adapter; it can be called before or after show.
     */
    fun setAdapter(adapter: RecyclerView.Adapter<*>) {
        list.adapter = adapter
    }
}

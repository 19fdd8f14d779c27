/*
 * Posts the typed text as the form field name to searchCompanies and shows the companies returned
 * in a drop-down PopupWindow under the anchor layout. Tapping a row posts that company's
 * customer_id to shieldCompany; only when that succeeds is the popup dismissed and the company
 * passed to listener.onItemClick. Each search replaces any popup still open, and popup holds the
 * one on screen, if any. A failure of either request is shown as a toast and leaves the popup as
 * it was.
 */
package unnamed

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quasaro.user.bean.CompanyBean
import com.quasaro.user.resume.adapter.ShiedlSearchAdapter
import com.renrarel.jwnet.RequestFormatUtil

/**
 * Searches companies by name and lists them under the search bar; the company picked is shielded
 * on the server, then handed to the listener (which shows it in the shielded list).
 */
class ShieldSearchHelper(private val activity: Activity, private val anchor: ConstraintLayout) {
    /**
     * The popup on screen, or null; dismiss sets it back to null, so a second dismiss does
     * nothing.
     */
    private var popup: PopupWindow? = null

    fun search(text: String, listener: ShiedlSearchAdapter.OnItemClickListener) {
        ApiClient.getInstance().searchCompanies(RequestFormatUtil.getFormRequestBody(hashMapOf("name" to text)))
            .compose(IoScheduler.ioToMain())
            .subscribe(object : ResponseCallback<CompanyBean>(activity) {
                override fun onSuccess(data: CompanyBean) {
                    // A null list from the server still opens a popup, with no rows.
                    show(data.list ?: emptyList(), listener)
                }

                override fun onFailure(error: String) {
                    LogUtils.showToast(error)
                }
            })
    }

    private fun show(companies: List<CompanyBean.ListBean>, listener: ShiedlSearchAdapter.OnItemClickListener) {
        // The previous popup is dismissed first, so repeated searches do not stack popups.
        dismiss()
        val adapter = ShiedlSearchAdapter { company -> shield(company, listener) }
        adapter.setData(companies)
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = adapter
        // Focusable is true, so the popup takes touches and the back key while it is open.
        popup = PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            setBackgroundDrawable(ColorDrawable(Color.WHITE))
            showAsDropDown(anchor)
        }
    }

    private fun shield(company: CompanyBean.ListBean, listener: ShiedlSearchAdapter.OnItemClickListener) {
        // customer_id is sent in its string form, as the map of the form body holds strings.
        ApiClient.getInstance().shieldCompany(RequestFormatUtil.getFormRequestBody(hashMapOf("customer_id" to company.customer_id.toString())))
            .compose(IoScheduler.ioToMain())
            .subscribe(object : ResponseCallback<String?>(activity) {
                override fun onSuccess(data: String?) {
                    // The popup closes only after the server has accepted the shield, so the row
                    // stays tappable on failure.
                    dismiss()
                    listener.onItemClick(company)
                }

                override fun onFailure(error: String) {
                    LogUtils.showToast(error)
                }
            })
    }

    fun dismiss() {
        popup?.dismiss()
        popup = null
    }
}

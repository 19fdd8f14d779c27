/*
 * Shows a detail page with a header of site info above a paged list of companies. initData reads
 * the intent extras, builds the header and adapter, links the LiveData of two view models to the
 * pull-to-refresh list and the header, and then starts the first load. refresh reloads the site
 * info and the first page of companies, and onLoadMore asks for the next page. Every load is keyed
 * by dataExtra, so initData must set it before refresh or onLoadMore can run.
 */
package com.quasaro.activity.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.quasaro.activity.ui.adapter.DChooseCompanyAdapter
import com.quasaro.activity.ui.viewmodel.DChooseCompanyViewModel
import com.quasaro.activity.ui.viewmodel.DChooseSitesInfoViewModel
import com.renrarel.jwnet.img.ImageLoader
import com.ellavik.jwcommon.base.BaseTitleActivity
import com.ellavik.jwcommon.weight.ptr.PtrAnimListHeader
import kotlinx.android.synthetic.main.double_choose_detial_activity.*
import unnamed.ArouterNavigator
import unnamed.AppResources
import unnamed.ImageOptions
import unnamed.LogUtils
import unnamed.OnLoadMoreListener
import unnamed.R
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Registered with ARouter under this path, so other screens open it by route rather than by class.
 */
@Route(path = "/activity/doublechooseinfo")
class DChooseDetialActivity : BaseTitleActivity(), OnLoadMoreListener {

    lateinit var mAdapter: DChooseCompanyAdapter
    lateinit var mHeaderView: View
    lateinit var dchoose_bg: ImageView
    lateinit var activity_name: TextView
    lateinit var activity_time: TextView
    lateinit var activity_address: TextView
    lateinit var sign_up: TextView
    private var isApply: Boolean = false
    /**
     * Site key from the "data_extra" extra, passed to both view models and parsed to Int for the
     * adapter.
     */
    private var dataExtra: String = ""
    private val companyViewModel by viewModels<DChooseCompanyViewModel>()

    private val sitesViewModel by viewModels<DChooseSitesInfoViewModel>()

    override fun initView(savedInstanceState: Bundle?) {
        setContentView(R.layout.double_choose_detial_activity)
    }

    override fun onDataEmpty() {
    }

    /**
     * Called through the list's pull-refresh listener; page 1 with an empty cursor string restarts
     * the company list.
     */
    override fun refresh() {
        sitesViewModel.loadSiteInfo(dataExtra)
        companyViewModel.loadCompanies(1, dataExtra, "")
    }

    private fun initHeaderView() {
        // Inflated without a parent because the adapter attaches it as a header row.
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.double_choose_detail_header, null)
        dchoose_bg = mHeaderView.findViewById(R.id.dchoose_bg)
        activity_name = mHeaderView.findViewById(R.id.activity_name)
        activity_time = mHeaderView.findViewById(R.id.activity_time)
        activity_address = mHeaderView.findViewById(R.id.activity_address)
        sign_up = mHeaderView.findViewById(R.id.sign_up)
    }

    @SuppressLint("SuspiciousIndentation")
    override fun initData(savedInstanceState: Bundle?) {
        // The extra must be present and numeric, since it is parsed with toInt() a few lines
        // below.
        dataExtra = intent.getStringExtra("data_extra").toString()
        isApply = intent.getBooleanExtra("is_apply", false)
        titleView.setTitle("双选会")
        loadService.showSuccess()
        initHeaderView()
        mAdapter = DChooseCompanyAdapter(this, dataExtra.toInt())

        plm_recv_content.setHeader(PtrAnimListHeader(this))
        plm_recv_content.setOnPullRefreshListener(this)
        plm_recv_content.setPtrEnabled(true)
        plm_recv_content.refreshView.adapter = mAdapter
        // The header goes in after the adapter is attached, so it sits above the company rows.
        mAdapter.addHeaderView(mHeaderView)
        // extra replaces the whole list, and its size goes into the header's success message; for
        // example, 12 companies puts "12" into that text.
        companyViewModel.extra.observe(this) {
            (plm_recv_content.header as PtrAnimListHeader).setCompleteText(
                String.format(
                    getString(AppResources.StringRes.refresh_success),
                    it.size.toString()
                )
            )
            mAdapter.setData(it)
        }
        // Pages from data are appended, and an empty page leaves the adapter unchanged.
        companyViewModel.data.observe(this) {
            if (it.isNotEmpty()) {
                mAdapter.addCompanies(it)
            }
        }
        // The refreshing flag is passed straight through as whether the list reports a next page.
        companyViewModel.refreshing.observe(this) {
            if (it) {
                plm_recv_content.setHasNext(true)
            } else {
                plm_recv_content.setHasNext(false)
            }
        }
        companyViewModel.loadingMore.observe(this) {
            if (it) {
                plm_recv_content.onRefreshBegin()
            } else {
                (plm_recv_content.header as PtrAnimListHeader).setCompleteText(
                    String.format(
                        getString(AppResources.StringRes.refresh_error_02)
                    )
                )
            }
        }
        // Every empty emission ends the refresh with false and shows the error text.
        companyViewModel.empty.observe(this) {
            plm_recv_content.onRefreshFinished(false)
            (plm_recv_content.header as PtrAnimListHeader).setCompleteText(
                String.format(
                    getString(AppResources.StringRes.refresh_error_02)
                )
            )
        }
        companyViewModel.message.observe(this) {
            LogUtils.d(it)
        }
        // With an error, the list gets true only when the adapter holds no companies: 0 rows gives
        // true and 5 rows gives false. Without an error it always gets false.
        companyViewModel.error.observe(this) {
            if (it) {
                if (mAdapter.getDataCount() > 0) {
                    plm_recv_content.onRefreshComplete(false)
                } else {
                    plm_recv_content.onRefreshComplete(true)
                }
            } else {
                plm_recv_content.onRefreshComplete(false)
            }
        }

        sitesViewModel.loadingMore.observe(this) {
            if (it) {
                mHeaderView.visibility = View.VISIBLE
            } else {
                mHeaderView.visibility = View.GONE
            }
        }
        sitesViewModel.siteInfoLiveData.observe(this) {
            // Null site info hides the header and skips binding.
            if (it == null) {
                mHeaderView.visibility = View.GONE
                return@observe
            }
            mHeaderView.visibility = View.VISIBLE
            ImageLoader.load(it.h5_background_url)
                .options(ImageOptions.defaultOptions()).into(dchoose_bg)
            activity_name.text = it.name
            activity_time.text = it.activity_time
            activity_address.text = it.address
            // The sign-up button is shown only when the status differs from that fixed string and
            // unit_info has a positive id. A missing unit_info counts as 0, so the button stays
            // hidden.
            if (it.activity_status == "已结束") {
                sign_up.visibility = View.GONE
            } else if ((it.unit_info?.id ?: 0) > 0) {
                sign_up.visibility = View.VISIBLE
            } else {
                sign_up.visibility = View.GONE
            }
            // These values are captured so the click handler uses this emission's data; a later
            // emission replaces the listener.
            val id = it.id
            val unitInfo = it.unit_info

            // Both branches build the same route with the site id and unit id. The logged-in
            // branch goes through ArouterNavigator, and the other navigates directly. unitInfo!!
            // depends on the button being visible only when unit_info is non-null.
            fun signUp(view: View) {
                if (unitInfo!!.is_login()) {
                    val postcard = ARouter.getInstance().build("/position/apply")
                        .withInt("apply_share_id", id.toInt())
                        .withInt("apply_id", unitInfo.id)
                    ArouterNavigator.navigate(postcard)
                } else {
                    ARouter.getInstance().build("/position/apply")
                        .withInt("apply_share_id", id.toInt())
                        .withInt("apply_id", unitInfo.id)
                        .navigation()
                }
            }
            sign_up.setOnClickListener {
                signUp(it)
            }
        }

        // Runs after every observer is attached, so the first results reach the screen.
        plm_recv_content.reload()
    }

    /**
     * Requests page index+1 with the adapter's last company id as the cursor; index 2 asks for
     * page 3.
     */
    override fun onLoadMore(index: Int, size: Int) {
        companyViewModel.loadCompanies(
            index + 1,
            dataExtra,
            mAdapter.getLastCompanyId().toString()
        )
    }
}

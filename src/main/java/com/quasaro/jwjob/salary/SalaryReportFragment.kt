/*
 * Shows a paged, pull-to-refresh list of salary reports backed by SalaryReportViewModel, and opens
 * a tapped report as a PDF. initView registers for EventBus events, sets up the list view,
 * subscribes to the view model's LiveData streams and ends by calling reload() on the list view.
 * Every load passes a type code of 1 unless the "salary_fragment" argument is true, in which case
 * it passes 0. Tapping a report fetches a token, then a URL, then routes to the PDF screen. A
 * logged-out user is first sent to LoginActivity, and the tapped report is retried after a
 * successful result.
 */
package com.quasaro.jwjob.salary

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.quasaro.jwjob.R
import com.quasaro.jwjob.bean.SalaryReportInfoBean
import com.quasaro.jwjob.salary.adapter.SalaryReportAdapter
import com.quasaro.jwjob.salary.viewmodel.SalaryReportViewModel
import com.quasaro.user.login.LoginActivity
import com.ellavik.jwcommon.base.CustomerFragment
import com.ellavik.jwcommon.bean.UserInfoCache
import com.ellavik.jwcommon.bean.event.UserStateChangeEvent
import com.ellavik.jwcommon.view.ptr.ptrloadmore.PtrLoadMoreRecyclerView
import com.ellavik.jwcommon.weight.ptr.PtrAnimListHeader
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.OnLoadMoreListener
import unnamed.SalaryReportCollectEvent

@Route(path = "/app/salary/report/fragment")
class SalaryReportFragment : CustomerFragment(), OnLoadMoreListener {

    /**
     * Read from the "salary_fragment" argument in initView. False selects type code 1 in each
     * loadReportList call, and true selects 0.
     */
    private var isSalaryFragment = false

    private val reportAdapter = SalaryReportAdapter()

    private val viewModel: SalaryReportViewModel by viewModels()

    /**
     * Holds the report tapped while logged out, so onActivityResult can request its token after
     * login. It is lateinit, which is why onActivityResult checks isInitialized first.
     */
    private lateinit var selectReport: SalaryReportInfoBean

    /**
     * The page is shifted by one before loading, while refresh() loads page 1 itself. For example,
     * page 1 reported by the list view requests page 2 from the view model.
     */
    override fun onLoadMore(page: Int, pageSize: Int) {
        viewModel.loadReportList(page + 1, if(!isSalaryFragment) 1 else 0 )
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The check prevents a second registration if initView runs again, since EventBus throws
        // when a subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        isSalaryFragment = requireArguments().getBoolean("salary_fragment", false)
        // Only the non-salary mode gets the light background colour.
        if(!isSalaryFragment) {
            (requireView().findViewById<ConstraintLayout>(R.id.content_layout).setBackgroundColor(Color.parseColor("#F4F7FB")))
        }

        requireView().findViewById<PtrLoadMoreRecyclerView>(R.id.ptr_load_more_recyclerview)
            .setHeader(PtrAnimListHeader(getAttachedContext()))
        requireView().findViewById<PtrLoadMoreRecyclerView>(R.id.ptr_load_more_recyclerview)
            .setOnPullRefreshListener(this)
        requireView().findViewById<PtrLoadMoreRecyclerView>(R.id.ptr_load_more_recyclerview)
            .setPtrEnabled(true)
        requireView().findViewById<PtrLoadMoreRecyclerView>(R.id.ptr_load_more_recyclerview).refreshView.adapter =
            reportAdapter

        // A logged-in tap goes straight to the token request. Otherwise the report is remembered
        // and login is started with request code 2000.
        reportAdapter.setListener {
            if (UserInfoCache.isLogin()) {
                viewModel.fetchReportToken(it)
            } else {
                selectReport = it
                startActivityForResult(Intent(context, LoginActivity::class.java), 2000)
            }
        }

        // data appends a further page to the adapter and ignores empty pages, whereas extra below
        // replaces the whole list.
        viewModel.data.observe(viewLifecycleOwner) {
            if (it.list.isNotEmpty()) {
                reportAdapter.addItems(it.list)
            }
        }
        // After a full reload, the header shows the item count through the refresh_success format.
        // For example, 12 reports fills in "12".
        viewModel.extra.observe(viewLifecycleOwner) { bean ->
            requireView().findViewById<PtrLoadMoreRecyclerView>(R.id.ptr_load_more_recyclerview)
                .let {
                    (it.header as PtrAnimListHeader).setCompleteText(
                        String.format(
                            getString(R.string.refresh_success),
                            bean.list.size.toString()
                        )
                    )
                }
            reportAdapter.setData(bean.list)
        }
        // A true value tells the list view that more pages may follow, which enables load-more;
        // false turns it off.
        viewModel.refreshing.observe(viewLifecycleOwner) {
            if (it) {
                requireView().findViewById<PtrLoadMoreRecyclerView>(R.id.ptr_load_more_recyclerview)
                    .setHasNext(true)
            } else {
                requireView().findViewById<PtrLoadMoreRecyclerView>(R.id.ptr_load_more_recyclerview)
                    .setHasNext(false)
            }
        }

        // An empty result puts the refresh_error text in the header and finishes the refresh with
        // true.
        viewModel.empty.observe(viewLifecycleOwner) {
            requireView().findViewById<PtrLoadMoreRecyclerView>(R.id.ptr_load_more_recyclerview)
                .let {
                    (it.header as PtrAnimListHeader).setCompleteText(
                        String.format(
                            getString(R.string.refresh_error)
                        )
                    )
                }
            requireView().findViewById<PtrLoadMoreRecyclerView>(R.id.ptr_load_more_recyclerview)
                .onRefreshFinished(true)
        }

        viewModel.loadingMore.observe(viewLifecycleOwner) {
            if (it) {
                requireView().findViewById<PtrLoadMoreRecyclerView>(R.id.ptr_load_more_recyclerview)
                    .onRefreshBegin()
            } else {
                requireView().findViewById<PtrLoadMoreRecyclerView>(R.id.ptr_load_more_recyclerview)
                    .let {
                        (it.header as PtrAnimListHeader).setCompleteText(context?.getString(R.string.refresh_error_02))
                    }
            }
        }
        viewModel.message.observe(viewLifecycleOwner, ToastStringConsumer)

        // On error, the list view gets true only when the adapter holds no items. Any other case,
        // including no error, completes with false.
        viewModel.error.observe(viewLifecycleOwner) {
            if (it) {
                if (reportAdapter.itemCount > 0) {
                    requireView().findViewById<PtrLoadMoreRecyclerView>(R.id.ptr_load_more_recyclerview)
                        .onRefreshComplete(false)
                } else {
                    requireView().findViewById<PtrLoadMoreRecyclerView>(R.id.ptr_load_more_recyclerview)
                        .onRefreshComplete(true)
                }
            } else {
                requireView().findViewById<PtrLoadMoreRecyclerView>(R.id.ptr_load_more_recyclerview)
                    .onRefreshComplete(false)
            }
        }

        // The dataCache dialog follows the loading flag: it is shown while loading and dismissed
        // otherwise.
        viewModel.loadingState.observe(viewLifecycleOwner) {
            if (it.isLoading) {
                dataCache.show()
            } else {
                dataCache.dismiss()
            }
        }

        // Chains the report steps: a received token triggers the URL fetch, and the URL observer
        // below opens the PDF.
        viewModel.reportToken.observe(viewLifecycleOwner) {
            viewModel.fetchReportUrl(it)
        }
        viewModel.reportTokenError.observe(viewLifecycleOwner, ToastStringConsumer2)

        viewModel.reportUrl.observe(viewLifecycleOwner, PdfOpenConsumer)
        viewModel.reportUrlError.observe(viewLifecycleOwner, ToastStringConsumer3)

        requireView().findViewById<PtrLoadMoreRecyclerView>(R.id.ptr_load_more_recyclerview).reload()
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without a parent, so its root layout params are not resolved
        // against container.
        return inflater.inflate(R.layout.salary_report_fragment, null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Matches request code 2000 from the tap listener and retries only a remembered report
        // after a successful login.
        if (requestCode == 2000 && resultCode == Activity.RESULT_OK && ::selectReport.isInitialized) {
            viewModel.fetchReportToken(selectReport)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Balances the registration made in initView, so the fragment stops receiving events once
        // it is destroyed.
        EventBus.getDefault().unregister(this)
    }

    override fun refresh() {
        viewModel.loadReportList(1, if(!isSalaryFragment) 1 else 0)
    }

    /**
     * The collect event reloads page 1 only in non-salary mode, so the type argument there is
     * always 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun salaryReportCollect(salaryReportCollectEvent: SalaryReportCollectEvent) {
        if(!isSalaryFragment) {
            viewModel.loadReportList(1, if(!isSalaryFragment) 1 else 0)
        }
    }

    /**
     * Any login-state change reloads the first page for the current mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun userStateChange(userStateChangeEvent: UserStateChangeEvent) {
        viewModel.loadReportList(1, if(!isSalaryFragment) 1 else 0)
    }
}

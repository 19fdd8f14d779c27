/*
 * Shows one paged salary list in a load-more list view, fed by a list view model scoped to this
 * fragment. initView wires the scroll listener, footer, adapter and retry button, and calls
 * observeViewModel before loadData so the observers are attached before the first load is
 * requested. Full loads request page 1, while load-more passes the widget's pageSize value in that
 * same argument. listData replaces the adapter rows and appendData adds to them, and the observers
 * switch the empty and network placeholder layouts. A user state event from the event bus reloads
 * from page 1.
 */
package com.quasaro.jwjob.salary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.quasaro.jwjob.R
import com.quasaro.jwjob.salary.adapter.SalaryAdapter
import com.quasaro.jwjob.salary.viewmodel.SalaryListViewModel
import com.quasaro.jwjob.salary.viewmodel.ViewModelHandler.Companion.ErrorLogger
import com.quasaro.jwjob.salary.viewmodel.ViewModelHandler.Companion.HasNextObserver
import com.quasaro.jwjob.salary.viewmodel.ViewModelHandler.Companion.RefreshObserver
import com.ellavik.jwcommon.base.CustomerFragment
import com.ellavik.jwcommon.bean.UserInfoCache
import com.ellavik.jwcommon.bean.event.UserStateChangeEvent
import com.ellavik.jwcommon.view.ptr.loadmore.LoadMoreRecyclerView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ModuleR
import unnamed.OnScrollTopListener

/**
 * Lists salary entries for one tab. Type 1 loads the "all" list and type 2 loads the "my" list.
 * Any other type never loads data. A page the system recreates has no listener and type 0.
 */
class SalaryDynamicFragment(val onScrollTopListener: OnScrollTopListener? = null, private val type: Int = 0) : CustomerFragment() {

    /**
     * Assigned in createView, and initView and every observer read it, so none of them may run
     * before createView.
     */
    lateinit var recyclerview: LoadMoreRecyclerView
    private lateinit var salaryAdapter: SalaryAdapter
    /**
     * viewModels() scopes the view model to this fragment, so each tab instance keeps its own list
     * state.
     */
    private val viewModel: SalaryListViewModel by viewModels()

    override fun createView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        // Inflated with no parent, so layout parameters on the root element are not resolved
        // against the container.
        val root =
                inflater.inflate(R.layout.salary_child_fragment, null)
        recyclerview = root.findViewById(R.id.recyclerview)
        return root
    }

    override fun initView(savedInstanceState: Bundle?) {
        // EventBus throws when an object registers twice, so a repeated initView checks first.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        recyclerview.contentView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // canScrollVertically(-1) is false only when the list sits at its very top, which
                // the listener receives as true.
                if (!recyclerview.contentView.canScrollVertically(-1)) {
                    onScrollTopListener?.onScrollTopChanged(true)
                } else {
                    onScrollTopListener?.onScrollTopChanged(false)
                }
            }
        })


        recyclerview.initFooterView()
        recyclerview.setLoadMoreListener { pageSize, lastPosition -> onLoadMore(pageSize, lastPosition) }
        // Requires the fragment to be attached, or the !! throws.
        salaryAdapter = SalaryAdapter(context!!, type)
        recyclerview.adapter = salaryAdapter
        // Tapping the network placeholder repeats the first-page load.
        requireView().findViewById<View>(ModuleR.id.network_layout).setOnClickListener { onNetworkRetry(it) }
        observeViewModel()
        loadData()
    }

    private fun onLoadMore(pageSize: Int, lastPosition: Int) {
        // For example, type 2 with pageSize 20 calls loadList(20, "my"), and types other than 1
        // and 2 do nothing.
        if (type == 1) {
            viewModel.loadList(pageSize, "all")
        } else if (type == 2) {
            viewModel.loadList(pageSize, "my")
        }
    }

    private fun onNetworkRetry(view: View) {
        loadData()
    }

    /**
     * Network retry and the user state event both call this, and they are serialised on the
     * fragment instance.
     */
    @Synchronized
    fun loadData() {
        // While logged out nothing is requested and the list keeps whatever rows it already shows.
        if (UserInfoCache.isLogin()) {
            if (type == 1) {
                viewModel.loadList(1, "all")
            } else if (type == 2) {
                viewModel.loadList(1, "my")
            }
        }
    }

    private fun observeViewModel() {
        val hasNextObserver = HasNextObserver(recyclerview)
        val refreshObserver = RefreshObserver(recyclerview)
        // 列表数据
        viewModel.listData.observe(this) { data ->
            val alertListBeanData = data
            // A full replace resets the widget's page counter to 1 so the next load-more continues
            // from the new first page.
            recyclerview.setPageIndex(1)
            salaryAdapter.setData(alertListBeanData.list)
            onScrollTopListener?.onLoadResult(true)
            requireView().findViewById<View>(ModuleR.id.empty_layout).visibility = View.GONE
            requireView().findViewById<View>(ModuleR.id.network_layout).visibility = View.GONE
        }

        viewModel.appendData.observe(this
        ) { data ->
            val alertListBeanData = data
            salaryAdapter.addItems(alertListBeanData.list)
            onScrollTopListener?.onLoadResult(true)
            requireView().findViewById<View>(ModuleR.id.empty_layout).visibility = View.GONE
            requireView().findViewById<View>(ModuleR.id.network_layout).visibility = View.GONE
        }

        // hasNext and refresh updates go to helper observers bound to the same list view.
        viewModel.hasNextData.observe(this, hasNextObserver::onHasNextChanged)
        viewModel.refreshData.observe(this, refreshObserver::onRefreshRequested)
        // 空数据
        viewModel.emptyData.observe(this
        ) { ignored: Boolean? ->
            onScrollTopListener?.onLoadResult(true)
            // Resets the load-more state before clearing the rows so the footer stops waiting on a
            // load.
            recyclerview.resetLoadingState()
            salaryAdapter.setData(ArrayList())
            requireView().findViewById<View>(ModuleR.id.empty_layout).visibility = View.VISIBLE
            requireView().findViewById<View>(ModuleR.id.network_layout).visibility = View.GONE
        }
        // Errors are only logged, and no view state changes here.
        viewModel.errorData.observe(this, ErrorLogger::logError)

        // 刷新结果
        viewModel.refreshResultData.observe(this) { success ->
            if (success) {
                // With rows already on screen the list stays visible, but with none the network
                // placeholder replaces the empty one.
                if (salaryAdapter.getDataCount() > 0) {
                    recyclerview.showRetryButton()
                } else {
                    recyclerview.showRetryButton()
                    requireView().findViewById<View>(ModuleR.id.empty_layout).visibility = View.GONE
                    requireView().findViewById<View>(ModuleR.id.network_layout).visibility = View.VISIBLE
                }
                // Only this branch reports false to the listener.
                onScrollTopListener?.onLoadResult(false)
            } else {
                recyclerview.showRetryButton()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Delivered on the main thread, so loadData and the observers it triggers run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun userStateChange(userStateChangeEvent: UserStateChangeEvent) {
        loadData()
    }
}

/*
 * Loads and pages one category of messages into a pull-to-refresh list. The type comes in through
 * arguments and picks the view model; that model's extra stream replaces the adapter's rows and
 * its data stream appends to them. Refresh asks for page 1 from notice 0, and load-more passes the
 * id of the last notice held with the next page. Interview status events from EventBus reach the
 * adapter while the view exists.
 */
package com.quasaro.user.resume.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.ellavik.jwcommon.base.CustomerFragment
import com.ellavik.jwcommon.base.PageViewModel
import com.ellavik.jwcommon.view.ptr.ptrloadmore.PtrLoadMoreRecyclerView
import com.ellavik.jwcommon.weight.ptr.PtrAnimListHeader
import com.quasaro.user.bean.ChangeInterviewStatus
import com.quasaro.user.bean.MessageListBean
import com.quasaro.user.resume.adapter.MessageListAdapter
import com.quasaro.user.resume.viewmodel.MyFeedbackViewModel
import com.quasaro.user.resume.viewmodel.MySeedMeViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.OnLoadMoreListener
import unnamed.ResourceIds2

/**
 * The messages of one category. Type 2 ("who viewed me") comes from MySeedMeViewModel, the others
 * from MyFeedbackViewModel; later pages ask for the messages after the last notice shown.
 */
class MessageListFragment : CustomerFragment(), OnLoadMoreListener {

    private val feedbackViewModel: MyFeedbackViewModel by viewModels()
    private val seedMeViewModel: MySeedMeViewModel by viewModels()
    private lateinit var listView: PtrLoadMoreRecyclerView
    private lateinit var adapter: MessageListAdapter
    /**
     * Stays 1 until initView reads the argument.
     */
    private var type = 1

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(ResourceIds2.LayoutIds.message_list_fragment, container, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A missing argument, or no arguments at all, also gives 1, which goes to
        // MyFeedbackViewModel.
        type = arguments?.getInt("type", 1) ?: 1
        adapter = MessageListAdapter(context, feedbackViewModel, type, type)
        listView = requireView().findViewById(ResourceIds2.ViewIds.plm_recv_content)
        listView.setHeader(PtrAnimListHeader(requireContext()))
        listView.setOnPullRefreshListener(this)
        listView.setPtrEnabled(true)
        listView.refreshView.setAdapter(adapter)
        // Both view models are created by the viewModels delegate, but only the one chosen here
        // feeds the list; MySeedMeViewModel is picked for type 2 alone.
        val pageModel: PageViewModel<MessageListBean> = if (type == 2) seedMeViewModel else feedbackViewModel
        pageModel.extra.observe(viewLifecycleOwner) { adapter.setData(it.list) }
        pageModel.data.observe(viewLifecycleOwner) { adapter.addData(it.list) }
        pageModel.refreshing.observe(viewLifecycleOwner) { listView.setHasNext(it) }
        pageModel.loadingMore.observe(viewLifecycleOwner) { if (it) listView.onRefreshBegin() }
        pageModel.empty.observe(viewLifecycleOwner) { listView.onRefreshFinished(it) }
        // Observed for every type; marks as viewed the adapter row whose id the feedback model
        // reports.
        feedbackViewModel.getNoticeLiveData().observe(viewLifecycleOwner) { adapter.markAsViewed(it.id) }
        // EventBus throws if one subscriber registers twice, so the check covers initView running
        // again before onDestroyView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        listView.reload()
    }

    /**
     * Starts over: lastNoticeId 0 and page 1.
     */
    override fun refresh() {
        load(0, 1)
    }

    /**
     * With rows held, e.g. last notice id 57 and pageIndex 2, this calls load(57, 3); with no rows
     * it sends 0 as lastNoticeId, as refresh does.
     */
    override fun onLoadMore(pageIndex: Int, pageSize: Int) {
        load(if (adapter.getDataCount() > 0) adapter.getLastNoticeId() else 0, pageIndex + 1)
    }

    /**
     * Type 2 goes to the seed-me loader and every other type to the feedback loader; the type is
     * passed on to both.
     */
    private fun load(lastNoticeId: Int, page: Int) {
        if (type == 2) {
            seedMeViewModel.loadSeedMeList(lastNoticeId, page, type)
        } else {
            feedbackViewModel.loadFeedbacks(lastNoticeId, page, type)
        }
    }

    /**
     * Delivered on the main thread, so the adapter can change its rows directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInterviewStatusChanged(event: ChangeInterviewStatus) {
        adapter.updateInterviewStatus(event)
    }

    /**
     * Pairs with the register in initView; once the view is gone, no events reach the adapter.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    companion object {
        /**
         * The type rides in the arguments Bundle, which the framework keeps when it recreates the
         * fragment; initView reads it back under the key "type".
         */
        fun newInstance(type: Int) = MessageListFragment().apply {
            arguments = Bundle().apply { putInt("type", type) }
        }
    }
}

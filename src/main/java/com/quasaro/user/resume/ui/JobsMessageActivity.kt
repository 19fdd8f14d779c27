/*
 * Shows the message categories as inflated rows in a LinearLayout, with one MessageListFragment
 * below them. Tapping a row swaps in the fragment for that category's type, and the first category
 * is shown on its own once the list arrives. The view model is read through observers set in
 * initData before loadTopList starts the request.
 */
package com.quasaro.user.resume.ui

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import android.view.View
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.ellavik.jwcommon.base.BaseTitleActivity
import com.quasaro.user.resume.viewmodel.JobsMessageViewModel
import unnamed.LogUtils
import unnamed.R
import unnamed.ResourceIds2

/**
 * Messages (opened by the user centre's "消息" row): the message categories from the server on
 * top, and below them the messages of the chosen category.
 */
@Route(path = "/user/message")
class JobsMessageActivity : BaseTitleActivity() {

    private val viewModel: JobsMessageViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        setContentView(ResourceIds2.LayoutIds.activity_jobs_message)
    }

    override fun initListener() {
    }

    override fun initData(savedInstanceState: Bundle?) {
        titleView.setTitle("消息")
        val topList = findViewById<LinearLayout>(ResourceIds2.ViewIds.jobs_message_item)
        // Each emission rebuilds the rows from scratch, so a reload replaces the old rows instead
        // of adding to them.
        viewModel.getTopList().observe(this) { list ->
            topList.removeAllViews()
            list.forEach { top ->
                val item = layoutInflater.inflate(ResourceIds2.LayoutIds.jobs_message_top_item, topList, false)
                item.findViewById<TextView>(R.id.message_top_name).text = top.name
                val unread = item.findViewById<TextView>(R.id.message_top_unread)
                unread.text = top.unread.toString()
                // The unread badge hides at 0 or below: a category with 3 unread shows "3", one
                // with 0 shows no badge.
                unread.visibility = if (top.unread > 0) View.VISIBLE else View.GONE
                item.setOnClickListener { showMessages(top.type) }
                topList.addView(item)
            }
            // Runs only while the container is still empty, so a new list or a recreated screen
            // keeps the category already on show.
            if (list.isNotEmpty() && supportFragmentManager.findFragmentById(ResourceIds2.ViewIds.jobs_message_fragment) == null) {
                showMessages(list[0].type)
            }
        }
        viewModel.message.observe(this) {
            LogUtils.d(it)
        }
        viewModel.loadTopList()
    }

    private fun showMessages(type: Int) {
        // commitNowAllowingStateLoss runs the replace at once, so the findFragmentById check above
        // sees it on the next emission; it also does not throw once state has been saved.
        supportFragmentManager.beginTransaction()
            .replace(ResourceIds2.ViewIds.jobs_message_fragment, MessageListFragment.newInstance(type))
            .commitNowAllowingStateLoss()
    }
}

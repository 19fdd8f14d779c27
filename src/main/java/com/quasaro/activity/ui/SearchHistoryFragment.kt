/*
 * Shows saved searches as tappable tags that wrap inside a ChangeLineGroup, and lets the user
 * clear them. refreshHistoryTags rebuilds every tag from SearchHistory.history on each onResume
 * and after clearing. It hides the title row when there is nothing to show. A tapped tag is
 * searched by casting the host to SearchActivityHistoryActivity, so the fragment only works inside
 * that activity.
 */
package com.quasaro.activity.ui

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ellavik.jwcommon.base.CustomerFragment
import com.ellavik.jwcommon.weight.ChangeLineGroup
import unnamed.DensityUtil
import unnamed.R
import unnamed.SearchHistory

class SearchHistoryFragment : CustomerFragment() {

    /**
     * requireView throws when no view exists yet, so this relies on running after createView has
     * returned one.
     */
    override fun initView(savedInstanceState: Bundle?) {
        requireView().findViewById<ImageView>(R.id.clear_history_image).setOnClickListener {
            SearchHistory.clearHistory()
            refreshHistoryTags()
        }
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
       // With a null root the layout's own root layout_* attributes are not applied against a
       // parent.
       return inflater.inflate(R.layout.activity_search_history_fragment, null)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        refreshHistoryTags()
    }


    fun refreshHistoryTags() {
        // Old tags are removed first; otherwise each resume would append another copy of the whole
        // history.
        requireView().findViewById<ChangeLineGroup>(R.id.change_line_group).removeAllViews()
        val history = SearchHistory.history
        if (history.size > 0) {

            requireView().findViewById<ConstraintLayout>(R.id.title_layout).visibility = View.VISIBLE
            for (tag in history) {
                val textView: TextView = TextView(context)
                textView.text = tag
                textView.textSize = 10f
                textView.setOnClickListener {
                    (getHostActivity() as SearchActivityHistoryActivity).startSearch(textView.text.toString())
                }
                textView.setTextColor(Color.parseColor("#132234"))
                textView.setBackgroundResource(R.drawable.search_labes_bg)
                textView.gravity = Gravity.CENTER
                // Uses 20dp horizontal and 9dp vertical padding, converted to pixels for the
                // current screen density.
                textView.setPadding(DensityUtil.dpToPx(20f), DensityUtil.dpToPx(9f), DensityUtil.dpToPx(20f), DensityUtil.dpToPx(9f))
                requireView().findViewById<ChangeLineGroup>(R.id.change_line_group).addView(textView)
            }
        } else {

            requireView().findViewById<ConstraintLayout>(R.id.title_layout).visibility = View.GONE
        }

    }

}

/*
 * Shows recent search terms as tappable text chips in a wrapping ChangeLineGroup, under a title
 * row that holds a clear-history icon. loadHistory rebuilds the chips from SearchHistory.history,
 * and it runs on every onResume and after the history is cleared. Tapping a chip passes its text
 * to the host activity's startSearch.
 */
package com.quasaro.position.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ellavik.jwcommon.base.CustomerFragment
import com.ellavik.jwcommon.weight.ChangeLineGroup
import unnamed.AppResources
import unnamed.DensityUtil
import unnamed.ResourceIds
import unnamed.SearchHistory

class JobSearchHistoryFragment : CustomerFragment() {

    override fun initView(savedInstanceState: Bundle?) {

        requireView().findViewById<ImageView>(ResourceIds.Id.clear_history_image)
            .setOnClickListener { view -> onClearHistoryClicked(view) }

    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {


        return inflater.inflate(ResourceIds.Layout2.job_search_history_fragment, null);
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Reloading on each resume picks up any terms added to the history while the fragment was not
     * in the foreground.
     */
    override fun onResume() {
        super.onResume()
        loadHistory()
    }

    private fun onClearHistoryClicked(view: View) {
        SearchHistory.clear()
        loadHistory()
    }

    /**
     * The host must be a SearchJobHistoryActivity, because otherwise the cast throws
     * ClassCastException.
     */
    private fun onHistoryItemClicked(textView: TextView, view: View) {

        (activity as SearchJobHistoryActivity).startSearch(textView.text.toString())
    }

    private fun loadHistory() {

        // Existing chips are removed first so that repeated calls do not add duplicates.
        requireView().findViewById<ChangeLineGroup>(ResourceIds.Id.change_line_group).removeAllViews()

        val history = SearchHistory.history

        // An empty history hides the title row, clear icon included, and leaves the chip container
        // empty.
        if (history.size > 0) {

            requireView().findViewById<ConstraintLayout>(ResourceIds.Id.title_layout).visibility = View.VISIBLE

            history.forEach { text ->

                val textView = TextView(context)
                textView.text = text
                // TextView.setTextSize(float) interprets the value in sp, so chips scale with the
                // user's font size.
                textView.textSize = 13.0F

                textView.setOnClickListener { view -> onHistoryItemClicked(textView, view) }


                textView.setTextColor(
                    resources.getColor(
                        AppResources.ColorRes.dia_customer_edit_color
                    )
                )

                textView.setBackgroundResource(
                    AppResources.DrawableRes2.job_history_text_bg
                )

                // The padding is 16dp horizontally and 6dp vertically, converted to pixels for the
                // current screen density.
                textView.setPadding(
                    DensityUtil.dp2px(16.0F),
                    DensityUtil.dp2px(6.0F),
                    DensityUtil.dp2px(16.0F),
                    DensityUtil.dp2px(6.0F)
                )

                requireView().findViewById<ChangeLineGroup>(ResourceIds.Id.change_line_group)
                    .addView(textView)
            }

        } else {

            requireView().findViewById<ConstraintLayout>(ResourceIds.Id.title_layout).visibility = View.GONE
        }

    }

}

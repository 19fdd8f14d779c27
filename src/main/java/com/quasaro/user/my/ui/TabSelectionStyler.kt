package com.quasaro.user.my.ui

import android.graphics.Typeface
import android.widget.TextView
import com.ellavik.jwcommon.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import unnamed.AppResources

/**
 * Both styled callbacks set the same colour. Only the weight differs: normal in onDeselected, bold in onSelected. The
 * onLeave and onEnter callbacks change nothing.
 */
class TabSelectionStyler(private val textView: TextView, private val activity: MyCollectionActivity) :
    CommonPagerTitleView.OnPagerTitleChangeListener {
    override fun onDeselected(index: Int, totalCount: Int) {
        textView.setTextColor(activity.resources.getColor(AppResources.ColorRes.base_main_body_text_color))
        textView.apply {
            typeface = Typeface.create(typeface, Typeface.NORMAL)
        }
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
    }

    override fun onSelected(index: Int, totalCount: Int) {
        textView.setTextColor(activity.resources.getColor(AppResources.ColorRes.base_main_body_text_color))
        textView.apply {
            typeface = Typeface.create(typeface, Typeface.BOLD)
        }

    }
}

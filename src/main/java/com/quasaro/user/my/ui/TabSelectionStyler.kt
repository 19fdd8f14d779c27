package com.quasaro.user.my.ui

import android.graphics.Typeface
import android.widget.TextView
import com.ellavik.jwcommon.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import unnamed.AppResources

/**
 * Both styled callbacks set the same colour. Only the weight differs: normal in a, bold in c. The
 * b and d callbacks change nothing.
 */
class TabSelectionStyler(private val textView: TextView, private val activity: MyCollectionActivity) :
    CommonPagerTitleView.OnPagerTitleChangeListener {
    override fun a(index: Int, totalCount: Int) {
        textView.setTextColor(activity.resources.getColor(AppResources.ColorRes.base_main_body_text_color))
        textView.apply {
            typeface = Typeface.create(typeface, Typeface.NORMAL)
        }
    }

    override fun b(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
    }

    override fun d(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
    }

    override fun c(index: Int, totalCount: Int) {
        textView.setTextColor(activity.resources.getColor(AppResources.ColorRes.base_main_body_text_color))
        textView.apply {
            typeface = Typeface.create(typeface, Typeface.BOLD)
        }

    }
}

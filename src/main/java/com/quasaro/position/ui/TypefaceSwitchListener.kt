package com.quasaro.position.ui

import android.graphics.Typeface
import android.widget.TextView
import com.ellavik.jwcommon.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class TypefaceSwitchListener(private val textView: TextView) : CommonPagerTitleView.OnPagerTitleChangeListener {
    override fun onEnter(p0: Int, p1: Int, p2: Float, p3: Boolean) {
    }

    /**
     * onSelected bolds the title and onDeselected sets it back to normal; onEnter and onLeave ignore their arguments.
     */
    override fun onSelected(p0: Int, p1: Int) {
        textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    }

    override fun onLeave(p0: Int, p1: Int, p2: Float, p3: Boolean) {
    }

    override fun onDeselected(p0: Int, p1: Int) {
        textView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
    }
}

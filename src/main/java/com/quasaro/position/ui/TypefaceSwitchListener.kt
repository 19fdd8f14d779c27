package com.quasaro.position.ui

import android.graphics.Typeface
import android.widget.TextView
import com.ellavik.jwcommon.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class TypefaceSwitchListener(private val textView: TextView) : CommonPagerTitleView.b {
    override fun d(p0: Int, p1: Int, p2: Float, p3: Boolean) {
    }

    /**
     * c bolds the title and a sets it back to normal; d and b ignore their arguments.
     */
    override fun c(p0: Int, p1: Int) {
        textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    }

    override fun b(p0: Int, p1: Int, p2: Float, p3: Boolean) {
    }

    override fun a(p0: Int, p1: Int) {
        textView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
    }
}

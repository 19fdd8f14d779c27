/*
 * A title bar that inflates a shared title layout into this FrameLayout. Construction runs
 * initView, which caches the left image, right image and right text views in lateinit fields. The
 * title text view is not cached: each title setter looks it up again by id. showBackButton and its
 * seven one-line aliases depend on the cached views, which any constructed instance already has.
 */
package com.ellavik.jwcommon.weight

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import unnamed.AppResources

/**
 * Neither parameter has a default, so the annotation adds no overloads and only the (Context,
 * AttributeSet) constructor exists, the form layout inflation calls.
 */
class JWBaseTitleView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet) :
    FrameLayout(context, attributeSet) {

    /**
     * Runs before the lateinit declarations below, which is harmless because lateinit properties
     * have no initializer that could overwrite what initView assigns.
     */
    init {
        initView(context)
    }

    lateinit var mLeftImage: ImageView
    lateinit var mRightImage: ImageView
    lateinit var mRightText: TextView

    fun initView(context: Context) {
        // A non-null root attaches the inflated views directly under this frame.
        LayoutInflater.from(context).inflate(AppResources.layout.base_common_title, this)
        mLeftImage = findViewById(AppResources.id.common_left_image)
        mRightImage = findViewById(AppResources.id.common_right_image)
        mRightText = findViewById(AppResources.id.common_right_text)
    }

    fun setBoldTitle() {
        findViewById<TextView>(AppResources.id.common_title_text).typeface =
            Typeface.defaultFromStyle(Typeface.BOLD)
    }

    fun setTitle(title: String) {
        findViewById<TextView>(AppResources.id.common_title_text).text = title
    }

    fun setTitleColor(color: String) {
        // Color.parseColor takes forms such as "#FF0000" or "#80FF0000" and throws
        // IllegalArgumentException on a string it cannot parse.
        findViewById<TextView>(AppResources.id.common_title_text).setTextColor(Color.parseColor(color))
    }

    /** Shows the back arrow and hides the right-hand image and text; init, refresh, setup… are its other names. */
    fun showBackButton() {
        mLeftImage.visibility = VISIBLE
        mRightImage.visibility = GONE
        mRightText.visibility = GONE
    }

    fun init() = showBackButton()
    fun refresh() = showBackButton()
    fun setup() = showBackButton()
    fun initStyle() = showBackButton()
    fun applyTitle() = showBackButton()
    fun applyStyle() = showBackButton()
    fun hideRight() = showBackButton()
}

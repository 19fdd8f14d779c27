/*
 * Shows the user's saved items as two swipeable tabs over a view pager, with a custom tab strip on
 * top. initData builds the fragment list, one created here and one looked up by router path, and
 * then setupTabs wires the strip and the pager together. The titles and fragments lists are
 * matched by index, so a tab added to one must go into the other at the same position. Restyling a
 * tab when it is selected is handed to TabSelectionStyler.
 */
package com.quasaro.user.my.ui

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.quasaro.user.my.fragment.CollectionCareerFragment
import com.ellavik.jwcommon.adapter.CustomerFragmentPagerAdapter
import com.ellavik.jwcommon.base.BaseTitleActivity
import com.ellavik.jwcommon.magicindicator.buildins.commonnavigator.CommonNavigator
import com.ellavik.jwcommon.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import com.ellavik.jwcommon.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import kotlinx.android.synthetic.main.activity_my_collection.*
import unnamed.AppResources
import unnamed.DensityUtil
import com.ellavik.jwcommon.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import com.ellavik.jwcommon.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import com.ellavik.jwcommon.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import unnamed.ResourceIds2
import com.alibaba.android.arouter.launcher.ARouter
import com.ellavik.jwcommon.magicindicator.ViewPagerHelper

class MyCollectionActivity : BaseTitleActivity() {

    /**
     * This list drives both the tab count and the pager's offscreen limit.
     */
    val titles = arrayListOf("职位", "薪酬报告")
    private val fragments = ArrayList<Fragment>()

    override fun initData(savedInstanceState: Bundle?) {
        loadService.showSuccess()
        title_view.setTitle("我的收藏")
        fragments.add(CollectionCareerFragment())
        // Fetched through the router by a path string, so this class never refers to that
        // fragment's type.
        fragments.add(ARouter.getInstance().build("/app/salary/report/fragment").navigation() as Fragment)
        // Must run after both fragments are added, because setupTabs builds the pager adapter from
        // this list.
        setupTabs()
    }

    override fun initView(savedInstanceState: Bundle?) {
        setContentView(ResourceIds2.layout.activity_my_collection)
    }

    override fun initListener() {

    }

    fun setupTabs() {
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adjustMode = false
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getIndicator(context: Context): IPagerIndicator {
                return LinePagerIndicator(context).apply {
                    mode = 2
                    // The 1.5dp radius is half of the 3dp height, so both ends of the bar are
                    // fully rounded. The 24dp width is set explicitly.
                    lineHeight = DensityUtil.dp2px(3f).toFloat()
                    roundRadius = DensityUtil.dp2px(1.5f).toFloat()
                    lineWidth = DensityUtil.dp2px(24f).toFloat()
                    setColors(this@MyCollectionActivity.resources.getColor(AppResources.ColorRes.base_main_blue_text_color))
                }
            }

            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return CommonPagerTitleView(context).apply {
                    setContentView(ResourceIds2.layout.user_tab_item)
                    findViewById<TextView>(ResourceIds2.id.tab_text).apply {
                        text = titles[index]
                        // Inside this block, this call resolves to the outer title view, because
                        // TextView has no such method. The styler still receives the TextView,
                        // which is the view it restyles.
                        setOnPagerTitleChangeListener(
                            TabSelectionStyler(
                                this,
                                this@MyCollectionActivity
                            )
                        )
                    }
                    setOnClickListener {
                        // Jumps straight to the tab's page without a scroll animation.
                        viewpager.setCurrentItem(index, false)
                    }
                }
            }
        }
        magic_indicator.navigator = commonNavigator
        val adapter = CustomerFragmentPagerAdapter(supportFragmentManager, fragments, 1)
        viewpager.adapter = adapter
        // A limit equal to the tab count keeps every page created, so switching tabs does not
        // rebuild either fragment.
        viewpager.offscreenPageLimit = titles.size
        // Keeps the strip's selection and indicator in step with the pager as it is swiped.
        ViewPagerHelper.bind(magic_indicator, viewpager)
    }


}

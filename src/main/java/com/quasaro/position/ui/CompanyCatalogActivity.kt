/*
 * Builds a three-tab company catalog screen in which each tab is a CompanyCatalogFragment shown in
 * a pager. initData creates one fragment per entry of titles and tags it with its position under
 * "index". setupTabs then builds a tab navigator and a pager adapter over that list, and binds the
 * two so they stay in sync. Because titles sets the tab count, the fragment count and the
 * offscreen limit, these three always match.
 */
package com.quasaro.position.ui

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.FragmentPagerAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.ellavik.jwcommon.adapter.CustomerFragmentPagerAdapter
import com.ellavik.jwcommon.base.BaseTitleActivity
import com.ellavik.jwcommon.magicindicator.buildins.commonnavigator.CommonNavigator
import com.ellavik.jwcommon.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import com.ellavik.jwcommon.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import kotlinx.android.synthetic.main.company_catalog_activity.*
import unnamed.AppResources
import unnamed.DensityUtil
import com.ellavik.jwcommon.magicindicator.ViewPagerHelper
import com.ellavik.jwcommon.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import com.ellavik.jwcommon.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import com.ellavik.jwcommon.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import unnamed.ResourceIds

@Route(path = "/position/company-catalog")
internal class CompanyCatalogActivity : BaseTitleActivity() {

    /**
     * Each label's position becomes its fragment's "index" argument. Adding a label adds both a
     * tab and a page.
     */
    val titles = arrayListOf("全部", "名企直通车", "热招榜")
    /**
     * Filled only in initData, and it must be filled before setupTabs hands the list to the pager
     * adapter.
     */
    private val fragments = java.util.ArrayList<androidx.fragment.app.Fragment>()


    fun setupTabs() {
        val navigator = CommonNavigator(this)
        navigator.isAdjustMode = false
        navigator.adapter = object : CommonNavigatorAdapter() {

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val pagerTitleView = CommonPagerTitleView(context)
                // Each tab is inflated from its own layout. The tab_text view is captured by the
                // listener below, which restyles it.
                pagerTitleView.setContentView(ResourceIds.Layout2.company_tab_item)
                val simplePagerTitleView = pagerTitleView.findViewById<TextView>(ResourceIds.Id.tab_text)
                simplePagerTitleView.text = titles[index]
                pagerTitleView.onPagerTitleChangeListener = object : CommonPagerTitleView.OnPagerTitleChangeListener {
                    override fun onDeselected(index: Int, totalCount: Int) {
                        // Selected and deselected tabs use the same colour, so the font weight is
                        // the only visual difference.
                        simplePagerTitleView.setTextColor(this@CompanyCatalogActivity.resources.getColor(AppResources.ColorRes.base_main_body_text_color))
                        simplePagerTitleView.typeface = Typeface.create(simplePagerTitleView.typeface, Typeface.NORMAL)
                    }

                    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {

                    }

                    override fun onSelected(index: Int, totalCount: Int) {
                        simplePagerTitleView.setTextColor(this@CompanyCatalogActivity.resources.getColor(AppResources.ColorRes.base_main_body_text_color))
                        // Typeface.create builds the style from the current typeface, so the font
                        // family is kept while bold is toggled.
                        simplePagerTitleView.typeface = Typeface.create(simplePagerTitleView.typeface, Typeface.BOLD)
                    }

                    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {

                    }
                }
                // A click jumps straight to the matching page with no scroll animation.
                pagerTitleView.setOnClickListener { viewpager.setCurrentItem(index, false) }
                return pagerTitleView
            }


            override fun getCount(): Int {
                return titles.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                return LinePagerIndicator(context).apply {
                    // In exact mode the line uses lineWidth, giving a fixed 24dp by 3dp bar. The
                    // 1.5dp radius is half its height, so the ends are fully rounded.
                    this.mode = LinePagerIndicator.MODE_EXACTLY
                    lineHeight = DensityUtil.dp2px(3F).toFloat()

                    roundRadius = DensityUtil.dp2px(1.5F).toFloat()
                    lineWidth = DensityUtil.dp2px(24F).toFloat()
                    setColors(this@CompanyCatalogActivity.resources.getColor(AppResources.ColorRes.base_main_blue_text_color))
                }
            }

        }
        magic_indicator.navigator = navigator
        val adapter = CustomerFragmentPagerAdapter(
                supportFragmentManager,
                fragments,
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        )
        viewpager.apply {
            this.adapter = adapter
            // With 3 titles the limit is 3, which covers every page, so no page's view is torn
            // down while switching tabs.
            offscreenPageLimit = titles.size
        }

        // Links the indicator and pager so that swipes move the indicator and tab clicks move the
        // pager.
        ViewPagerHelper.bind(magic_indicator, viewpager)
    }

    override fun initListener() {

    }

    override fun initData(savedInstanceState: Bundle?) {
        titles.forEachIndexed { index, s ->
            val fragment = CompanyCatalogFragment()
            val bundle = Bundle()
            bundle.putInt("index", index)
            fragment.arguments = bundle
            fragments.add(fragment)
        }
        // Must run after the loop above, because the adapter takes the fragments list as it
        // stands.
        setupTabs()
        // The activity loads nothing itself, so it shows its success state right away and each tab
        // handles its own loading.
        loadService.showSuccess()
    }


    override fun initView(savedInstanceState: Bundle?) {
        setContentView(ResourceIds.Layout2.company_catalog_activity)
        titleView.setTitle("千企名录")
    }

}

/*
 * Hosts three salary tabs in a ViewPager, with a MagicIndicator title strip bound to it. initView
 * rebuilds the page fragment list, and initPagers then builds the navigator, the pager adapter and
 * a page listener. Selecting the second page while logged out opens LoginActivity for a result.
 * onActivityResult keeps the user on that page only when login returns RESULT_OK, and otherwise
 * moves them back to the first page. A ChildTabEvent with tab 1 also jumps to the first page.
 */
package com.quasaro.jwjob.salary

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.quasaro.jwjob.R
import com.quasaro.user.login.LoginActivity
import com.ellavik.jwcommon.adapter.CustomerFragmentPagerAdapter
import com.ellavik.jwcommon.base.CustomerFragment
import com.ellavik.jwcommon.bean.UserInfoCache
import com.ellavik.jwcommon.bean.event.ChildTabEvent
import com.ellavik.jwcommon.magicindicator.MagicIndicator
import com.ellavik.jwcommon.magicindicator.buildins.commonnavigator.CommonNavigator
import com.ellavik.jwcommon.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import com.ellavik.jwcommon.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DensityUtil
import unnamed.ModuleR
import com.ellavik.jwcommon.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import com.ellavik.jwcommon.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import com.ellavik.jwcommon.magicindicator.ViewPagerHelper
import com.ellavik.jwcommon.magicindicator.buildins.commonnavigator.abs.IPagerIndicator

class SalaryFragment : CustomerFragment() {
    /**
     * Titles are in the same order as the fragments, and index 1 is the login-gated page.
     */
    val titles = arrayListOf("薪酬查询", "薪酬爆料", "薪酬报告")
    var currentTab = ""
    var pendingTab = ""
    /**
     * Filled in initView and handed to the pager adapter in initPagers.
     */
    private val fragments = ArrayList<Fragment>()

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.salary_scoop_fragment, null)
        return view
    }

    override fun initView(savedInstanceState: Bundle?) {
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // Cleared first so a repeated initView does not add the three pages again.
        fragments.clear()
        fragments.add(RemunerationFragment())
        fragments.add(SalaryScoopFragment())
        val fragment: Fragment = SalaryReportFragment()
        // The argument is attached before the fragment goes to the pager.
        val bundle1 = Bundle()
        bundle1.putBoolean("salary_fragment", true)
        fragment.setArguments(bundle1)
        fragments.add(fragment)
        initPagers()
    }

    private fun initPagers() {
        val commonNavigator = CommonNavigator(context)
        commonNavigator.setAdjustMode(false)
        // getCount returns the tab count, getIndicator builds the shared underline indicator, and getTitleView builds the title
        // for one index.
        commonNavigator.setAdapter(object : CommonNavigatorAdapter() {

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = 2
                // Sizes are given in dp and converted to pixels: a 3dp line, a 1.5dp corner radius
                // and a 20dp width.
                indicator.lineHeight = DensityUtil.dp2px(3f).toFloat()
                indicator.roundRadius = DensityUtil.dp2px(1.5f).toFloat()
                indicator.lineWidth = DensityUtil.dp2px(20f).toFloat()
                indicator.setColors(resources.getColor(R.color.base_main_blue_text_color))
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = SimplePagerTitleView(context)
                titleView.setSelectIsBold(true)
                // The selected and normal colours are the same, so only the bold weight marks the
                // selected title.
                titleView.selectedColor = resources.getColor(R.color.base_main_body_text_color)
                titleView.normalColor = resources.getColor(R.color.base_main_body_text_color)
                titleView.text = titles[index]
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                // Passing false jumps straight to the tapped page with no smooth scroll.
                titleView.setOnClickListener { requireView().findViewById<ViewPager>(ModuleR.id.view_page).setCurrentItem(index, false) }
                return titleView
            }

            override fun getCount(): Int {
                return titles.size
            }

        })
        requireView().findViewById<MagicIndicator>(ModuleR.id.magic_indicator).setNavigator(commonNavigator)
        val adapter = CustomerFragmentPagerAdapter(childFragmentManager, fragments, 1)
        requireView().findViewById<ViewPager>(ModuleR.id.view_page).setAdapter(adapter)
        // With three pages a limit of 3 keeps every page alive, so switching tabs does not
        // recreate their views.
        requireView().findViewById<ViewPager>(ModuleR.id.view_page).offscreenPageLimit = titles.size
        // Links the strip to the pager so the indicator follows swipes as well as title taps.
        ViewPagerHelper.bind(requireView().findViewById(ModuleR.id.magic_indicator), requireView().findViewById(ModuleR.id.view_page))
        requireView().findViewById<ViewPager>(ModuleR.id.view_page).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                // The pager has already moved to index 1 when the login screen opens, and the
                // result handler then decides where it stays.
                if (position == 1) if (!UserInfoCache.isLogin()) {
                    val intent = Intent(context, LoginActivity::class.java)
                    startActivityForResult(intent, 1111)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeTab(childTabEvent: ChildTabEvent) {
        // Event tab 1 maps to pager index 0, and other tab values are ignored.
        if (childTabEvent.tab == 1) {
            requireView().findViewById<ViewPager>(ModuleR.id.view_page).setCurrentItem(0)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1111 matches the request code used in onPageSelected.
        if (requestCode == 1111) {
            // Any result other than RESULT_OK, including back, returns to page 0.
            if (resultCode != Activity.RESULT_OK) {
                requireView().findViewById<ViewPager>(ModuleR.id.view_page).setCurrentItem(0)
            } else {
                requireView().findViewById<ViewPager>(ModuleR.id.view_page).setCurrentItem(1)
            }
        }
    }

    companion object {
        @JvmField
        val TAG: String = SalaryFragment::class.java.simpleName
    }

    override fun onDestroy() {
        super.onDestroy()

        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

/*
 * Hosts two tabbed child pages in a ViewPager with a MagicIndicator tab strip above it. initView
 * reads the launch arguments, builds the two child fragments with them, then calls setupTabs to
 * wire the strip, the pager and its adapter together. The fragment registers itself on the default
 * EventBus so that a ChildTabEvent can move the pager back to its first page. It unregisters in
 * onDestroy. The titles list and the fragments list are paired by index, so both must keep the
 * same length and order.
 */
package com.quasaro.activity.ui

import com.quasaro.activity.R

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.ellavik.jwcommon.R.color as ColorRes
import com.ellavik.jwcommon.adapter.CustomerFragmentPagerAdapter
import com.ellavik.jwcommon.base.CustomerFragment
import com.ellavik.jwcommon.bean.event.ChildTabEvent
import com.ellavik.jwcommon.magicindicator.MagicIndicator
import com.ellavik.jwcommon.magicindicator.buildins.commonnavigator.CommonNavigator
import com.ellavik.jwcommon.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import com.ellavik.jwcommon.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DensityUtil
import com.ellavik.jwcommon.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import com.ellavik.jwcommon.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import com.ellavik.jwcommon.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import com.ellavik.jwcommon.magicindicator.ViewPagerHelper

class ActivityFragment : CustomerFragment() {
  /**
   * Tab labels, one per child page. Index i must match fragments[i] because both the navigator
   * count and offscreenPageLimit are taken from this list.
   */
  val titles = arrayListOf("双选会", "职播间")
  /**
   * Passed to both child fragments. It is only filled when flag is "2", so in every other case the
   * children receive an empty string.
   */
  var extra = ""
  /**
   * Holds the "data_flag" argument. When the argument is missing, toString() on the null result
   * gives the literal text "null", so the value is never Kotlin null.
   */
  var flag = ""
  private val fragments: ArrayList<Fragment> = ArrayList()

  override fun initView(savedInstanceState: Bundle?) {
    // EventBus rejects registering the same subscriber twice, so this check guards against
    // initView running again on the same instance.
    if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    flag = arguments?.getString("data_flag").toString()
    // A flag of "2" takes in the extra argument and hides the search entry. Any other value,
    // including "null", leaves extra untouched and shows the icon.
    if (flag == "2") {
      extra = arguments?.getString("data_extra").toString()
      requireView().findViewById<ImageView>(R.id.activity_search_icon).visibility = View.GONE
    } else {
      requireView().findViewById<ImageView>(R.id.activity_search_icon).visibility = View.VISIBLE
    }
    // Cleared first so that a repeated initView does not add a second pair of pages.
    fragments.clear()
    fragments.add(DoubleChooseFragment(extra, flag))
    fragments.add(LiveRoomFragment(extra, flag))
    setupTabs()
    requireView().findViewById<ImageView>(R.id.activity_search_icon).setOnClickListener {
      val intent = Intent(context, SearchActivityHistoryActivity::class.java)
      startActivity(intent)
    }
  }

  override fun createView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val fragment = inflater.inflate(R.layout.activity_fragment, null)
    return fragment
  }

  /**
   * Builds the tab strip from titles, attaches a fragment adapter over fragments to the pager, and
   * binds the two together. It needs the inflated view and a filled fragments list, so it runs
   * only after initView has added the pages.
   */
  fun setupTabs() {
    val magicIndicator: MagicIndicator = requireView().findViewById(R.id.magic_indicator)
    val commonNavigator = CommonNavigator(context)
    // With adjust mode off, tabs keep their own width instead of being stretched evenly across the
    // strip.
    commonNavigator.isAdjustMode = false
    commonNavigator.adapter = object : CommonNavigatorAdapter() {
      override fun getCount(): Int {
        return titles.size
      }

      override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val commonPagerTitleView = SimplePagerTitleView(context)
        commonPagerTitleView.selectIsBold = true
        // The selected and normal colours are the same, so the selected tab stands out only
        // through selectIsBold and the indicator line.
        commonPagerTitleView.selectedColor = resources.getColor(ColorRes.base_main_body_text_color)
        commonPagerTitleView.normalColor = resources.getColor(ColorRes.base_main_body_text_color)
        commonPagerTitleView.text = titles[index]
        commonPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        commonPagerTitleView.setOnClickListener {
          // Tapping a title jumps straight to its page with no scroll animation. The
          // ViewPagerHelper binding then moves the indicator to match.
          requireView().findViewById<ViewPager>(R.id.view_page)
            .setCurrentItem(index, false)
        }
        return commonPagerTitleView
      }

      override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        indicator.mode = 2
        indicator.lineHeight = DensityUtil.dp2px(3f).toFloat()
        indicator.roundRadius = DensityUtil.dp2px(1.5F).toFloat()
        indicator.lineWidth = DensityUtil.dp2px(20F).toFloat()
        indicator.setColors(resources.getColor(ColorRes.base_main_blue_text_color))
        return indicator
      }
    }
    magicIndicator.navigator = commonNavigator
    val mAdapter = CustomerFragmentPagerAdapter(
      childFragmentManager, fragments, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
    )
    requireView().findViewById<ViewPager>(R.id.view_page).adapter = mAdapter
    // With a limit equal to the tab count (2), both child pages stay alive, so switching tabs does
    // not rebuild them.
    requireView().findViewById<ViewPager>(R.id.view_page).offscreenPageLimit = titles.size
    ViewPagerHelper.bind(
      requireView().findViewById<MagicIndicator>(R.id.magic_indicator),
      requireView().findViewById<ViewPager>(R.id.view_page)
    )
  }

  /**
   * Runs on the main thread because it changes the pager. Only tab value 2 is handled: it selects
   * page 0. Every other value is ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun changeTab(childTabEvent: ChildTabEvent) {
    if (childTabEvent.getTab() ==2) {
      requireView().findViewById<ViewPager>(R.id.view_page).currentItem = 0
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    EventBus.getDefault().unregister(this)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  companion object {
    @JvmField
    val TAG: String = ActivityFragment::class.java.simpleName
  }
}

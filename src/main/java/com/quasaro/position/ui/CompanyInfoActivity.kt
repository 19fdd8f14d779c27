/*
 * Shows a company detail screen. It reads the company, share-site and career-talk ids from the
 * launching intent and passes them as arguments to the job-listing and preach fragments. Three
 * fragments sit in a ViewPager driven by a MagicIndicator tab strip. The view model's companyInfo
 * LiveData fills the header (logo, name, a coloured summary line and the address) once
 * fetchCompanyInfo delivers. Collapsing the AppBarLayout turns off pull-to-refresh in both list
 * fragments and shows the toolbar title; initData looks up views from company_info_activity, so it
 * relies on initView's setContentView having run first.
 */
package com.quasaro.position.ui

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.facade.annotation.Route
import com.gcssloop.widget.RCImageView
import com.google.android.material.appbar.AppBarLayout
import com.quasaro.position.bean.CompanyInfoBean
import com.quasaro.position.viewmodel.CompanyInfoViewModel
import com.renrarel.jwnet.img.ImageLoader
import com.ellavik.jwcommon.adapter.CustomerFragmentPagerAdapter
import com.ellavik.jwcommon.base.CustomerActivity
import com.ellavik.jwcommon.magicindicator.MagicIndicator
import com.ellavik.jwcommon.magicindicator.buildins.commonnavigator.CommonNavigator
import com.ellavik.jwcommon.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import com.ellavik.jwcommon.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

import unnamed.AppResources
import unnamed.DensityUtil
import unnamed.ImageOptions
import com.ellavik.jwcommon.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import com.ellavik.jwcommon.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import com.ellavik.jwcommon.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import unnamed.R
import unnamed.StatusBarUtil
import com.ellavik.jwcommon.magicindicator.ViewPagerHelper

@Route(path = "/position/company-info")
class CompanyInfoActivity : CustomerActivity() {

    /**
     * Each id is 0 when the intent lacks the extra; for the share-site and career-talk ids, 0
     * means not given.
     */
    var companyId : Int = 0
    var shareSiteId : Int = 0
    var careerTalkId : Int = 0

    private val viewModel by viewModels<CompanyInfoViewModel>()
    /**
     * The order must match the order the fragments are added in initData. The size drives both the
     * tab count and the offscreen page limit.
     */
    val titles = arrayListOf("招聘信息", "公司介绍", "宣讲会")

    /**
     * These two are kept as fields so onAppBarOffsetChanged can toggle their refresh gestures. The
     * middle fragment is created inline.
     */
    private val positionFragment = CompanyPositionFragment()
    private val preachFragment = CompanyPreachFragment()

    /**
     * This list is filled in initData before initTabs hands it to the pager adapter. An empty list
     * at that point would give a pager with no pages.
     */
    private val fragments = ArrayList<Fragment>()

    private fun initTabs() {

        val commonNavigator = CommonNavigator(this@CompanyInfoActivity);
        commonNavigator.adjustMode = false;
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val linePagerIndicator = LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed lineWidth of 20dp, whatever the title's
                // width.
                linePagerIndicator.mode = LinePagerIndicator.MODE_EXACTLY
                linePagerIndicator.lineHeight = DensityUtil.dp2px(3f).toFloat()
                linePagerIndicator.roundRadius = DensityUtil.dp2px(1.5f).toFloat()
                linePagerIndicator.lineWidth = DensityUtil.dp2px(20f).toFloat()
                linePagerIndicator.setColors(resources.getColor(AppResources.color.base_main_blue_text_color))
                return linePagerIndicator;
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val commonPagerTitleView = CommonPagerTitleView(context)

                commonPagerTitleView.setContentView(R.layout.company_tab_item)
                val tabText = commonPagerTitleView.findViewById<TextView>(R.id.tab_text)
                tabText.setText(titles.get(index))
                // Tab styling is changed only through this listener: the selected tab becomes bold
                // and the others normal.
                commonPagerTitleView.onPagerTitleChangeListener =
                    TabTitleStyleListener(tabText, this@CompanyInfoActivity)

                commonPagerTitleView.setOnClickListener {
                    // Passing false jumps straight to the tapped page with no smooth scroll.
                    findViewById<ViewPager>(R.id.viewpager).setCurrentItem(index, false)
                }
                return commonPagerTitleView;
            }

        }
        findViewById<MagicIndicator>(R.id.magic_indicator).setNavigator(commonNavigator);

        val fragmentPagerAdapter =
            CustomerFragmentPagerAdapter(supportFragmentManager, fragments, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        findViewById<ViewPager>(R.id.viewpager).adapter = fragmentPagerAdapter
        // With three titles the limit is 3, so every fragment stays alive and no page is rebuilt
        // when the user switches tabs.
        findViewById<ViewPager>(R.id.viewpager).offscreenPageLimit = titles.size
        // Binding makes page scrolls and selections move the indicator and its title states.
        ViewPagerHelper.bind(findViewById(R.id.magic_indicator), findViewById(R.id.viewpager))

    }

    override fun initData(bundle: Bundle?) {

        companyId = intent.getIntExtra("company_id", 0)
        shareSiteId = intent.getIntExtra("share_site_id", 0)
        careerTalkId = intent.getIntExtra("career_talk_id", 0)

        val args = Bundle()
        args.putInt("company_id", companyId)
        // An id is put only when it is non-zero, so the fragments see a missing key rather than a
        // 0.
        if (shareSiteId != 0) {
            args.putInt("share_site_id", shareSiteId)
        }
        if (careerTalkId != 0) {
            args.putInt("career_talk_id", careerTalkId)
        }
        // Both fragments receive the same Bundle instance. CompanyInfoFragment gets no arguments.
        positionFragment.arguments = args
        preachFragment.arguments = args

        fragments.add(positionFragment)
        fragments.add(CompanyInfoFragment())
        fragments.add(preachFragment)

        // This must come after the fragments list is filled, because the adapter is built from
        // that list.
        initTabs()

        findViewById<AppBarLayout>(R.id.app_bar_layout)
            .addOnOffsetChangedListener { layout, offset -> onAppBarOffsetChanged(layout, offset) }


        // The activity is the lifecycle owner, so updates are applied only while it is active. The
        // observer is attached before the fetch is started.
        viewModel.companyInfo.observe(this, Observer<CompanyInfoBean> {
            ImageLoader.load(it.logo)
                .options(ImageOptions.defaultOptions())
                .into(findViewById<RCImageView>(R.id.company_logo))

            findViewById<TextView>(R.id.company_name).text = it.company_name
            findViewById<TextView>(R.id.common_title_text).text = it.company_name

            val companyStateTextBuffer = StringBuilder()

            if (it.capitalization.length > 0) {
                companyStateTextBuffer.append(
                    "<font color='#132234'>${it.capitalization}</font><font color='#AEBACE'> • </font>"
                )
            }

            companyStateTextBuffer.append("<font color='#132234'>${it.scale}</font>")

            if (it.industry.length > 0) {
                companyStateTextBuffer.append(
                    "<font color='#AEBACE'> • </font><font color='#132234'>${it.industry}</font>"
                )
            }

            findViewById<TextView>(R.id.company_state_text).text =
                Html.fromHtml(companyStateTextBuffer.toString())

            // The parts are joined with no separators. If all four are empty, the address row is
            // hidden.
            val position = it.province + it.city + it.county + it.address
            if (position.length > 0) {
                findViewById<TextView>(R.id.company_position_text).text = position
                findViewById<TextView>(R.id.company_position_text).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.company_position_text).visibility = View.GONE
            }
        })

        viewModel.fetchCompanyInfo(companyId)
    }

    override fun initView(bundle: Bundle?) {
        setContentView(R.layout.company_info_activity)
        StatusBarUtil.immerse(this)
        StatusBarUtil.setLightMode(this, true)
        findViewById<ImageView>(R.id.common_left_image).setOnClickListener { onBackClick(it) }
    }

    fun onAppBarOffsetChanged(layout: AppBarLayout?, offset: Int) {
        // The offset is 0 when the bar is fully expanded and negative while it collapses. The
        // lists' pull-to-refresh works only at the top, so the pull gesture does not compete with
        // collapsing the bar.
        if (offset >= 0) {
            positionFragment.setPullRefreshEnabled(true)
            preachFragment.setPtrEnabled(true)
        } else {
            positionFragment.setPullRefreshEnabled(false)
            preachFragment.setPtrEnabled(false)
        }

        // The result is |offset| divided by the scroll range; for example, an offset of -150 with
        // a range of 300 gives 0.5. Only zero versus non-zero is used: the title appears as soon
        // as the bar starts to collapse.
        val alpha =
            Math.abs(offset) * 1.0f / findViewById<AppBarLayout>(R.id.app_bar_layout).totalScrollRange
        if (alpha == 0f) {
            findViewById<TextView>(R.id.common_title_text).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.common_title_text).visibility = View.VISIBLE
        }
    }

    fun onBackClick(view: View) {
        finish()
    }

    /**
     * Both states use the same colour, so only the font weight marks the selected tab.
     */
    private class TabTitleStyleListener(
        private val textView: TextView,
        private val activity: CompanyInfoActivity
    ) : CommonPagerTitleView.OnPagerTitleChangeListener {
        override fun onDeselected(index: Int, totalCount: Int) {
            textView.setTextColor(activity.resources.getColor(AppResources.color.base_main_body_text_color))
            textView.typeface = Typeface.create(textView.typeface, Typeface.NORMAL)
        }

        /**
         * This is left empty, so the style changes at once on selection and does not follow the
         * swipe.
         */
        override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {

        }

        override fun onSelected(index: Int, totalCount: Int) {
            textView.setTextColor(activity.resources.getColor(AppResources.color.base_main_body_text_color))
            textView.typeface = Typeface.create(textView.typeface, Typeface.BOLD)
        }

        override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {

        }

    }

}

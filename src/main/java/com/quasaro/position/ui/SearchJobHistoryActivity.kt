/*
 * Runs a job search screen with a keyword box, a city picker and two tabs, one for search history
 * and one for job categories. initView sets the layout, registers with the default EventBus and
 * starts the city as "全国" with code 0. initData then finds the views, builds the tab strip and
 * wires the listeners. Pressing search on the keyboard sends the typed text plus the current city
 * to the search page. A SelectCityEvent replaces the city through citySelect until onDestroy
 * unregisters.
 */
package com.quasaro.position.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.quasaro.position.bean.AllCityBean
import com.quasaro.position.bean.SelectCityEvent
import com.ellavik.jwcommon.adapter.CustomerFragmentPagerAdapter
import com.ellavik.jwcommon.base.CustomerActivity
import com.ellavik.jwcommon.magicindicator.MagicIndicator
import com.ellavik.jwcommon.magicindicator.buildins.commonnavigator.CommonNavigator
import com.ellavik.jwcommon.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import com.ellavik.jwcommon.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppResources
import unnamed.DensityUtil
import com.ellavik.jwcommon.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import com.ellavik.jwcommon.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import com.ellavik.jwcommon.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import unnamed.ResourceIds
import com.ellavik.jwcommon.magicindicator.ViewPagerHelper
import com.alibaba.android.arouter.launcher.ARouter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@Route(path = "/position/search-history")
class SearchJobHistoryActivity : CustomerActivity() {
    lateinit var topCitySelectLayout: LinearLayout
    lateinit var cityText: TextView
    lateinit var searchLayout: LinearLayout
    lateinit var searchEditText: EditText
    lateinit var closeButton: Button
    lateinit var magicIndicator: MagicIndicator
    lateinit var viewPage: ViewPager
    /**
     * Set before use: initView gives it a default, citySelect replaces it, and startSearch reads
     * its name and code.
     */
    lateinit var cityBean: AllCityBean.CitiesBean

    /**
     * Titles and fragments are parallel lists: tab i shows titles[i] and pages to fragments[i], so
     * a new tab must be added to both at the same position.
     */
    val titles = arrayListOf("常用", "职位分类");
    val fragments = arrayListOf<Fragment>(JobSearchHistoryFragment(), JobCategoryFragment())

    override fun initData(savedInstanceState: Bundle?) {
        topCitySelectLayout = findViewById(ResourceIds.Id.top_city_select)
        cityText = findViewById(ResourceIds.Id.city_text)
        searchLayout = findViewById(ResourceIds.Id.search_layout)
        searchEditText = findViewById(ResourceIds.Id.search_content)
        closeButton = findViewById(ResourceIds.Id.close_button)
        magicIndicator = findViewById(ResourceIds.Id.magic_indicator)
        viewPage = findViewById(ResourceIds.Id.viewpage)

        // Must run after the lookups above, because it assigns the navigator to magicIndicator and
        // the adapter to viewPage.
        setupMagicIndicator()

        searchEditText.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                startSearch(searchEditText.text.toString());
            }
            // Returning false leaves the action unconsumed, so the keyboard's default handling
            // still runs after the search starts.
            false
        }

        topCitySelectLayout.setOnClickListener {
            startActivity(Intent(this, SelectCityActivity::class.java))
        }

        closeButton.setOnClickListener {
            finish()
        }
    }

    fun setupMagicIndicator() {
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = CommonPagerTitleView(context)
                titleView.setContentView(ResourceIds.Layout2.home_mode_title_view)

                val title = titleView.findViewById<TextView>(ResourceIds.Id.title)
                title.setTextColor(resources.getColor(AppResources.ColorRes.base_article_title_text_color))
                title.text = titles[index]
                titleView.onPagerTitleChangeListener = TypefaceSwitchListener(title)
                titleView.setOnClickListener {
                    // Jumps straight to the tapped page without a scroll animation; the indicator
                    // follows through the binding made at the end of this method.
                    viewPage.setCurrentItem(index, false)
                }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val linePagerIndicator = LinePagerIndicator(context)
                linePagerIndicator.mode = 2
                linePagerIndicator.lineHeight = DensityUtil.dp(2.0f).toFloat()
                linePagerIndicator.roundRadius = DensityUtil.dp(2.0f).toFloat()
                linePagerIndicator.lineWidth = DensityUtil.dp(20.0f).toFloat()
                linePagerIndicator.setColors(resources.getColor(AppResources.ColorRes.base_main_blue_text_color))
                return linePagerIndicator
            }
        }
        magicIndicator.navigator = commonNavigator

        //绑定ViewPager
        val adapter = CustomerFragmentPagerAdapter(supportFragmentManager, fragments,1)
        viewPage.adapter = adapter
        // With two tabs this keeps both fragments alive, so switching tabs does not rebuild the
        // history or category page.
        viewPage.offscreenPageLimit = titles.size
        ViewPagerHelper.bind(magicIndicator, viewPage)
    }

    fun startSearch(content: String){
        ARouter.getInstance().build("/position/search")
            .withString("search_content", content)
            .withString("city_name", cityBean.name)
            .withInt("city_id", cityBean.code)
           .navigation()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun citySelect(selectCityEvent: SelectCityEvent) {
        // Runs on the main thread, so the label can be set directly; later searches use the new
        // city's name and code.
        cityBean = selectCityEvent.cityBean;
        cityText.text = cityBean.name
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register in initView so a finished activity stops receiving city events.
        EventBus.getDefault().unregister(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        setContentView(ResourceIds.Layout2.activity_search_job_history)
        // Default until a city is picked, with name "全国" and code 0, so a search before any
        // selection still sends both extras.
        cityBean = AllCityBean.CitiesBean()
        cityBean.name = "全国"
        cityBean.code = 0;
    }

    private var viewCache: MutableMap<Int, View> = mutableMapOf()

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Only found views are stored, so a missing id returns null and is looked up again next time;
     * clearViewCache drops every entry and forces fresh lookups.
     */
    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }
}

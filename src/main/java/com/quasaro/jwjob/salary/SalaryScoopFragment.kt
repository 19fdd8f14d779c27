/*
 * Shows a pull-to-refresh screen with a banner carousel above two tab pages, each a
 * SalaryDynamicFragment given this fragment and the type 1 or 2. initView registers with EventBus,
 * builds the pages and tabs, sizes the banner, then wires the app bar and the PtrView, and it
 * starts a reload only for a logged-in user. The fragment is the PtrView's refresh listener, so
 * refresh() reloads the banners and the current page's data. onLoadResult and onScrollTopChanged
 * take results back and, with verticalOffset from the app-bar listener, decide whether a pull may
 * start. A RefreshSalaryEvent reloads every page, while a UserStateChangeEvent reloads only the
 * banners.
 */
package com.quasaro.jwjob.salary

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.quasaro.jwjob.R
import com.ellavik.jwcommon.adapter.CustomerFragmentPagerAdapter
import com.ellavik.jwcommon.base.CustomerFragment
import com.ellavik.jwcommon.bean.JobSlideShowBean
import com.ellavik.jwcommon.bean.UserInfoCache
import com.ellavik.jwcommon.bean.event.UserStateChangeEvent
import com.ellavik.jwcommon.magicindicator.MagicIndicator
import com.ellavik.jwcommon.magicindicator.buildins.commonnavigator.CommonNavigator
import com.ellavik.jwcommon.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import com.ellavik.jwcommon.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import com.ellavik.jwcommon.view.ptr.ptr.PtrView
import com.ellavik.jwcommon.weight.ptr.PtrAnimListHeader
import com.youth.banner.Banner
import org.greenrobot.eventbus.ThreadMode
import unnamed.ApiClient
import unnamed.GASGlideBanner
import com.ellavik.jwcommon.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import unnamed.DensityUtil
import org.greenrobot.eventbus.EventBus
import com.ellavik.jwcommon.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import com.ellavik.jwcommon.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import unnamed.IoScheduler
import unnamed.OnLoadMoreListener
import unnamed.OnRefreshListener
import unnamed.OnScrollTopListener
import unnamed.RefreshSalaryEvent
import unnamed.RequestParams
import unnamed.ResponseCallback
import org.greenrobot.eventbus.Subscribe
import com.ellavik.jwcommon.magicindicator.ViewPagerHelper

class SalaryScoopFragment : CustomerFragment(), OnLoadMoreListener, OnRefreshListener, OnScrollTopListener {

    /**
     * Tab order must match the order of fragments, and the tab count and offscreenPageLimit are
     * both taken from this size.
     */
    val titles = arrayListOf("薪酬动态", "我的爆料")

    /**
     * The last app-bar offset: 0 when the bar is fully expanded and negative as it collapses.
     * onScrollTopChanged reads it, so re-enabling the pull still respects a collapsed bar.
     */
    private var verticalOffset: Int = 0

    var currentFilter  = ""
    var currentSort  = ""

    /**
     * Each index must match a ViewPager position and a title, because refresh() casts
     * fragments[currentItem] to SalaryDynamicFragment.
     */
    private val fragments: ArrayList<Fragment> = arrayListOf()

    /**
     * Each successful banner load replaces the whole contents.
     */
    val banners: MutableList<JobSlideShowBean> = mutableListOf()

    /**
     * requireView() is used throughout, so this needs the view from createView to exist already.
     */
    override fun initView(p0: Bundle?) {
        // The isRegistered guard keeps a repeat initView from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // Clearing first stops a repeat initView from adding duplicate pages.
        fragments.clear()
        fragments.add(SalaryDynamicFragment(this,1))
        fragments.add(SalaryDynamicFragment(this,2))
        // This must run after the pages are added, because the pager adapter is built from the
        // fragments list.
        setupTabs()
        setupBannerLayout()
        requireView().findViewById<AppBarLayout>(R.id.app_bar_layout).addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset -> onAppBarOffsetChanged(appBarLayout,verticalOffset) })
        requireView().findViewById<PtrView<View>>(R.id.ptrview).setRefreshView(requireView().findViewById<CoordinatorLayout>(R.id.coordinatorLayout))
        requireView().findViewById<PtrView<View>>(R.id.ptrview).setHeader(PtrAnimListHeader(context))
        requireView().findViewById<PtrView<View>>(R.id.ptrview).setPtrEnabled(true)
        requireView().findViewById<PtrView<View>>(R.id.ptrview).setRefreshListener(this)
        requireView().findViewById<PtrView<View>>(R.id.ptrview).showContent()
        requireView().findViewById<ImageView>(R.id.goto_scoop).setOnClickListener { view: View -> onGotoScoopClick(view) }
        // Without a login, nothing loads until a pull or an event.
        if(UserInfoCache.isLogin()) requireView().findViewById<PtrView<View>>(R.id.ptrview).reload()
    }

    /**
     * A pull is allowed only when the bar is fully expanded; for example, an offset of -120 after
     * scrolling the header up installs a checker that returns false.
     */
    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        this.verticalOffset = verticalOffset
        // AppBarLayout 完全展开时才允许下拉刷新
        when {
            verticalOffset >= 0 -> {
                requireView().findViewById<PtrView<View>>(R.id.ptrview).setPtrChecker { true }
            }
            else -> {
                requireView().findViewById<PtrView<View>>(R.id.ptrview).setPtrChecker { false }
            }
        }
    }

    fun onGotoScoopClick(view: View){
        // If the fragment has no attached context, no activity is started.
        getAttachedContext()?.startActivity(Intent(getAttachedContext(), GotoScoopActivity::class.java))
    }

    override fun createView(inflater: LayoutInflater
        , container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is inflated with no parent, so the root's layout_ attributes have no container
        // to resolve against.
        val view = inflater.inflate(R.layout.salary_fragment, null)
        return view

    }

    private fun loadBanners() {
        val param = RequestParams()
        param.addParam("target", "1")
        param.addParam("location", "8")
        // Whatever comes back decides whether the banner is shown: an error or an empty list hides
        // it.
        ApiClient.getApi().getJobSlideShow(param.requestBody).compose(IoScheduler.io())
            .subscribe(object : ResponseCallback<List<JobSlideShowBean>>(this) {
                override fun onError(msg:String) {
                    // The previous banners list is left as it is; only the view is hidden.
                    requireView().findViewById<Banner<*, *>>(R.id.banner).setVisibility(View.GONE)
                }

                override fun onSuccess(data: List<JobSlideShowBean>) {
                    banners.clear()
                    banners.addAll(data)
                    if(banners.size > 0){
                        requireView().findViewById<Banner<*, *>>(R.id.banner).setVisibility(View.VISIBLE)
                        context?.let { GASGlideBanner.setBannerData(it, requireView().findViewById(R.id.banner), banners) }
                    } else {
                        requireView().findViewById<Banner<*, *>>(R.id.banner).setVisibility(View.GONE)
                    }
                }
            })
    }

    /**
     * Sets the banner to the screen width minus 30dp, with a 15dp margin on each side and a height
     * of 5/12 of that width. For example, on a 1080px screen where 30dp is 90px, the width is 990
     * and the height is 4950/12, which truncates to 412. The cast requires the banner's parent to
     * be a LinearLayout.
     */
    private fun setupBannerLayout() {
        requireView().findViewById<Banner<*, *>>(R.id.banner).addBannerLifecycleObserver(this)
        val bannerLayoutParams = requireView().findViewById<Banner<*, *>>(R.id.banner).getLayoutParams() as LinearLayout.LayoutParams
        bannerLayoutParams.width = DensityUtil.screenWidth - DensityUtil.dp2px(30f)
        bannerLayoutParams.height = bannerLayoutParams.width *5/12
        bannerLayoutParams.setMargins(DensityUtil.dp2px(15f), 0, DensityUtil.dp2px(15f), 0)
        requireView().findViewById<Banner<*, *>>(R.id.banner).setLayoutParams(bannerLayoutParams )
    }

    override fun onDestroy() {
        super.onDestroy()
        // This undoes the registration done in initView.
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onLoadMore(page: Int, pageSize: Int) {
    }


    private fun setupTabs() {
        val commonNavigator =  CommonNavigator(this.context)
        commonNavigator.adjustMode = false
        commonNavigator.setAdapter(object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                return titles.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = 2
                indicator.lineHeight = DensityUtil.dp2px(3f).toFloat()
                indicator.roundRadius = DensityUtil.dp2px(1.5f).toFloat()
                indicator.lineWidth = DensityUtil.dp2px(20f).toFloat()
                // The indicator's look is set by its mode and sizes; the line is 3dp high, 20dp
                // wide and has 1.5dp corners.
                indicator.setColors(this@SalaryScoopFragment.resources.getColor(R.color.base_main_blue_text_color))
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val tab_list_item = SimplePagerTitleView(context)
                tab_list_item.selectIsBold  = true
                // The selected and normal colours are the same, so only the bold text marks the
                // selected tab.
                tab_list_item.selectedColor  = this@SalaryScoopFragment.resources.getColor(R.color.base_main_body_text_color)
                tab_list_item.normalColor = this@SalaryScoopFragment.resources.getColor(R.color.base_main_body_text_color)
                tab_list_item.text = titles[index]
                tab_list_item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                tab_list_item.setOnClickListener({
                    // A tab click jumps to its page without a smooth scroll.
                    requireView().findViewById<ViewPager>(R.id.view_page).setCurrentItem(index,false)
                })
                return tab_list_item
            }

        })
        requireView().findViewById<MagicIndicator>(R.id.magic_indicator).navigator = commonNavigator
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed
        // state.
        val pagerAapter = CustomerFragmentPagerAdapter(childFragmentManager, fragments, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        requireView().findViewById<ViewPager>(R.id.view_page).adapter = pagerAapter
        // A limit equal to the tab count keeps both pages alive when the user switches tabs.
        requireView().findViewById<ViewPager>(R.id.view_page).offscreenPageLimit = titles.size
        // Binding keeps the indicator in step with pager scrolls and page changes.
        ViewPagerHelper.bind(requireView().findViewById<MagicIndicator>(R.id.magic_indicator), requireView().findViewById<ViewPager>(R.id.view_page))

    }

    /**
     * Only the visible page reloads on a pull; the other page keeps its data.
     */
    override fun refresh() {
        loadBanners()
        if(!fragments.isEmpty()){
            val preClassifyFragment = fragments[requireView().findViewById<ViewPager>(R.id.view_page).currentItem] as SalaryDynamicFragment
            preClassifyFragment.loadData()
        }
    }

    /**
     * Reloads every page, for example after ScoopDetailActivity deletes an entry and posts this
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun  refreshSalaryEvent(refreshSalaryEvent: RefreshSalaryEvent){
        if(!fragments.isEmpty()){
            for(item in fragments){
                if(item is SalaryDynamicFragment) {
                    item.loadData()
                }
            }
        }
    }

    /**
     * The cast to PtrAnimListHeader relies on the header set in initView. On success the text is
     * set before the refresh finishes; on failure the refresh stops first and the error text is
     * set afterwards.
     */
    override fun onLoadResult(isSuccess: Boolean) {
        if (isSuccess) {
            (requireView().findViewById<PtrView<View>>(R.id.ptrview).header as PtrAnimListHeader).completeText = context?.resources?.getString(R.string.refresh_success_01)
            requireView().findViewById<PtrView<View>>(R.id.ptrview).finishRefreshWithContent()
        } else {
            requireView().findViewById<PtrView<View>>(R.id.ptrview).stopRefresh()
            (requireView().findViewById<PtrView<View>>(R.id.ptrview).header as PtrAnimListHeader).completeText = context?.resources?.getString(R.string.refresh_error)
        }
    }

    /**
     * Even when enabled, the pull is still gated by the app-bar offset; when disabled, it is
     * always blocked.
     */
    override fun onScrollTopChanged(isEnabled: Boolean) {
        if (isEnabled) {
            // 可用时，仅在 AppBarLayout 完全展开时允许下拉刷新
            when {
                verticalOffset >= 0 -> {
                    requireView().findViewById<PtrView<View>>(R.id.ptrview).setPtrChecker { true }
                }
                else -> {
                    requireView().findViewById<PtrView<View>>(R.id.ptrview).setPtrChecker { false }
                }
            }
        } else {
            requireView().findViewById<PtrView<View>>(R.id.ptrview).setPtrChecker { false }
        }
    }

    /**
     * A login change only reloads the banners; the pages keep their data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun  userStateChange(userStateChangeEvent: UserStateChangeEvent){
        loadBanners()

    }
}

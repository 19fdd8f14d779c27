/*
 * Shared base for the two activity list pages. The constructor type picks the page layout and the
 * argument passed to banner setup. initView builds a separate header view holding a banner and a
 * hot-activity section and stores its child views in lateinit fields. It then calls the subclass's
 * initChild, so the header pieces are already set when initChild runs. After that, it observes a
 * fragment-scoped BannerViewModel that decides the banner's visibility and supplies its slides.
 */
package com.quasaro.activity.ui

import com.quasaro.activity.R

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.ellavik.jwcommon.adapter.JobsBannerAdapter
import com.ellavik.jwcommon.base.CustomerFragment
import com.ellavik.jwcommon.bean.JobSlideShowBean
import com.ellavik.jwcommon.viewmodel.BannerViewModel
import com.youth.banner.Banner
import org.greenrobot.eventbus.EventBus
import unnamed.GASGlideBanner

abstract class BaseActivityFragment(private val type: Int) : CustomerFragment() {

  lateinit var mHeaderView: View
  lateinit var mBanner: Banner<JobSlideShowBean, JobsBannerAdapter>
  lateinit var mHotActivityRv: RecyclerView
  lateinit var hot_activity_ll: LinearLayout
  lateinit var hot_activity_tx: TextView
  lateinit var live_rome_ll: LinearLayout
  lateinit var live_rome_line: View
  lateinit var hot_activity_line: View
  /**
   * The viewModels() delegate scopes this model to this fragment, not to the parent fragment or
   * the activity.
   */
  val parentViewModel: BannerViewModel by viewModels()
  /**
   * Read-only views of the header parts for subclasses. They throw if read before initView has
   * assigned the lateinit fields.
   */
  val headerView: View get() = mHeaderView
  val hotActivityRv: RecyclerView get() = mHotActivityRv
  val hotActivityText: TextView get() = hot_activity_tx
  val hotActivityLayout: LinearLayout get() = hot_activity_ll
  override fun initView(savedInstanceState: Bundle?) {
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this)
    }
    mHeaderView =
      LayoutInflater.from(activity).inflate(R.layout.double_choose_meeting_header, null)
    mBanner = mHeaderView.findViewById(R.id.banner)
    mHotActivityRv = mHeaderView.findViewById(R.id.hot_activity_rv)
    hot_activity_ll = mHeaderView.findViewById(R.id.hot_activity_ll)
    hot_activity_tx = mHeaderView.findViewById(R.id.hot_activity_tx)
    live_rome_ll = mHeaderView.findViewById(R.id.live_rome_ll)
    live_rome_line = mHeaderView.findViewById(R.id.live_rome_line)
    hot_activity_line = mHeaderView.findViewById(R.id.hot_activity_line)
    mBanner.addBannerLifecycleObserver(this)
    // Called after every header field is assigned and before banner setup and observers. A
    // subclass can use the header here, but no banner data has arrived yet.
    initChild(savedInstanceState)
    // A type other than the two constants leaves the banner without initBanner, even though
    // createView still falls back to a layout for it.
    when (type) {
      TYPE_DOUBLE_CHOOSE -> GASGlideBanner.initBanner(mBanner, 1)
      TYPE_LIVE_ROOM -> GASGlideBanner.initBanner(mBanner, 2)
    }

    // When the flag is true, the banner and its divider lines are always shown. When it is false,
    // they are shown only if the banner already holds real items. For example, a count of 0 hides
    // them, while a count of 3 keeps them visible.
    parentViewModel.showHeader.observe(this) {
      if (it) {
        mBanner.visibility = View.VISIBLE
        live_rome_line.visibility = View.VISIBLE
        hot_activity_line.visibility = View.VISIBLE
      } else {
        if (mBanner.realCount > 0) {
          mBanner.visibility = View.VISIBLE
          live_rome_line.visibility = View.VISIBLE
          hot_activity_line.visibility = View.VISIBLE
        } else {
          mBanner.visibility = View.GONE
          // INVISIBLE keeps this divider's space in the layout, while the banner and the other
          // line collapse with GONE.
          live_rome_line.visibility = View.INVISIBLE
          hot_activity_line.visibility = View.GONE
        }
      }
    }
    parentViewModel.slideShowList.observe(this) {
      // Slides are pushed only while a context is available, so an update that arrives when the
      // fragment is detached is dropped.
      context?.let { context -> GASGlideBanner.setBannerData(context, mBanner, it) }
    }
  }

  override fun createView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // The page layout follows type. An unknown type falls back to the double-choose layout.
    return when (type) {
      TYPE_DOUBLE_CHOOSE -> inflater.inflate(R.layout.double_choose_fragment, null)
      TYPE_LIVE_ROOM -> inflater.inflate(R.layout.live_room_fragment, null)
      else -> inflater.inflate(R.layout.double_choose_fragment, null)
    }
  }

  /**
   * Subclass setup hook. It runs inside initView after the header fields are ready.
   */
  abstract fun initChild(savedInstanceState: Bundle?)
  override fun onDestroy() {
    super.onDestroy()
    // Guarded because registration happened in initView, which may not have run for this instance.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this)
    }

  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  companion object {
    const val TYPE_DOUBLE_CHOOSE = 1
    const val TYPE_LIVE_ROOM = 2
  }
}

/*
 * Shows a city selector. Once a city is picked, it posts that city as a SelectCityEvent on the
 * default EventBus and closes itself, handing the choice to any registered subscriber such as
 * SearchJobHistoryActivity.citySelect.
 */
package com.quasaro.position.ui

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.quasaro.position.bean.SelectCityEvent
import com.quasaro.position.weight.CitySelectView
import com.ellavik.jwcommon.base.BaseTitleActivity
import unnamed.ResourceIds
import org.greenrobot.eventbus.EventBus

@Route(path = "/position/city")
class SelectCityActivity : BaseTitleActivity() {
    override fun onReload() {

    }

    override fun initData(savedInstanceState: Bundle?) {
        titleView.setTitle("选择城市")
        (findViewCached(ResourceIds.Id.city_select_view) as CitySelectView).setCitySelectListener {
            EventBus.getDefault().post(
                SelectCityEvent(
                    it
                )
            )
            // Closing right after posting returns the user to the screen that opened the picker.
            finish();
        }
        loadService.showSuccess()
    }

    override fun initView(savedInstanceState: Bundle?) {
        setContentView(ResourceIds.Layout2.activity_select_city)
    }

    private var viewCache10: MutableMap<Int, View?> = mutableMapOf()

    /**
     * Caches only non-null lookups, so an id absent from the layout is searched again on each
     * call.
     */
    override fun findViewCached(id: Int): View? {
        var view = viewCache10[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache10[id] = view
            }
        }
        return view
    }

    override fun clearViewCache() {
        viewCache10.clear()
    }
}

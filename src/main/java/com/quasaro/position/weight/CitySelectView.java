/*
 * A FrameLayout city picker that inflates a scrolling list of all cities with sticky section
 * headers, puts a three-column hot-city grid in as that list's header view, and adds a letter side
 * bar that jumps the list. Building the view starts two asynchronous loads: hot cities fetched
 * through the API client, and a JSON file of grouped cities that is flattened into the list
 * adapter. Taps in either the grid or the list go to the CitySelectListener if one has been set.
 * The side bar reads the list adapter's cities, so jumps depend on the file load having filled it.
 */
package com.quasaro.position.weight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quasaro.position.adapter.AllCityAdapter;
import com.quasaro.position.adapter.HotCityAdapter;
import com.quasaro.position.bean.AllCityBean;
import com.quasaro.position.bean.HotCityBean;
import com.renrarel.jwnet.RequestFormatUtil;
import com.ellavik.jwcommon.view.ptr.RecvWithHeaderFooter;
import com.ellavik.jwcommon.view.ptr.recyclerview.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.ellavik.jwcommon.view.sidebar.JwSideBarView;
import com.ellavik.jwcommon.weight.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.StringCallback;
import unnamed.LogUtils;
import unnamed.FormRequestBody;
import unnamed.IoScheduler;
import unnamed.ResourceIds;
import unnamed.StaticFileClient;
import unnamed.JsonUtils;
import unnamed.ResponseCallback;

public class CitySelectView extends FrameLayout {

    public JwSideBarView sideBar;
    public RecyclerView hotRecyclerView;

    /**
     * May be null, and both click handlers check it first, so taps made before
     * setCitySelectListener are dropped.
     */
    public CitySelectListener listener;

    public RecvWithHeaderFooter cityRecycler;
    public AllCityAdapter allCityAdapter;
    public HotCityAdapter hotAdapter;
    /**
     * Read only in initView, when the hot adapter is constructed during the constructor.
     */
    public String cityType;

    public interface CitySelectListener {
        void onCitySelected(AllCityBean.CitiesBean city);
    }

    public CitySelectView(Context context) {
        super(context);

        initView(context);
    }

    public void setCityType(String cityType) {
        this.cityType = cityType;
    }

    public void setCitySelectListener(CitySelectListener listener) {
        this.listener = listener;
    }

    public CitySelectView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public CitySelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Every constructor calls this, which inflates the layout, wires the side bar, list, header
     * grid and click handlers, and only then starts both network loads.
     */
    public final void initView(final Context context) {
        View view = inflate(context, ResourceIds.layout.city_select_view, this);

        sideBar = (JwSideBarView) view.findViewById(ResourceIds.id.jw_side_bar);
        sideBar.setOnSelectListener(new JwSideBarView.OnSelectListener() {
            @Override
            public void onSelect(String str) {
                for (int i = 0; i < allCityAdapter.cities.size(); i++) {
                    // Compares the uppercased first letter of each city's spell with the tapped
                    // letter, so a spell of "beijing" matches "B"; the list is scanned in order,
                    // so the first city with that letter wins.
                    if (allCityAdapter.cities.get(i).getSpell().toUpperCase().substring(0, 1)
                            .equals(str)) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) cityRecycler
                                .getLayoutManager();
                        // +1 skips the hot-city header view
                        layoutManager.scrollToPositionWithOffset(i + 1, 0);
                        // Stops at the first match; if no city starts with the letter, the list is
                        // not moved.
                        return;
                    }
                }
            }
        });

        cityRecycler = (RecvWithHeaderFooter) view.findViewById(ResourceIds.id.head_foot_recycler);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        cityRecycler.setLayoutManager(llm);
        allCityAdapter = new AllCityAdapter();
        allCityAdapter.setItemClickListener(new HotCityAdapter.OnCityClickListener() {
            @Override
            public void onCityClick(AllCityBean.CitiesBean cityBean) {
                if (listener != null) {
                    listener.onCitySelected(cityBean);
                }
            }
        });

        // The sticky headers are drawn from data supplied by the list adapter, so the decoration
        // is bound to that adapter.
        StickyRecyclerHeadersDecoration decoration = new StickyRecyclerHeadersDecoration(allCityAdapter);
        cityRecycler.addItemDecoration(decoration);

        // The header is inflated with no parent and added to the list before any adapter is
        // attached, so it sits at position 0.
        View hotView = LayoutInflater.from(getContext()).inflate(ResourceIds.layout.hot_city_top, null);
        cityRecycler.addHeaderView(hotView);

        hotRecyclerView = (RecyclerView) hotView.findViewById(ResourceIds.id.hot_recyclerview);
        // Three hot cities per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);

        hotRecyclerView.addItemDecoration(new SpaceItemDecoration(0, 0, 10, 10));
        hotRecyclerView.setLayoutManager(gridLayoutManager);
        hotAdapter = new HotCityAdapter(cityType);
        hotAdapter.setItemClickListener(new HotCityAdapter.OnCityClickListener() {
            @Override
            public void onCityClick(AllCityBean.CitiesBean cityBean) {
                if (listener != null) {
                    listener.onCitySelected(cityBean);
                }
            }
        });
        hotRecyclerView.setAdapter(hotAdapter);

        // Both calls return at once; their results can arrive in either order because each one
        // fills its own adapter.
        getHotData();
        getAllCity();
    }

    @SuppressLint("CheckResult")
    private void getAllCity() {
        // The returned subscription is not kept, which is why the CheckResult lint warning is
        // suppressed.
        StaticFileClient.getService().fetch("https://static.cities.example/citySort.json").compose(IoScheduler.io()).subscribe(new StringCallback() {
            @Override
            public void onSuccess(String s) {
                List<AllCityBean.CitiesBean> citiesBeans = new ArrayList<>();
                AllCityBean allCityBean = JsonUtils.fromJson(s, AllCityBean.class);
                // flatten the grouped city lists into one list
                for (int i = 0; i < allCityBean.getCities().size(); i++) {
                    List<AllCityBean.CitiesBean> citiesBeans1 = allCityBean.getCities()
                            .get(i);

                    // Appends each group's cities in order, so groups [[a, b], [c]] become [a, b,
                    // c].
                    for (int j = 0; j < citiesBeans1.size(); j++) {
                        citiesBeans.add(citiesBeans1.get(j));

                    }
                }

                allCityAdapter.addCities(citiesBeans);
                // The adapter is attached only after the data arrives; on failure nothing is
                // attached, and the list shows only its header.
                cityRecycler.setAdapter(allCityAdapter);
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    @SuppressLint("CheckResult")
    private void getHotData() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", "7");

        FormRequestBody body = RequestFormatUtil.getFormRequestBody(params);

        // The form body built above is posted, and the callback gets the parsed list of hot
        // cities.
        ApiClient.getService().getHotCities(body).compose(IoScheduler.io()).subscribe(new ResponseCallback<List<HotCityBean>>(getContext()) {
            @Override
            public void onFailure(String msg) {
                LogUtils.d(msg);
            }

            @Override
            public void onSuccess(List<HotCityBean> hotCityBeans) {
                // Adds the results to the hot adapter that was already set on the grid.
                hotAdapter.addCities(hotCityBeans);
            }
        });
    }

}

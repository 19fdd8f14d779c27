/*
 * Shows popular cities as tappable chips and highlights the one whose name equals the city given
 * at construction. Cities build up through addCities. On a tap the HotCityBean is turned into an
 * AllCityBean.CitiesBean, so the listener gets the same type that AllCityAdapter sends.
 */
package com.quasaro.position.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasaro.position.bean.AllCityBean;
import com.quasaro.position.bean.HotCityBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceIds;

public class HotCityAdapter extends RecyclerView.Adapter<HotCityAdapter.Holder> {


    public List<HotCityBean> cities;

    /**
     * Stays fixed for the adapter's life, so changing the highlighted city means building a new
     * adapter.
     */
    public final String selectedCity;

    public OnCityClickListener itemClickListener;

    public HotCityAdapter(String selectedCity) {
        cities = new ArrayList<>();
        this.selectedCity = selectedCity;
    }

    public void addCities(List<HotCityBean> hotCities) {
        // Appends to the cities already held, then rebinds every row.
        this.cities.addAll(hotCities);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, @SuppressLint("RecyclerView") final int position) {
        holder.cityText.setText(cities.get(position).getName());

        // Matches names exactly and case-sensitively, so each city name must be non-null; a null
        // selectedCity just leaves every chip unhighlighted.
        if (cities.get(position).getName().equals(selectedCity)) {
            holder.cityText.setBackgroundResource(ResourceIds.drawable.hot_select_yes_bg);
            holder.cityText.setTextColor(holder.cityText.getResources().getColor(unnamed.AppResources.ColorRes.white_color));
        } else {
            holder.cityText.setBackgroundResource(ResourceIds.drawable.hot_select_no_bg);
            holder.cityText.setTextColor(holder.cityText.getResources().getColor(unnamed.AppResources.ColorRes.base_article_title_text_color));
        }

        holder.cityText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap does nothing, and no bean is built.
                if (itemClickListener != null) {
                    AllCityBean.CitiesBean citie = new AllCityBean.CitiesBean();
                    citie.setName(cities.get(position).getName());
                    // The hot city's id becomes the code, so the listener can treat it like an
                    // entry from the full list.
                    citie.setCode(cities.get(position).getId());
                    itemClickListener.onCityClick(citie);
                }
            }
        });
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.layout.hot_city_item, parent, false);

        return new Holder(view);
    }

    public class Holder extends RecyclerView.ViewHolder {

        public TextView cityText;

        public Holder(@NonNull View itemView) {
            super(itemView);
            cityText = (TextView) itemView.findViewById(ResourceIds.id.hot_city_text);
        }
    }

    public void setItemClickListener(OnCityClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnCityClickListener {
        void onCityClick(AllCityBean.CitiesBean city);
    }
}

/*
 * Shows the full city list as rows under sticky letter headers, and reports taps through the
 * listener type the hot-city list also uses. Cities build up in one list through addCities. The
 * data holder binds each row's name. The sticky-header side takes the uppercased first character
 * of a city's spelling as both the header text and its group id. Both header methods read cities
 * at position - 1, so adapter position 0 is treated as a slot before the first city.
 */
package com.quasaro.position.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasaro.position.bean.AllCityBean;
import com.ellavik.jwcommon.view.ptr.recyclerview.RecvHolder;
import com.ellavik.jwcommon.view.ptr.recyclerview.headerfooter.adapter.RecvHeaderFooterAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceIds;
import unnamed.StickyHeaderInterface;

public class AllCityAdapter extends RecvHeaderFooterAdapter implements StickyHeaderInterface<AllCityAdapter.TopLetterHolder> {

    public List<AllCityBean.CitiesBean> cities;
    /**
     * Shares its type with HotCityAdapter, so both lists hand the chosen city over as an
     * AllCityBean.CitiesBean.
     */
    public HotCityAdapter.OnCityClickListener itemClickListener;

    public AllCityAdapter() {
        cities = new ArrayList<>();
    }

    /**
     * Appends and never replaces, so passing the same list twice shows every city twice; one full
     * notify then rebinds all rows.
     */
    public void addCities(List<AllCityBean.CitiesBean> cities) {
        this.cities.addAll(cities);
        notifyDataSetChanged();
    }

    @Override
    public RecvHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.layout.all_city_item, parent, false);
        return new CityHolder(view, viewType);
    }

    @Override
    public int getDataCount() {
        return cities.size();
    }

    public class CityHolder extends RecvHolder {
        public TextView cityText;

        public CityHolder(View itemView, int viewType) {
            super(itemView, viewType);
            cityText = (TextView) itemView.findViewById(ResourceIds.id.city_item_text);
        }

        @Override
        public void bindData(RecvHolder holder, final int position) {
            cityText.setText(cities.get(position).getName());
            cityText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // The index is the one captured when the row was bound, and the city is
                        // looked up again only at tap time.
                        itemClickListener.onCityClick(cities.get(position));
                    }
                }
            });
        }
    }


    @Override
    public TopLetterHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.layout.all_city_item_top, parent, false);
        return new TopLetterHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(TopLetterHolder viewholder, int position) {
        // Uses the same position - 1 offset as getHeaderId, so adapter position 3 shows the letter
        // of cities[2]; that city's spelling must be non-null and non-empty for charAt(0).
        viewholder.letterText.setText(String.valueOf(cities.get(position - 1).getSpell().toUpperCase().charAt(0)));
    }

    // Cities are grouped by the first letter of their spelling
    @Override
    public long getHeaderId(int position) {
        // Position 0 and positions past cities.size() get -1 instead of a letter id.
        // Otherwise the id is the char code, so 'B' gives 66.
        if (position == 0 || position > cities.size()) {
            return -1;
        } else {
            return cities.get(position - 1).getSpell().toUpperCase().charAt(0);
        }
    }

    public class TopLetterHolder extends RecyclerView.ViewHolder {

        public TextView letterText;

        public TopLetterHolder(@NonNull View itemView) {
            super(itemView);
            letterText = (TextView) itemView.findViewById(ResourceIds.id.letter_text);
        }
    }


    public void setItemClickListener(HotCityAdapter.OnCityClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}

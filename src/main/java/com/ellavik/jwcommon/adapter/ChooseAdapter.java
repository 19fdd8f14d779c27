/*
 * Snap list adapter that shows the item at selectedPosition through a format string and every
 * other item as plain text.
 */
package com.ellavik.jwcommon.adapter;

import com.ellavik.jwcommon.view.ptr.recyclerview.select.adapter.SnapRecvAdapter;

import unnamed.AppResources;

public class ChooseAdapter extends SnapRecvAdapter {

    /**
     * Receives the selected item's text as its single String.format argument.
     */
    public String textFormat;
    /**
     * -1 means no item is selected, because positions start at 0.
     */
    public int selectedPosition = -1;

    public ChooseAdapter(String format){
        textFormat = format;
    }

    @Override
    public void bindItem(SnapRecvAdapter.Holder holder, int position) {
        super.bindItem(holder,position);
        if(selectedPosition == position){
            holder.textView.setText(String.format(textFormat,items.get(position).getText()));
            holder.textView.setTextColor(holder.itemView.getResources().getColor(AppResources.ColorRes.base_dialog_text_color_sex));
        }else{
            holder.textView.setText(items.get(position).getText());
            holder.textView.setTextColor(holder.itemView.getResources().getColor(AppResources.ColorRes.base_dialog_text_color_sex));
        }
    }

    /**
     * Returns this for chaining; the adapter is not notified, so the change shows on the next
     * bind.
     */
    public ChooseAdapter setSelectedPosition(int pos){
        selectedPosition = pos;
        return this;
    }
}

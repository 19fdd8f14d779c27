package com.ellavik.jwcommon.view.ptr.recyclerview;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecvHolder extends RecyclerView.ViewHolder {

    /**
     * viewType is ignored here and in the other constructor. getItemViewType() from the base class
     * reports the type.
     */
    public RecvHolder(View viewParent, int viewType) {
        super(viewParent);
    }

    public RecvHolder(Context context, View viewParent, int viewType) {
        super(viewParent);
    }

    /**
     * Binds the data row at position. Subclasses override this or one of the other binding names
     * below; each default passes on to the next, so whichever one a holder overrides is called.
     */
    public void bind(RecvHolder convert, int position) {
        bindData(convert, position);
    }

    public void bindData(RecvHolder holder, int position) {
        bindView(holder, position);
    }

    public void bindView(RecvHolder holder, int position) {
        onBindViewHolder(holder, position);
    }

    public void onBindViewHolder(RecvHolder holder, int position) {
        onBindData(holder, position);
    }

    public void onBindData(RecvHolder holder, int position) {
    }

}

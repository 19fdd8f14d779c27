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

    public abstract void bind(RecvHolder convert, int position);

}

/*
 * Inflates the recycler layout without a parent, takes out its RecyclerView and gives it a
 * LinearLayoutManager, which is vertical by default. That satisfies PtrBase's offset check, so a
 * pull is allowed only while the list is scrolled to its top.
 */
package com.ellavik.jwcommon.view.ptr.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.AppResources;

public class PtrRecyclerView extends PtrView<RecyclerView> {

    public RecyclerView recyclerView;
    public PtrRecyclerView(Context context) {
        this(context, null);
    }

    public PtrRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(AppResources.LayoutRes.ui_ptr_recyclerview,null);
        recyclerView =  (RecyclerView) view.findViewById(AppResources.IdRes.ui_rcv_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        setRefreshView(recyclerView);
    }
}

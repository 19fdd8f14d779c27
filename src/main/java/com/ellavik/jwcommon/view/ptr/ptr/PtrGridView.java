/*
 * Inflates the grid layout without a parent and takes out its GridView. setRefreshView then moves
 * the grid into the content container, so the loading tip shows until a show or finish call.
 */
package com.ellavik.jwcommon.view.ptr.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import unnamed.AppResources;

public class PtrGridView extends PtrView<GridView> {

    public GridView gridView;
    public PtrGridView(Context context) {
        this(context, null);
    }

    public PtrGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(AppResources.LayoutRes.ui_ptr_gridview,null);
        gridView =  (GridView) view.findViewById(AppResources.IdRes.ui_gv_content);
        setRefreshView(gridView);
    }
}

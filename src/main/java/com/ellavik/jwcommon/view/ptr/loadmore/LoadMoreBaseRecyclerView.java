/*
 * Adds RecyclerView behaviour to the load-more base. The footer is inflated and added as a footer
 * of a RecvWithHeaderFooter, and a scroll listener asks for the next page once the list is
 * scrolled to its end. Extra scroll listeners from callers are chained in front of the built-in
 * one.
 */
package com.ellavik.jwcommon.view.ptr.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ellavik.jwcommon.view.ptr.RecvWithHeaderFooter;

import unnamed.AppResources;

public abstract class LoadMoreBaseRecyclerView<T extends RecvWithHeaderFooter> extends LoadMoreBase<T>  {

     public  RecyclerView.OnScrollListener scrollListener;
    public LoadMoreBaseRecyclerView(Context context) {
        super(context);
    }

    public LoadMoreBaseRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadMoreBaseRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static RecyclerView.OnScrollListener getScrollListener(LoadMoreBaseRecyclerView view) {
        return view.scrollListener;
    }

    @Override
    public void initFooterView() {
        // Inflated without a parent and handed to contentView, which initContentView must already
        // have set because the constructor runs this step second.
        footerView = LayoutInflater.from(getContext()).inflate(AppResources.layout.ui_loadmore_footer,null);
        contentView.addFooterView(footerView);
    }

   
    @Override
    public void addScrollListener() {

        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!footerReady && !loading && hasNext) {
                    // When extent plus offset reaches the scroll range, the bottom is visible; for
                    // example, an extent of 800 and an offset of 1200 against a range of 2000
                    // triggers a load.
                    int lastVisibleItemPosition1 = recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset();
                    if (lastVisibleItemPosition1 >= recyclerView.computeVerticalScrollRange()) {
                        // With no listener nothing happens and loading stays false, so each later
                        // scroll tries again.
                        if (loadMoreListener != null) {

                            showLoadingView();

                            loadMoreListener.onLoadMore(pageIndex, pageSize);
                            // Set after the request so that further scroll events are ignored
                            // until the page outcome clears it.
                            loading = true;
                        }
                    }


                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
             
            }

        };
        contentView.addOnScrollListener(scrollListener);
    }
    /**
     * 设置Adapter
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        contentView.setAdapter(adapter);
    }

    @Override
    public void setFooterView(View footerView) {
        // Removes the replaced footer first. The new footer starts hidden because hasNext is set
        // to false.
        if(this.footerView!=null)
            contentView.removeFooterView(this.footerView);
        this.footerView = footerView;
        contentView.addFooterView(footerView);
        this.setHasNext(false);
    }

    public   void setOnScrollListener(RecyclerView.OnScrollListener listener) {
        // Runs the caller's listener first, then passes the same event to the built-in load-more
        // listener.
        contentView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                listener.onScrolled(recyclerView, dx, dy);
                getScrollListener(LoadMoreBaseRecyclerView.this).onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                listener.onScrollStateChanged(recyclerView, newState);
                getScrollListener(LoadMoreBaseRecyclerView.this).onScrollStateChanged(recyclerView, newState);
            }
        });
    }
}

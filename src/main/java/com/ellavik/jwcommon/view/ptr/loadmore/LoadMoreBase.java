/*
 * Wraps a scrolling content view with a footer and tracks paging state for load-more lists. The
 * constructor calls initContentView, initFooterView and addScrollListener in that order, so
 * subclasses create contentView before the footer is attached and before scrolling is watched. The
 * footer is expected to be a ViewGroup whose child 0 is the progress view and child 1 the retry
 * view, and the footer methods toggle these. After a load, callers move on with advancePage on
 * success or showRetryButton on failure. Both clear loading, so scrolling can trigger another
 * request.
 */
package com.ellavik.jwcommon.view.ptr.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;

import unnamed.LoadMoreListener;

public abstract class LoadMoreBase<T extends View> extends LinearLayout {
    /**
     * 分页
     */
    public final int defaultPageSize=20;
    /**
     * The page passed to the next onLoadMore call. The footer UI is changed only once this is
     * above 0.
     */
    public int pageIndex=0;
    public int initPageIndex=0;
    public int pageSize=20;
    public T contentView;
    protected boolean hasNext;
    /**
     * True while the retry button is showing. While it is set, scrolling does not start a load, so
     * a failed page waits for the retry tap.
     */
    public boolean footerReady;
    /**
     * True from a load request until advancePage, showRetryButton or resetLoadingState clears it.
     */
    public boolean loading;
    public View footerView;
    public LoadMoreListener loadMoreListener;
    public LoadMoreBase(Context context) {
        this(context, null);
    }

    public LoadMoreBase(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreBase(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initContentView();
        initFooterView();
        addScrollListener();
    }

    public T getContentView() {
        return contentView;
    }

    abstract public void initContentView();

    abstract public void initFooterView();

    /**
     * 加载更多组件实现scroll listener
     */
    abstract public void addScrollListener();

    public void resetLoadingState(){
        this.footerReady = false;
        this.loading = false;

    }

    /**
     * 重试显示
     */
    public void showRetryButton() {
        // For page 0, or when no next page exists, the footer is left as is and only loading is
        // reset.
        if (pageIndex>0&&isHasNext()) {
            if (this.footerView instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) this.footerView;
                View progress = viewGroup.getChildAt(0);
                progress.setVisibility(View.GONE);

                View retryView = viewGroup.getChildAt(1);
                if (retryView != null) {
                    this.footerReady = true;
                    retryView.setVisibility(View.VISIBLE);
                    retryView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            retryView.setVisibility(View.GONE);
                            // The retry asks for the same page and size again, so loadMoreListener
                            // must be set by the time of the tap.
                            loadMoreListener.onLoadMore(getPageIndex(), getPageSize());
                        }

                    });
                }
            }
        }
        // Cleared on every path so that a later request can start.
        this.loading = false;
    }

        /***
         * 分页
         */
    public void advancePage() {
        // footerReady is cleared as well, so scrolling to the end can request the new pageIndex.
        this.pageIndex ++;
        this.footerReady=false;
        this.loading = false;
    }

    public void hideFooterContent() {

        // A footer that is not a ViewGroup is left untouched.
        if(this.footerView instanceof ViewGroup){
            ViewGroup viewGroup = (ViewGroup) this.footerView;
            View progress = viewGroup.getChildAt(0);
            View retryView =  viewGroup.getChildAt(1);
            if(progress!=null)
            progress.setVisibility(View.GONE);
            if(retryView!=null)
            retryView.setVisibility(View.GONE);

        }
    }
    /**
     * 显示loading UI
     */
    public void showLoadingView() {
        // Uses the same page and child conditions as showRetryButton. A LottieAnimationView at
        // child 0 of a LinearLayout progress view gets playAnimation() called.
        if (pageIndex>0&&isHasNext() ) {
            if (this.footerView instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) this.footerView;
                View progress = viewGroup.getChildAt(0);
                View retryView =  viewGroup.getChildAt(1);
                if(progress!=null) {
                    progress.setVisibility(View.VISIBLE);
                   
                    if(progress instanceof LinearLayout){
                     
                        View lottieLoding = ((LinearLayout) progress).getChildAt(0);
                        if (lottieLoding instanceof LottieAnimationView) {
                            ((LottieAnimationView) lottieLoding).playAnimation();
                        }
                    }
                }
                if(retryView!=null) {
                    retryView.setVisibility(View.GONE);
                }

            }

        }

    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public LoadMoreBase setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    public int getPageSize() {
        return pageSize;
    }

    public LoadMoreBase setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public abstract void setFooterView(View footerView);

    public boolean isHasNext() {
        return hasNext;
    }

    public boolean getHasNext() {
        return hasNext;
    }

    /**
     * true shows only the progress child, or a non-ViewGroup footer itself. false hides every
     * child, so a finished list keeps an empty footer. footerView must be set before this is
     * called.
     */
    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;

        if (hasNext) {
            if (this.footerView instanceof ViewGroup) {
                  ViewGroup viewGroup = (ViewGroup) this.footerView;
                View progress = viewGroup.getChildAt(0);
                if(progress!=null)
                    progress.setVisibility(View.VISIBLE); 

            }else{
                this.footerView.setVisibility(View.VISIBLE);
            }

        } else {
            if (this.footerView instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) this.footerView;
                for(int childIndex=0;childIndex<viewGroup.getChildCount();childIndex++){
                    View childView  = viewGroup.getChildAt(childIndex);
                    if(childView!=null) {
                        childView.setVisibility(View.GONE);
                    }
                }
              
            }else {
                this.footerView.setVisibility(View.GONE);
            }
        }

    }

    public int getInitPageIndex() {
        return initPageIndex;
    }

    public void setInitPageIndex(int initPageIndex) {
        this.initPageIndex = initPageIndex;
    }

}

/*
 * Wraps a pull-to-refresh frame around a scrolling view supplied by the caller, and switches
 * between four areas: a loading tip, the content, an empty view and a reload view. The constructor
 * inflates the base layout and reads two optional attributes: a content background and an empty
 * layout. It then installs the default header and refresh handler, and fills the empty and reload
 * containers. A subclass or caller must then call setRefreshView, which moves the view into the
 * content container and shows the loading tip. When the user pulls, checkCanDoRefresh decides
 * whether the watched view is at its top, and onRefreshBegin passes the refresh on to
 * refreshListener.
 */
package com.ellavik.jwcommon.view.ptr.ptr;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ellavik.jwcommon.view.ptr.PtrDefHeader;
import com.ellavik.jwcommon.view.ptr.PtrHeaderBase;

import in.srain.cube.views.ptr.PtrFrameLayout;

import unnamed.AppResources;
import unnamed.PtrChecker;
import unnamed.PtrContainer;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import unnamed.RefreshListener;

public abstract class PtrBase<T extends View> extends RelativeLayout implements PtrContainer<T> {

    /**
     * Starts as the PtrDefHeader created in setupPtrFrame and is replaced only through setHeader.
     */
    public PtrHeaderBase header;
    public RefreshListener refreshListener;
    public PtrChecker ptrChecker;

    public PtrFrameLayout ptrFrame;
    public T refreshView;
    public View checkPtrView;//是否允许刷新需要关注滚动情况View

    public RelativeLayout contentContainer;
    public RelativeLayout emptyContainer;
    public RelativeLayout reloadContainer;
    public View loadingTipView;

    public int contentBackgroundRes;
    public int emptyLayoutRes;

    public PtrBase(Context context) {
        this(context, null);
    }

    public PtrBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaching to this makes the base layout's children children of this RelativeLayout, so
        // the findViewById lookups below must come after this inflate.
        LayoutInflater.from(context).inflate(AppResources.LayoutRes.ui_ptr_base, this, true);
        loadingTipView = findViewById(AppResources.IdRes.loading_tip_view);
        ptrFrame = (PtrFrameLayout) findViewById(AppResources.IdRes.ui_ptr_frame);
        emptyContainer = (RelativeLayout) findViewById(AppResources.IdRes.ui_ptr_rl_empty_container);
        reloadContainer = (RelativeLayout) findViewById(AppResources.IdRes.ui_ptr_rl_reload_container);
        contentContainer = (RelativeLayout) findViewById(AppResources.IdRes.ui_ptr_rl_content);

        TypedArray ta = context.obtainStyledAttributes(attrs, AppResources.StyleableRes.ui_ptr);
        // -1 marks an attribute that was not set, so the content background is replaced only when
        // a real resource id was given.
        contentBackgroundRes = ta.getResourceId(AppResources.StyleableRes.ui_ptr_ui_content_bkg, -1);
        emptyLayoutRes = ta.getResourceId(AppResources.StyleableRes.ui_ptr_ui_empty_layout, -1);
        ta.recycle();
        if (contentBackgroundRes != -1)
            contentContainer.setBackgroundResource(contentBackgroundRes);

        // Creates the header before anything else can read it; setHeader and setLastUpdateKey both
        // dereference header.
        setupPtrFrame();

        //设置空View
        if (-1 != emptyLayoutRes) {
            setEmptyView(emptyLayoutRes);
        } else {
            setEmptyView(AppResources.LayoutRes.ui_ptr_common_empty);//使用默认的empty view
        }

        // The default reload layout gets a click listener that calls reload.
        setReloadView(AppResources.LayoutRes.layout_empty_network);//使用默认的reload view
    }

    @Override
    public void showEmpty() {
        // Each show method makes exactly one of the four areas visible, and refreshView must
        // already be set by setRefreshView.
        loadingTipView.setVisibility(GONE);
        emptyContainer.setVisibility(VISIBLE);
        refreshView.setVisibility(GONE);
        reloadContainer.setVisibility(GONE);
    }

    @Override
    public void setPtrEnabled(boolean enabled) {
        ptrFrame.setEnabled(enabled);
        ptrFrame.disableWhenHorizontalMove(enabled);
    }

    @Override
    public void reload() {
        // Posting to the frame's message queue runs the scroll and the refresh later on the UI
        // thread, not inside the caller.
        ptrFrame.post(new Runnable() {
            @Override
            public void run() {
                // The same view preference as checkCanDoRefresh applies: checkPtrView when set,
                // otherwise refreshView.
                View vv = checkPtrView != null ? checkPtrView : refreshView;
                if (vv instanceof AbsListView) {
                    ((AbsListView) vv).setSelection(0);
                } else if (vv instanceof RecyclerView) {
                    ((RecyclerView) vv).scrollToPosition(0);
                } else {
                    vv.scrollTo(0, 0);
                }
                // Starts the frame's refresh, which reaches onRefreshBegin below and so the
                // listener.
                ptrFrame.autoRefresh();//重新刷新
            }
        });
    }

    @Override
    public View getEmptyView() {
        // Both setEmptyView overloads clear the container first, so child 0 is the view added
        // last; the result is null only when the container is empty.
        return emptyContainer.getChildCount() > 0 ? emptyContainer.getChildAt(0) : null;
    }

    public PtrHeaderBase getHeader() {
        return header;
    }

    public PtrFrameLayout getPtrFrame() {
        return ptrFrame;
    }

    @Override
    public T getRefreshView() {
        return refreshView;
    }

    @Override
    public void showReload() {
        loadingTipView.setVisibility(GONE);
        emptyContainer.setVisibility(GONE);
        refreshView.setVisibility(GONE);
        reloadContainer.setVisibility(VISIBLE);
    }

    @Override
    public void showContent() {
        loadingTipView.setVisibility(GONE);
        emptyContainer.setVisibility(GONE);
        refreshView.setVisibility(VISIBLE);
        reloadContainer.setVisibility(GONE);
    }

    public boolean isRefreshing() {
        return ptrFrame.isRefreshing();
    }

    public final void setupPtrFrame() {
        // Every call builds a new default header, replacing any header set earlier.
        header = new PtrDefHeader(getContext());
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (refreshListener != null) {
                    refreshListener.refresh();
                } else {
                    // With no listener, the refresh is completed at once so the header does not
                    // stay in its refreshing state.
                    ptrFrame.refreshComplete();//收起正在刷新
                }
            }

            @SuppressLint("RestrictedApi")
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The refresh check uses the first of these that is present: ptrChecker, then
                // checkPtrView, then refreshView.
                if (ptrChecker != null) {
                    return ptrChecker.checkCanPtr();
                } else if (checkPtrView != null) {
                    if (checkPtrView instanceof RecyclerView) {//使用底层的RecyclerView进行判断
                        final RecyclerView recyclerView = (RecyclerView) checkPtrView;
                        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager && ((LinearLayoutManager) recyclerView.getLayoutManager()).getOrientation() == RecyclerView.VERTICAL) {
                            // With a vertical LinearLayoutManager (GridLayoutManager extends it),
                            // the offset is 0 at the top, so pulling is allowed; after a 120 px
                            // scroll the offset is 120 and pulling is refused.
                            return recyclerView.computeVerticalScrollOffset() > 0 ? false : true;
                        } else {
                            // Other layout managers on checkPtrView fall back to the library's
                            // generic pull-down check.
                            return PtrDefaultHandler.checkContentCanBePulledDown(frame, checkPtrView, header);
                        }

                    } else {
                        return PtrDefaultHandler.checkContentCanBePulledDown(frame, checkPtrView, header);
                    }
                } else if (refreshView != null) {
                    if (refreshView instanceof RecyclerView) {//使用底层的RecyclerView进行判断
                        final RecyclerView recyclerView = (RecyclerView) refreshView;
                        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager && ((LinearLayoutManager) recyclerView.getLayoutManager()).getOrientation() == RecyclerView.VERTICAL) {
                            return recyclerView.computeVerticalScrollOffset() > 0 ? false : true;
                        } else {
                            // Unlike the checkPtrView branch, a refreshView with any other layout
                            // manager is always refused and logged.
                            Log.e("ptr error", "RecyclerView layoutmanager must be LinearLayoutManager  and vertical");
                            return false;
                        }
                    } else if (refreshView instanceof NestedScrollView) {
                        final NestedScrollView sv = (NestedScrollView) refreshView;
                        // NestedScrollView follows the same rule: any vertical offset above 0
                        // blocks the pull.
                        return sv.computeVerticalScrollOffset() > 0 ? false : true;
                    } else {
                        return PtrDefaultHandler.checkContentCanBePulledDown(frame, refreshView, header);
                    }

                } else {
                    // With no view to inspect, pulling is always refused.
                    Log.e("ptr error", "you have no view to pulltorefresh");
                    return false;
                }
            }
        });
    }

    /**
     * 设置需要关注滚动情况的View，用于判断是否刷新
     */
    public void setCheckPtrView(View view) {
        this.checkPtrView = view;
    }

    @Override
    public void setEmptyView(View view) {
        emptyContainer.removeAllViews();
        emptyContainer.addView(view);
    }

    @Override
    public void setHeader(PtrHeaderBase header) {
        // The old header stops receiving UI callbacks before the new one is registered, so only
        // one header follows the pull.
        ptrFrame.removePtrUIHandler(this.header);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        // This reads the old header's key before the field is overwritten; an empty or null key is
        // not carried over.
        if (!TextUtils.isEmpty(this.header.getLastUpdateTimeKey())) {
            header.setLastUpdateTimeKey(this.header.getLastUpdateTimeKey());
        }
        this.header = header;
    }

    public void setLastUpdateKey(String key) {
        // This applies to the current header only, but setHeader copies the key onto any later
        // header.
        header.setLastUpdateTimeKey(key);
    }

    public void setPtrChecker(PtrChecker ptrChecker) {
        this.ptrChecker = ptrChecker;
    }

    @Override
    public void setRefreshView(T refreshView) {
        // A view can have only one parent, and addView throws if it already has one, so the view
        // is detached first.
        if (null != refreshView.getParent() && refreshView.getParent() instanceof ViewGroup) {
            ((ViewGroup) refreshView.getParent()).removeView(refreshView);
        }
        // Any earlier layout params are replaced so the view fills the content container.
        refreshView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        contentContainer.addView(refreshView);
        this.refreshView = refreshView;
        // After a new refresh view is set, only the loading tip shows until showContent, showEmpty
        // or showReload is called.
        loadingTipView.setVisibility(VISIBLE);
        emptyContainer.setVisibility(GONE);
        this.refreshView.setVisibility(GONE);
        reloadContainer.setVisibility(GONE);
    }

    @Override
    public void setReloadView(int viewId) {
        // Inflating with a null root drops the XML root's layout params, so match-parent params
        // are set explicitly below.
        View view = LayoutInflater.from(getContext()).inflate(viewId, null);
        view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The container is cleared so repeated calls replace the reload view instead of stacking
        // them.
        reloadContainer.removeAllViews();
        reloadContainer.addView(view);
        // A tap anywhere on the reload view scrolls to the top and starts a new refresh.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });
    }

    @Override
    public void setEmptyView(int viewId) {
        // This is the same inflation as setReloadView, without a click handler; clearing the
        // container keeps getEmptyView returning this view.
        View view = LayoutInflater.from(getContext()).inflate(viewId, null);
        view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        emptyContainer.removeAllViews();
        emptyContainer.addView(view);
    }
}

/*
 * Abstract fragment base that splits view creation and setup into hooks and adds one-shot lazy
 * loading. The platform's onCreate, onCreateView and onActivityCreated call onFragmentCreated,
 * then createView with onViewCreated, then initView and initListener. onActivityCreated sets a
 * pending flag that onVisibilityChanged consumes on the first visible hint, whether that hint
 * comes from this call or from setUserVisibleHint. Each instance owns a CompositeDisposable and a
 * LoadingDialog, and its subscriptions are disposed in onDestroy.
 */
package com.ellavik.jwcommon.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;
import unnamed.LoadingDialog;

public abstract class CustomerFragment extends Fragment {

    public LoadingDialog.Dialog dataCache;
    /**
     * Set only in onActivityCreated and cleared after lazyLoad, so visible hints that arrive
     * before the activity is created never trigger loading.
     */
    public boolean isLazyLoadPending;

    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * 创建View
     */
    public abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * 初始化UI
     */
    public abstract void initView(Bundle savedInstanceState);

    /**
     * 初始化监听
     */
    public void initListener() {

    }

    /**
     * onCreateView中调用的方法
     */
    public void onViewCreated(View view) {

    }

    /**
     * 当Fragment创建时回调此方法
     */
    public void onFragmentCreated() {

    }

    /**
     * 懒加载
     */
    public void lazyLoad() {

    }

    /**
     * 是否开启懒加载
     */
    public boolean isLazyLoadEnabled() {
        return false;
    }

    /**
     * lazyLoad runs at most once per onActivityCreated, on the first visible hint after it, or
     * during it if the fragment is already visible at that point.
     */
    public void onVisibilityChanged(boolean isVisibleToUser) {
        if (isLazyLoadPending && isVisibleToUser) {
            lazyLoad();
            // 加载过一次之后便不再加载
            isLazyLoadPending = false;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView(savedInstanceState);
        initListener();
        isLazyLoadPending = true;
        // getUserVisibleHint defaults to true, so a fragment whose hint is never changed loads
        // here immediately.
        onVisibilityChanged(getUserVisibleHint());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, when the fragment is attached and getContext is available.
        dataCache = LoadingDialog.with(getContext()).create();
        onFragmentCreated();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // onViewCreated here is this class's one-argument hook, not the framework's two-argument
        // callback.
        View view = createView(inflater, container, savedInstanceState);
        onViewCreated(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposed in onDestroy rather than onDestroyView, so subscriptions survive a destroyed
        // view while the fragment itself lives on.
        disposables.dispose();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The root returned by createView must be a ViewGroup, or this cast throws; emptying the
        // root drops its children when the view is torn down.
        ViewGroup view = (ViewGroup) getView();
        if (null != view) {
            view.removeAllViews();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        onVisibilityChanged(isVisibleToUser);
    }

    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    public Context getAttachedContext() {
        return getContext();
    }

    /**
     * 增加一个Disposable
     */
    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }
}

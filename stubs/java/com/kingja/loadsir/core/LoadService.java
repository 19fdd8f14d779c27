/*
 * Stand-in for LoadSir's LoadService (com.kingja.loadsir, not served by Maven Central): puts a
 * frame in the target's place; showCallback shows a state's layout instead of the target (a tap
 * on it calls the reload listener), showSuccess shows the target again.
 */
package com.kingja.loadsir.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

public class LoadService {
    private final View target;
    private final FrameLayout loadLayout;
    private final Callback.OnReloadListener listener;
    private Class<? extends Callback> current;

    LoadService(View target, Callback.OnReloadListener listener) {
        this.target = target;
        this.listener = listener;
        loadLayout = new FrameLayout(target.getContext());
        ViewGroup.LayoutParams params = target.getLayoutParams();
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            parent.removeView(target);
            parent.addView(loadLayout, index, params);
        } else if (params != null) {
            loadLayout.setLayoutParams(params);
        }
        loadLayout.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public FrameLayout getLoadLayout() {
        return loadLayout;
    }

    public Class<? extends Callback> getCurrentCallback() {
        return current;
    }

    public void showSuccess() {
        // Null stands for the target being shown, whereas LoadSir's own service reports
        // SuccessCallback after showSuccess.
        current = null;
        while (loadLayout.getChildCount() > 1) {
            loadLayout.removeViewAt(1);
        }
        target.setVisibility(View.VISIBLE);
    }

    public void showCallback(Class<? extends Callback> callback) {
        showSuccess();
        Callback state;
        try {
            // Any Callback subclass with a no-argument constructor is built on demand here,
            // whereas LoadSir throws IllegalArgumentException for a callback that was not added to
            // its builder.
            state = callback.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(callback.getName(), e);
        }
        View view = LayoutInflater.from(loadLayout.getContext()).inflate(state.layoutId(), loadLayout, false);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onReload(v);
            }
        });
        target.setVisibility(View.INVISIBLE);
        loadLayout.addView(view);
        current = callback;
    }
}

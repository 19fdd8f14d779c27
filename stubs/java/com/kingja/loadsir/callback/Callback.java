/*
 * Stand-in for LoadSir (com.kingja.loadsir, not served by Maven Central): a state shown over a
 * view, written from the app's calls. A state is a layout (onCreateView); a tap on it reloads.
 */
package com.kingja.loadsir.callback;

import android.view.View;

public abstract class Callback {
    /**
     * The layout of this state.
     */
    protected abstract int onCreateView();

    public int layoutId() {
        return onCreateView();
    }

    public interface OnReloadListener {
        void onReload(View v);
    }
}

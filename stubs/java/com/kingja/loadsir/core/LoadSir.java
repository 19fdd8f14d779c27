/*
 * Stand-in for LoadSir (com.kingja.loadsir, not served by Maven Central), written from the app's
 * calls: register(view) wraps the view in a layout that shows it or one state (a Callback) over it.
 */
package com.kingja.loadsir.core;

import android.view.View;

import com.kingja.loadsir.callback.Callback;

public class LoadSir {
    private static final LoadSir DEFAULT = new LoadSir();

    public static LoadSir getDefault() {
        return DEFAULT;
    }

    public LoadService register(View target) {
        return register(target, null);
    }

    public LoadService register(View target, Callback.OnReloadListener listener) {
        return new LoadService(target, listener);
    }
}

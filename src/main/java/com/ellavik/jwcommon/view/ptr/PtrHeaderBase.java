/*
 * Base frame layout for refresh headers that receive PtrUIHandler callbacks, with last-update key
 * accessors that default to having no key.
 */
package com.ellavik.jwcommon.view.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import in.srain.cube.views.ptr.PtrUIHandler;

abstract public class PtrHeaderBase extends FrameLayout implements PtrUIHandler {

    public PtrHeaderBase(Context context) {
        super(context);
    }

    public PtrHeaderBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrHeaderBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returns null here, and the setter ignores keys; PtrDefHeader overrides both to keep a real
     * key.
     */
    public String getLastUpdateTimeKey() {
        return null;
    }

    public void setLastUpdateTimeKey(String key){

    }
}

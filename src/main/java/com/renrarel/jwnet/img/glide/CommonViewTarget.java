/*
 * Glide target that shows a loaded Drawable as the background of any View rather than as an
 * ImageView's image. Animated drawables are started when they arrive and are started or stopped
 * again on Glide's onStart and onStop lifecycle calls.
 */
package com.renrarel.jwnet.img.glide;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.CustomViewTarget;

/**
 * Android平台通用view target 不需要精准定义view,自己强制硬转化
 * Drawable.
 */
public class CommonViewTarget extends CustomViewTarget<View, Drawable>
        implements Transition.ViewAdapter {

    @Nullable
    private Animatable animatable;

    public CommonViewTarget(View view) {
        super(view);
    }

    /**
     * Keeps only the newest animatable drawable, so onStart and onStop never touch one that has
     * been replaced.
     */
    private void maybeUpdateAnimatable(@Nullable Drawable resource) {
        if (resource instanceof Animatable) {
            animatable = (Animatable) resource;
            animatable.start();
        } else {
            animatable = null;
        }
    }

    private void setResourceInternal(@Nullable Drawable resource) {
        maybeUpdateAnimatable(resource);
        setResource(resource);
    }

    @Override
    @Nullable
    public Drawable getCurrentDrawable() {
        // Transitions fade from the drawable returned here, so the current background is the start
        // frame of a cross-fade.
        return view.getBackground();
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        // The animatable is cleared first so lifecycle calls stop acting on the drawable that the
        // error drawable replaces.
        setResourceInternal(null);
        this.setDrawable(errorDrawable);
    }

    @Override
    public void onResourceCleared(@Nullable Drawable placeholder) {
        setResourceInternal(null);
        this.setDrawable(placeholder);
    }

    @Override
    public void onStart() {
        if (animatable != null) {
            animatable.start();
        }
    }

    @Override
    public void onStop() {
        if (animatable != null) {
            animatable.stop();
        }
    }

    @Override
    public void setDrawable(Drawable drawable) {
        view.setBackground(drawable);
    }

    @Override
    public void onResourceReady(
            Drawable resource, @Nullable Transition<? super Drawable> transition) {
        // When a transition reports that it handled the change, it has already set the drawable
        // through setDrawable, so only the animatable is tracked; otherwise the resource is set
        // directly.
        if (transition == null || !transition.transition(resource, this)) {
            setResourceInternal(resource);
        } else {
            maybeUpdateAnimatable(resource);
        }
    }

    public void setResource(@Nullable Drawable resource) {
        view.setBackground(resource);
    }
}

/*
 * Builds one selectable item for RadioGp from views in a layout it inflates into itself. The
 * two-argument constructor obtains the styled attributes and runs the icon, title and label
 * loaders. Each loader reads its attributes into fields and applies them to its child view, and
 * the constructor then recycles the array. After that, setchecked keeps the title's checked state
 * and the icon animation in step.
 */
package com.ellavik.jwcommon.view.radiogp;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import unnamed.AppResources;

/**
 * Item with a Lottie icon, a checkable title and an optional label, configured from ui_radio_item
 * attributes. The one-argument constructor delegates to the two-argument one, which inflates the
 * layout and reads attributes.
 */
public class RadioItem extends LinearLayout {

    /**
     * Valid only during the constructor: it is recycled once the three loaders have run, so they
     * must not be called afterwards.
     */
    private TypedArray styledAttributes;
    private LottieAnimationView iconView;
    /**
     * Pixel sizes read from attributes; 0 means the attribute was absent and the icon wraps its
     * content.
     */
    private float iconWidth;
    private float iconHeight;
    /**
     * Raw resource of the Lottie animation, or -1 when none was given.
     */
    private int backgroundResId;
    private CheckedTextView titleView;
    private float titleSize;
    private int titleColorResId;
    private String title;
    private TextView labelView;
    private float labelHeight;
    private float labelSize;
    private int labelTopMargin;
    private int labelLeftMargin;
    private int labelColorResId;
    private int labelBackgroundResId;
    private boolean labelVisible;

    public RadioItem(Context context) {
        this(context, null);
    }

    public RadioItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(AppResources.LayoutRes.ui_radio_item, this);
        styledAttributes = context.obtainStyledAttributes(attrs, AppResources.StyleableRes.ui_radio_item);
        iconView = (LottieAnimationView) findViewById(AppResources.IdRes.ui_ctv_icon);
        titleView = (CheckedTextView) findViewById(AppResources.IdRes.ui_ctv_title);
        labelView = (TextView) findViewById(AppResources.IdRes.ui_tv_label);
        iconView.setEnabled(false);
        titleView.setEnabled(false);
        // The loaders must run after the findViewById calls above and before recycle below, since
        // they read styledAttributes and write to the child views.
        loadIconAttributes();
        loadTitleAttributes();
        loadLabelAttributes();
        styledAttributes.recycle();
    }

    private void loadIconAttributes() {
        backgroundResId = styledAttributes.getResourceId(AppResources.StyleableRes.ui_radio_item_ui_ic_bkg, -1);
        iconWidth = styledAttributes.getDimensionPixelSize(AppResources.StyleableRes.ui_radio_item_ui_ic_width, 0);
        iconHeight = styledAttributes.getDimensionPixelSize(AppResources.StyleableRes.ui_radio_item_ui_ic_height, 0);

        // The cast holds only while the inflated layout places the icon inside a RelativeLayout;
        // the same holds for the label.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iconView.getLayoutParams();
        // Example: a width attribute of 48px gives params.width 48, while an absent one gives 0
        // and so WRAP_CONTENT.
        params.width = (int) iconWidth == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) iconWidth;
        params.height = (int) iconHeight == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) iconHeight;
        iconView.setLayoutParams(params);

        // Without an animation the icon is GONE, so the item shows only its title and label.
        if (-1 != backgroundResId) {
            iconView.setAnimation(backgroundResId);
        } else {
            iconView.setVisibility(View.GONE);
        }
    }

    private void loadLabelAttributes() {
        labelVisible = styledAttributes.getBoolean(AppResources.StyleableRes.ui_radio_item_ui_label_visiable, false);
        labelBackgroundResId = styledAttributes.getResourceId(AppResources.StyleableRes.ui_radio_item_ui_label_bkg, -1);
        labelColorResId = styledAttributes.getResourceId(AppResources.StyleableRes.ui_radio_item_ui_label_color , -1);
        // Sizes are read as plain floats and applied in sp, so the default of 10 means 10sp, not
        // pixels.
        labelSize = styledAttributes.getFloat(AppResources.StyleableRes.ui_radio_item_ui_label_size, 10);
        labelTopMargin = styledAttributes.getDimensionPixelSize(AppResources.StyleableRes.ui_radio_item_ui_label_topmargin, 0);
        labelLeftMargin = styledAttributes.getDimensionPixelSize(AppResources.StyleableRes.ui_radio_item_ui_label_leftmargin, 0);
        // When no height is given, the label falls back to the default item-height dimension.
        labelHeight = styledAttributes.getDimensionPixelSize(AppResources.StyleableRes.ui_radio_item_ui_label_height,
                getContext().getResources().getDimensionPixelSize(AppResources.DimenRes.ui_radiogp_item_def_height));

        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, labelSize);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) labelView.getLayoutParams();
        params.topMargin = labelTopMargin;
        params.leftMargin = labelLeftMargin;
        // The height also sets the minimum width, so a 20px-high label holding one character is at
        // least 20px wide.
        if (labelHeight > 0) {
            params.height = (int) labelHeight;
            labelView.setMinWidth((int) labelHeight);
        }
        labelView.setLayoutParams(params);

        if (-1 != labelBackgroundResId) {
            labelView.setBackgroundResource(labelBackgroundResId);
        }

        if (-1 != labelColorResId) {
            // The label takes a single colour, while the title below takes a ColorStateList, so
            // only the title colour can follow its checked state.
            labelView.setTextColor(getResources().getColor(labelColorResId));
        }

        if (labelVisible) {
            labelView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the label's space in the layout.
            labelView.setVisibility(View.INVISIBLE);
        }

    }

    private void loadTitleAttributes() {
        titleSize = styledAttributes.getFloat(AppResources.StyleableRes.ui_radio_item_ui_title_size, 12);
        titleColorResId = styledAttributes.getResourceId(AppResources.StyleableRes.ui_radio_item_ui_title_color , -1);
        title = styledAttributes.getString(AppResources.StyleableRes.ui_radio_item_ui_title_text);

        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        titleView.setText(title);
        if (-1 != titleColorResId) {
            titleView.setTextColor(getResources().getColorStateList(titleColorResId));
        }
    }

    /**
     * Checking starts the icon animation only when it is not running and the title was not
     * already checked, so repeated checks don't replay it. Unchecking cancels a running animation,
     * then rewinds the icon to progress 0.
     */
    public void setchecked(boolean checked) {

        if (checked) {
            // RadioGp checks an item on ACTION_DOWN and again through setcheck on release; the
            // second call finds the title already checked, so the animation plays once per press.
            if (!iconView.isAnimating() && !titleView.isChecked()) {
                iconView.playAnimation();
            }

            titleView.setChecked(true);

        } else {
            if (iconView.isAnimating()) {
                iconView.cancelAnimation();
            }
            iconView.setProgress(0f);
            titleView.setChecked(false);
        }
    }

}

/*
 * Shows a tip as a dialog-style activity: initView inflates the layout and narrows the dialog area
 * to the screen width minus 100dp. The close image just finishes. The resume button routes to
 * "/user/myresume" and then finishes. The back key moves the task to the background instead of
 * closing the tip.
 */
package com.ellavik.jwcommon.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ellavik.jwcommon.base.CustomerActivity;

import unnamed.AppResources;
import unnamed.DensityUtil;
import com.alibaba.android.arouter.launcher.ARouter;

public class TipDialogActivity extends CustomerActivity implements View.OnClickListener {


    public RelativeLayout dialogArea;

    public ImageView closeImage;

    public RelativeLayout resumeButton;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both listeners rely on initView having already assigned these views, or these calls
        // throw a NullPointerException.
        closeImage.setOnClickListener(this);
        resumeButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == AppResources.IdRes.closeImg) {
            finish();
        } else if (v.getId() == AppResources.IdRes.btrRel) {
            ARouter.getInstance().build("/user/myresume").navigation();
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes back, so the default handling never finishes this activity.
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(AppResources.LayoutRes.dialog_tip);
        dialogArea = findViewById(AppResources.IdRes.diaArea);
        closeImage = findViewById(AppResources.IdRes.closeImg);
        resumeButton = findViewById(AppResources.IdRes.btrRel);
        adjustLayoutWidth(dialogArea);
    }


    /**
     * 调整布局大小
     */
    public final void adjustLayoutWidth(RelativeLayout layout) {
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        // Example: a 1080px display where 100dp converts to 300px gives 780px.
        params.width = width - (DensityUtil.dpToPx(100.0F));
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layout.setLayoutParams(params);
    }



}

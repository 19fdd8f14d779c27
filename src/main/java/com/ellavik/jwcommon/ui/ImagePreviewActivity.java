package com.ellavik.jwcommon.ui;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.ellavik.jwcommon.adapter.ImagePreviewAdapter;
import com.ellavik.jwcommon.base.CustomerActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppResources;
import unnamed.ImagePreview;
import unnamed.PreviewImage;

/**
 * The big-picture viewer that ImagePreview opens: one page a picture, starting at the given index;
 * a tap on a picture or beside it closes the viewer.
 */
public class ImagePreviewActivity extends CustomerActivity {

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(AppResources.LayoutRes.activity_image_preview);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        List<PreviewImage> images = new ArrayList<>();
        ArrayList<String> urls = getIntent().getStringArrayListExtra(ImagePreview.EXTRA_URLS);
        if (urls != null) {
            for (String url : urls) {
                images.add(new PreviewImage(url));
            }
        }
        ViewPager pager = findViewById(AppResources.IdRes.viewPager);
        pager.setAdapter(new ImagePreviewAdapter(this, images));
        pager.setCurrentItem(getIntent().getIntExtra(ImagePreview.EXTRA_INDEX, 0));
    }

    public void onPreviewTap() {
        finish();
    }
}

/*
 * ViewPager adapter for full-screen image preview. Each page inflates a PhotoView, loads its
 * PreviewImage url as a bitmap through Glide and scales it to the screen width less 28dp. The
 * PhotoViews are kept by position in photoViews so the host can fetch one through getPhotoView.
 * Taps on or outside the photo are forwarded to onPreviewTap of the hosting activity, so the
 * context passed in must be an ImagePreviewActivity.
 */
package com.ellavik.jwcommon.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.ellavik.jwcommon.ui.ImagePreviewActivity;
import com.ellavik.jwcommon.view.progress.CircleProgressView;
import com.luck.picture.lib.photoview.OnOutsidePhotoTapListener;
import com.luck.picture.lib.photoview.OnPhotoTapListener;
import com.luck.picture.lib.photoview.PhotoView;

import java.util.List;

import unnamed.AppResources;
import unnamed.DensityUtil;
import unnamed.PreviewImage;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;

public class ImagePreviewAdapter extends PagerAdapter implements OnPhotoTapListener, OnOutsidePhotoTapListener {
    public List<PreviewImage> images;
    public Context context;
    public LayoutInflater inflater;
    /**
     * Keyed by page position; instantiateItem overwrites the entry whenever that page is built
     * again.
     */
    public SparseArray<PhotoView> photoViews = new SparseArray<>();

    public ImagePreviewAdapter(Context context, @NonNull List<PreviewImage> images) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.images = images;
    }

    public PhotoView getPhotoView(int position) {
        return photoViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // 设置到View里面，如果要修改View样式这里
        View view = inflater.inflate(AppResources.LayoutRes.item_image_photoview, container, false);
        CircleProgressView progressView = view.findViewById(AppResources.IdRes.progressView);

        PhotoView photoView = view.findViewById(AppResources.IdRes.photoView);
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        photoView.setOnPhotoTapListener(this);
        photoView.setOnOutsidePhotoTapListener(this);
        photoViews.put(position, photoView);

        Glide.with(container.getContext())
                .asBitmap()
                .load(images.get(position).url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Scales to the target width while keeping the aspect ratio: with
                        // screenWidth 1080 and dp2px(28) returning 84, a 2000x1000 image gets a
                        // target of 996x498, since 996*1000/2000 = 498, and both scale factors are
                        // 0.498.
                        int width = resource.getWidth();
                        int height = resource.getHeight();
                        int screenWidth = DensityUtil.screenWidth - DensityUtil.dp2px(28.0F);
                        // Multiplying before dividing keeps the integer height as exact as
                        // possible.
                        int screenHeight = screenWidth * height / width;
                        Matrix matrix = new Matrix();
                        float scaleWidth = ((float) screenWidth) / width;
                        float scaleHeight = ((float) screenHeight) / height;
                        matrix.postScale(scaleWidth, scaleHeight);

                        // createBitmap applies the matrix to produce the resized copy; filter true
                        // smooths the scaling.
                        Bitmap newBitmap = Bitmap.createBitmap(resource, 0, 0, width, height, matrix, true);
                        photoView.setImageBitmap(newBitmap);
                    }
                });

        // The page view itself is the key object returned to the pager, which destroyItem and
        // isViewFromObject rely on.
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view as its key, so identity is enough.
        return view == object;
    }

    /**
     * The cast throws ClassCastException if the adapter was built with any other context.
     */
    @Override
    public void onPhotoTap(ImageView view, float x, float y) {
        ((ImagePreviewActivity) context).onPreviewTap();
    }

    @Override
    public void onOutsidePhotoTap(ImageView imageView) {
        ((ImagePreviewActivity) context).onPreviewTap();

    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }
}

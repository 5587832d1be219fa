/*
 * Wraps one ImageView and serves it as the display, edit and preview view alike, so the edit and
 * preview setup hooks do nothing. onLayout sizes the image to frameWidth by frameHeight. When a
 * ParamsInfo with an Attr is present, it then loads the attr's URL through Glide. setBg loads any
 * other URL into the same view.
 */
package com.quarinex.decoration.poster.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * The poster's background picture: it fills the canvas (the frame size, already in pixels); the
 * "更换背景" button puts another one in.
 */
public class PosterBgView extends BasePosterView {
    private final ImageView imageView;

    public PosterBgView(Context context) {
        this.context = context;
        imageView = new ImageView(context);
        // FIT_XY ignores the picture's aspect ratio and stretches it to exactly the frame.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    public void setBg(String url) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void onLayout() {
        imageView.setLayoutParams(new FrameLayout.LayoutParams(frameWidth, frameHeight));
        // Without params or an attr only the size is applied; the picture then comes from a later
        // setBg call.
        if (paramsInfo != null && paramsInfo.getAttr() != null) {
            setAttr();
        }
    }

    @Override
    public void setAttr() {
        setBg(paramsInfo.getAttr().getUrl());
    }

    @Override
    public View getView() {
        return imageView;
    }

    @Override
    public View getEditView() {
        return imageView;
    }

    @Override
    public View getPreviewView() {
        return imageView;
    }

    @Override
    public void setEditView() {
    }

    @Override
    public void setPreviewView() {
    }
}

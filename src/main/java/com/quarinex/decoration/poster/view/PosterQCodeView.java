/*
 * Holds one ImageView used for display, edit and preview alike. The fromH5 flag decides which
 * source is shown. getPicUrl loads a URL through Glide and sets the flag, and from then on
 * setBitmap ignores new bitmaps. isFromH5 lets a caller set or clear the flag directly.
 */
package com.quarinex.decoration.poster.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * The poster's code picture: the store's mini-program code, or the code a web page handed over
 * (from H5: then kept, a later mini-program code does not replace it).
 */
public class PosterQCodeView extends BasePosterView {
    private final ImageView imageView;
    private boolean fromH5;

    public PosterQCodeView(Context context) {
        this.context = context;
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    public void setBitmap(Bitmap bitmap) {
        // Order matters: a bitmap set before getPicUrl shows until the URL load replaces it, and
        // any bitmap after is dropped.
        if (!fromH5) {
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * Passing false lets setBitmap show bitmaps again, even after getPicUrl.
     */
    public void isFromH5(boolean fromH5) {
        this.fromH5 = fromH5;
    }

    public void getPicUrl(String url) {
        fromH5 = true;
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void setAttr() {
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

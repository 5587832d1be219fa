/*
 * Image element of a poster: a RelativeLayout holding an ImageView and a tip label, inflated once
 * in the constructor. Its parameters set the size, position, corner radius and placeholder image.
 * Tapping the image opens PosterImageDialog sized to the element, and getPicUrl loads the chosen
 * picture with the same cropping and rounding. The tip shows in edit mode and is hidden in
 * preview.
 */
package com.quarinex.decoration.poster.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import screen.ScreenUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarinex.decoration.R;
import com.quarinex.decoration.poster.dialog.PosterImageDialog;
import com.quarinex.decoration.poster.model.ParamsInfo;

import corner.RoundTransformation;

import transform.ImageTransformation;

import options.CenterCropOptions;

import poster.IPosterImage;

public class PosterImageView extends BasePosterView implements IPosterImage {
    public RelativeLayout imageViewLayout;
    public ImageView imageView;
    public TextView tip;
    /**
     * Corner radius in pixels, taken from the attribute's image radius; half of it goes to
     * RoundTransformation. It stays 0, meaning square corners, until attributes are read.
     */
    public int radio = 0;

    public PosterImageView(Context context) {
        imageViewLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.decoration_poster_img_view, null);
        imageView = imageViewLayout.findViewById(R.id.image);
        tip = imageViewLayout.findViewById(R.id.tip);
        this.context = context;
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Width and height stay 0 when there is no size. Nothing opens while the element
                // has no parameters.
                int width = 0;
                int height = 0;
                if (paramsInfo != null && paramsInfo.getSize() != null) {
                    width = paramsInfo.getSize().getWidth();
                    height = paramsInfo.getSize().getHeight();
                }
                if (paramsInfo == null) {
                    return;
                }
                PosterImageDialog dialog = PosterImageDialog.newInstance(width, height);
                dialog.init(context, paramsInfo.getId());
                // The dialog needs the context's fragment manager, so the context must be an
                // AppCompatActivity or the cast throws.
                dialog.show(((AppCompatActivity) context).getSupportFragmentManager(), null);
            }
        });
    }

    @Override
    public View getEditView() {
        tip.setVisibility(View.VISIBLE);
        return imageViewLayout;
    }

    @Override
    public void getPicUrl(String url) {
        // Re-read here so a newly chosen picture uses the current radius. For example, if toPx
        // returns 20, RoundTransformation receives 10.
        if (paramsInfo != null && paramsInfo.getAttr() != null) {
            radio = ScreenUtil.toPx(paramsInfo.getAttr().getImageRadius());
        }
        // Disk caching is off, so a replaced picture at the same URL is fetched again instead of
        // being read from disk.
        Glide.with(context).load(url).apply(CenterCropOptions.create())
                .transform(new ImageTransformation(),new RoundTransformation(context, radio / 2))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
    }

    @Override
    public View getPreviewView() {
        tip.setVisibility(View.GONE);
        return imageViewLayout;
    }

    @Override
    public View getView() {
        if (paramsInfo == null || paramsInfo.isEdit()) {
            return getEditView();
        } else {
            return getPreviewView();
        }
    }

    /**
     * Replaces the base layout. The inner ImageView and the outer layout both take the element's
     * size, but only the outer layout gets the left and top margins. setAttr runs first, even
     * without attributes, in which case it does nothing.
     */
    @Override
    public void onLayout() {
        if (context != null && paramsInfo != null && paramsInfo.getSize() != null) {
            setAttr();
            RelativeLayout.LayoutParams imglp = new RelativeLayout.LayoutParams(ScreenUtil.toPx(paramsInfo.getSize().getWidth()), ScreenUtil.toPx(paramsInfo.getSize().getHeight()));
            imageView.setLayoutParams(imglp);

            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ScreenUtil.toPx(paramsInfo.getSize().getWidth()), ScreenUtil.toPx(paramsInfo.getSize().getHeight()));
            lp.setMargins(ScreenUtil.toPx(paramsInfo.getSize().getLeft()), ScreenUtil.toPx(paramsInfo.getSize().getTop()), 0, 0);
            imageViewLayout.setLayoutParams(lp);
        }
    }

    @Override
    public void setAttr() {
        if (paramsInfo != null && paramsInfo.getAttr() != null) {
            if (paramsInfo != null && paramsInfo.getAttr() != null) {
                radio = ScreenUtil.toPx(paramsInfo.getAttr().getImageRadius());
            }
            //hint为空时使用本地图片
            int errId = R.drawable.decoration_poster_icon_default_bg;
            // The key "headportrait" switches the fallback to the head image. Any other key keeps
            // the generic background.
            if (TextUtils.equals(paramsInfo.getAttr().getKey(), "headportrait")) {
                //默认为头像图片
                errId = R.drawable.decoration_poster_icon_head;
            }
            // Glide loads the hint when it is present and the drawable resource id otherwise, so
            // both kinds of source go through the same crop and rounding.
            Object image = TextUtils.isEmpty(paramsInfo.getAttr().getHint()) ? Integer.valueOf(errId) : paramsInfo.getAttr().getHint();
            Glide.with(context).load(image)
                    .apply(CenterCropOptions.create())
                    .transform(new ImageTransformation(),new RoundTransformation(context, radio / 2))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(imageView);
            // Outside edit mode the image stops taking taps, so the dialog cannot open in preview.
            if (!paramsInfo.isEdit()) {
                imageView.setClickable(false);
                tip.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setEditView() {
        if (paramsInfo == null || paramsInfo.isEdit()) {
            tip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setPreviewView() {
        tip.setVisibility(View.GONE);
    }
}

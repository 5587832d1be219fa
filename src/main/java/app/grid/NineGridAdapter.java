/*
 * Base adapter for a grid of images: subclasses must bind each item into an ImageView. Views are
 * created as center-cropped GridImageViews, and the click hooks do nothing by default.
 */
package app.grid;

import android.content.Context;
import android.widget.ImageView;

import com.jaeger.ninegridimageview.GridImageView;

import java.util.List;

/**
 * 九宫格图片适配器
 */
public abstract class NineGridAdapter<T> {

    public abstract void displayImage(Context context, ImageView imageView, T thumbnailUrl);

    public ImageView createImageView(Context context) {
        ImageView imageView = new GridImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    public void onItemImageClick(Context context, ImageView imageView, int index, List<T> list) {
    }

    public boolean onItemImageLongClick(Context context, ImageView imageView, int index, List<T> list) {
        // Returning false leaves the long press unconsumed.
        return false;
    }

}

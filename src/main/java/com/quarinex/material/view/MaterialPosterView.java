/*
 * Builds a card that stacks a width-filling picture and a caption strip in a FrameLayout, then
 * fills both from a Material. The constructor adds the two children once, and setMaterial may run
 * again on the same card, replacing the caption and reloading into the same ImageView.
 */
package com.quarinex.material.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldenia.component.util.image.ImageLoader2;
import com.quarinex.component.util.DensityUtil;
import com.quarinex.material.model.Material;
import com.quarinex.material.model.MaterialContent;
import com.quarinex.material.model.MaterialPicContent;
import com.quarinex.material.model.MaterialPosterContent;

/** The card of a picture material (or a poster background): the picture at its own proportions, the name under it. */
public class MaterialPosterView extends MaterialView {
    private final ImageView imageView;
    private final TextView nameView;

    public MaterialPosterView(Context context) {
        super(context, null, 0);
        imageView = new ImageView(context);
        // With adjustViewBounds and a WRAP_CONTENT height, the ImageView's height follows the
        // loaded bitmap's aspect ratio instead of a fixed size.
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        nameView = new TextView(context);
        nameView.setPadding(DensityUtil.dip2px(8f), DensityUtil.dip2px(4f), DensityUtil.dip2px(8f), DensityUtil.dip2px(4f));
        nameView.setBackgroundColor(0x80000000);
        nameView.setTextColor(0xFFFFFFFF);
        // Bottom gravity lays the caption over the lower edge of the picture, and its translucent
        // backing keeps the white text readable on any image.
        addView(nameView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    @Override
    public void setMaterial(Material material) {
        nameView.setText(material.name);
        MaterialContent content = material.getMaterialContent();
        // Poster content gives its nested image field, plain picture content is used as is, and
        // any other content type leaves picture null, so a null URL goes to the loader.
        MaterialPicContent picture = content instanceof MaterialPosterContent ? ((MaterialPosterContent) content).image
                : content instanceof MaterialPicContent ? (MaterialPicContent) content : null;
        ImageLoader2.loadUrlScreenWidthWithListener(picture == null ? null : picture.image, imageView, null);
    }
}

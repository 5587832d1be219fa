/*
 * The base FrameLayout for a material card; each subclass builds its own children and fills them
 * in setMaterial.
 */
package com.quarinex.material.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.quarinex.material.model.Material;

/** The card of one material; each content type has its own card. */
public abstract class MaterialView extends FrameLayout {

    public MaterialView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * May be called more than once on one card, so subclasses overwrite their children's state.
     */
    public abstract void setMaterial(Material material);
}

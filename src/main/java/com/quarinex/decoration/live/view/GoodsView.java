/*
 * Builds its layout in code: a remove mark above a 56dp square picture and a 72dp-wide name,
 * stacked and centred. setData is the only way the content changes, and the constructor calls it
 * with null, so a new view starts blank. The remove mark only forwards the tap to the listener,
 * passing this view; the view does not clear its own data.
 */
package com.quarinex.decoration.live.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quarinex.component.util.DensityUtil;
import com.quarinex.decoration.live.model.RoomDetailModel;

import app.live.LiveGoodsCallback;

/**
 * One goods slot of the live room: the goods' picture and name with a remove mark, or "+" when the
 * slot is blank (a tap chooses goods for it). Removing tells the listener (onGoodsViewShown).
 */
public class GoodsView extends LinearLayout {
    private final ImageView image;
    private final TextView name;
    private final TextView remove;
    private RoomDetailModel.GoodsBean data;
    private LiveGoodsCallback listener;

    public GoodsView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        remove = new TextView(context);
        remove.setText("×");
        // The listener may be set later; a tap before that is ignored.
        remove.setOnClickListener(v -> {
            if (listener != null) {
                listener.onGoodsViewShown(this);
            }
        });
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        name = new TextView(context);
        name.setGravity(Gravity.CENTER);
        addView(remove, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // dip2px turns the sizes into pixels, so the picture and name keep the same physical size
        // on every screen density.
        addView(image, new LayoutParams(DensityUtil.dip2px(56), DensityUtil.dip2px(56)));
        addView(name, new LayoutParams(DensityUtil.dip2px(72), LayoutParams.WRAP_CONTENT));
        setData(null);
    }

    public void setData(RoomDetailModel.GoodsBean data) {
        this.data = data;
        // INVISIBLE rather than GONE keeps the mark's space, so the picture and name do not shift
        // when a slot fills or empties.
        remove.setVisibility(data == null ? View.INVISIBLE : View.VISIBLE);
        name.setText(data == null ? "+" : data.getObj_name());
        // A missing obj_extend or cover_img, or an empty cover list, gives no url, and the picture
        // is then cleared so that an earlier image does not stay.
        String url = data != null && data.getObj_extend() != null && data.getObj_extend().getCover_img() != null
                && !data.getObj_extend().getCover_img().isEmpty() ? data.getObj_extend().getCover_img().get(0).getUrl() : null;
        if (url == null) {
            image.setImageDrawable(null);
        } else {
            // Loading through the application context ties the Glide request to the application
            // rather than to the hosting activity.
            Glide.with(getContext().getApplicationContext()).load(url).into(image);
        }
    }

    public RoomDetailModel.GoodsBean getData() {
        return data;
    }

    public void setListener(LiveGoodsCallback listener) {
        this.listener = listener;
    }

    public LiveGoodsCallback getListener() {
        return listener;
    }
}

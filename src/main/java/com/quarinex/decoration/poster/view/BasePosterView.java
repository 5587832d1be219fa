/*
 * Base class for one poster element backed by an Android view. setParams stores the context,
 * parameters and frame size, then calls onLayout. onLayout sizes and positions the edit view
 * inside a FrameLayout using the element's size converted with ScreenUtil.toPx, and applies
 * attributes through setAttr when they exist.
 */
package com.quarinex.decoration.poster.view;

import screen.ScreenUtil;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.quarinex.decoration.poster.model.ParamsInfo;

public abstract class BasePosterView implements IPoster {
    public ParamsInfo paramsInfo;
    public Context context;
    public int frameWidth;
    public int frameHeight;
    public ParamsInfo getParamsInfo(){return paramsInfo;}

    public abstract View getView();

    public abstract View getEditView();

    public abstract View getPreviewView();


    public abstract void setEditView();

    public abstract void setPreviewView();

    public abstract void setAttr();

    public void setOnClickListener(View.OnClickListener listener){
        getEditView().setOnClickListener(listener);
    }

    /**
     * Until this runs, onLayout does nothing, because it needs the context, the parameters and
     * their size.
     */
    public void setParams(Context context, ParamsInfo paramsInfo, int frameWidth, int frameHeight){
        this.context=context;
        this.paramsInfo=paramsInfo;
        this.frameWidth=frameWidth;
        this.frameHeight=frameHeight;
        onLayout();
    }
    @Override
    public void onLayout() {
        if(context!=null && paramsInfo!=null && paramsInfo.getSize()!=null) {

            // Left and top become margins, so the position is an offset from the frame's top-left
            // corner. The right and bottom margins stay 0.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ScreenUtil.toPx(paramsInfo.getSize().getWidth()), ScreenUtil.toPx(paramsInfo.getSize().getHeight()));
            lp.setMargins(ScreenUtil.toPx(paramsInfo.getSize().getLeft()), ScreenUtil.toPx(paramsInfo.getSize().getTop()), 0, 0);
            getEditView().setLayoutParams(lp);
            if(paramsInfo.getAttr()!=null) {
                setAttr();
            }
        }
    }
    @Override
    public void onMesure() {

    }
}

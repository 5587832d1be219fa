/*
 * Activity base that applies the PhotoResolver theme after the parent's style step, and offers a
 * helper that posts delayed work to the window's decor view.
 */
package com.quarinex.universalmedia.video.ui;

import com.quarinex.component.base.KidBaseActivity;

import theme.PhotoResolver;

public class UniversalBaseActivity extends KidBaseActivity {

    @Override
    public void applyStyle2ActivityTheme() {
        super.applyStyle2ActivityTheme();
        PhotoResolver.applyTheme(this);
    }

    public void runDelayed(Runnable runnable, long delayMills){
        getWindow().getDecorView().postDelayed(runnable, delayMills);
    }

}

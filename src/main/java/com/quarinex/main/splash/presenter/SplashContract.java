/*
 * Splits the splash screen into a View that owns widgets and routing and a Presenter that fetches
 * the ad, runs the countdown and decides when to leave.
 */
package com.quarinex.main.splash.presenter;

import android.widget.ImageView;

import com.quarinex.common.base.BSBaseView;

public interface SplashContract {

    interface View extends BSBaseView {

        void navigateToGuide();

        void navigateToPath(String path);

        boolean isEnableAd();

        boolean isShowGuide();

        void navigateToMainOrLogin();

        /**
         * Receives the seconds left; zero arrives on the final countdown tick.
         */
        void setSkipText(int number);

        void setSkipVisibility(int visibility);

        ImageView getAdImage();

    }

    interface Presenter {

        void skipAd();

        void onAdClick();

        void getAdData();

        void start();

    }

}

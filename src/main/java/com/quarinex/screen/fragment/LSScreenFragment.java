/*
 * Screen fragment, routed as "board", that shows a web page in a child container below a title
 * bar. When the activity is created, it reads a screen id from its arguments and asks the
 * presenter to show that page. It then sets up the title bar and applies its visibility rule to
 * the same id. The presenter answers through showH5Fragment, which puts the given H5 fragment into
 * the R.id.fragment container.
 */
package com.quarinex.screen.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseFragment;
import com.quarinex.common.h5.BaseH5Fragment;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.screen.R;
import com.quarinex.screen.presenter.LSScreenContract;
import com.quarinex.screen.presenter.LSScreenPresenter;

import route.ActivityRoute;

import com.quarinex.component.util.ToastUtil;

@ActivityRoute(value = "board")
public class LSScreenFragment extends BSBaseFragment implements LSScreenContract.LSScreenView {
    private String screenId;

    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;

    BaseH5Fragment h5Fragment;
    FragmentManager childFragmentManager;


    /**
     * Overridable factory for the presenter. onActivityCreated casts mPresenter to
     * LSScreenPresenter, and this return type ensures any override still satisfies that cast.
     */
    protected LSScreenPresenter newScreenPresenter() {
        return new LSScreenPresenter();
    }

    @Override
    public ExBasePresenter createPresenter() {
        return newScreenPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_screen;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            // screenId stays null when there are no arguments or the key is missing, and that null
            // is still passed to the presenter.
            screenId = getArguments().getString("UkFXX1BBVEg");
        }
        ((LSScreenPresenter) mPresenter).showWebPage(screenId);


        TitleBarHelper.setupTitleBarWithNav(titleBar,getActivity(),"看板",false);

        //titleBar默认显示，h5根据Url 是否包含hideTitle 进行隐藏
        updateTitleBarVisibility(screenId);
    }

    @Override
    public void showH5Fragment(BaseH5Fragment h5Fragment) {
        this.h5Fragment = h5Fragment;
        childFragmentManager = getChildFragmentManager();
        // commitAllowingStateLoss lets the replace run even after state has been saved. The cost
        // is that the change may be lost when the state is restored.
        childFragmentManager.beginTransaction().replace(R.id.fragment, this.h5Fragment).commitAllowingStateLoss();
    }

    /*只正对h5在url中增加hideTitle参数，做判断*/
    public void updateTitleBarVisibility(String url) {
        // With a null or empty url, the title bar keeps whatever visibility it already has.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String hideParam = ToastUtil.getUrlParam(url, "hideTitle");
        // Only the exact value "1" hides the bar; any other value, or no parameter at all, shows
        // it.
        if (TextUtils.equals(hideParam, "1")) {
            titleBar.setVisibility(View.GONE);
        } else {
            titleBar.setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Hosts the messages tab. Once the view exists, it sets up the title bar with a title and an add
 * action, then places a chat session fragment into the im_fl_container slot. The add action
 * navigates through the router to the 'lsmaillist' route. Visibility is forwarded to child
 * fragments with FragmentHelper.dispatchVisible only while this fragment is resumed.
 */
package com.quarinex.im.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseFragment;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.component.view.titlebar.TitleBarAction;
import com.quarinex.im.R;

import com.quarinex.im.presenter.LSImPresenter;
import com.quarinex.im.presenter.LSImContract;
import com.quarinex.router.Router;

import route.ActivityRoute;
import display.DisplayUtils;
import fragments.FragmentHelper;

@ActivityRoute(value = "immsgbox")
public class LSImFragment extends BSBaseFragment implements View.OnClickListener, LSImContract.ImView {


    @BindView(R.id.im_title_bar)
    TitleBarLayout titleBar;



    /**
     * Returns the same presenter as createPresenter(), typed as the base class; each call builds a
     * new LSImPresenter.
     */
    protected ExBasePresenter createBasePresenter() {
        return createPresenter();
    }

    public LSImPresenter createPresenter() {
        return new LSImPresenter();
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        setupViews();

    }


    private void setupViews() {
        TitleBarHelper.setupTitleBarWithActionNav(titleBar, getActivity(), "消息"
                , new TitleBarAction(R.drawable.ls_tianjia) {
                    @Override
                    public void onClick(View view) {
                        Router.getInstance().build("lsmaillist").navigation(LSImFragment.this.mContext);
                    }

                    @Override
                    public ViewGroup.LayoutParams getLayoutParams() {
                        // The action button is 50 dp wide, converted to pixels, and fills the
                        // title bar's height.
                        return new ViewGroup.LayoutParams(DisplayUtils.dpToPx(50.0F), ViewGroup.LayoutParams.MATCH_PARENT);
                    }
                }, false);
        FragmentTransaction transaction;
        transaction = getChildFragmentManager().beginTransaction();
        Fragment chatSessionFragment = BaseMsgSessionFragment
                .createChatFragment(false, false);
        // The factory returns a new instance every time, so the real guard is the container
        // lookup: when the child is restored into im_fl_container after recreation, a second one
        // is not added.
        if (!chatSessionFragment.isAdded()
                && getChildFragmentManager().findFragmentById(R.id.im_fl_container) == null) {
            if (isResumed()) {
                FragmentHelper.dispatchVisible(getChildFragmentManager(), getTag());
            }
            // commitAllowingStateLoss lets the add go through even after the state has been saved,
            // and the add may then be lost if that state is restored.
            transaction.add(R.id.im_fl_container, chatSessionFragment).commitAllowingStateLoss();
        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_message;
    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            if (isVisibleToUser && isAdded()) {
                try {
                    FragmentHelper.dispatchVisible(getChildFragmentManager(), getTag());
                } catch (Throwable e) {
                }
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

}

/*
 * Shows the user's profile page: a transparent title bar with a settings action, the user's name,
 * department, role, phone, email and round avatar, and rows that lead to other pages. On activity
 * creation it registers on the event bus, builds the title bar, asks the presenter for its cached
 * data and sets the title alpha to zero. The presenter answers through showUserInfo, which fills
 * the views and saves the model, and through navigate, which opens routes. Row clicks go to the
 * presenter, and an LSUserModelEvent starts a refresh until onDestroyView unregisters.
 */
package com.quarinex.mine.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.refresh.BaseScrollerRefreshFragment;
import com.quarinex.common.function.event.LSUserModelEvent;
import storage.SpHelper;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.eventbus.BusManager;
import com.quarinex.component.view.font.TypeFaceTextView;
import com.quarinex.component.view.titlebar.TitleBarAction;
import com.quarinex.mine.R;
import com.quarinex.mine.model.LSUserInfoModel;
import com.quarinex.mine.presenter.LSMinePresenter;
import com.quarinex.mine.presenter.LSMineContract;
import com.quarinex.router.Router;

import transform.CircleTransform;

import com.quarinex.component.util.DensityUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LSMineFragment extends BaseScrollerRefreshFragment<LSMineContract.View, LSMinePresenter> implements LSMineContract.View {

    @BindView(R.id.userimg)
    ImageView userimg;
    @BindView(R.id.username)
    TypeFaceTextView username;
    @BindView(R.id.companyname)
    TypeFaceTextView companyname;
    @BindView(R.id.jobname)
    TypeFaceTextView jobname;
    @BindView(R.id.tv_qq)
    TypeFaceTextView tvQq;
    @BindView(R.id.tv_email)
    TypeFaceTextView tvEmail;
    @BindView(R.id.userdetialinfo)
    RelativeLayout userdetialinfo;
    @BindView(R.id.rl_sc)
    RelativeLayout rlSc;

    @BindView(R.id.rl_pm)
    RelativeLayout rlPm;

    @BindView(R.id.rl_jj)
    RelativeLayout rlJj;


    /**
     * Used by showUserInfo for each empty profile value; being static, it is shared by every
     * instance.
     */
    public static String placeholderText = "未填写";

    /**
     * Returns a new presenter from createPresenter on each call.
     */
    protected ExBasePresenter buildPresenter() {
        return createPresenter();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in onDestroyView, so onEventMainThread only receives
        // events between those two calls.
        BusManager.register(this);
        initTitleBar();
        initData();
        // Alpha 0 leaves the title fully transparent until something else changes it.
        setTitleAlpha(0);
    }

    private void initTitleBar() {
        // The right-hand action uses the ls_sz drawable and opens the "setting" route. It is 50 dp
        // wide, converted to pixels, and fills the bar's height.
        TitleBarHelper.setTitleBar(getTitleBarLayout(), getActivity(), "我的", R.color.ls_main_darkblack, new TitleBarAction(R.drawable.ls_sz) {

            @Override
            public void performAction(View view) {
                Router.getInstance().build("setting").navigation(LSMineFragment.this.mContext);
            }

            @Override
            public ViewGroup.LayoutParams getLayoutParams() {
                return new ViewGroup.LayoutParams(DensityUtil.dp2px(50.0F),ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }, false);
    }

    /**
     * mPresenter is the LSMinePresenter made by createPresenter.
     */
    private void initData(){
        // Requests the presenter's cached data, which needs mPresenter to be set already when
        // onActivityCreated runs.
        mPresenter.getMineCatch();
    }

    @Override
    public LSMinePresenter createPresenter() {
        return new LSMinePresenter();
    }

    @Override
    public boolean isOverlayTitle() {
        return true;
    }

    @OnClick(R.id.userdetialinfo)
    public void goUserInfo(){
        mPresenter.openUserInfo();
    }

    /**
     * The sc, pm and jj rows all open the presenter's empty page, each with its own title string.
     */
    @OnClick(R.id.rl_sc)
    public void goSc(){
        mPresenter.openEmptyPage("收藏");
    }

    @OnClick(R.id.rl_pm)
    public void goPm(){
        mPresenter.openEmptyPage("排名");
    }

    @OnClick(R.id.rl_jj)
    public void goJj(){
        mPresenter.openEmptyPage("奖金");
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_mine;
    }


    /**
     * Each field falls back to placeholderText when TextUtils.isEmpty holds, which covers both
     * null and "". The model itself must not be null.
     */
    @Override
    public void showUserInfo(LSUserInfoModel model) {
        username.setText(TextUtils.isEmpty(model.getName()) ? placeholderText : model.getName());
        // Html.fromHtml colours the fixed label #333333 and the value #999999. For example, with
        // an empty department name the line reads the label followed by placeholderText in grey.
        companyname.setText(Html.fromHtml("<font color='#333333'>部门   </font><font color='#999999'>"+(TextUtils.isEmpty(model.getDeptName()) ? placeholderText : model.getDeptName())+"</font>"));
        jobname.setText(Html.fromHtml("<font color='#333333'>职务   </font><font color='#999999'>"+(TextUtils.isEmpty(model.getRoleName()) ? placeholderText : model.getRoleName())+"</font>"));
        // tvQq shows the model's mobile value.
        tvQq.setText(TextUtils.isEmpty(model.getMobile()) ? placeholderText : model.getMobile());
        tvEmail.setText(TextUtils.isEmpty(model.getEmail()) ? placeholderText : model.getEmail());
        // Loads the avatar cropped to a circle and shows the empty-head drawable until it arrives.
        // DiskCacheStrategy.ALL keeps both the source and the transformed image on disk.
        Glide.with(mContext)
                .load(model.getPicUrl())
                .transform(new CircleTransform(mContext))
                .placeholder(R.drawable.ls_custom_empty_head_view)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(userimg);

        // Stores the model as JSON under "userInfo" on every call, so the saved copy follows the
        // last profile shown.
        SpHelper.putString("userInfo", JSON.toJSONString(model));
    }

    @Override
    public void navigate(Bundle bundle, String url) {
        // Opens the given route with the bundle as its extras, using this fragment's context.
        Router.getInstance()
                .build(url)
                .with(bundle)
                .navigation(mContext);
    }

    /**
     * Any LSUserModelEvent, whatever it holds, makes the refresh layout start refreshing. It is
     * delivered on the main thread because it touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LSUserModelEvent event) {
        getRefreshLayout().autoRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the register in onActivityCreated, so no bus event reaches the fragment after its
        // view is gone.
        BusManager.unregister(this);
    }
}

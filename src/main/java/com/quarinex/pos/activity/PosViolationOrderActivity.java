/*
 * Lists a member's violation orders. Member login comes first: onCreate opens the member login
 * dialog right away, and a successful login makes the presenter search orders for that member. The
 * posid, companyid, saleTag and dealType from the intent configure PosViolationOrderPresenter.
 * saleTag "1" also shows a free-text search bar that searches without a member. The ensure button
 * confirms the order type given by the caller. A CancelEvent on the bus closes the screen.
 */
package com.quarinex.pos.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import storage.SpHelper;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.monitor.Monitor;
import com.quarinex.pos.R;
import com.quarinex.pos.adapter.PosViolationOrderAdapter;
import com.quarinex.pos.dialog.PosMemberLoginDialog;
import com.quarinex.pos.event.CancelEvent;
import com.quarinex.pos.model.MemberLoginInfo;
import com.quarinex.pos.model.ViolationOrderListResponse;
import com.quarinex.pos.presenter.PosViolationOrderContract;
import com.quarinex.pos.presenter.PosViolationOrderPresenter;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import route.Route;

@Route(path = "violationorder")
public class PosViolationOrderActivity extends BaseRecyclerRefreshActivity<
        PosViolationOrderContract.View,
        PosViolationOrderPresenter,
        ViolationOrderListResponse.ResultBean>
        implements PosViolationOrderContract.View, PosViolationOrderContract.ActivityCallback {

        /**
         * Kept so the login callbacks can dismiss the same dialog instance they came from.
         */
        private PosMemberLoginDialog memberLoginDialog;
        /**
         * Holds the most recent login result, including null when no member was found.
         */
        private MemberLoginInfo memberInfo;
        private TextView ensureButton;
        /**
         * The search views are public and are bound in onCreate; the search bar is shown only when
         * saleTag is "1".
         */
        public RelativeLayout searchLayout;
        public TextView searchEdit;
        public TextView searchButton;
        @Override
        public int getLayoutId() {
        return R.layout.pos_activity_violation_order;
        }

        @Override
        public PosViolationOrderPresenter createPresenter() {
        return new PosViolationOrderPresenter();
        }

        @Override
        public RecyclerView.Adapter createRecyclerAdapter() {
        return new PosViolationOrderAdapter(mContext, this);
        }


        @Override
        public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);

                searchLayout=findViewById(R.id.search_layout);
                searchEdit=findViewById(R.id.search_edit);
                searchButton=findViewById(R.id.search);

                ensureButton = findViewById(R.id.tv_ensure);
                EventBusHelper.register(this);
                StatusBarUtil.setTitleBarBackground(this, getTitleBarLayout(), R.drawable.bzui_titlebar_background, 255, true);
                TitleBarHelper.configureTitleBarDarkMode(getTitleBarLayout(), this, "用户违规单",null,true);
                // The presenter must be initialised before showMemberLoginDialog, because the
                // login callback immediately calls searchOrders on it.
                getPresenter().initData(getIntent().getStringExtra("posid"),
                        getIntent().getStringExtra("companyid"),
                        getIntent().getStringExtra("saleTag"),
                        getIntent().getStringExtra("dealType"));
                searchLayout.setVisibility(TextUtils.equals( "1", getIntent().getStringExtra("saleTag"))?View.VISIBLE:View.GONE);
                showMemberLoginDialog();
                ensureButton.setOnClickListener(this::onOrderTypeClicked);
                searchButton.setOnClickListener(this::onSearchClicked);
        }

        @Override
        public void onDestroy() {
                super.onDestroy();
                EventBusHelper.unregister(this);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(CancelEvent event) {
                // Any CancelEvent closes the screen; the event's content is not checked.
                finishActivity();
        }

        private void onOrderTypeClicked(View v) {
                // Confirms using the "order_type" extra from the launching intent and passes no
                // member.
                getPresenter().confirmOrder(getIntent().getStringExtra("order_type"),null);
        }
        private void onSearchClicked(View v) {
                // A text search sends a null member, while a login search sends a null keyword;
                // searchOrders is called with exactly one of the two.
                getPresenter().searchOrders(null,searchEdit.getText().toString());
        }

        @Override
        public void onResume() {
                super.onResume();
                StatusBarUtil.setLightMode(this);
                String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
                Monitor.onMonitorEnter(this, "com.quarinex.pos.activity.PosViolationOrderActivity",
                        "com.quarinex.pos.activity.PosViolationOrderActivity", "onResume", false, new Object[0], null,
                        void.class, 0, null, null, "", null, null, null, referUrl);
        }

        @Override
        public void showViolationOrderList(List<ViolationOrderListResponse.ResultBean> data) {
        }

        @Override
        public void showMessage(String message) {

        }



        /**
         * Builds the login dialog with a prompt chosen from the stored "membersmustscancode"
         * setting. When it equals "1", the member is asked to show a member code. Otherwise card,
         * phone number, card number, member code or name are all accepted.
         */
        public  void showMemberLoginDialog(){
                memberLoginDialog = PosMemberLoginDialog.newInstance(this, "会员登录",
                        !TextUtils.isEmpty(SpHelper.getString("membersmustscancode"))&& TextUtils.equals("1",SpHelper.getString("membersmustscancode"))?"请会员出示会员码":"请刷卡/输入手机号/卡号/会员码/名称",
                        this, this, new PosMemberLoginDialog.MemberLoginCallback() {
                                @Override
                                public void onResult(DialogFragment dialog, MemberLoginInfo memberLoginInfo, String type) {
                                        // Stores the result before the null check, so a failed
                                        // lookup clears any earlier member.
                                        memberInfo = memberLoginInfo;
                                        // When no member is found, a toast is shown and the dialog
                                        // stays open so the user can try again.
                                        if(memberInfo==null){
                                                showToast("会员不存在");
                                                return;
                                        }
                                      getPresenter().searchOrders(memberLoginInfo,null);
                                        // dismissAllowingStateLoss lets the dismissal go through
                                        // even if the activity's state has already been saved.
                                        memberLoginDialog.dismissAllowingStateLoss();
                                }

                                @Override
                                public void onCancel(DialogFragment dialog) {
                                        // A cancelled login is reported to the presenter before
                                        // the dialog is dismissed.
                                        getPresenter().cancelMemberLogin();
                                        memberLoginDialog.dismissAllowingStateLoss();
                                }
                        });
                memberLoginDialog.show(getSupportFragmentManager(), null);
        }
}

/*
 * Lets the user pick one suspended order from a list and returns it to the caller. onCreate passes
 * the "posid", "source" and "diaoDanResponse" extras to the presenter's initData. The submit
 * button scans the adapter's data for the first selected entry and returns it under
 * "suspend_model" with RESULT_OK. If nothing is selected, a toast asks the user to choose and the
 * screen stays open.
 */
package com.quarinex.pos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.monitor.Monitor;
import com.quarinex.pos.R;
import com.quarinex.pos.adapter.PosScheduleOrderAdapter;
import com.quarinex.pos.model.DiaoDanResponse;
import com.quarinex.pos.presenter.PosScheduleOrderContract;
import com.quarinex.pos.presenter.PosScheduleOrderPresenter;

import java.util.ArrayList;
import java.util.List;

import route.Route;

@Route(path = "scheduleorder")
public class PosScheduleOrderActivity extends BaseRecyclerRefreshActivity<PosScheduleOrderContract.View, PosScheduleOrderPresenter, DiaoDanResponse.SuspendListBean> implements PosScheduleOrderContract.View, PosScheduleOrderContract.ActionCallback {

    private TextView submitButton;

    /**
     * Kept from the "posid" extra and used only to initialise the presenter.
     */
    private String posId;

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        return new PosScheduleOrderAdapter(mContext, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pos_activity_select_goods;
    }

    public void onClick(View v) {
        if (v.getId() == R.id.submit) {
            DiaoDanResponse.SuspendListBean suspendListBean = null;
            // Scans in list order and stops at the first selected entry, so if several are marked
            // only the earliest is returned.
            List<DiaoDanResponse.SuspendListBean> beans = ((PosScheduleOrderAdapter) getRecyclerAdapter()).getDataList();
            for (DiaoDanResponse.SuspendListBean bean : beans) {
                if (bean.isSelect()) {
                    suspendListBean = bean;
                    break;
                }
            }
            // With no selected entry no result is set and the screen stays open.
            if (suspendListBean == null) {
                ToastUtils.showShort("请选择数据");
            } else {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The caller reads the chosen order from the "suspend_model" key.
                bundle.putSerializable("suspend_model", suspendListBean);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finishActivity();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        submitButton = (TextView) findViewById(R.id.submit);
        StatusBarUtil.setStatusBarBackground(this, getTitleBarLayout(), R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.configureTitleBarDarkMode(getTitleBarLayout(), this, "调单", null, true);
        posId = getIntent().getStringExtra("posid");
        // The "diaoDanResponse" extra is cast to a raw ArrayList, so its element type is not
        // checked here.
        getPresenter().initData(posId, getIntent().getStringExtra("source"), (ArrayList) getIntent().getSerializableExtra("diaoDanResponse"));
        submitButton.setOnClickListener(this::onClick);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarUtil.setLightMode(this);
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.pos.activity.PosScheduleOrderActivity", "com.quarinex.pos.activity.PosScheduleOrderActivity", "onResume", false, new Object[0], null, Void.TYPE, 0, null, null, "", null, null, null, referUrl);
    }

    @Override
    public PosScheduleOrderPresenter createPresenter() {
        return new PosScheduleOrderPresenter();
    }
}

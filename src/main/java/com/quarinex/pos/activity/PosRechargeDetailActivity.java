/*
 * Shows the recharge entries of one rechargeable record so the user can pick entries and submit
 * them. onCreate gives the record from the "userList" extra to the presenter's setBundle. The
 * submit button calls the presenter's submit, which reports back through setResultInfo.
 * setResultInfo sends the record and the original position back with RESULT_OK and closes the
 * screen.
 */
package com.quarinex.pos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.monitor.Monitor;
import com.quarinex.pos.R;
import com.quarinex.pos.adapter.PosRechargeDetailAdapter;
import com.quarinex.pos.model.PosRechargeModel;
import com.quarinex.pos.presenter.PosRechargeDetailContract;
import com.quarinex.pos.presenter.PosRechargeDetailPresenter;

import route.Route;

@Route(path = "rechargeDetail")
public class PosRechargeDetailActivity extends BaseRecyclerRefreshActivity<PosRechargeDetailContract.View, PosRechargeDetailPresenter, PosRechargeModel.RechargeableListBean.RechargeListBean> implements PosRechargeDetailContract.View, PosRechargeDetailContract.ActionCallback {

    public TextView nameText;
    public TextView submitButton;
    public TextView titleDescText;

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        return new PosRechargeDetailAdapter(mContext, this);
    }

    @Override
    public PosRechargeDetailPresenter createPresenter() {
        return new PosRechargeDetailPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.pos_activity_write_off_detail;
    }

    /**
     * Attached only to the submit button in onCreate.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.tv_submit) {
            getPresenter().submit();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        nameText = (TextView) findViewById(R.id.tv_name);
        submitButton = (TextView) findViewById(R.id.tv_submit);
        titleDescText = (TextView) findViewById(R.id.tv_title_desc);
        // The product name and the section header are fixed texts, not taken from the record.
        nameText.setText("产品名称：单次婴儿游泳");
        titleDescText.setText("产品信息");
        TitleBarHelper.setupTitleBar(getTitleBarLayout(), this, "核销项目选择");
        // The presenter must receive the record here, before any submit can act on it.
        getPresenter().setBundle((PosRechargeModel.RechargeableListBean) getIntent().getSerializableExtra("userList"));
        submitButton.setOnClickListener(this::onClick);
    }

    @Override
    public void setResultInfo(PosRechargeModel.RechargeableListBean rechargeableListBean) {
        Intent intent = new Intent();
        intent.putExtra("userList", rechargeableListBean);
        // The position is echoed from the launching intent, defaulting to 0, so the caller can
        // update the matching list row.
        intent.putExtra("position", getIntent().getIntExtra("position", 0));
        setResult(RESULT_OK, intent);
        finishActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.pos.activity.PosRechargeDetailActivity", "com.quarinex.pos.activity.PosRechargeDetailActivity", "onResume", false, new Object[0], null, Void.TYPE, 0, null, null, "", null, null, null, referUrl);
    }
}

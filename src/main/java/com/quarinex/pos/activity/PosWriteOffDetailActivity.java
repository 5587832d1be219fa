/*
 * A detail screen for one written-off package. It takes the item ("userList") and its list
 * position from the intent and hands the item to the presenter, which supplies the name and the
 * sub-item rows. From a row the operator picks a salesperson or edits a usage count in a dialog;
 * each change is written straight into that row's bean and the list is redrawn. setResultInfo
 * sends the edited item back with its original position as RESULT_OK, which PosWriteOffActivity
 * reads in onActivityResult.
 */
package com.quarinex.pos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.monitor.Monitor;
import com.quarinex.pos.R;
import com.quarinex.pos.adapter.PosWriteOffDetailAdapter;
import com.quarinex.pos.dialog.PosInputDialog;
import com.quarinex.pos.dialog.PosSaleManDialog;
import com.quarinex.pos.model.PosWriteOffModel;
import com.quarinex.pos.model.SalesInfo;
import com.quarinex.pos.presenter.PosWriteOffDetailContract;
import com.quarinex.pos.presenter.PosWriteOffDetailPresenter;

import app.callback.CancelListener;

import route.Route;

@Route(path = "verificationdetail")
public class PosWriteOffDetailActivity extends BaseRecyclerRefreshActivity<PosWriteOffDetailContract.View,
        PosWriteOffDetailPresenter, PosWriteOffModel.UsableListBean.ItemListBean> implements PosWriteOffDetailContract.View, PosWriteOffDetailContract.DetailItemActionListener {

    public TextView nameText;
    public TextView submitText;
    public TextView titleDescText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        nameText = findViewById(R.id.tv_name);
        submitText = findViewById(R.id.tv_submit);
        titleDescText = findViewById(R.id.tv_title_desc);

        TitleBarHelper.setupTitleBar(getTitleBarLayout(), this, "核销项目选择");

        // The intent must carry the "userList" extra, which is cast to the item type.
        getPresenter().setBundle((PosWriteOffModel.UsableListBean) getIntent().getSerializableExtra("userList"));

        nameText.setText("产品名称：" + getPresenter().getName());

        submitText.setOnClickListener(v -> submitSelection(v));
    }

    private void submitSelection(View v) {
        getPresenter().confirmSelection();
    }

    @Override
    public PosWriteOffDetailPresenter createPresenter() {
        return new PosWriteOffDetailPresenter();
    }

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        return new PosWriteOffDetailAdapter(mContext, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pos_activity_write_off_detail;
    }

    /**
     * The position is echoed from the incoming intent, default 0, so the list screen can find the
     * row to replace.
     */
    @Override
    public void setResultInfo(PosWriteOffModel.UsableListBean bean) {
        Intent intent = new Intent();
        intent.putExtra("userList", bean);
        intent.putExtra("position", getIntent().getIntExtra("position", 0));
        setResult(RESULT_OK, intent);
        finishActivity();
    }

    @Override
    public String getPkgType() {
        return getPresenter().getPkgType();
    }

    /**
     * A chosen salesperson's name and code, made into a string, are set on this row's bean, and
     * the whole list is redrawn. A null result shows the tips.
     */
    @Override
    public void showSaleManPicker(PosWriteOffModel.UsableListBean.ItemListBean bean) {
        PosSaleManDialog.newInstance("营业员", "请输入营业员工号/手机号",
                "text", PosWriteOffDetailActivity.this, PosWriteOffDetailActivity.this, new PosSaleManDialog.SalesmanCallback() {
                    @Override
                    public void onCancel(DialogFragment dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onResult(DialogFragment dialog, SalesInfo info, String tips) {
                        if (info != null) {
                            bean.setSaleMan(info.getName());
                            bean.setSaleManId(info.getCode() + "");
                            getRecyclerAdapter().notifyDataSetChanged();
                        } else {
                            showToast(tips);
                        }
                    }
                }).show(getSupportFragmentManager(), null);
    }

    /**
     * The dialog is prefilled with the current count. Text that does not parse, such as "" or
     * "3a", throws NumberFormatException and leaves the count and list unchanged; "12" sets the
     * count to 12 and redraws. Cancelling changes nothing.
     */
    @Override
    public void showCountInput(PosWriteOffModel.UsableListBean.ItemListBean bean) {
        PosInputDialog.createWithContent("消费次数", "请输入消费次数", bean.getCount() + "",
                "number", new CancelListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onSuccess(String payWayStr) {
                try {
                    bean.setCount(Integer.valueOf(payWayStr));
                } catch (NumberFormatException e) {
                    return;
                }
                getRecyclerAdapter().notifyDataSetChanged();
            }
        }).show(getSupportFragmentManager(), null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The referring URL extra is reported to Monitor when present.
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.pos.activity.PosWriteOffDetailActivity",
                "com.quarinex.pos.activity.PosWriteOffDetailActivity", "onResume", false, new Object[0], null,
                void.class, 0, null, null, "", null, null, null, referUrl);
    }
}

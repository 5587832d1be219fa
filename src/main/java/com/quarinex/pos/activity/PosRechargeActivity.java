/*
 * Lists rechargeable records in a refreshable list with two search fields and opens each record
 * for detail. The adapter calls openRechargeDetail, which routes to "rechargeDetail" with the
 * record and its row position under request code 1. When that screen returns RESULT_OK,
 * onActivityResult gives the updated record and position to the presenter's updateItem, so the
 * list row can be replaced. The title bar action loads a ticket template with the argument "3" and
 * a completion callback that does nothing.
 */
package com.quarinex.pos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.util.DensityUtil;
import com.quarinex.component.view.titlebar.ImageAction;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.monitor.Monitor;
import com.quarinex.pos.R;
import com.quarinex.pos.adapter.PosRechargeAdapter;
import com.quarinex.pos.model.PosRechargeModel;
import com.quarinex.pos.presenter.PosRechargeContract;
import com.quarinex.pos.presenter.PosRechargePresenter;
import com.quarinex.pos.view.PosWriteHeadView;
import com.quarinex.router.Router;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import route.Route;
import template.TicketTemplateLoader;

@Route(path = "recharge")
public class PosRechargeActivity extends BaseRecyclerRefreshActivity<PosRechargeContract.View, PosRechargePresenter, PosRechargeModel.RechargeableListBean> implements PosRechargeContract.View, PosRechargeContract.ActionCallback {

    public PosWriteHeadView writeHeadView;
    public EditText searchEditOne;
    public EditText searchEditTwo;
    public TextView searchButton;

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        return new PosRechargeAdapter(mContext, this);
    }

    @Override
    public PosRechargePresenter createPresenter() {
        return new PosRechargePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.pos_activity_write_off;
    }

    /**
     * A cancelled result returns early without reaching super. Only request code 1 with RESULT_OK
     * is handled; a missing position falls back to 0.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_CANCELED)
            return;
        if (resultCode == RESULT_OK && requestCode == 1) {
            getPresenter().updateItem((PosRechargeModel.RechargeableListBean) data.getSerializableExtra("userList"), data.getIntExtra("position", 0));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        writeHeadView = (PosWriteHeadView) findViewById(R.id.v_member);
        searchEditOne = (EditText) findViewById(R.id.search_edit_1);
        searchEditTwo = (EditText) findViewById(R.id.search_edit_2);
        searchButton = (TextView) findViewById(R.id.search_1);

        TitleBarLayout layout = getTitleBarLayout();
        // The title bar gets one image action, laid out 50 dp wide and full height (-1 is
        // MATCH_PARENT).
        TitleBarHelper.setupTitleBarWithAction(layout, this, "充值记录", new ImageAction(R.drawable.ls_sz) {
            @Override
            public ViewGroup.LayoutParams getLayoutParams() {
                // Converts 50 dp to pixels for the current screen density.
                int size = DensityUtil.dip2px(50.0F);
                return new ViewGroup.LayoutParams(size, -1);
            }

            @Override
            public void performAction(View view) {
                // The callback returns null and does nothing, so nothing on this screen reacts
                // when loading ends.
                TicketTemplateLoader.Companion.create(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        return null;
                    }
                }).load(PosRechargeActivity.this, "3");
            }
        });

        // The head view is given a null date.
        writeHeadView.setDate(null);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields' text is passed as typed, empty strings included.
                getPresenter().search(searchEditOne.getText().toString(), searchEditTwo.getText().toString());
            }
        });
    }

    /**
     * The keys "userList" and "position" match what PosRechargeDetailActivity reads and sends
     * back.
     */
    @Override
    public void openRechargeDetail(PosRechargeModel.RechargeableListBean bean, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("userList", bean);
        bundle.putInt("position", position);
        // Request code 1 is the value onActivityResult checks for.
        Router.getInstance().build("rechargeDetail").with(bundle).navigation(this, 1);
    }

    @Override
    public void onResume() {
        super.onResume();
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.pos.activity.PosRechargeActivity", "com.quarinex.pos.activity.PosRechargeActivity", "onResume", false, new Object[0], null, Void.TYPE, 0, null, null, "", null, null, null, referUrl);
    }
}

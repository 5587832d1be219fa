/*
 * Shows the company's organization tree, with the company name from the login info in the header.
 * The presenter hands the list of organization nodes to showOrganizationList. Each node becomes a
 * row with the node name and a nested list of its departments. Tapping the company header shows or
 * hides the whole list, and tapping a row's name shows or hides that row's departments. Tapping a
 * department or a row's right button opens the lsmemberlist route, with the chosen id passed as
 * memberid.
 */
package com.quarinex.im.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quarinex.basic.adapter.BaseListAdapter;
import com.quarinex.basic.view.grid.SimpleListView;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.function.BSInternal;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.view.font.TypeFaceTextView;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.im.R;
import com.quarinex.im.model.DeptListBean;
import com.quarinex.im.model.LSOrganizationModel;
import com.quarinex.im.presenter.LSOrganizationalContact;
import com.quarinex.im.presenter.LSOrganizationalPresenter;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;

import java.util.List;

import route.Route;

/**
 * 通讯录
 */
@Deprecated
@Route(path = "lsrganizational")
public class LSOrganizationalActivity extends BSBaseActivity<LSOrganizationalContact.View, LSOrganizationalPresenter> implements LSOrganizationalContact.View {


    /**
     * Header view from the activity layout; tapping it runs toggleDepartmentList, which shows or
     * hides the whole organization list.
     */
    public TypeFaceTextView companyNameView;
    public ListView listView;
    public TitleBarLayout titleBarLayout;

    @Override
    public LSOrganizationalPresenter createPresenter() {
        return new LSOrganizationalPresenter();
    }

    @Override
    public void showOrganizationList(final List<LSOrganizationModel> organizationBeanList) {
        // Each call installs a new adapter for the given list, replacing any rows shown before;
        // each organization node gets one item_organizational row.
        listView.setAdapter(new BaseListAdapter<LSOrganizationModel>(mContext, R.layout.item_organizational, organizationBeanList) {

            @Override
            public void bindItemView(ViewGroup parent, View view, final LSOrganizationModel model, int i) {
                TextView companyName = (TypeFaceTextView) view.findViewById(R.id.company_name);
                // Declared final so that this row's click listeners below toggle this row's own
                // nested department list and no other.
                final SimpleListView simpleListView = (SimpleListView) view.findViewById(R.id.second);
                ImageView rightButton = (ImageView) view.findViewById(R.id.rightbotton);
                companyName.setText(model.getNodeName());
                // The nested list is fed by the node's department list, with one
                // item_second_organizational row per department showing its node name.
                simpleListView.setAdapter(new BaseListAdapter<DeptListBean>(LSOrganizationalActivity.this.mContext, R.layout.item_second_organizational, model.getDeptList()) {
                    @Override
                    public void bindItemView(ViewGroup parent, View view, DeptListBean model, int i) {
                        TypeFaceTextView secondCompany = (TypeFaceTextView) view.findViewById(R.id.dept_name);
                        secondCompany.setText(model.getNodeName());
                    }
                });
                simpleListView.setOnItemClickListener(new SimpleListView.OnItemClickListener() {
                    @Override
                    public void onItemClick(Object result, View view, int position) {
                        Bundle bundle = new Bundle();
                        // position indexes the same department list that feeds the nested adapter,
                        // so the clicked department's id is the one sent to the member list.
                        bundle.putString("memberid", model.getDeptList().get(position).getId());
                        Router.getInstance().build("lsmemberlist").with(bundle).navigation(LSOrganizationalActivity.this.mContext);
                    }
                });
                companyName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TypeFaceTextView first = (TypeFaceTextView) v;
                        // The icon is picked from the visibility before it flips: a visible list
                        // gets ls_sjgy and is then hidden, and a hidden one gets ls_sjgx and is
                        // then shown.
                        Drawable drawable = ContextCompat.getDrawable(LSOrganizationalActivity.this.mContext, simpleListView.getVisibility() == View.VISIBLE ? R.drawable.ls_sjgy : R.drawable.ls_sjgx);
                        // setCompoundDrawables uses the bounds already set on the drawable, so it
                        // is sized to its minimum width and height first.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        first.setCompoundDrawables(drawable, null, null, null);

                        simpleListView.setVisibility(simpleListView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    }
                });

                rightButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // A department tap passes the department's id, but the right button passes
                        // the whole node's id to the same member list route.
                        bundle.putString("memberid", model.getId());
                        Router.getInstance().build("lsmemberlist").with(bundle).navigation(LSOrganizationalActivity.this.mContext);
                    }
                });
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_organizational;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBarLayout = (TitleBarLayout) findViewById(R.id.title_bar);
        listView = (ListView) findViewById(R.id.lv);
        companyNameView = (TypeFaceTextView) findViewById(R.id.company_name);
        companyNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDepartmentList();
            }
        });
        // The status bar takes the title bar background at full alpha, 255.
        StatusBarUtil.setStatusBarBackgroundWithAlpha(this, titleBarLayout, R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.setupTitleBarBackPress(titleBarLayout, this, "通讯录", null, true);
        // Without login info the company name stays unset and reLogin is called instead.
        if (BSInternal.getInstance().getLsLoginInfoModel() != null) {
            companyNameView.setText(BSInternal.getInstance().getLsLoginInfoModel().getCompanyName());
        } else {
            reLogin();
        }
    }

    /**
     * Works like a row header toggle but covers the whole list. With the list visible, one tap
     * puts ls_sjgy on the header and hides the list. A second tap puts ls_sjgx on it and shows the
     * list again.
     */
    public void toggleDepartmentList() {
        Drawable drawable = ContextCompat.getDrawable(mContext, listView.getVisibility() == View.VISIBLE ? R.drawable.ls_sjgy : R.drawable.ls_sjgx);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        companyNameView.setCompoundDrawables(drawable, null, null, null);
        listView.setVisibility(listView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The referrer comes from the key_refer_url extra and is null when there is no intent; it
        // is passed as the last argument of this onResume monitor entry.
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.im.activity.LSOrganizationalActivity",
                "com.quarinex.im.activity.LSOrganizationalActivity", "onResume", false, new Object[0], null, void.class,
                0, null, null, "", null, null, null, referUrl);
    }
}

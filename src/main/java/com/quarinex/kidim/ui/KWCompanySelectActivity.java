/*
 * Lets the user pick one company from a list passed in the launch intent, with a keyword search
 * over that list. The full list is kept in originCompanies, while companies holds what the adapter
 * shows. Each search click filters the full list, replaces the shown list and refreshes the empty
 * state. Picking a row posts a KWCompanyListEvent on the bus with the company and its row
 * position, then closes the screen, so the result reaches whichever subscriber is registered, such
 * as the transfer screen.
 */
package com.quarinex.kidim.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.quarinex.component.eventbus.BusManager;
import com.quarinex.component.mvp.Presenter;
import com.quarinex.kidim.R;
import com.quarinex.kidim.model.KWCompany;
import com.quarinex.kidim.ui.base.BaseActivity;
import com.quarinex.kidim.ui.event.KWCompanyListEvent;
import com.quarinex.kidim.ui.view.EmptyLayout;
import com.quarinex.kidim.ui.view.TitleBarLayout;
import com.quarinex.kidim.util.SimpleTextWatcher;
import transfer.CompanySearchPresenter;

import java.util.ArrayList;

public class KWCompanySelectActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Extra key used by both start and initData; the list arrives only if both use the same key.
     */
    private static final String EXTRA_COMPANY_LIST = "company_list";
    private TitleBarLayout titleBarLayout;
    private RecyclerView recyclerView;
    private ArrayList<KWCompany> companies;
    private ArrayList<KWCompany> originCompanies;
    private CompanyAdapter companyAdapter;
    private EmptyLayout emptyLayout;
    /**
     * Returned from createPresenter, so the base class and the search click work with the same
     * instance.
     */
    private CompanySearchPresenter presenter = new CompanySearchPresenter();
    private TitleBarLayout titleBar;
    private EditText searchEdit;
    private Button searchButton;

    /**
     * The list travels as an intent extra; if it is null, updateEmptyState treats it as empty and
     * shows the no-data text.
     */
    public static void start(Context context, ArrayList<KWCompany> companyList) {
        Intent intent = new Intent(context, KWCompanySelectActivity.class);
        intent.putExtra(EXTRA_COMPANY_LIST, companyList);
        context.startActivity(intent);
    }

    @Override
    public Presenter createPresenter() {
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.kidim_activity_company_select;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        companies = getIntent().getParcelableArrayListExtra(EXTRA_COMPANY_LIST);
        // Both fields point at the same list at first, and later searches replace only companies,
        // so every search starts from the full launch list rather than from the previous result.
        originCompanies = companies;
    }

    @Override
    public void initView(View rootView) {
        initTitleBar();
        recyclerView = (RecyclerView) findViewById(R.id.rcv_kidim_company);
        emptyLayout = (EmptyLayout) findViewById(R.id.el_kidim_empty);
        searchEdit = (EditText) findViewById(R.id.et_kidim_search);
        searchButton = (Button) findViewById(R.id.btn_kidim_search);
        // Only restyles the button, with one background while the box is empty and another once it
        // holds text; the search itself runs only on click.
        searchEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = searchEdit.getEditableText().toString();
                if (TextUtils.isEmpty(content)) {
                    searchButton.setBackgroundResource(R.drawable.im_shape_cccgreytwen_rect_conner);
                } else {
                    searchButton.setBackgroundResource(R.drawable.im_shape_redtwen_rect_conner);
                }
            }
        });
        findViewById(R.id.btn_kidim_search).setOnClickListener(this);
    }

    private void initTitleBar() {
        titleBarLayout = (TitleBarLayout) findViewById(R.id.tbl_kidim_top);
        titleBarLayout.setTitleText(getString(R.string.im_select_company));
        titleBarLayout.setLeftIcon(R.drawable.icon_back);
        titleBarLayout.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBarLayout.setBottomDivideView(R.color.title_bar_divide);
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        companyAdapter = new CompanyAdapter(this);
        companyAdapter.setData(companies);
        companyAdapter.setOnItemClickListener(new CompanyAdapter.CompanyItemClickListener() {
            @Override
            public void onItemClick(KWCompany company, int position) {
                // The display name is cleared on the picked object itself before it is posted, so
                // the receiver gets it with an empty display name.
                company.setDisplayName("");
                // The event carries the adapter position, which after a search is the position in
                // the filtered list, not in the list given at launch.
                BusManager.post(new KWCompanyListEvent(100, position, company));
                finish();
            }
        });
        recyclerView.setAdapter(companyAdapter);
        updateEmptyState();
    }

    /**
     * With at least one row, the error type is switched to 4 only while the layout is not already
     * hidden; a null or empty list sets the no-matching-company text and type 3.
     */
    private void updateEmptyState() {
        if (companies != null && companies.size() > 0) {
            if (!emptyLayout.isHide()) {
                emptyLayout.setErrorType(4);
            }
        } else {
            emptyLayout.setNoDataContent(getString(R.string.im_tip_no_key_company));
            emptyLayout.setErrorType(3);
        }
    }

    @Override
    public void onClick(View view) {
        if (R.id.btn_kidim_search == view.getId()) {
            String key = searchEdit.getEditableText().toString();
            // The key is passed on as typed, even when empty, and the presenter decides what it
            // matches.
            companies = presenter.searchCompanies(originCompanies, key);
            companyAdapter.setData(companies);
            updateEmptyState();
        }
    }
}

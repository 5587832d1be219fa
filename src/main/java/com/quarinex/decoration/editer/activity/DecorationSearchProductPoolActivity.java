/*
 * Lets the user pick one product pool from a keyword-searchable list and returns the choice to
 * whoever is listening on the event bus. onCreate reads an optional preselected id and name from
 * the intent extras, seeds the presenter with them, and wires the search button, the keyboard
 * search action, the clear icon and text changes to search(). search() hides the keyboard, shows a
 * loading indicator and asks the presenter to refresh; the presenter reads the query back through
 * getKeyWords. The nested adapter ticks the row whose id equals selectedId, and a row tap posts
 * that pool's id and name, then finishes the screen.
 */
package com.quarinex.decoration.editer.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.jakewharton.rxbinding3.view.RxView;
import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.PoolItem31203Model;
import com.quarinex.decoration.editer.model.ProductPoolListModel;
import com.quarinex.decoration.editer.presenter.DecorationSearchProductListPresenter;
import com.quarinex.decoration.editer.presenter.DecorationSearchProductPoolListContract;
import com.quarinex.monitor.Monitor;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import java.util.concurrent.TimeUnit;

import route.Route;

@Route(path = "poolView")
public class DecorationSearchProductPoolActivity extends BaseRecyclerRefreshActivity<DecorationSearchProductPoolListContract.View, DecorationSearchProductListPresenter, ProductPoolListModel.ListBean> implements DecorationSearchProductPoolListContract.View {

    /**
     * Stays "" when no "selected" extra is given, and the adapter treats an empty value as nothing
     * selected; a row tap overwrites it just before the screen closes.
     */
    private String selectedId = "";
    private String selectedName = "";

    public EditText keyWordsEdit;

    public ImageView clearIcon;

    public TextView searchButton;

    @Override
    public DecorationSearchProductListPresenter createPresenter() {
        return new DecorationSearchProductListPresenter();
    }

    @Override
    public String getKeyWords() {
        // Gives the presenter the field's current text; an empty field yields an empty string.
        return keyWordsEdit.getText().toString();
    }


    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_search_product_pool;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each extra is read only when its key exists, so a missing key leaves the field at its ""
        // default.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("selected")) {
            selectedId = getIntent().getExtras().getString("selected");
        }

        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("selectedName")) {
            selectedName = getIntent().getExtras().getString("selectedName");

            // For example, selected="42" with selectedName="" makes the name "42". If the
            // selectedName key is absent, this fallback never runs and the name stays "".
            if(TextUtils.isEmpty(selectedName)){
                selectedName = selectedId;
            }
        }


        // The views must be bound before any listener below is attached to them.
        keyWordsEdit = findViewById(R.id.edit_product_keys_word);
        clearIcon = findViewById(R.id.iv_clear);
        searchButton = findViewById(R.id.tv_product_search);

        // Seeds the presenter with a bare item carrying only the preselected id and name.
        if (!TextUtils.isEmpty(selectedId)) {
            ProductPoolListModel.ListBean listBean = new ProductPoolListModel.ListBean();
            listBean.setId(selectedId);
            listBean.setPoolName(selectedName);
            mPresenter.setSelectedItem(listBean);
        }

        StatusBarUtil.setStatusBarBackground(this, getTitleBarLayout(), R.drawable.decoration_icon_status_bg, 255, true);
        TitleBarHelper.setupTitleBarBackPress(getTitleBarLayout(), this, "选择商品池", null, true);
        // This assigns a static field, so the text applies to every ClassicsFooter in the process,
        // not only to this screen.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了";

        // throttleFirst passes the first tap in each 1500 ms window and drops the rest. Taps at 0,
        // 800 and 1600 ms run search at 0 and 1600.
        RxView.clicks(searchButton)
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    search();
                });

        // The listener is attached to keyWordsEdit, which receives the IME actions. Returning false lets
        // the default IME handling still run.
        keyWordsEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                }
                return false;
            }
        });


        // Uses the same 1500 ms throttle as the search button, so rapid taps clear the field only
        // once per window.
        RxView.clicks(clearIcon)
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    clearKeyWords();
                });

        keyWordsEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any way of emptying the field, whether backspace or clearKeyWords, reruns the
                // search with an empty keyword. Tapping the clear icon on a non-empty field
                // therefore runs search both here and in clearKeyWords.
                if (TextUtils.isEmpty(s)) {
                    clearIcon.setVisibility(View.INVISIBLE);
                    search();
                } else {
                    // INVISIBLE, unlike GONE, keeps the icon's space in the layout, so the field's
                    // width does not jump as text comes and goes.
                    clearIcon.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    private void clearKeyWords() {
        keyWordsEdit.setText("");
        search();
    }

    /**
     * The keyboard is hidden and the loading indicator shown before the presenter refreshes, and
     * the refresh pulls the query through getKeyWords.
     */
    private void search() {
        KeyboardUtils.hideSoftInput(keyWordsEdit);
        showLoadingProgress();
        mPresenter.onRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        return new SearchProductPoolAdapter(mContext);
    }

    @Override
    public void setRecyclerAdapter() {
        super.setRecyclerAdapter();
    }


    /**
     * Binds each ListBean to an inflated pool row, and holds the row-tap handling that ends the
     * screen with a result.
     */
    public class SearchProductPoolAdapter extends AbsAdapter<ProductPoolListModel.ListBean> {
        private Context context;

        public SearchProductPoolAdapter(Context context) {
            this.context = context;
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
            PoolItemViewHolder poolItemViewHolder = (PoolItemViewHolder) holder;

            // Position 0 is checked first, so a list with a single row gets the top drawable, not
            // the bottom one.
            if (position == 0) {
                poolItemViewHolder.itemView.setBackgroundResource(R.drawable.decoration_rect_white_top);
            } else if (position == getItemCount() - 1) {
                poolItemViewHolder.itemView.setBackgroundResource(R.drawable.decoration_rect_white_bottom);
            } else {
                poolItemViewHolder.itemView.setBackgroundResource(R.color.white);
            }
            ProductPoolListModel.ListBean item = getItem(position);

            // A row shows the check image only when selectedId is non-empty and equals the item
            // id; TextUtils.equals also copes with a null item id.
            if (!TextUtils.isEmpty(selectedId)) {
                if (TextUtils.equals(selectedId, item.getId())) {
                    poolItemViewHolder.checkBox.setImageResource(R.drawable.decoration_icon_product_pool_item_selected);
                } else {
                    poolItemViewHolder.checkBox.setImageDrawable(null);
                }
            } else {
                poolItemViewHolder.checkBox.setImageDrawable(null);
            }
            poolItemViewHolder.titleText.setText(item.getPoolName());

            poolItemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // selectedId is updated, then an event carrying the pool id and name is
                    // posted, and only then does the activity finish.
                    selectedId = item.getId();
                    PoolItem31203Model itemModel = new PoolItem31203Model();
                    itemModel.setPoolid(item.getId());
                    itemModel.setPoolname(item.getPoolName());
                    EventBusHelper.post(itemModel);
                    finishActivity();
                }
            });

            // The divider is hidden on the final row only.
            boolean isLastIndex = position == getItemCount() - 1;
            poolItemViewHolder.divider.setVisibility(isLastIndex ? View.GONE : View.VISIBLE);

        }

        // Every position is given its own view type
        @Override
        public int getItemViewType(int position) {
            // A recycled holder is therefore rebound only at its own position; onCreateViewHolder
            // ignores viewType because every row inflates the same layout.
            return position;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PoolItemViewHolder(LayoutInflater.from(context).inflate(R.layout.decoration_edit_layout_search_product_pool_item, parent, false));
        }
    }


    /**
     * Caches the row's child views once per inflation; icon is looked up but never set in
     * onBindViewHolder.
     */
    public class PoolItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;

        public ImageView checkBox;

        public TextView titleText;

        public View divider;

        public PoolItemViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            checkBox = itemView.findViewById(R.id.cb_select);
            titleText = itemView.findViewById(R.id.tv_text);
            divider = itemView.findViewById(R.id.line);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // referUrl is null when there is no intent or no "key_refer_url" extra, and it is passed
        // as Monitor's last argument.
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.editer.activity.DecorationSearchProductPoolActivity",
                "com.quarinex.decoration.editer.activity.DecorationSearchProductPoolActivity", "onResume", false,
                new Object[0], null, void.class, 0, null, null, "", null, null, null, referUrl);
    }

}

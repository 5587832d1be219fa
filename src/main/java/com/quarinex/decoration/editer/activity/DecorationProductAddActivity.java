/*
 * Lets the user pick products from a searchable, refreshable list and hands the chosen ones back
 * through the event bus. Searches, the keyboard search action and clearing all go through
 * refreshProductList, which calls mPresenter.onRefresh. getKeyWords exposes the current search
 * text to the contract's View. ProductAdapter draws each item with a choose icon; a tap flips the
 * item's selected flag and rebuilds selectedList from the adapter's whole data list, which also
 * sets the confirm button's state and label. confirmSelection posts that list as a
 * ProductListEvent, sets RESULT_OK and finishes. An adapter observer hides the confirm button
 * while the list is empty; it is registered in setRecyclerAdapter and unregistered in onDestroy.
 */
package com.quarinex.decoration.editer.activity;

import android.app.Activity;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.jakewharton.rxbinding3.view.RxView;
import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.util.DensityUtil;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.editer.presenter.DecorationProductEditContract;
import com.quarinex.decoration.editer.presenter.DecorationProductEditPresenter;
import com.quarinex.decoration.editer.view.EditProductView;
import com.quarinex.decoration.utils.ProductDialogHelper;
import com.quarinex.decoration.view.RecycleViewDivider;
import com.quarinex.monitor.Monitor;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import route.Route;

import editevent.ProductListEvent;

@Route(path = "decoration_add_product")
public class DecorationProductAddActivity extends BaseRecyclerRefreshActivity<DecorationProductEditContract.View, DecorationProductEditPresenter, ProductInfo>
        implements DecorationProductEditContract.View {

    public ImageView clearButton;
    public TextView confirmButton;
    public EditText keywordEdit;
    public TextView searchButton;
    /**
     * Products whose selected flag is set. refreshSelection rebuilds it from scratch after every
     * tap, and confirmSelection posts it.
     */
    private List<ProductInfo> selectedList = new ArrayList<>();

    /**
     * Kept as a field so onDestroy can unregister the same observer instance that
     * setRecyclerAdapter registered.
     */
    private RecyclerView.AdapterDataObserver adapterObserver;

    @Override
    public DecorationProductEditPresenter createPresenter() {
        return new DecorationProductEditPresenter();
    }

    /**
     * Normally reached through the confirm button, which stays disabled until refreshSelection
     * finds at least one selected item. RESULT_OK is set before finishing so the caller sees a
     * successful result.
     */
    public void confirmSelection() {
        ProductListEvent taskEvent = new ProductListEvent();
        taskEvent.setList(selectedList);
        EventBusHelper.post(taskEvent);

        setResult(Activity.RESULT_OK);
        finishActivity();
    }

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        return new ProductAdapter(mContext);
    }

    @Override
    public String getKeyWords() {
        // Returns the raw text with no trimming, and an empty string when nothing is typed.
        return keywordEdit.getText().toString();
    }

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_product_add;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        confirmButton = findViewById(R.id.confirm);
        keywordEdit = findViewById(R.id.edit_product_keys_word);
        clearButton = findViewById(R.id.iv_clear);
        searchButton = findViewById(R.id.tv_product_search);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmSelection();
            }
        });

        // Puts a 5dp gap in the material_bg colour between rows.
        RecycleViewDivider dividerItemDecoration = new RecycleViewDivider(
                mContext, LinearLayoutManager.VERTICAL, DensityUtil.dp2px(5.0F),
                mContext.getResources().getColor(R.color.material_bg));
        getRvContent().addItemDecoration(dividerItemDecoration);


        StatusBarUtil.setStatusBarDrawableWithAlpha(this, getTitleBarLayout(), R.drawable.decoration_icon_status_bg, 255, true);
        TitleBarHelper.setupTitleBarBackPress(getTitleBarLayout(), this, "添加商品", null, true);

        // Starts disabled because nothing is selected yet; only refreshSelection enables it.
        confirmButton.setEnabled(false);
        // This is a static field, so the new footer text applies to every ClassicsFooter in the
        // process, not only to this screen.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了";

        // throttleFirst passes only the first click in each 1.5-second window. For taps at 0 s,
        // 0.8 s and 1.6 s, the list refreshes at 0 s and 1.6 s.
        RxView.clicks(searchButton)
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        onSearchButtonClick(unit);
                    }
                });

        // Listens for the keyboard search action on keywordEdit.
        // Returning false leaves the default IME handling in place.
        keywordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Runs the same refresh as the search button, but without the click throttle.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    refreshProductList();
                }
                return false;
            }
        });

        // Clearing is throttled the same way; it empties the text and reloads the list with no
        // keyword.
        RxView.clicks(clearButton)
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        onClearButtonClick(unit);
                    }
                });

        keywordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // INVISIBLE rather than GONE, so the clear icon keeps its layout space while
                // hidden.
                if (TextUtils.isEmpty(s)) {
                    clearButton.setVisibility(View.INVISIBLE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }

            }
        });
        // Opens the product-manage dialog with the presenter's view; throttled like the other
        // buttons.
        RxView.clicks(findViewById(R.id.tv_productmanage))
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ProductDialogHelper productDialogHelper = new ProductDialogHelper(mPresenter.getView());
                        productDialogHelper.show();
                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getRecyclerAdapter() != null)
            getRecyclerAdapter().unregisterAdapterDataObserver(adapterObserver);
    }

    @Override
    public void setRecyclerAdapter() {
        super.setRecyclerAdapter();
        // Only onChanged is overridden, so only whole-data change notifications update the button.
        // The notifyItemChanged call made on a tap goes to onItemRangeChanged, which does nothing
        // here.
        adapterObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                // For example, 0 items hides the button (GONE) and 3 items shows it.
                confirmButton.setVisibility(getRecyclerAdapter().getItemCount() > 0 ? View.VISIBLE : View.GONE);
            }
        };
        getRecyclerAdapter().registerAdapterDataObserver(adapterObserver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null when the activity has no intent.
        String mReferUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        // Reports an entry for this class to Monitor on every resume, passing the refer URL read
        // above.
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.editer.activity.DecorationProductAddActivity", "com.quarinex.decoration.editer.activity.DecorationProductAddActivity", "onResume", false, new Object[]{}, null, Void.TYPE, 0, null, null, "", null, null, null, mReferUrl);
    }

    /**
     * 清空
     */
    private void clearKeyword() {
        // setText("") also fires the TextWatcher, which hides the clear icon, before the list
        // reloads with an empty keyword.
        keywordEdit.setText("");
        refreshProductList();
    }

    /**
     * 数据变化
     */
    private void refreshSelection(List<ProductInfo> list) {
        // The list is rebuilt from the full data each time, so deselected items drop out and the
        // order follows the adapter's order. For example, A(selected), B, C(selected) gives [A,
        // C].
        selectedList.clear();
        for (ProductInfo productInfo : list) {
            if (productInfo.isSelected()) {
                selectedList.add(productInfo);
            }
        }

        // With no selection the button is disabled and shows the plain label. Otherwise the count
        // goes into decoration_edit_confirm_num; for [A, C] that count is 2.
        if (selectedList == null || selectedList.isEmpty()) {
            confirmButton.setEnabled(false);
            confirmButton.setText(R.string.decoration_edit_confirm);
        } else {
            confirmButton.setEnabled(true);
            confirmButton.setText(getResources().getString(R.string.decoration_edit_confirm_num, selectedList.size()));
        }
    }

    private void onSearchButtonClick(Unit unit) throws Exception {
        refreshProductList();
    }

    private void onClearButtonClick(Unit unit) throws Exception {
        clearKeyword();
    }


    private void refreshProductList() {
        // Hides the keyboard and shows the loading indicator before asking the presenter to
        // refresh.
        KeyboardUtils.hideSoftInput(keywordEdit);
        showLoadingProgress();
        mPresenter.onRefresh();
    }


    /**
     * Binds ProductInfo items to rows. Each row click changes the item's selected flag in place
     * and reports the new selection back to the activity.
     */
    public class ProductAdapter extends AbsAdapter<ProductInfo> {
        private Context context;


        public ProductAdapter(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself; passing parent
            // still applies its layout params.
            return new ProductViewHolder(LayoutInflater.from(context).inflate(R.layout.decoration_add_product_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            ProductViewHolder productHolder = (ProductViewHolder) holder;
            final ProductInfo product = getItem(position);


            // The icon mirrors the item's selected flag at bind time.
            if (product.isSelected()) {
                productHolder.toggleView.setImageResource(R.drawable.bzui_icon_item_choose_on);
            } else {
                productHolder.toggleView.setImageResource(R.drawable.bzui_icon_item_choose_off);
            }

            productHolder.productView.setData(product);
            productHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the flag, rebinds only this row so its icon updates, then recomputes
                    // the selection from the adapter's whole data list.
                    product.setSelected(!product.isSelected());
                    notifyItemChanged(position);
                    refreshSelection(getDataList());
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            // Each position becomes its own view type, so RecyclerView never reuses a holder from
            // one position at another.
            return position;
        }
    }

    /**
     * Caches the row's product view and its choose icon so onBindViewHolder does not look them up
     * again.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {
        public EditProductView productView;
        public ImageView toggleView;

        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);
            toggleView = itemView.findViewById(R.id.toggle);
            productView = itemView.findViewById(R.id.product_view);
        }
    }
}

/*
 * Shows a searchable, refreshable product list in which the user taps rows to toggle them, keeps
 * the chosen items and reports their count to a listener. A search can come from the search
 * button, the keyboard's search action or the clear icon. Each search empties the selection,
 * reports zero, hides the keyboard, shows loading and asks the presenter to refresh, and the
 * presenter reads the query back through getKeyWords. Tapping a row flips its selected flag,
 * redraws that row and rebuilds selectedList from the adapter's whole data list. The manage button
 * opens a ProductDialogHelper built from the presenter's view.
 */
package com.quarinex.decoration.editer.fragment;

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
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.jakewharton.rxbinding3.view.RxView;
import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshFragment;
import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.activity.DecorationProductAddActivity2;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.editer.presenter.DecorationBDProductContract;
import com.quarinex.decoration.editer.presenter.DecorationBDProductPresenter;
import com.quarinex.decoration.editer.view.EditProductView;
import com.quarinex.decoration.utils.ProductDialogHelper;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class DecorationBDProductFragment extends BaseRecyclerRefreshFragment<DecorationBDProductContract.View, DecorationBDProductPresenter, ProductInfo>
        implements DecorationBDProductContract.View {

    /**
     * These public view fields are bound in onCreateView and stay null until it has run.
     */
    public EditText keywordEdit;
    public ImageView clearIcon;
    public TextView searchView;
    public TextView manageView;
    private DecorationProductAddActivity2.ProductChooseListener chooseListener;
    /**
     * Holds the selected items. It is rebuilt from scratch on every toggle, so it always matches
     * the selected flags in the adapter data, and it is emptied on every search.
     */
    private List<ProductInfo> selectedList = new ArrayList<>();

    /**
     * Setting empty text also hides the clear icon through the text watcher, then runs a search
     * with an empty keyword.
     */
    private void clearKeyword(){
        keywordEdit.setText("");
        doSearch();
    }

    /**
     * The selection is cleared and a count of 0 is reported before the refresh starts, so the
     * listener's count matches the emptied list.
     */
    private void doSearch(){
        selectedList.clear();
        if (chooseListener != null){
            chooseListener.onChooseChanged(selectedList.size());
        }
        KeyboardUtils.hideSoftInput(keywordEdit);
        showLoadingProgress();
        mPresenter.onRefresh();
    }

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        return new BDProductAdapter(mContext);
    }

    @Override
    public String getKeyWords() {
        // Returns the raw text without trimming, so a blank field gives an empty string.
        return keywordEdit.getText().toString();
    }

    @Override
    public DecorationBDProductPresenter createPresenter() {
        return new DecorationBDProductPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.decoration_fragment_add_bd_product;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        keywordEdit = view.findViewById(R.id.edit_product_keys_word);
        clearIcon = view.findViewById(R.id.iv_clear);
        searchView = view.findViewById(R.id.tv_product_search);
        manageView = view.findViewById(R.id.tv_productmanage);
        // This is a static field, so the text applies to every ClassicsFooter in the process, not
        // just this list.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了";

        // throttleFirst lets the first click through and drops any further clicks within 1500 ms,
        // so a burst of taps starts only one search.
        RxView.clicks(searchView).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(this::onSearchClick);

        keywordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch();
                }
                // Returning false lets the input method's default handling run after the search.
                return false;
            }
        });


        RxView.clicks(clearIcon).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(this::onClearClick);
        keywordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(TextUtils.isEmpty(s)){
                    // INVISIBLE rather than GONE keeps the icon's space, so the layout does not
                    // shift while typing.
                    clearIcon.setVisibility(View.INVISIBLE);
                }else{
                    clearIcon.setVisibility(View.VISIBLE);
                }
            }
        });

        RxView.clicks(manageView).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                ProductDialogHelper dialog = new ProductDialogHelper(mPresenter.getView());
                dialog.show();
            }
        });
        return view;
    }

    public class BDProductAdapter extends AbsAdapter<ProductInfo> {
        private Context context;

        public BDProductAdapter(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BDProductHolder(LayoutInflater.from(context).inflate(R.layout.decoration_add_product_item2, parent, false));
        }

        @Override
        public int getItemViewType(int position) {
            // Every position gets its own view type, so a holder is only recycled for the same
            // position.
            return position;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
            BDProductHolder holder = (BDProductHolder) viewHolder;
            final ProductInfo productInfo = getItem(position);
            if(productInfo.isSelected()){
                holder.toggleIcon.setImageResource(R.drawable.bzui_icon_item_choose_on);
            }else{
                holder.toggleIcon.setImageResource(R.drawable.bzui_icon_item_choose_off);
            }
            holder.productView.setData(productInfo);
            // The listener captures the position from bind time. notifyItemChanged rebinds that
            // row so the toggle icon shows the new state.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    productInfo.setSelected(!productInfo.isSelected());
                    notifyItemChanged(position);
                    // Scans the full data list on each tap, so it costs O(n) per toggle.
                    refreshSelectList(getDataList());

                }
            });

        }

    }

    /**
     * The result follows list order, not tap order. For example, with items A, B and C where A and
     * C are selected, the list becomes [A, C] and 2 is reported.
     */
    private void refreshSelectList(List<ProductInfo> list){
        selectedList.clear();
        for (ProductInfo model : list){
            if (model.isSelected()){
                selectedList.add(model);
            }
        }
        if (chooseListener != null){
            chooseListener.onChooseChanged(selectedList.size());
        }
    }

    public class BDProductHolder extends RecyclerView.ViewHolder {
        public ImageView toggleIcon;
        public EditProductView productView;
        public BDProductHolder(@NonNull View itemView) {
            super(itemView);
            toggleIcon = itemView.findViewById(R.id.toggle);
            productView = itemView.findViewById(R.id.product_view);
        }
    }

    /**
     * The Unit value that RxBinding emits for each click is ignored.
     */
    private void onSearchClick(Unit unit) throws Exception {
        this.doSearch();
    }

    private void onClearClick(Unit unit) throws Exception {
       this.clearKeyword();
    }

    /**
     * Returns the live internal list, so later taps or searches change what the caller holds.
     */
    public List<ProductInfo> getSelectList(){
        return selectedList;
    }
    public DecorationProductAddActivity2.ProductChooseListener getOnProductChooseListenerListener() {
        return chooseListener;
    }

    public void setOnProductChooseListenerListener(DecorationProductAddActivity2.ProductChooseListener chooseListener) {
        this.chooseListener = chooseListener;
    }

}

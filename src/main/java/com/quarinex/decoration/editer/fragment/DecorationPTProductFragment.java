/*
 * Product picker filtered by keyword, category and brand; toggled rows are collected and turned
 * into ProductInfo objects on request. Filter choices arrive as EventBus events, registered in
 * onCreateView and unregistered in onDestroy. A NavEvent loads categories for a nav id, while
 * CategoryEvent and BrandEvent set the presenter's ids, update the labels and refresh. The
 * category and brand buttons ask the presenter for lists, which come back through showCategories
 * and showBrands to open selection dialogs. Unlike the BD fragment, a search keeps the current
 * selection and pushes the keyword into the presenter before refreshing.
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
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.activity.DecorationProductAddActivity2;
import com.quarinex.decoration.editer.dialog.SelectBrandDialog;
import com.quarinex.decoration.editer.dialog.SelectCategoryDialog;
import com.quarinex.decoration.editer.model.PTProductResponse;
import com.quarinex.decoration.editer.model.ProductBrandResponse;
import com.quarinex.decoration.editer.model.ProductCategoryInfo;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.editer.presenter.DecorationPTProductContract;
import com.quarinex.decoration.editer.presenter.DecorationPTProductPresenter;
import com.quarinex.decoration.editer.view.EditProductView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import events.BrandEvent;
import events.CategoryEvent;
import events.CategoryListEvent;
import events.NavEvent;

public class DecorationPTProductFragment extends BaseRecyclerRefreshFragment<DecorationPTProductContract.View, DecorationPTProductPresenter, PTProductResponse.PTProductInfo>
        implements DecorationPTProductContract.View {

    public TextView categoryView;
    public TextView brandView;
    public EditText keywordEdit;
    public ImageView clearIcon;
    public TextView searchView;
    /**
     * Shown by getDataSuccess and hidden by getDataFailed.
     */
    public SmartRefreshLayout refreshLayout;

    /**
     * Kept so that a category list arriving while this dialog is visible is forwarded to it
     * instead of opening a second dialog.
     */
    private SelectCategoryDialog categoryDialog;
    private SelectBrandDialog brandDialog;

    private DecorationProductAddActivity2.ProductChooseListener chooseListener;
    private List<PTProductResponse.PTProductInfo> selectedList = new ArrayList<>();
    /**
     * Cache of brands. When it is null or empty, the next tap on the brand button fetches the list
     * instead of opening the dialog.
     */
    public ArrayList<ProductBrandResponse.ProductBrand> brandList = new ArrayList<>();

    private void clearKeyword(){
        // Emptying the text hides the clear icon through the watcher before the search runs with
        // an empty key.
        keywordEdit.setText("");

        doSearch();
    }


    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        return new PTProductAdapter(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.decoration_fragment_add_pt_product;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        categoryView = view.findViewById(R.id.pinglei);
        brandView = view.findViewById(R.id.pingpai);
        keywordEdit = view.findViewById(R.id.edit_product_keys_word);
        clearIcon = (ImageView)view.findViewById(R.id.iv_clear);
        searchView = view.findViewById(R.id.tv_product_search);
        refreshLayout = view.findViewById(R.id.srl_layout);
        // Registered here and unregistered in onDestroy. The @Subscribe handlers below run on the
        // main thread.
        EventBusHelper.register(this);
        RxView.clicks(searchView).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(this::onSearchClick);
        keywordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch();
                }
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
                    clearIcon.setVisibility(View.INVISIBLE);
                }else{
                    clearIcon.setVisibility(View.VISIBLE);
                }
            }
        });

        RxView.clicks(categoryView).throttleFirst(1500,TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Requests categories with an empty id. The result arrives in showCategories.
                DecorationPTProductFragment.this.mPresenter.getCategoryList("");
            }
        });

        RxView.clicks(brandView).throttleFirst(1500,TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // On a cache miss, showBrands both fills the cache and opens the dialog, so the
                // first tap still shows a dialog once data arrives.
                if(brandList == null || brandList.isEmpty()){
                    mPresenter.getBrandList();

                }else {
                    SelectBrandDialog.newInstance(brandList).show(getFragmentManager(), "");
                }
            }
        });

        return view;

    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NavEvent navEvent) {
        if(navEvent == null){
            return;
        }
        // Asks for the categories under the event's nav id. If the category dialog is still
        // visible, showCategories forwards the new list to it.
        mPresenter.getCategoryList(navEvent.getInfo().getNavId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CategoryEvent categoryEvent) {
        if(categoryEvent == null){
            return;
        }
        // Null info means the choice was cleared, so the label goes back to its default text and
        // the id becomes an empty string before the refresh.
        if(categoryEvent.getInfo()!= null){
            categoryView.setText(categoryEvent.getInfo().getName());
            mPresenter.setCategoryId(categoryEvent.getInfo().getNavId());
        }else{
            categoryView.setText("选择品类");
            mPresenter.setCategoryId("");
        }
        mPresenter.onRefresh();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BrandEvent brandEvent) {
        if(brandEvent == null){
            return;
        }
        if(brandEvent.getInfo()!= null){
            brandView.setText(brandEvent.getInfo().getBrandName());
            mPresenter.setBrandId(brandEvent.getInfo().getBrandId());
        }else{
            brandView.setText("选择品牌");
            mPresenter.setBrandId("");
        }

        // The cache is only replaced when the event carries a list, so an event without one keeps
        // the earlier brands.
        if(brandEvent.getAllList()!= null){
            this.brandList = brandEvent.getAllList();
        }
        mPresenter.onRefresh();
    }



    public class PTProductAdapter extends AbsAdapter<PTProductResponse.PTProductInfo> {
        private Context context;

        public PTProductAdapter(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PTProductHolder(LayoutInflater.from(context).inflate(R.layout.decoration_add_product_item2, parent, false));
        }

        @Override
        public int getItemViewType(int position) {
            // Every position gets its own view type, so holders are never shared between
            // positions.
            return position;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
            PTProductHolder holder = (PTProductHolder) viewHolder;
            final PTProductResponse.PTProductInfo productInfo = getItem(position);
            if(productInfo.isSelect()){
                holder.toggleIcon.setImageResource(R.drawable.bzui_icon_item_choose_on);
            }else{
                holder.toggleIcon.setImageResource(R.drawable.bzui_icon_item_choose_off);
            }
            holder.productView.setData2(productInfo);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    productInfo.setSelect(!productInfo.isSelect());
                    // Rebinds just this row so its toggle icon shows the flipped state.
                    notifyItemChanged(position);

                    applySelection(getDataList());
                }
            });

        }

    }

    /**
     * Rebuilds the selection from the whole list in list order. For example, if rows 0 and 3 are
     * selected, the list holds those two and 2 is reported.
     */
    private void applySelection(List<PTProductResponse.PTProductInfo> list){
        selectedList.clear();
        for (PTProductResponse.PTProductInfo model : list){
            if (model.isSelect()){
                selectedList.add(model);
            }
        }
        if (chooseListener != null){
            chooseListener.onChooseChanged(selectedList.size());
        }
    }

    public class PTProductHolder extends RecyclerView.ViewHolder {
        public ImageView toggleIcon;
        public EditProductView productView;
        public PTProductHolder(@NonNull View itemView) {
            super(itemView);
            toggleIcon = itemView.findViewById(R.id.toggle);
            productView = itemView.findViewById(R.id.product_view);
        }
    }
    private void onSearchClick(Unit unit) throws Exception {
        doSearch();
    }

    private void onClearClick(Unit unit) throws Exception {
       this.clearKeyword();
    }

    /**
     * 获取选择商品
     */
    public ArrayList<ProductInfo> getSelectList(){
        // Builds a new ProductInfo for each selected item, copying name, id, picture URL and
        // reference price, marking it selected, setting source to 1L and taking profit from the
        // commission. The result is a fresh list, so changing it does not touch selectedList.
        ArrayList<ProductInfo> list = new ArrayList<>();
        for (PTProductResponse.PTProductInfo ptProductInfo : selectedList){
            ProductInfo productInfo = new ProductInfo();
            productInfo.setSkuName(ptProductInfo.getSkuName());
            productInfo.setSkuId(ptProductInfo.getSkuId());
            productInfo.setSkuPicUrl(ptProductInfo.getPicUrl());
            productInfo.setSkuReferPrice(ptProductInfo.getReferPrice());
            productInfo.setSelected(true);
            productInfo.setSource(1L);
            productInfo.setProfit(ptProductInfo.getCommission());
            list.add(productInfo);
        }
        return list;
    }

    /**
     * Unlike clearKeyword's effect in the BD fragment, the selection is kept here; the current
     * count is only reported again.
     */
    public void doSearch(){


        if (chooseListener != null){
            chooseListener.onChooseChanged(selectedList.size());
        }
        KeyboardUtils.hideSoftInput(keywordEdit);
        // Both branches pass the field's text; a blank field becomes an empty key.
        if(TextUtils.isEmpty(keywordEdit.getText().toString())){
            mPresenter.setKey("");
        }else {
            mPresenter.setKey(keywordEdit.getText().toString());
        }
        mPresenter.onRefresh();
    }

    @Override
    public void showCategories(ArrayList<ProductCategoryInfo> categoryInfoArrayList) {

        // While the dialog is open, the new list is posted as a CategoryListEvent and no second
        // dialog is created.
        if(categoryDialog != null && categoryDialog.isVisible()){
            CategoryListEvent event = new CategoryListEvent();
            event.setLastList(categoryInfoArrayList);
            EventBusHelper.post(event);
            return;
        }

        categoryDialog = SelectCategoryDialog.newInstance(categoryInfoArrayList);
        categoryDialog.show(getFragmentManager(),"");
    }

    @Override
    public void getCategoryListFailed() {

    }

    @Override
    public void showBrands(ArrayList<ProductBrandResponse.ProductBrand> brands) {
        // The cache takes whatever arrives, including null, which the null check in the brand
        // click handler treats as a miss.
        this.brandList = brands;

        SelectBrandDialog.newInstance(brands).show(getFragmentManager(),"");
    }

    @Override
    public void getDataSuccess() {
        refreshLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void getDataFailed() {
        refreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String message) {

    }

    public  DecorationProductAddActivity2.ProductChooseListener getOnProductChooseListenerListener() {
        return chooseListener;
    }

    public void setOnProductChooseListenerListener(DecorationProductAddActivity2.ProductChooseListener chooseListener) {
        this.chooseListener = chooseListener;
    }


    @Override
    public DecorationPTProductPresenter createPresenter() {
        // Assigns mPresenter as well as returning it, so the field is set as soon as this method
        // returns.
        mPresenter = new DecorationPTProductPresenter();
        return mPresenter;
    }
}

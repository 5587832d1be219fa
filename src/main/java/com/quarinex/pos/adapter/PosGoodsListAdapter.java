/*
 * Adapter for the sale cart. It keeps its own copy of the lines given to setData and redraws
 * everything on each change. Each bind fills one line, chooses how the discount column reads from
 * goodsAgioShowMode, shows or hides the per-line controls from stored settings, and wires every
 * control to the listener with that line's bean. The quantity buttons write the proposed count
 * into the bean through setSaleAmount2 before calling the listener. The count on screen is read
 * from getSaleAmount at bind time.
 */
package com.quarinex.pos.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.pos.R;
import com.quarinex.pos.model.QueryShopCarResponse;
import com.quarinex.pos.presenter.PosGoodsListContract;
import com.quarinex.pos.view.DelView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.format.AmountFormatter;
import storage.SpHelper;

/**
 * The cart lines of the sale screen: goods, bar code and salesman, unit price, discount, quantity
 * with plus and minus, line amount; swipe to delete. Every control of a line goes to the screen
 * (SkuItemActionListener) with the line's goods.
 */
public class PosGoodsListAdapter extends RecyclerView.Adapter<PosGoodsListAdapter.GoodsHolder> {

    private final LayoutInflater inflater;
    private final PosGoodsListContract.SkuItemActionListener listener;
    /**
     * The list is copied on setData, so later changes to the caller's list are not shown until
     * setData is called again. The beans themselves are shared.
     */
    private final List<QueryShopCarResponse.SkuListBean> dataList = new ArrayList<>();
    /** "1" shows the discount as a rate (paid share of the line), else as an amount. */
    private String goodsAgioShowMode = "0";

    public PosGoodsListAdapter(Context context, PosGoodsListContract.SkuItemActionListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    /**
     * Any value other than "1", including null, falls back to amount mode in the bind. Every row
     * is redrawn.
     */
    public void setGOODSAGIOSHOWMODE(String mode) {
        this.goodsAgioShowMode = mode;
        notifyDataSetChanged();
    }

    public void setData(List<QueryShopCarResponse.SkuListBean> list) {
        dataList.clear();
        // A null list empties the cart view.
        if (list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy; changing it without a notify call leaves the rows out of
     * date.
     */
    public List<QueryShopCarResponse.SkuListBean> getDataList() {
        return dataList;
    }

    @NonNull
    @Override
    public GoodsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GoodsHolder(inflater.inflate(R.layout.pos_item_goods_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GoodsHolder holder, int position) {
        final QueryShopCarResponse.SkuListBean item = dataList.get(position);
        // Resets the swipe state, so a recycled row that was swiped open for delete appears closed
        // on its new line.
        holder.delView.reset();
        StringBuilder spec = new StringBuilder();
        if (item.getSpec() != null) {
            // Spec values are joined after the name with no separator, in the map's iteration
            // order; for example, values red and L give "redL".
            for (String value : item.getSpec().values()) {
                spec.append(value);
            }
        }
        holder.titleView.setText(item.getGoodsName() + spec);
        // Goods type 1 gets the gift icon on the left. Any other type passes 0, which clears an
        // icon left by the row's previous line.
        holder.titleView.setCompoundDrawablesWithIntrinsicBounds(item.getGoodsType() == 1 ? R.drawable.pos_zenpin_icon : 0, 0, 0, 0);
        holder.barCodeSaleManView.setText("条形码:" + item.getBaseBarCode() + "  ·  营业员:"
                + (item.getTrademanName() == null ? "" : item.getTrademanName()));
        holder.priceView.setText(AmountFormatter.formatLongMoney(item.getSalePrice()));
        holder.amountView.setText(AmountFormatter.formatLongMoney(item.getShouldPay()));
        holder.valueView.setText(String.valueOf(item.getSaleAmount()));
        // The edit icon is shown only when getRevisePrice is not 0.
        holder.editIconView.setVisibility(item.getRevisePrice() == 0 ? View.GONE : View.VISIBLE);
        // The per-line discount button follows the stored "dpzk" flag, which defaults to off and
        // is read again on every bind.
        holder.dpzkView.setVisibility(SpHelper.getBoolean("dpzk", false) ? View.VISIBLE : View.GONE);
        if (TextUtils.equals("1", goodsAgioShowMode)) {
            holder.discountTitleView.setText("折扣率:");
            holder.discountPriceLogoView.setVisibility(View.GONE);
            // Rate mode shows the paid share of list value: shouldPay ÷ (salePrice × quantity),
            // rounded half-up to two decimals, times 100, then cut to a whole percent. For
            // example, price 1000 × 3 = 3000 and paid 2550 give 0.85 → 85%. Paid 2555 gives 0.8517
            // → 0.85 → 85%.
            long base = item.getSalePrice() * item.getSaleAmount();
            // A paid amount or base of zero or less shows an empty rate, which also keeps the
            // divide away from zero.
            if (item.getShouldPay() > 0 && base > 0) {
                BigDecimal rate = new BigDecimal(item.getShouldPay()).divide(new BigDecimal(base), 2, BigDecimal.ROUND_HALF_UP)
                        .multiply(new BigDecimal("100"));
                holder.discountView.setText(rate.setScale(0, BigDecimal.ROUND_DOWN) + "%");
            } else {
                holder.discountView.setText("");
            }
        } else {
            holder.discountTitleView.setText("折扣:");
            holder.discountPriceLogoView.setVisibility(View.VISIBLE);
            // Amount mode shows the line's rebate, from getLineRebate4Show, formatted as money.
            holder.discountView.setText(AmountFormatter.formatLongMoney(item.getLineRebate4Show()));
        }
        // Checked: the line's promotion is cleared ("2"); unchecked: it is restored ("9").
        holder.checkView.setOnCheckedChangeListener(null);
        // The box appears when either the "QCCX" or the "HFCX" setting is on; both default to off.
        holder.checkView.setVisibility(SpHelper.getBoolean("QCCX", false) || SpHelper.getBoolean("HFCX", false) ? View.VISIBLE : View.GONE);
        // The checked state is the inverse of isClearPromotion. It is set while no listener is
        // attached, so rebinding reports nothing.
        holder.checkView.setChecked(!item.isClearPromotion());
        holder.checkView.setOnCheckedChangeListener((buttonView, isChecked) -> listener.updateCartItemChecked(item, isChecked));

        holder.addIconView.setOnClickListener(v -> {
            // The proposed quantity is one more than the count shown; the listener decides what to
            // do with the bean it receives.
            item.setSaleAmount2(item.getSaleAmount() + 1);
            listener.setAddClickListener(item);
        });
        holder.subtractIconView.setOnClickListener(v -> {
            // Nothing here stops a count of 1 from going to 0 or below; the listener receives the
            // value as it is.
            item.setSaleAmount2(item.getSaleAmount() - 1);
            listener.setSubtractClickListener(item);
        });
        holder.valueView.setOnClickListener(v -> listener.setValueOnClickListener(item));
        // The price text and the edit icon lead to the same price handler.
        holder.priceView.setOnClickListener(v -> listener.setPriceClickListener(item));
        holder.editIconView.setOnClickListener(v -> listener.setPriceClickListener(item));
        holder.dpzkView.setOnClickListener(v -> listener.setDpzkClickListener(item));
        holder.saleManIconView.setOnClickListener(v -> listener.setSaleManClickListener(item));
        // The row's DelView is passed along with the item.
        holder.delButton.setOnClickListener(v -> listener.showDelete(holder.delView, item));
        // The promotion icon appears only when the line has images. A tap hands the tapped view
        // and the image list to bindImages.
        if (item.getImageList() != null && !item.getImageList().isEmpty()) {
            holder.promotionView.setVisibility(View.VISIBLE);
            holder.promotionView.setOnClickListener(v -> listener.bindImages(v, item.getImageList()));
        } else {
            // Hidden otherwise, so a recycled row does not keep the previous line's icon.
            holder.promotionView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Every control is looked up once per created row, so binds only set values and listeners.
     */
    public static class GoodsHolder extends RecyclerView.ViewHolder {
        final DelView delView;
        final TextView titleView;
        final TextView barCodeSaleManView;
        final TextView priceView;
        final TextView discountView;
        final TextView discountTitleView;
        final TextView discountPriceLogoView;
        final TextView dpzkView;
        final ImageView editIconView;
        final TextView amountView;
        final ImageView addIconView;
        final TextView valueView;
        final ImageView subtractIconView;
        final TextView delButton;
        final ImageView saleManIconView;
        final CheckBox checkView;
        final ImageView promotionView;

        GoodsHolder(View itemView) {
            super(itemView);
            delView = itemView.findViewById(R.id.del_view);
            titleView = itemView.findViewById(R.id.tv_title);
            barCodeSaleManView = itemView.findViewById(R.id.tv_bar_code_sale_man);
            priceView = itemView.findViewById(R.id.tv_price);
            discountView = itemView.findViewById(R.id.tv_discount);
            discountTitleView = itemView.findViewById(R.id.tv_discount_title);
            discountPriceLogoView = itemView.findViewById(R.id.tv_discount_price_logo);
            dpzkView = itemView.findViewById(R.id.tv_dpzk);
            editIconView = itemView.findViewById(R.id.iv_show_edit);
            amountView = itemView.findViewById(R.id.tv_amount);
            addIconView = itemView.findViewById(R.id.iv_add);
            valueView = itemView.findViewById(R.id.tv_value);
            subtractIconView = itemView.findViewById(R.id.iv_subtract);
            delButton = itemView.findViewById(R.id.tv_del);
            saleManIconView = itemView.findViewById(R.id.img_sale_man);
            checkView = itemView.findViewById(R.id.cb_clear_promotion);
            promotionView = itemView.findViewById(R.id.iv_promotion);
        }
    }
}

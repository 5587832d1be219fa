/*
 * Renders one product card (picture, name, price line and profit line) from either of two product
 * models into an inflated layout. init must run first because it binds the child views and keeps
 * the context that Glide loads with. setData and setData2 fill the same views. Each of them sets
 * the price text size and color on both branches, so a reused card never keeps styling from
 * earlier data.
 */
package com.quarinex.decoration.editer.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarinex.component.util.DensityUtil;
import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.PTProductResponse;
import com.quarinex.decoration.editer.model.ProductInfo;

import span.RoundTagSpan;

import app.format.AmountFormatter;

public class EditProductView extends RelativeLayout {

    private Context context;
    private ImageView picView;
    private TextView  nameView;
    private TextView  priceView;
    private TextView  descView;

    public EditProductView(Context context) {
        this(context, null);
    }

    public EditProductView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditProductView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Builds the profit line as a 12dp "赚" prefix followed by "¥" and the formatted amount. The
     * amount gets no size span, so it keeps the TextView's own size.
     */
    private SpannableStringBuilder buildProfitText(String commission){

        SpannableStringBuilder   spannerBuilder = new SpannableStringBuilder();
        SpannableString ssc = new SpannableString("赚");
        ssc.setSpan(new AbsoluteSizeSpan(12, true), 0, ssc.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannerBuilder.append(ssc);
        SpannableString ssc2 = new SpannableString("¥" + AmountFormatter.formatHundredth(commission));
        spannerBuilder.append(ssc2);
        return spannerBuilder;
    }

    /**
     * Wraps the fixed label text in a RoundTagSpan built from two parsed colors and a 4dp value.
     * The span covers the whole label.
     */
    private SpannableString getSourceTag() {
        SpannableString sourceString = new SpannableString("平台商品");
        sourceString.setSpan(new RoundTagSpan(Color.parseColor("#FFFFEEEC"), Color.parseColor("#FF5747"), DensityUtil.dip2px(4f)), 0, sourceString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return sourceString;
    }

    /**
     * Passing this as the inflate root attaches the layout's children straight to this
     * RelativeLayout, so findViewById on the returned view finds them.
     */
    public void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.decoration_product_info_layout, this);

        picView = view.findViewById(R.id.pic);
        nameView = view.findViewById(R.id.name);
        priceView = view.findViewById(R.id.price);
        descView = view.findViewById(R.id.desc);

        this.context = context;
    }

    /**
     * A null info returns early and leaves whatever the card showed before.
     */
    public void setData(ProductInfo info) {
        if (info == null) {
            return;
        }
        Glide.with(context).load(info.getSkuPicUrl()).placeholder(R.drawable.ls_default_icon).diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop().into(picView);
        // Only source value 1 gets the tag prefix, separated from the name by a space. Any other
        // value shows the bare name.
        if (info.getSource() == 1) {
            SpannableStringBuilder style = new SpannableStringBuilder();
            style.append(getSourceTag());
            style.append(" ");
            style.append(info.getSkuName());
            nameView.setText(style);
        } else {
            nameView.setText(info.getSkuName());
        }


        // With no reference price the view shows a 12sp grey hint string. With a price it shows
        // "¥" plus the formatted value at 15sp in the accent color.
        if(TextUtils.isEmpty(info.getSkuReferPrice())) {
            priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

            priceView.setTextColor(getResources().getColor(R.color._999999));
            priceView.setText(R.string.decoration_edit_product_pool_price_tips);
        }else {
            priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

            priceView.setTextColor(getResources().getColor(R.color.text_color_FF3A00));
            priceView.setText("¥" + AmountFormatter.formatHundredth(info.getSkuReferPrice()));
        }

        // Long.parseLong needs an integer string. For example, "250" shows the profit line, while
        // "0" or an empty value clears the text so no stale profit remains.
        if (!TextUtils.isEmpty(info.getProfit()) && Long.parseLong(info.getProfit()) > 0) {
            descView.setText(buildProfitText(info.getProfit()));
        } else {
            descView.setText("");
        }
    }

    /**
     * Fills the card from a PTProductInfo in the same way as setData, but this model's name never
     * gets the source tag, and the commission drives the profit line.
     */
    public void setData2(PTProductResponse.PTProductInfo info) {
        if (info == null) {
            return;
        }
        Glide.with(context).load(info.getPicUrl()).placeholder(R.drawable.ls_default_icon).diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop().into(picView);

        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append(info.getSkuName());
        nameView.setText(style);
        if(TextUtils.isEmpty(info.getReferPrice())) {
            priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

            priceView.setTextColor(getResources().getColor(R.color._999999));
            priceView.setText(R.string.decoration_edit_product_pool_price_tips);
        }else {
            priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

            priceView.setTextColor(getResources().getColor(R.color.text_color_FF3A00));
            priceView.setText("¥" + AmountFormatter.formatHundredth(info.getReferPrice()));
        }

        // The commission follows the same rule as the profit: a parsed positive long shows the
        // line, and anything else clears it.
        if (!TextUtils.isEmpty(info.getCommission()) && Long.parseLong(info.getCommission()) > 0) {
            descView.setText(buildProfitText(info.getCommission()));
        } else {
            descView.setText("");
        }
    }
}

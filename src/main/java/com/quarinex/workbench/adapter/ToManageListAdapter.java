/*
 * Shows member entries as rows of a load-more recycler list. onCreateRealViewHolder inflates each
 * row and onBindRealViewHolder fills in the avatar, name and level text. bindDealContent then
 * builds the line that joins the deal time with a red payment amount. Each row's arrow opens a web
 * member-detail page through the router. onBindViewHolder gives the footer its finished-loading
 * text and then hands every holder to the base class.
 */
package com.quarinex.workbench.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.common.net.host.HostConfig;
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.component.internal.KWInternal;
import com.quarinex.workbench.R;
import com.quarinex.workbench.model.ToManageList;
import com.daldenia.component.util.image.ImageLoader2;

import app.format.DateUtils;

import app.format.AmountFormatter;

import imlog.Logger;

public class ToManageListAdapter extends KWRecyclerLoadMoreAdapter<ToManageList.MemberListBean> {

    public ToManageListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(context, LayoutInflater.from(context).inflate(R.layout.layout_to_manage_list_item, parent, false));
    }

    @Override
    public void onBindRealViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base class binds first; the row fields are set afterwards.
        super.onBindRealViewHolder(holder, position);
        if (holder instanceof RecyclerViewHolder) {
            RecyclerViewHolder viewHolder = (RecyclerViewHolder) holder;
            // The position is used directly as an index into getData(), so it is a data position.
            ToManageList.MemberListBean bean = getData().get(position);
            ImageLoader2.loadUrlSmallWithListener(bean.getHeadPic(), (ImageView) viewHolder.getView(R.id.iv_head_pic), null);
            ((TextView) viewHolder.getView(R.id.tv_name)).setText(bean.getTrueName());
            ((TextView) viewHolder.getView(R.id.tv_card)).setText(bean.getMemberLevelStr());
            bindDealContent(viewHolder, bean);
            // A new listener is set on every bind, so a recycled row always opens the uid of the
            // bean bound to it last.
            viewHolder.getView(R.id.iv_go).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If the internal instance or its router is not set up, the tap does nothing.
                    if (KWInternal.getInstance() == null || KWInternal.getInstance().getRouter() == null) {
                        return;
                    }
                    // The detail URL is the web base URL plus a fixed path with target=2 and the
                    // bean's uid as the last query value.
                    KWInternal.getInstance().getRouter().kwOpenRouter(context, HostConfig.Web.BASE_URL + "m/module/workwx-member/detail?target=2&uid=" + bean.getUid());
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Only footer rows get the no-data finished text; every holder then goes through the base
        // binding.
        if (holder instanceof FooterHolder) {
            ((FooterHolder) holder).footerView.setLoadFinishText(R.string.order_to_shop_no_data);
        }
        super.onBindViewHolder(holder, i);
    }

    private void bindDealContent(RecyclerViewHolder viewHolder, ToManageList.MemberListBean bean) {

        // The amount defaults to 0 so that the row still renders when parsing fails.
        long dealTotal = 0;
        try {
            // A null, non-numeric or overflowing value throws here, is logged, and shows as 0; a
            // value of "1299" parses to 1299.
            dealTotal = Long.parseLong(bean.getDealTotalPayment());
        } catch (Exception e) {
            Logger.error("loadDealTotalPayment", e);
        }

        TextView contentTv = (TextView) viewHolder.getView(R.id.tv_content);
        SpannableStringBuilder contentSpannableStr = new SpannableStringBuilder();
        // The deal time string is parsed and then reformatted before the fixed phrase is appended.
        contentSpannableStr.append(DateUtils.formatTime(DateUtils.parseTime(bean.getDealGenTime())));
        contentSpannableStr.append("在店内消费了");
        SpannableString spannableString = new SpannableString(AmountFormatter.formatLongTrimmed(dealTotal, true));
        // The span covers only the formatted amount and is exclusive at both ends, so the unit
        // text appended next stays uncolored.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ed0026")), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentSpannableStr.append(spannableString);
        contentSpannableStr.append("元");
        contentTv.setText(contentSpannableStr);
    }
}

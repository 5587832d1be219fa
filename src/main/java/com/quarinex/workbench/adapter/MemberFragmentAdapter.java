/*
 * Feeds a member workbench list in which the class of each row's data object picks its layout: an
 * opportunity list, a grid of shortcut tiles, or a block of communication and conversion stats.
 * getRealItemViewType and onCreateRealViewHolder map the class to a layout, and
 * onBindRealViewHolder dispatches to the matching bind method, which fills a FlexboxLayout with
 * inflated tiles or sets text fields. Tile taps route through Router, opportunity taps are also
 * reported through Monitor, and the rules label forwards to the RulesClickListener given at
 * construction.
 */
package com.quarinex.workbench.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.component.function.behaviortrack.BehaviorTrackModel;
import com.quarinex.component.util.NumberFormatUtil;
import com.quarinex.component.util.DeviceUtil;
import com.quarinex.component.util.DensityUtil;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;
import com.quarinex.router.util.TextUtils;
import com.quarinex.workbench.R;
import com.quarinex.workbench.dialog.WebViewDialog;
import com.quarinex.workbench.model.CommunicationContentResult;
import com.quarinex.workbench.model.MemberOpsResponse;
import com.quarinex.workbench.model.OpportunityInfoListResponse;

import java.util.List;

import workbench.item.OpportunityItem;
import workbench.item.ShortcutItem;

import urls.OpportunityUrls;

public class MemberFragmentAdapter extends KWRecyclerLoadMoreAdapter<Object> {

    public static final int TYPE_OPPORTUNITY = 2;
    public static final int TYPE_OPS = 3;
    public static final int TYPE_CUSTOMER_GROUP = 4;

    private LayoutInflater inflater;
    private RulesClickListener listener;
    private int itemSize;
    private int rowWidth;

    public MemberFragmentAdapter(Context context, RulesClickListener listener) {
        super(context);
        inflater = LayoutInflater.from(context);
        this.listener = listener;
        // Shortcut tiles are itemSize/4 square. For example, a 1080px screen at density 3 gives
        // 1080 - 312 = 768, so each tile is 192px.
        itemSize = DeviceUtil.getScreenWidth() - DensityUtil.dp2px(104);
        rowWidth = DeviceUtil.getScreenWidth() - DensityUtil.dp2px(12);
    }

    @Override
    public int getRealItemViewType(int position) {
        // Adapter positions count header rows, so the header count is subtracted before indexing
        // the data list.
        Object info = getData().get(position - getHeaderViewCount());
        if (info instanceof OpportunityInfoListResponse) {
            return TYPE_OPPORTUNITY;
        }
        if (info instanceof ShortcutItem) {
            return TYPE_OPS;
        }
        if (info instanceof OpportunityItem) {
            return TYPE_CUSTOMER_GROUP;
        }
        // Any other data class falls back to the base adapter's view type.
        return super.getRealItemViewType(position);
    }

    /**
     * 会员新机会的单个item
     */
    private void addOpportunityItem(FlexboxLayout layout, final OpportunityInfoListResponse.OpportunityInfoListBean entry, int index) {
        // The tile is inflated without attaching so the FlexboxLayout adds it once below. The rank
        // badge is set and the tile added before the null check, so a null entry still leaves a
        // numbered empty tile.
        final View view = inflater.inflate(R.layout.member_layout_ji_hui_ke_qun_item, layout, false);
        TextView iv_icon_top_no = view.findViewById(R.id.iv_icon_top_no);
        TextView tv_line3 = view.findViewById(R.id.tv_line3);

        // The first three ranks get their own badge drawables and the rest share one. The badge
        // text is 1-based, so index 0 shows 1.
        if (index == 0) {
            iv_icon_top_no.setBackgroundResource(R.drawable.member_icon_ji_hui_ke_qun_item_no_one);
        } else if (index == 1) {
            iv_icon_top_no.setBackgroundResource(R.drawable.member_icon_ji_hui_ke_qun_item_no_two);
        } else if (index == 2) {
            iv_icon_top_no.setBackgroundResource(R.drawable.member_icon_ji_hui_ke_qun_item_no_three);
        } else {
            iv_icon_top_no.setBackgroundResource(R.drawable.member_icon_ji_hui_ke_qun_item_no_n);
        }
        iv_icon_top_no.setText(String.valueOf(index + 1));

        layout.addView(view);


        if (entry == null) {
            return;
        }

        ImageView iv_icon = view.findViewById(R.id.iv_icon);
        TextView tv_line1 = view.findViewById(R.id.tv_line1);
        TextView tv_line2 = view.findViewById(R.id.tv_line2);

        Glide.with(context).load(entry.getPicUrl()).into(iv_icon);

        tv_line1.setText(entry.getOpportunityName());
        tv_line2.setText(entry.getRemark());
        tv_line3.setText(String.format("%d", entry.getCount()));


        // The lambda captures this tile's entry and index, which the click uses for navigation and
        // for the tracked grid position.
        view.setOnClickListener(v -> onOpportunityClick(entry, view, index, v));
    }

    /**
     * @param content  需要处理<p> 等标签的html格式内容
     */
    private static void showExplanation(RecyclerViewHolder holder, String content, View view) {
        // The dialog needs the activity's FragmentManager, so in any other context the tap shows
        // nothing.
        if (holder.itemView.getContext() instanceof KidBaseActivity) {

            new WebViewDialog.WebViewDialogBuilder()
                    .setContent(content)
                    .build().show(((KidBaseActivity) holder.itemView.getContext()).getSupportFragmentManager(), null);
        }
    }


    /**
     * 会员新机会部分
     */
    public void bindOpportunityList(RecyclerViewHolder holder, OpportunityInfoListResponse StringResponse) {
        FlexboxLayout fl_common_enters = (FlexboxLayout) holder.getView(R.id.fbl_common_enters);
        TextView tv_title = (TextView) holder.getView(R.id.tv_title);
        TextView tv_rules_description = (TextView) holder.getView(R.id.tv_rules_description);
        // Holders are recycled, so old tiles are cleared first. Without this, a rebind would
        // append a second set of tiles.
        fl_common_enters.removeAllViews();

        List<OpportunityInfoListResponse.OpportunityInfoListBean> items = StringResponse.getOpportunityInfoList();
        // A null or empty list leaves the grid empty and skips the title and rules-click setup.
        if (items == null || items.isEmpty()) return;
        if (!TextUtils.isEmpty(StringResponse.getCount())) {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(" | " + "共" + StringResponse.getCount() + "个");
        }
        // The counter advances only for non-null items, so ranks stay contiguous when the list has
        // gaps.
        int i = 0;
        for (OpportunityInfoListResponse.OpportunityInfoListBean item : items) {
            if (item == null) {
                continue;
            }
            addOpportunityItem(fl_common_enters, item, i);
            i++;
        }

        tv_rules_description.setOnClickListener(v -> handleRulesClick(v));
    }

    private void handleRulesClick(View v) {
        listener.onRulesClicked();
    }


    private void onOpportunityClick(OpportunityInfoListResponse.OpportunityInfoListBean entry, View v, int index, View chidView) {
        // The detail URL template is filled with the opportunity code first and then its name.
        String url = String.format(OpportunityUrls.OPPORTUNITY_DETAIL_URL, entry.getOpportunityCode(), entry.getOpportunityName());
        Router.getInstance().build(url).navigation(context);

        // The position is reported as the row and column of a three-wide grid. For example, index
        // 4 gives row 1, column 1.
        trackOnClick(String.format(v.getContext().getString(R.string.track_position_x_y), index / 3, index % 3),
                String.format(v.getContext().getString(R.string.track_value), "opportunityname", entry.getOpportunityName()));

    }

    private void trackOnClick(String position, String category) {
        // Reports the click through Monitor, passing the position and category both as the call's
        // arguments and as string fields beside fixed event codes.
        Monitor.onMonitorMethod(this, "com.quarinex.workbench.adapter.MemberFragmentAdapter",
                "com.quarinex.workbench.adapter.MemberFragmentAdapter", "trackOnClick", false,
                new Object[]{position, category}, new Class[]{String.class, String.class}, void.class, 0, null,
                String.valueOf(20227), "04", String.valueOf(position), String.valueOf(category), null, null);
    }


    private void bindOpsShortcuts(RecyclerViewHolder holder, ShortcutItem entry) {
        TextView tv_title = (TextView) holder.getView(R.id.tv_title);
        FlexboxLayout layout = (FlexboxLayout) holder.getView(R.id.fbl_common_enters);
        // Cleared before refilling, for the same recycling reason as the opportunity grid.
        layout.removeAllViews();

        List<MemberOpsResponse.ShortcutEntryBean> items = entry.getItems();
        if (items == null || items.isEmpty()) return;
        int i = 0;
        for (MemberOpsResponse.ShortcutEntryBean item : items) {
            if (item == null) {
                continue;
            }
            addShortcutItem(layout, item, i);
            i++;
        }
    }

    private void addShortcutItem(FlexboxLayout layout, final MemberOpsResponse.ShortcutEntryBean entry, int i) {
        final View view = inflater.inflate(R.layout.member_gong_ju_chi_item, layout, false);

        // Every tile gets a 16dp left margin, and the fourth in each row, where i % 4 == 3, also
        // gets a right margin. For example, i = 7 gets both.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemSize / 4, itemSize / 4);
        params.bottomMargin = DensityUtil.dp2px(16);
        int kk = 3;
        if (i % 4 == kk) {
            params.rightMargin = DensityUtil.dp2px(16);
            params.leftMargin = DensityUtil.dp2px(16);
        } else {
            params.leftMargin = DensityUtil.dp2px(16);
        }
        view.setLayoutParams(params);

        layout.addView(view);


        // As in addOpportunityItem, the sized tile is already in the layout when entry is null, so
        // it stays blank.
        if (entry == null) {
            return;
        }

        ImageView iv_image = view.findViewById(R.id.iv_image);
        TextView tv_name = view.findViewById(R.id.tv_name);

        Glide.with(context).load(entry.getIcon()).into(iv_image);
        tv_name.setText(entry.getTitle());

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target link receives a BehaviorTrackModel under behavior_track_model,
                // carrying the entry's limit id and title.
                Router.getInstance().build(entry.getLink()).withParcelable("behavior_track_model", new BehaviorTrackModel("打开", entry.getLimitId(), entry.getTitle())).navigation(context);
            }
        });
    }

    public void bindTodayStats(RecyclerViewHolder holder, OpportunityItem entry) {
        TextView tv_communicate_today_max = (TextView) holder.getView(R.id.tv_communicate_today_max);
        TextView tv_error_tip = (TextView) holder.getView(R.id.tv_error_tip);
        TextView tv_communicate_today = (TextView) holder.getView(R.id.tv_communicate_today);
        TextView tv_week_complete = (TextView) holder.getView(R.id.tv_week_complete);
        TextView tv_week_complete_max = (TextView) holder.getView(R.id.tv_week_complete_max);
        TextView tv_communicate_total = (TextView) holder.getView(R.id.tv_communicate_total);
        TextView tv_convert_rate = (TextView) holder.getView(R.id.tv_convert_rate);
        TextView tv_convert_num = (TextView) holder.getView(R.id.tv_convert_num);
        TextView tv_consume = (TextView) holder.getView(R.id.tv_consume);
        CommunicationContentResult oppo = entry.getOpportunity();
        // Without opportunity data, every field keeps whatever text it already held, which may
        // come from an earlier bind.
        if (oppo == null) {
            return;
        }
        // Each count is written only when non-empty, so a missing value keeps the field's existing
        // text. The maxima get a leading slash, so a max of 20 shows as /20.
        if (!TextUtils.isEmpty(oppo.getCalledToday())) {
            tv_communicate_today.setText(oppo.getCalledToday());
        }
        if (!TextUtils.isEmpty(oppo.getCalledTodayMax())) {
            tv_communicate_today_max.setText("/" + oppo.getCalledTodayMax());
        }
        if (!TextUtils.isEmpty(oppo.getCalledWeek())) {
            tv_week_complete.setText(oppo.getCalledWeek());
        }
        if (!TextUtils.isEmpty(oppo.getCalledWeekMax())) {
            tv_week_complete_max.setText("/" + oppo.getCalledWeekMax());
        }
        if (!TextUtils.isEmpty(oppo.getCalledHistory())) {
            tv_communicate_total.setText(oppo.getCalledHistory());
        }
        try {
            String msg = oppo.getExplanationOppo();
            // The tip shows only if the explanation has visible text once HTML tags are stripped,
            // so "<p></p>" hides it. Any exception here also hides it.
            if (Html.fromHtml(msg).toString().length() > 0) {
                tv_error_tip.setVisibility(View.VISIBLE);
                tv_error_tip.setOnClickListener(v -> showExplanation(holder, msg, v));
            } else {
                tv_error_tip.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            tv_error_tip.setVisibility(View.GONE);
        }

        // A non-numeric spend or a non-integer ratio throws and stops the remaining fields from
        // updating, leaving their earlier text.
        try {
            //今日消费额
            if (TextUtils.isEmpty(oppo.getMemberSpentSum())) {
                tv_consume.setText("¥-");
            } else {
                // Spend is parsed as a decimal and shown as its whole part.
                tv_consume.setText(String.format("¥%s", NumberFormatUtil.formatNumber((int) Double.parseDouble(oppo.getMemberSpentSum()))));
            }

            //转化率
            if (TextUtils.isEmpty(oppo.getMemberRatio())) {
                tv_convert_rate.setText("-");
            } else {
                // Parsed as a whole number and shown with a percent sign after formatting.
                tv_convert_rate.setText(NumberFormatUtil.formatNumber(Integer.parseInt(oppo.getMemberRatio())) + "%");
            }
            //转化人数
            if (TextUtils.isEmpty(oppo.getWeeklyMemberNum())) {
                tv_convert_num.setText("-");
            } else {
                // Shown as received, with no parsing.
                tv_convert_num.setText(oppo.getWeeklyMemberNum());
            }
        } catch (Exception j) {

        }
    }


    @Override
    public void onBindRealViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindRealViewHolder(holder, position);
        if (holder instanceof RecyclerViewHolder) {
            RecyclerViewHolder myHolder = (RecyclerViewHolder) holder;
            // Dispatching by instance type mirrors getRealItemViewType, so each holder reaches the
            // binder for the layout it was inflated with. Here the position indexes the data list
            // directly.
            Object info = getData().get(position);
            if (info instanceof OpportunityInfoListResponse) {
                bindOpportunityList(myHolder, (OpportunityInfoListResponse) info);
            }
            if (info instanceof ShortcutItem) {
                bindOpsShortcuts(myHolder, (ShortcutItem) info);
            }
            if (info instanceof OpportunityItem) {
                bindTodayStats(myHolder, (OpportunityItem) info);
            }


        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer's finish text is set before the base class binds the holder.
        if (holder instanceof FooterHolder) {
            FooterHolder footerHolder = ((FooterHolder) holder);
            footerHolder.footerView.setLoadFinishText(R.string.order_to_shop_no_data);
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
        // Each type constant gets its own layout, and unknown types go to the base adapter.
        if (viewType == TYPE_OPPORTUNITY) {
            return new RecyclerViewHolder(this.context, LayoutInflater.from(this.context).inflate(R.layout.member_layout_opportunity_list, parent, false));
        }
        if (viewType == TYPE_OPS) {
            return new RecyclerViewHolder(this.context, LayoutInflater.from(this.context).inflate(R.layout.member_layout_ops_list, parent, false));
        }
        if (viewType == TYPE_CUSTOMER_GROUP) {
            return new RecyclerViewHolder(this.context, LayoutInflater.from(this.context).inflate(R.layout.member_layout_customer_group, parent, false));
        }
        return super.onCreateRealViewHolder(parent, viewType);
    }


    /**
     * Implemented by the owner to react to taps on the rules description label in the opportunity
     * section.
     */
    public interface RulesClickListener {
        public void onRulesClicked();
    }
}

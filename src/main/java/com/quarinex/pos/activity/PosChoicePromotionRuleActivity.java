/*
 * Shows the order's promotion rules from the launching intent as a read-only list. onCreate
 * filters the serialized rules down to types "1" and "12" into promotionRules, which RuleAdapter
 * reads for both its count and its rows. Each row greys out rules whose hit flag is 0. When a rule
 * has hit SKUs, the row nests an XLinearLayout filled by HitRuleAdapter, whose child rows
 * HitRuleHolder binds. A toggle on the row flips the rule's open flag and shows or hides that
 * nested list. The confirm button from the shared layout stays hidden.
 */
package com.quarinex.pos.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.format.AmountFormatter;

import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.component.view.xlinearlayout.XLinearLayout;
import com.quarinex.component.view.xlinearlayout.XLinearLayoutAdapter;
import com.quarinex.monitor.Monitor;
import com.quarinex.pos.R;
import com.quarinex.pos.model.ConfirmOrderResponse.HitRule;
import com.quarinex.pos.model.ConfirmOrderResponse.Rule;

import java.util.ArrayList;

import route.Route;

@Route(path = "promotionrule")
public class PosChoicePromotionRuleActivity extends BSBaseActivity {
    public TitleBarLayout titleBar;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    private RuleAdapter adapter;
    /**
     * intentRules holds every rule from the intent and is replaced in onCreate; promotionRules is
     * the filtered subset the adapter shows, filled once before the adapter is attached.
     */
    private ArrayList<Rule> intentRules = new ArrayList<>(),promotionRules = new ArrayList<>();

    public TextView confirmView;

    @Override
    public int getLayoutId(){
        return R.layout.pos_list_commit_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titleBar = findViewById(R.id.title_bar);
        recyclerView = findViewById(R.id.recycler_view);

        confirmView = findViewById(R.id.comfirm);

        StatusBarUtil.setStatusBarBackground(this,titleBar,R.drawable.bzui_titlebar_background, 255,true);
        TitleBarHelper.setupTitleBarWithBack(titleBar, this, "\u8ba2\u5355\u4fc3\u9500");

        // The shared list layout carries a confirm button that this screen keeps hidden.
        confirmView.setVisibility(View.GONE);
        // The caller must put the rules under "promotion" as a serializable ArrayList, since the
        // cast assumes that concrete type.
        intentRules = (ArrayList<Rule>) getIntent().getSerializableExtra("promotion");
        // Rules are copied in intent order and only when their type string is "1" or "12"; for
        // example, types 1, 5 and 12 give a two-row list.
        for(Rule rule : intentRules){
            //只展示类型为1和12的规则
            if(TextUtils.equals(rule.getRuleType(),"1") || TextUtils.equals(rule.getRuleType(),"12")){
                promotionRules.add(rule);
            }
        }
        adapter = new RuleAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 订单促销
     */
    public class RuleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private LayoutInflater inflater;

        public RuleAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            // Falls back to an empty list if promotionRules has been nulled.
            if (promotionRules != null) {
                return promotionRules.size();
            } else {
                return 0;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RuleViewHolder(inflater.inflate(R.layout.pos_choice_promotionrule_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final RuleViewHolder viewHolder = (RuleViewHolder) holder;
            final Rule rule = promotionRules.get(position);

            // Both branches below show this same text: a fixed label, the yen sign and the
            // formatted discount amount.
            String discountContent = "\u4f18\u60e0\u91d1\u989d: \u00a5" + AmountFormatter.formatHundredth(rule.getRuleDiscountPrice());
            // A hit flag of 0 shows the disable icon and a grey name with uncoloured text; any
            // other value hides the icon and colours the amount.
            if(rule.getHitFlag() == 0){//不可用
                viewHolder.disableIcon.setVisibility(View.VISIBLE);
                viewHolder.nameView.setTextColor(Color.parseColor("#666666"));
                viewHolder.priceView.setText(discountContent);
            }else{//可用
                viewHolder.disableIcon.setVisibility(View.GONE);
                viewHolder.nameView.setTextColor(Color.parseColor("#121212"));
                SpannableString spannableString = new SpannableString(discountContent);
                // The label is four characters, then a colon, a space and the yen sign, so index 5
                // is the space and the colour runs from there through the end of the amount.
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color._de302e))
                        ,5,discountContent.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                viewHolder.priceView.setText(spannableString);
            }

            viewHolder.nameView.setText(rule.getRuleName());
            viewHolder.typeView.setText("\u65b9\u6848\u7c7b\u578b: "+rule.getRuleTypeName());

            //是否包含子项
            if (rule.getHitSkuList() == null || rule.getHitSkuList().isEmpty()) {
                viewHolder.childLayout.setVisibility(View.GONE);
            } else {
                viewHolder.childLayout.setVisibility(View.VISIBLE);
                // A new HitRuleAdapter is built on every bind and kept on the holder, so the
                // nested list always matches the rule now bound.
                viewHolder.hitRuleAdapter = new HitRuleAdapter(PosChoicePromotionRuleActivity.this);
                viewHolder.hitRuleAdapter.setData(rule.getHitSkuList());
                viewHolder.hitRuleList.setAdapter(viewHolder.hitRuleAdapter);

                // The listener captures this position's rule, and the open state lives on the Rule
                // object rather than the view. Each click flips isOpen and updates the label, the
                // arrow and the nested list's visibility together.
                viewHolder.toggleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (rule.isOpen()) {
                            rule.setOpen(false);
                            viewHolder.toggleView.setText("\u67e5\u770b\u8be6\u60c5");
                            viewHolder.toggleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.pos_down_arrow, 0);
                            viewHolder.hitRuleList.setVisibility(View.GONE);
                        } else {
                            rule.setOpen(true);
                            viewHolder.toggleView.setText("\u6536\u8d77\u8be6\u60c5");
                            viewHolder.toggleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.pos_up_arrow, 0);
                            viewHolder.hitRuleList.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        }
    }

    /**
     * Caches the row's views and the nested adapter for the rule currently bound to this row.
     */
    public class RuleViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView,typeView,priceView,toggleView;
        public LinearLayout childLayout;
        public XLinearLayout hitRuleList;
        public ImageView disableIcon;
        public HitRuleAdapter hitRuleAdapter;

        public RuleViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            disableIcon = itemView.findViewById(R.id.disable);
            typeView = itemView.findViewById(R.id.type);
            priceView = itemView.findViewById(R.id.price);
            childLayout = itemView.findViewById(R.id.layout);
            hitRuleList = itemView.findViewById(R.id.listview);

            toggleView = itemView.findViewById(R.id.toggle);
        }
    }

    /**
     * Fills the nested hit-SKU list; setData supplies dataList, and the child row layout is passed
     * to the superclass.
     */
    public class HitRuleAdapter extends XLinearLayoutAdapter<HitRule> {

        public HitRuleAdapter(Context context) {
            super(context, R.layout.pos_choice_promotionrule_child_item);
        }

        @Override
        public View getView(int pos, View convertView, ViewGroup parent, boolean acceptMultiChoices) {
            // Binds into the convertView that was passed in and returns it; the holder is created
            // again on every call and is not stored.
            HitRuleHolder holder = new HitRuleHolder(convertView);

            HitRule hitRule = dataList.get(pos);
            // Quantity is shown as "x" followed by the sale amount, for example "x3".
            holder.numberView.setText("x" + hitRule.getSaleAmount());
            holder.nameView.setText(hitRule.getGoodsName());

            String priceContent = "\u9500\u552e\u91d1\u989d: \u00a5" + AmountFormatter.formatHundredth(hitRule.getShouldPay());
            SpannableString spannableString = new SpannableString(priceContent);
            // The sales label has the same length as the discount label, so index 5 again starts
            // the colour at the space before the yen sign.
            spannableString.setSpan(new ForegroundColorSpan(PosChoicePromotionRuleActivity.this.getResources().getColor(R.color._121212))
                    ,5,priceContent.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.priceView.setText(spannableString);


            // The per-SKU discount uses the same label and colour as the rule-level discount in
            // RuleAdapter.
            String discountContent = "\u4f18\u60e0\u91d1\u989d: \u00a5" + AmountFormatter.formatHundredth(hitRule.getRuleDiscountPrice());
            SpannableString spannableString1 = new SpannableString(discountContent);
            spannableString1.setSpan(new ForegroundColorSpan(PosChoicePromotionRuleActivity.this.getResources().getColor(R.color._de302e))
                    ,5,discountContent.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.discountView.setText(spannableString1);
            return convertView;
        }

        @Override
        public int getCount() {
            // The count comes straight from the superclass's data size, which setData determines.
            return getDataSize();
        }
    }

    public class HitRuleHolder {
        public TextView numberView, nameView, priceView, discountView;

        public HitRuleHolder(View view) {
            numberView = view.findViewById(R.id.number);
            nameView = view.findViewById(R.id.name);
            priceView = view.findViewById(R.id.price);
            discountView = view.findViewById(R.id.discount);
        }
    }

    @Nullable
    @Override
    public ExBasePresenter createPresenter() {
        // The screen loads no data, so it supplies no presenter.
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        String referUrl = null;
        if (getIntent() != null) {
            referUrl = getIntent().getStringExtra("key_refer_url");
        }
        // Reports the resume to the monitor, passing the refer URL extra when the intent carries
        // one.
        Monitor.onMonitorEnter(this, "com.quarinex.pos.activity.PosChoicePromotionRuleActivity", "com.quarinex.pos.activity.PosChoicePromotionRuleActivity", "onResume", false, new Object[]{}, null, Void.TYPE, 0,  null,  null, "", null, null, null, referUrl);

    }
}

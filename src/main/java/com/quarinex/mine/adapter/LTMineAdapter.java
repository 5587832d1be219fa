/*
 * Binds a mixed Object list into two row kinds, chosen by the item's class: the user card and a
 * block of entry groups. The groups block is rebuilt from scratch on every bind, inflating a title
 * per titled group and a clickable row per entry, whose click opens the entry's link through
 * Router.
 */
package com.quarinex.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.mine.R;
import com.quarinex.mine.model.LTMineTaskList;
import com.quarinex.mine.model.SdeerMineModel;
import com.quarinex.mine.presenter.TLRMineContract;
import com.quarinex.router.Router;

/**
 * Rows of the mine tab: the user card (SdeerMineModel: store, manager mark, balance), then the
 * configured groups of entries (LTMineTaskList), each entry opening its link through the router.
 */
public class LTMineAdapter extends KWRecyclerLoadMoreAdapter<Object> {
    private static final int TYPE_CARD = 1;
    private static final int TYPE_GROUPS = 2;

    private final TLRMineContract.View view;

    public LTMineAdapter(Context context, TLRMineContract.View view) {
        super(context);
        this.view = view;
    }

    @Override
    public int getRealItemViewType(int position) {
        // Anything that isn't an SdeerMineModel gets the groups type, so an item of another class
        // gets the groups layout but nothing bound into it.
        return getData().get(position) instanceof SdeerMineModel ? TYPE_CARD : TYPE_GROUPS;
    }

    @Override
    public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_CARD ? R.layout.mine_item_user_card : R.layout.mine_item_groups;
        return new RecyclerViewHolder(context, LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindRealViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only RecyclerViewHolder instances are bound; any other holder is left untouched.
        if (!(holder instanceof RecyclerViewHolder)) {
            return;
        }
        RecyclerViewHolder viewHolder = (RecyclerViewHolder) holder;
        Object item = getData().get(position);
        if (item instanceof SdeerMineModel) {
            bindCard(viewHolder, (SdeerMineModel) item);
        } else if (item instanceof LTMineTaskList) {
            bindGroups(viewHolder, (LTMineTaskList) item);
        }
    }

    private void bindCard(RecyclerViewHolder holder, SdeerMineModel model) {
        ((TextView) holder.getView(R.id.tv_card_store)).setText(TextUtils.isEmpty(model.storeName) ? "" : model.storeName);
        holder.getView(R.id.tv_card_manager).setVisibility(model.shopManagerFlag ? View.VISIBLE : View.GONE);
        TextView amount = holder.getView(R.id.tv_card_amount);
        // A null or empty balance hides the amount view entirely, so no blank label takes space.
        if (TextUtils.isEmpty(model.account_amt)) {
            amount.setVisibility(View.GONE);
        } else {
            amount.setVisibility(View.VISIBLE);
            amount.setText(context.getString(R.string.mine_account_amount, model.account_amt));
        }
    }

    private void bindGroups(RecyclerViewHolder holder, LTMineTaskList taskList) {
        LinearLayout container = holder.getView(R.id.ll_groups);
        // Holders are recycled, so rows from an earlier bind must be removed here or entries would
        // pile up.
        container.removeAllViews();
        // With null groups the block stays empty; for groups [titled "A" with two entries,
        // untitled with null items] the container gets one title and two rows.
        if (taskList.getGroups() == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        for (LTMineTaskList.Group group : taskList.getGroups()) {
            if (group == null) {
                continue;
            }
            // A group with an empty title adds no header, and its entries join the rows above.
            if (!TextUtils.isEmpty(group.getTitle())) {
                TextView title = (TextView) inflater.inflate(R.layout.mine_item_group_title, container, false);
                title.setText(group.getTitle());
                container.addView(title);
            }
            // A group with null items still keeps its title.
            if (group.getItems() == null) {
                continue;
            }
            for (final LTMineTaskList.Entry entry : group.getItems()) {
                if (entry == null) {
                    continue;
                }
                // Each entry row is freshly inflated, so an entry without an image keeps the
                // layout's default icon rather than a recycled one.
                View row = inflater.inflate(R.layout.mine_item_entry, container, false);
                ((TextView) row.findViewById(R.id.tv_entry_text)).setText(entry.getText());
                ImageView icon = row.findViewById(R.id.iv_entry_icon);
                if (!TextUtils.isEmpty(entry.getImage())) {
                    Glide.with(context).load(entry.getImage()).into(icon);
                }
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An entry with an empty link still shows but does nothing when tapped.
                        if (!TextUtils.isEmpty(entry.getLink())) {
                            Router.getInstance().build(entry.getLink()).navigation(v.getContext());
                        }
                    }
                });
                container.addView(row);
            }
        }
    }
}

/*
 * Screen for picking one customer. It asks PosChoiceConsumerPresenter for matches as soon as it
 * opens and again on each search tap; the base refresh activity fills ConsumerAdapter with the
 * results. A row tap records its index in selected and redraws the list. Submit returns the chosen
 * ConsumerInfo as the "consumer" extra with RESULT_OK, so the caller must start this screen for a
 * result.
 */
package com.quarinex.pos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.pos.R;
import com.quarinex.pos.model.ConsumerInfo;
import com.quarinex.pos.presenter.PosChoiceConsumerPresenter;

import route.Route;

/**
 * 选择客户: the customers found by the keyword typed; the one picked goes back to the cashier as
 * "consumer", which records the credit (挂账) pay as that customer's receivable.
 */
@Route(path = "customer")
public class PosChoiceConsumerActivity extends BaseRecyclerRefreshActivity<BaseRecyclerRefreshContact.View, PosChoiceConsumerPresenter, ConsumerInfo>
        implements BaseRecyclerRefreshContact.View {

    /**
     * Index into the adapter's current list; -1 means nothing is picked. It is only an index, so
     * it has to be reset whenever the list is reloaded.
     */
    private int selected = -1;

    @Override
    public int getLayoutId() {
        return R.layout.pos_activity_choice_consumer;
    }

    @Override
    public PosChoiceConsumerPresenter createPresenter() {
        return new PosChoiceConsumerPresenter();
    }

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        return new ConsumerAdapter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarBackground(this, getTitleBarLayout(), R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.configureTitleBarDarkMode(getTitleBarLayout(), this, "选择客户", null, true);
        EditText searchEdit = findViewById(R.id.search_edit);
        findViewById(R.id.search).setOnClickListener(v -> {
            // A new search replaces the list, so an old index would point at a different customer;
            // clearing it forces a fresh pick.
            selected = -1;
            getPresenter().search(searchEdit.getText().toString().trim());
        });
        findViewById(R.id.submit).setOnClickListener(v -> {
            ConsumerAdapter adapter = (ConsumerAdapter) getRecyclerAdapter();
            // The bounds check also catches an index left over from a longer list. For example, a
            // pick of row 5 followed by a reload to 3 rows is refused.
            if (selected < 0 || selected >= adapter.getItemCount()) {
                showToast("请选择客户");
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("consumer", adapter.getItem(selected));
            setResult(RESULT_OK, intent);
            finishActivity();
        });
        // The empty keyword loads the first list before the user types anything.
        getPresenter().search("");
    }

    /** The customers found; a tap picks one. */
    private class ConsumerAdapter extends AbsAdapter<ConsumerInfo> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.pos_item_choice_consumer, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ConsumerInfo consumer = getItem(position);
            View item = holder.itemView;
            ((TextView) item.findViewById(R.id.tv_name)).setText(consumer.getCust_name());
            ((TextView) item.findViewById(R.id.tv_code)).setText(consumer.getCust_code());
            ((ImageView) item.findViewById(R.id.choice)).setImageResource(position == selected
                    ? R.drawable.pos_btn_chose_on : R.drawable.pos_btn_chose_off);
            item.setOnClickListener(v -> {
                // getAdapterPosition is read at tap time rather than the bound position, which can
                // be stale once the holder is reused.
                selected = holder.getAdapterPosition();
                // Redraws every row, not only this one, so the tick on the previously picked row
                // is cleared too.
                notifyDataSetChanged();
            });
        }
    }
}

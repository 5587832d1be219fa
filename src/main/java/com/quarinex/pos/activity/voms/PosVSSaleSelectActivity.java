/*
 * A pick list. onCreate reads the member flag and the services found from the intent, builds an
 * inline adapter over beans and attaches it to the recycler. Ticks live in the ticked set, not in
 * the views, so recycled rows restore them. confirm walks beans in list order, sets each ticked
 * one's buy count to 1 and returns them as the activity result. beans, isMember and adapter are
 * public, and the all-services subclass fills beans itself and refreshes adapter.
 */
package com.quarinex.pos.activity.voms;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.pos.R;
import com.quarinex.pos.model.VirtualServiceSalableListModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The services a search found (extra "vs_salable_beans"; "is_member": member prices): the ones
 * ticked go back to the sale cart as "select_beans", one of each.
 */
public class PosVSSaleSelectActivity extends BSBaseActivity {

    public final List<VirtualServiceSalableListModel> beans = new ArrayList<>();
    /**
     * Holds the ticked models themselves. Lookups use the model's equals and hashCode, and confirm
     * matches beans against the set by that equality.
     */
    private final Set<VirtualServiceSalableListModel> ticked = new HashSet<>();
    public boolean isMember;
    public RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.pos_list_commit_activity;
    }

    @Override
    public ExBasePresenter createPresenter() {
        // No presenter; the base activity receives null.
        return null;
    }

    /**
     * Read once in onCreate for the title bar; subclasses override it to retitle the screen.
     */
    public String getScreenTitle() {
        return "选择服务";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleBarHelper.setupTitleBarWithBack((TitleBarLayout) findViewById(R.id.title_bar), this, getScreenTitle());
        isMember = getIntent().getBooleanExtra("is_member", false);
        // A missing extra leaves the list empty instead of failing.
        ArrayList<VirtualServiceSalableListModel> found = getIntent().getParcelableArrayListExtra("vs_salable_beans");
        if (found != null) {
            beans.addAll(found);
        }
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pos_item_vs_select, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                VirtualServiceSalableListModel bean = beans.get(position);
                CheckBox check = holder.itemView.findViewById(R.id.cb_select);
                // Cleared before setChecked, so restoring a recycled row's tick does not fire the
                // previous row's listener and add or remove the wrong bean.
                check.setOnCheckedChangeListener(null);
                check.setChecked(ticked.contains(bean));
                check.setText(bean.getStkName());
                ((TextView) holder.itemView.findViewById(R.id.tv_price)).setText("¥" + bean.getFinalPrice(isMember));
                // The new listener captures this row's bean, so a toggle changes only that bean's
                // membership in ticked.
                check.setOnCheckedChangeListener((v, on) -> {
                    if (on) {
                        ticked.add(bean);
                    } else {
                        ticked.remove(bean);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return beans.size();
            }
        };
        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        findViewById(R.id.comfirm).setOnClickListener(v -> confirm());
    }

    public void confirm() {
        // With nothing ticked, a toast is shown and the screen stays open.
        if (ticked.isEmpty()) {
            showToast("请选择服务");
            return;
        }
        ArrayList<VirtualServiceSalableListModel> chosen = new ArrayList<>();
        // Walking beans rather than ticked keeps the result in list order, since the HashSet has
        // no order.
        for (VirtualServiceSalableListModel bean : beans) {
            if (ticked.contains(bean)) {
                // The buy count is set on the model object itself, so each chosen service goes
                // back with quantity 1 whatever it held before.
                bean.setBuyCount(1);
                chosen.add(bean);
            }
        }
        Intent data = new Intent();
        data.putParcelableArrayListExtra("select_beans", chosen);
        // Only this path sets RESULT_OK with "select_beans"; leaving without confirming returns no
        // data.
        setResult(RESULT_OK, data);
        finish();
    }
}

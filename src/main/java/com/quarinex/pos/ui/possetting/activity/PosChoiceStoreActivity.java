/*
 * Shows a store picker filled from the "list" extra of the launching intent and returns the store
 * the user taps. The full list lives in stores and the visible subset in filteredStores.
 * filterStores rebuilds the subset and refreshes StoreAdapter, which reads that subset directly
 * from the activity. The subset is rebuilt from the search button, from clearing the search box,
 * or from a scan event received through the event bus. A tap sends the chosen store back as the
 * activity result and to any callback in StoreSelectCallbackHolder, then ends the screen.
 */
package com.quarinex.pos.ui.possetting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.function.event.LSScanToH5Event;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.monitor.Monitor;
import com.quarinex.pos.R;

import com.quarinex.pos.model.StoreInfo;

import java.io.Serializable;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import callback.StoreSelectCallbackHolder;
import route.Route;

@Route(path = "choicestore")
public class PosChoiceStoreActivity extends BSBaseActivity {
    private StoreAdapter adapter;
    public LinearLayoutManager layoutManager;
    public TitleBarLayout titleBar;
    public EditText searchEdit;
    public TextView searchButton;
    public RecyclerView recyclerView;
    /**
     * Replaced in onCreate by the intent's list; StoreAdapter never reads this field, only
     * filteredStores.
     */
    private ArrayList<StoreInfo> stores = new ArrayList<>();
    private ArrayList<StoreInfo> filteredStores = new ArrayList<>();
    // Matches by store code or store name; an empty keyword shows every store
    private void filterStores(String keyword) {
        this.filteredStores.clear();
        // The trim is used only for this emptiness check, so a keyword of spaces alone shows every
        // store.
        if (TextUtils.isEmpty(keyword.trim())) {
            this.filteredStores.addAll(this.stores);
        } else {
            for (StoreInfo store : this.stores) {
                // The untrimmed keyword is matched with case-sensitive String.contains, so "01"
                // matches code "A010", but " 01" with a leading space does not.
                if (store.getDeptCode().contains(keyword) || store.getDeptName().contains(keyword)) {
                    this.filteredStores.add(store);
                }
            }
        }

        // The adapter must already exist here, which is why onCreate creates it before the first
        // filterStores("") call.
        this.adapter.notifyDataSetChanged();
    }
    @Override
    public int getLayoutId() {
        return R.layout.pos_activity_choice_store;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = this.findViewById(R.id.title_bar);
        this.titleBar = (TitleBarLayout) view;
        view = this.findViewById(R.id.search);
        this.searchButton = (TextView) view;
        view = this.findViewById(R.id.search_edit);
        this.searchEdit = (EditText) view;
        view = this.findViewById(R.id.recycler_view);
        this.recyclerView = (RecyclerView) view;
        StatusBarUtil.setStatusBarBackground(this, this.titleBar, R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.initTitleBar(this.titleBar, this, "选择门店");
        EventBusHelper.register(this);
        // The code expects an ArrayList of StoreInfo under "list"; without it stores becomes null
        // and the first filterStores call fails while iterating.
        Serializable list = this.getIntent().getSerializableExtra("list");
        this.stores = (ArrayList<StoreInfo>) list;
        // The adapter, layout manager and recycler view are set up before the first filter, so the
        // initial full list has somewhere to be shown.
        this.adapter = new StoreAdapter(this);
        this.layoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setAdapter(this.adapter);
        filterStores("");
        this.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View it) {
                filterStores(PosChoiceStoreActivity.this.searchEdit.getText().toString());
            }
        });
        this.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Only a cleared box refilters, bringing back every store; typing non-empty text
                // waits for the search button.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    filterStores("");
                }
            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        // Clearing the shared holder stops a callback from this selection from being invoked by a
        // later picker.
        StoreSelectCallbackHolder.INSTANCE.clear();
    }
    @Override
    public ExBasePresenter createPresenter() {
        return null;
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LSScanToH5Event event) {
        // Only events tagged "result" are handled; a non-null scan result replaces the search text
        // and is filtered at once, with no button press.
        if (TextUtils.equals("result", event.getH5CallBack())) {
            if (event.getScanResult() == null) {
                return;
            }
            this.searchEdit.setText(event.getScanResult());
            this.filterStores(this.searchEdit.getText().toString());
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // The refer URL comes from the "key_refer_url" extra and is null when there is no intent
        // or no such extra.
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.pos.ui.possetting.activity.PosChoiceStoreActivity",
                "com.quarinex.pos.ui.possetting.activity.PosChoiceStoreActivity", "onResume", false, new Object[0],
                null, void.class, 0, null, null, "", null, null, null, referUrl);
    }
    public class StoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private LayoutInflater inflater;
        @Override
        public int getItemCount() {
            // Counts the filtered subset, so the list shrinks and grows with each filterStores
            // call.
            return filteredStores.size();
        }
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            StoreViewHolder viewHolder = (StoreViewHolder) holder;
            StoreInfo store = filteredStores.get(position);
            viewHolder.nameView.setText(store.getDeptName());
            // The listener is set again on every bind because holders are recycled, so each tap
            // uses the store now bound at this position.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View it) {
                    Intent intent = new Intent();
                    intent.putExtra("store", store);
                    // -1 is the value of Activity.RESULT_OK, and the chosen store travels in the
                    // "store" extra.
                    PosChoiceStoreActivity.this.setResult(-1, intent);
                    StoreSelectCallbackHolder callbackHolder = StoreSelectCallbackHolder.INSTANCE;
                    // The callback is optional; when present, it gets the same store as the intent
                    // result.
                    if (callbackHolder.getCallback() != null) {
                        callbackHolder.getCallback().invoke(store);
                    }

                    PosChoiceStoreActivity.this.finishActivity();
                }
            });
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = this.inflater.inflate(R.layout.pos_choice_store_item, parent, false);
            return new StoreViewHolder(itemView);
        }
        public StoreAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }
    }
    /**
     * Only nameView is filled in by the adapter; divider is looked up here but not changed in
     * onBindViewHolder.
     */
    public class StoreViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public View divider;
        public StoreViewHolder(View itemView) {
            super(itemView);
            this.nameView = (TextView) itemView.findViewById(R.id.name);
            this.divider = itemView.findViewById(R.id.line);
        }
    }
}

/*
 * One page of goods or service search for a marketing campaign. The arguments pick the kind and
 * the starting keyword. Every edit of the keyword field runs refresh, which drops the pending
 * search and calls searchGoods or searchServices on the io scheduler, then delivers the result on
 * the main thread. show replaces the rows with the answer, and a tapped row posts its model object
 * on the event bus. A failed call or an answer without content shows an empty list.
 */
package com.quarinex.decoration.marketing.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.decoration.R;
import com.quarinex.decoration.marketing.api.MarketingApi;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import network.ServiceFactory;

/**
 * A page of the marketing goods search: the store's goods (or its services) matching the keyword; the
 * tapped one goes on the event bus (a ProductInfo or a SalableMarketingListItem), which the search
 * screen hands to the campaign.
 */
public class MarketingSearchV2Fragment extends Fragment {
    /**
     * Each fragment instance creates its own API proxy.
     */
    private final MarketingApi api = ServiceFactory.create(MarketingApi.class);
    /**
     * At most one search is live here, because refresh clears this container before adding the
     * next one.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The rows hold ProductInfo objects for goods and SalableMarketingListItem objects for
     * services. onBindViewHolder relies on this when it casts each row.
     */
    private final List<Object> rows = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private EditText keywordView;

    /**
     * The fragment must be built through this factory, because onCreateView and refresh read
     * getArguments() without a null check.
     */
    public static MarketingSearchV2Fragment newInstance(boolean service, String keyword) {
        MarketingSearchV2Fragment fragment = new MarketingSearchV2Fragment();
        Bundle args = new Bundle();
        args.putBoolean("service", service);
        args.putString("keyword", keyword);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.decoration_fragment_marketing_search, container, false);
        keywordView = view.findViewById(R.id.et_search);
        // The starting keyword is set before the watcher is attached, so it does not trigger a
        // search. The explicit refresh call below runs the first one.
        keywordView.setText(getArguments().getString("keyword", ""));
        keywordView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every keystroke starts a new search. Clearing the old one in refresh means only
                // the answer for the latest text reaches show.
                refresh();
            }
        });
        RecyclerView list = view.findViewById(R.id.rv_content);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(inflater.inflate(R.layout.decoration_marketing_search_item, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // Any row that is not a ProductInfo is cast to SalableMarketingListItem. A row of
                // another type would throw here.
                Object row = rows.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(
                        row instanceof com.quarinex.decoration.editer.model.ProductInfo
                                ? ((com.quarinex.decoration.editer.model.ProductInfo) row).getSkuName()
                                : ((com.quarinex.decoration.marketing.model.SalableMarketingListItem) row).getPkgName());
                // The row object itself is posted, so subscribers tell goods from services by its
                // class.
                holder.itemView.setOnClickListener(v -> EventBusHelper.post(row));
            }

            @Override
            public int getItemCount() {
                return rows.size();
            }
        };
        list.setAdapter(adapter);
        // keywordView is assigned by this point, so this first search passes the guard in refresh.
        refresh();
        return view;
    }

    /** Searches again with the keyword shown. */
    public void refresh() {
        // refresh is public and may be called before onCreateView. Without a view there is no
        // keyword yet, so nothing is searched.
        if (keywordView == null) {
            return;
        }
        String keyword = keywordView.getText().toString().trim();
        // Disposing the previous subscription stops its callbacks. A slower, older answer
        // therefore cannot overwrite newer rows.
        disposables.clear();
        if (getArguments().getBoolean("service")) {
            // A missing content block and a network error both become null, which show turns into
            // an empty list.
            disposables.add(api.searchServices(MarketingApi.SERVICE_SEARCH, keyword).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(e -> show(e.getContent() == null ? null : e.getContent().result), t -> show(null)));
        } else {
            disposables.add(api.searchGoods(MarketingApi.GOODS_SEARCH, keyword).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(e -> show(e.getContent() == null ? null : e.getContent().result), t -> show(null)));
        }
    }

    /**
     * show replaces the rows instead of appending to them. It must run on the main thread, because
     * it notifies the adapter.
     */
    private void show(List<?> found) {
        rows.clear();
        if (found != null) {
            rows.addAll(found);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing here stops a pending answer from reaching the adapter after the view is gone.
        disposables.clear();
    }
}

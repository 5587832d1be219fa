/*
 * Shows the store's current template above a list of the templates it may use, and opens a
 * template's page list when the user picks one. In onCreate the presenter starts two independent
 * requests. The current-template answer is written to SpHelper, and the template list answer fills
 * the shared templates list. Both answers end in showCurrent. Whichever arrives last finds the
 * stored "current_id" in the list, so the header and the edit button do not depend on which
 * request returns first.
 */
package com.quarinex.decoration.theme.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.basic.view.empty.EmptyStateLayout;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.theme.model.DecorationTemplatesInfo;
import com.quarinex.decoration.theme.presenter.DecorationEditContract;
import com.quarinex.decoration.theme.presenter.DecorationEditPresenter;
import com.quarinex.router.Router;

import java.util.ArrayList;
import java.util.List;

import route.Route;
import storage.SpHelper;

/**
 * Store decoration home: the store's current template and the templates it may use; a template
 * (or "edit", for the current one) opens its page list ("decoration_choice" with the template as
 * "info").
 */
@Route(path = "decoration_home")
public class DecorationHomeActivity extends BSBaseActivity<DecorationEditContract.View, DecorationEditPresenter>
        implements DecorationEditContract.View {

    /**
     * View references found in onCreate; they stay null until then.
     */
    public TitleBarLayout titleBarLayout;
    public RecyclerView recyclerView;
    public RelativeLayout content;
    public TextView currentTitle;
    public TextView styleTitle;
    public TextView styleDesc;
    public TextView edit;
    public EmptyStateLayout stStateLayout;
    /**
     * Backing list that the adapter reads directly and onTemplatesLoaded replaces in place; it
     * also serves as the lookup table for the current id.
     */
    private final List<DecorationTemplatesInfo> templates = new ArrayList<>();
    /**
     * Created with the activity so it can be attached in onCreate before any data arrives; it
     * reads templates from the outer instance.
     */
    private final TemplateAdapter adapter = new TemplateAdapter();

    @Override
    public DecorationEditPresenter createPresenter() {
        return new DecorationEditPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_home;
    }

    /**
     * The views are looked up after super.onCreate, so the layout from getLayoutId must already be
     * in place by then.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBarLayout = findViewById(R.id.title_bar);
        recyclerView = findViewById(R.id.recycler_view);
        content = findViewById(R.id.content);
        currentTitle = findViewById(R.id.current_title);
        styleTitle = findViewById(R.id.style_title);
        styleDesc = findViewById(R.id.style_desc);
        edit = findViewById(R.id.edit);
        stStateLayout = findViewById(R.id.st_state_layout);
        TitleBarHelper.setupTitleBar(titleBarLayout, this, "店铺装修");
        edit.setOnClickListener(v -> goToEdit());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The loading state stays until onTemplatesLoaded or onLoadComplete replaces it; a
        // re-login answer calls neither, so the loading state then remains.
        stStateLayout.showLoading();
        // The current-template request is fired first, but the two answers may arrive in either
        // order.
        mPresenter.loadCurrentTemplate();
        mPresenter.loadTemplates();
    }

    /** The page list of the store's current template. */
    public void goToEdit() {
        // Does nothing when the stored id matches no loaded template, for example while the list
        // has not arrived yet.
        DecorationTemplatesInfo current = find(SpHelper.getString("current_id"));
        if (current != null) {
            openTemplate(current);
        }
    }

    /**
     * Linear scan by id; returns null when nothing matches.
     */
    private DecorationTemplatesInfo find(String id) {
        for (DecorationTemplatesInfo t : templates) {
            if (TextUtils.equals(t.getId(), id)) {
                return t;
            }
        }
        return null;
    }

    private void openTemplate(DecorationTemplatesInfo template) {
        Router.getInstance().build("decoration_choice").withSerializable("info", template).navigation(this);
    }

    /**
     * Clears the title and hides edit when the current template is unknown or not among the loaded
     * ones.
     */
    private void showCurrent() {
        DecorationTemplatesInfo current = find(SpHelper.getString("current_id"));
        currentTitle.setText(current != null ? current.getName() : "");
        edit.setVisibility(current != null ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCurrentTemplateLoaded() {
        showCurrent();
    }

    @Override
    public void onTemplatesLoaded(List<DecorationTemplatesInfo> list) {
        // Clears and refills the same list instance, so the adapter never holds a stale reference;
        // a null list is treated as empty.
        templates.clear();
        if (list != null) {
            templates.addAll(list);
        }
        adapter.notifyDataSetChanged();
        if (templates.isEmpty()) {
            stStateLayout.showEmpty();
        } else {
            stStateLayout.showContent();
        }
        // Runs again here because "current_id" may have been stored before the list existed.
        showCurrent();
    }

    @Override
    public void onLoadComplete() {
        // Runs after every template list answer, success or failure, and switches to the error
        // state whenever the list is still empty.
        if (templates.isEmpty()) {
            stStateLayout.showError();
        }
    }

    private class TemplateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.decoration_home_template_item, parent, false);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is used; rows
            // are looked up by id on each bind.
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            DecorationTemplatesInfo template = templates.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_template_name)).setText(template.getName());
            // Captures the template bound at this position, so a click opens the row that was
            // shown.
            holder.itemView.setOnClickListener(v -> openTemplate(template));
        }

        @Override
        public int getItemCount() {
            return templates.size();
        }
    }
}

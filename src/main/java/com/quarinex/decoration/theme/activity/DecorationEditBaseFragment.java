/*
 * Hosts a RecyclerView of page modules. Its adapter, created in onViewCreated, draws each
 * CMSPackingModel as a row and keeps the stored page JSON in step with the rows' switches.
 * Subclasses supply the RecyclerView and the root view. setCmsData works only after onViewCreated,
 * because the adapter is null before that. A switch change maps the row to its entry in the JSON
 * content, skipping the editor's own rows, sets that entry's data.enable and saves the JSON under
 * the adapter's key. The same content index goes to the module editor.
 */
package com.quarinex.decoration.theme.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseFragment;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.decoration.R;
import com.quarinex.decoration.theme.model.CMSPackingModel;
import com.quarinex.router.Router;
import com.quarinex.template.CmsData;
import com.quarinex.template.CmsDataParser2;
import com.quarinex.template.CmsViewFactoryImpl2;
import com.quarinex.template.model.CmsBaseModel;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.v3.core.floating.CmsFloatViewClickListener;
import com.quarinex.template.view.CmsView;

import java.util.ArrayList;
import java.util.List;

import listener.ItemListListener;
import storage.SpHelper;

/**
 * Base of the template page editor: one row per module of the page (the module as the store sees
 * it, its name, a switch when the store may switch it off, "编辑" when it may edit it, which opens
 * the module editor "decoration_edit", or "instoretitle" for the page title, on the page JSON kept
 * under the adapter's key). A switch
 * writes the module's "enable" into that JSON and marks the page changed.
 */
public abstract class DecorationEditBaseFragment<V extends BSBaseView, P extends ExBasePresenter<V>>
        extends BSBaseFragment<V, P> implements CmsFloatViewClickListener {

    /** The screen this page editor is shown in (links open and images load from it). */
    protected Activity recyclerGoodsList;
    /**
     * Null until onViewCreated, so getAdapter and setCmsData must not be used before it.
     */
    private EditAdapter adapter;

    /**
     * May return null; the adapter is then still created but attached to no list.
     */
    public abstract RecyclerView getRecyclerView();

    public abstract ViewGroup getRootView();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Set on attach. openModuleEditor navigates from this Activity.
        recyclerGoodsList = getActivity();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new EditAdapter();
        RecyclerView recyclerView = getRecyclerView();
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(adapter);
        }
    }

    public EditAdapter getAdapter() {
        return adapter;
    }

    public void setCmsData(List<CMSPackingModel> models) {
        // Hands the models to the adapter, which copies them into its own list.
        adapter.setData(models);
    }

    /** The rows of the page editor. */
    public class EditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemListListener {
        /**
         * The adapter's own list: setData copies the entries, so later changes to the caller's
         * list do not change the rows, though the model objects are shared.
         */
        private final List<CMSPackingModel> models = new ArrayList<>();
        private final CmsViewFactoryImpl2 factory = new CmsViewFactoryImpl2();
        private String spKey;
        /**
         * Set by every switch change; only setIsChange clears it.
         */
        private boolean isChange;
        private boolean refreshFloatButton = true;

        public void setData(List<CMSPackingModel> list) {
            // Cleared first, so null or an empty list leaves no rows; the whole list is redrawn.
            models.clear();
            if (list != null) {
                models.addAll(list);
            }
            notifyDataSetChanged();
        }

        public List<CMSPackingModel> getData() {
            return models;
        }

        /** The SpHelper key the page JSON is kept under. */
        public void setSpKey(String spKey) {
            this.spKey = spKey;
        }

        public boolean getIsChange() {
            return isChange;
        }

        public void setIsChange(boolean change) {
            this.isChange = change;
        }

        public void setRefreshFloatButton(boolean refresh) {
            this.refreshFloatButton = refresh;
        }

        @Override
        public int getDataSize() {
            return models.size();
        }

        @Override
        public int getItemCount() {
            return models.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.decoration_cms_edit_item, parent, false);
            // RecyclerView.ViewHolder is abstract, hence the empty subclass; each bind looks its
            // views up again with findViewById.
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            CMSPackingModel packing = models.get(position);
            CmsModel model = packing.getCmsData();
            View item = holder.itemView;
            TextView name = item.findViewById(R.id.tv_module_name);
            // Only a CmsBaseModel has a module type. The name reads "id type", for example
            // "1000000 title", or just the id when the type is empty.
            String type = model instanceof CmsBaseModel ? ((CmsBaseModel) model).getModuleType() : null;
            name.setText(TextUtils.isEmpty(type) ? model.getModuleId() : model.getModuleId() + " " + type);

            CompoundButton enable = item.findViewById(R.id.sw_module_enable);
            // The old listener is removed before setChecked. Otherwise binding a recycled row
            // would fire the previous row's listener and write a wrong enable value into the page
            // JSON.
            enable.setOnCheckedChangeListener(null);
            enable.setChecked(packing.isEnable());
            enable.setVisibility(packing.isSwitchable() ? View.VISIBLE : View.GONE);
            // The position is read at change time, not bind time. When the holder has left the
            // adapter this is -1, which setModuleEnabled ignores.
            enable.setOnCheckedChangeListener((b, checked) -> setModuleEnabled(holder.getAdapterPosition(), checked));

            TextView edit = item.findViewById(R.id.tv_module_edit);
            edit.setVisibility(packing.isEdit() ? View.VISIBLE : View.GONE);
            edit.setOnClickListener(v -> openModuleEditor(holder.getAdapterPosition()));

            FrameLayout content = item.findViewById(R.id.fl_module_content);
            // Recycled rows still hold the last module's view, which must go before a fresh one is
            // built for this model.
            content.removeAllViews();
            // Only view types the factory knows get a module view; other rows show just their name
            // and controls.
            if (factory.isCmsView(model.getViewType(), type)) {
                View moduleView = factory.createView(item.getContext(), model.getViewType(), type).itemView;
                // A CmsView reports float clicks to this fragment and gets the adapter as its
                // ItemListListener.
                if (moduleView instanceof CmsView) {
                    ((CmsView) moduleView).setCmsViewListener(DecorationEditBaseFragment.this);
                    ((CmsView) moduleView).setData(model, this);
                }
                content.addView(moduleView);
            }
        }

        /** The module's index in the page JSON's content list, or -1 for a module the editor adds itself. */
        private int contentIndex(int position) {
            if (position < 0 || position >= models.size()) {
                return -1;
            }
            CmsModel model = models.get(position).getCmsData();
            // Counts the rows up to and including position that are not editor modules, minus one.
            // With rows [1000000, A, 1000001, B], position 3 counts A and B and gives 1, while
            // position 0 gives -1.
            int index = -1;
            for (int i = 0; i <= position; i++) {
                CmsModel m = models.get(i).getCmsData();
                if (!isEditorModule(m)) {
                    index++;
                }
            }
            return isEditorModule(model) ? -1 : index;
        }

        private boolean isEditorModule(CmsModel model) {
            // Exactly these two module ids are skipped when counting content entries.
            return "1000000".equals(model.getModuleId()) || "1000001".equals(model.getModuleId());
        }

        /** The page JSON's content entry the list shows at index (float and unknown-less entries skipped as the parser does). */
        private JSONObject contentEntry(JSONArray content, int index) {
            // Each object entry is wrapped alone as {"content":[entry]} and run through the same
            // parser, and only entries that yield at least one item are counted. If the first
            // entry parses to nothing, index 0 maps to the second. Every call reparses the entries
            // up to the match.
            int n = -1;
            for (int i = 0; content != null && i < content.size(); i++) {
                Object o = content.get(i);
                if (!(o instanceof JSONObject)) {
                    continue;
                }
                JSONArray one = new JSONArray();
                one.add(o);
                JSONObject page = new JSONObject();
                page.put("content", one);
                CmsData parsed = CmsDataParser2.parse(page.toJSONString(), false, true);
                // Because of the short-circuit, n only grows for entries that produced items.
                if (parsed.getList() != null && !parsed.getList().isEmpty() && ++n == index) {
                    return (JSONObject) o;
                }
            }
            return null;
        }

        private JSONArray pageContent(JSONObject root) {
            if (root == null) {
                return null;
            }
            // A top-level content array wins. Otherwise the search descends into nested objects
            // under "data", then "content", then "result", depth first. For example
            // {"data":{"content":[...]}} is found through "data". The result is null when no level
            // has one.
            if (root.get("content") instanceof JSONArray) {
                return root.getJSONArray("content");
            }
            for (String key : new String[]{"data", "content", "result"}) {
                if (root.get(key) instanceof JSONObject) {
                    JSONArray found = pageContent(root.getJSONObject(key));
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }

        public void setModuleEnabled(int position, boolean enabled) {
            // Out-of-range positions, including -1 from a detached holder, change nothing and
            // leave isChange as it was.
            if (position < 0 || position >= models.size()) {
                return;
            }
            CMSPackingModel packing = models.get(position);
            // The in-memory model is always updated, even when the JSON below cannot be written.
            packing.setEnable(enabled);
            if (packing.getCmsData() instanceof CmsBaseModel) {
                ((CmsBaseModel) packing.getCmsData()).setEnable(enabled);
            }
            int index = contentIndex(position);
            // Without a key or stored JSON nothing is written.
            String json = TextUtils.isEmpty(spKey) ? null : SpHelper.getString(spKey);
            // Editor modules have index -1 and change only in memory.
            if (index >= 0 && !TextUtils.isEmpty(json)) {
                JSONObject root = JSON.parseObject(json);
                JSONObject entry = contentEntry(pageContent(root), index);
                if (entry != null) {
                    JSONObject data = entry.getJSONObject("data");
                    // An entry without a data object gets one, so "enable" always has a place.
                    if (data == null) {
                        data = new JSONObject();
                        entry.put("data", data);
                    }
                    data.put("enable", enabled);
                    // The whole root is written back, so any wrappers around the content stay as
                    // they were.
                    SpHelper.putString(spKey, root.toJSONString());
                }
            }
            // Marked changed even when the JSON could not be updated.
            isChange = true;
        }

        private void openModuleEditor(int position) {
            // Ignores positions outside the list, such as -1 from a holder that has left the
            // adapter.
            if (position < 0 || position >= models.size()) {
                return;
            }
            // the page title (1000000) has its own editor, the page's modules the module editor
            String moduleId = models.get(position).getCmsData().getModuleId();
            // The position sent is the content index, which is -1 for both editor modules, so the
            // title editor always receives -1; the key is null if setSpKey was never called.
            Router.getInstance().build("1000000".equals(moduleId) ? "instoretitle" : "decoration_edit")
                    .withString("key", spKey)
                    .withInt("position", contentIndex(position))
                    .withString("moduleId", models.get(position).getCmsData().getModuleId())
                    .navigation(recyclerGoodsList);
        }
    }
}

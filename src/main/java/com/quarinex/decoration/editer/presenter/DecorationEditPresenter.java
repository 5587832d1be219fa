/*
 * Loads the page JSON named by the bundle, picks out one module, and turns its fields into row
 * models, each paired with a Writer closure that copies the row's value back into the same
 * JSONObject. The view edits row models in place, so the JSON changes only when writeRows runs:
 * before rows are rebuilt for an added item, before a pool tab switch, in the unsaved-changes
 * check and on save. The pool editor instead waits for the posted loadPool and shows products or a
 * cover/corner tab. It saves the product order remotely before writing the page back to SpHelper.
 */
package com.quarinex.decoration.editer.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.quarinex.album.AlbumPicker;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.decoration.editer.model.*;
import com.quarinex.decoration.live.model.PageItemModel;
import com.quarinex.decoration.live.presenter.LiveDecorationPresenter.LiveApi;
import com.quarinex.decoration.live.view.GoodsView;
import com.quarinex.decoration.marketing.utils.BatchImageUtils;
import com.quarinex.decoration.model.BBSSharePicEntry;
import com.quarinex.decoration.utils.BitmapUtil;
import com.theartofdev.edmodo.cropper.CropImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.live.LiveGoodsCallback;
import callback.CancelCallback;
import contract.DecorationEditView;
import cmsevent.CmsDataChangeEvent;
import event.BitmapDecoder;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import network.ServiceFactory;
import storage.SpHelper;

/**
 * The module editor: one module of the page the page editor keeps under the "key" extra (its JSON in
 * SpHelper; the module is content["position"], {meta, data:{data, style}}). Each field of the module's
 * data (its items' pictures, titles, links, product pools, times, tags) and of its container style
 * (colour, height) becomes a row; saving writes the rows back into the page JSON and tells the page
 * editor (CmsDataChangeEvent), which publishes the page. In a product pool editor (a view that is a
 * DecorationEditView) the rows are the pool's products (tab "31001": drag to reorder, add, put on sale),
 * or its cover / corner picture (tabs "31001-cover", "31001-corner"); saving also saves the pool's products.
 */
public class DecorationEditPresenter extends BSBasePresenterImpl<DecorationEditContract.View> {

    /**
     * Maps JSON field names to row labels. fields() also uses it as the gate for plain text or
     * number fields of no special kind, so keys missing here get no row and stay unchanged.
     */
    private static final Map<String, String> LABELS = new HashMap<>();

    static {
        String[] pairs = {"title", "标题", "subTitle", "副标题", "text", "文字", "name", "名称", "desc", "描述",
                "image", "图片", "img", "图片", "pic", "图片", "icon", "图标", "link", "链接", "href", "链接",
                "poolId", "商品池", "startTime", "开始时间", "endTime", "结束时间", "tags", "标签",
                "backgroundColor", "背景色", "color", "颜色", "height", "高度"};
        // The array alternates key and label, hence the step of 2 and the read of pairs[i + 1].
        for (int i = 0; i < pairs.length; i += 2) {
            LABELS.put(pairs[i], pairs[i + 1]);
        }
    }

    /** Writes one row's value back into the module JSON. */
    private interface Writer {
        void write();
    }

    private final LiveApi api = ServiceFactory.create(LiveApi.class);
    /**
     * Holds one writer per editable row, cleared and rebuilt together with the rows so stale rows
     * never write; writeRows runs them in row order.
     */
    private final List<Writer> writers = new ArrayList<>();
    private String key;
    /**
     * Index of the module in the page's content array. It is -1 when the extra is missing, which
     * outside the pool editor leads loadData to the empty state.
     */
    private int position;
    private String moduleId;
    /**
     * root is the parsed page and module is a JSONObject inside it, so writing into module or its
     * data changes root directly; savePage serialises root.
     */
    private JSONObject root;
    private JSONObject module;
    /**
     * The page JSON as last loaded or saved; hasModifyUnSave parses it and compares it with root
     * after writing the rows.
     */
    private String savedJson;
    private final DecorationProductApi productApi = ServiceFactory.create(DecorationProductApi.class);
    private String poolId;
    /**
     * The pool editor's current tab; a value with no '-' is the products tab.
     */
    private String moduleTab = "31001";
    /**
     * The pool's products in shown order. save posts their skuIds in this order, so a drag or
     * stick-to-top counts as a change.
     */
    private final List<Object> productRows = new ArrayList<>();
    /**
     * Holds skuIds().toString() from the last load or save, e.g. "[A, B]"; after reordering to
     * "[B, A]" the strings differ and the pool counts as unsaved.
     */
    private String savedProducts = "";

    public void setBundle(Bundle bundle) {
        // A null bundle leaves every extra unset (position -1), and loadData then runs with
        // nothing to load.
        key = bundle == null ? null : bundle.getString("key");
        position = bundle == null ? -1 : bundle.getInt("position", -1);
        moduleId = bundle == null ? null : bundle.getString("moduleId");
        poolId = bundle == null ? null : bundle.getString("poolId");
        loadData();
    }

    /** Reads the module out of the page JSON and shows its rows. */
    public void loadData() {
        // With no key there is no JSON, and JSON that fails to parse is ignored; both cases end
        // with root null.
        String json = TextUtils.isEmpty(key) ? null : SpHelper.getString(key);
        // Both fields are reset first so a failed load never leaves the previous page in place.
        root = null;
        module = null;
        try {
            // OrderedField keeps keys in stored order, so rows follow that order and saving
            // rewrites fields where they were.
            root = TextUtils.isEmpty(json) ? null : JSON.parseObject(json, Feature.OrderedField);
        } catch (Exception ignored) {
        }
        JSONArray content = content(root);
        if (isPoolEditor()) {
            // The pool editor tolerates a missing module: moduleData then yields an empty object,
            // and the pool id must come from the extra.
            module = content == null || position < 0 || position >= content.size() ? null : content.getJSONObject(position);
            savedJson = json;
            // after the pool editor has found its own views (its onCreate goes on after this)
            new Handler(Looper.getMainLooper()).post(this::loadPool);
            return;
        }
        // Outside the pool editor, a missing page, a page without a content array or an
        // out-of-range position shows the empty state with no rows.
        if (content == null || position < 0 || position >= content.size()) {
            getView().setAdapter(new ArrayList<>());
            getView().getStateLayout().showEmpty();
            return;
        }
        // The baseline is the raw stored string, so hasModifyUnSave compares against the page as
        // it was read.
        savedJson = json;
        module = content.getJSONObject(position);
        getView().setTitle("编辑模块");
        getView().setAdapter(rows());
        getView().getStateLayout().showContent();
    }

    private boolean isPoolEditor() {
        return getView() instanceof DecorationEditView;
    }

    /** The module's data object ({} when there is none). */
    private JSONObject moduleData() {
        // Accepts data as an array, taking its first item if that is an object, or as an object.
        // Anything else yields a new detached object, whose reads give null.
        JSONObject body = module == null ? null : module.getJSONObject("data");
        Object data = body == null ? null : body.get("data");
        if (data instanceof JSONArray && !((JSONArray) data).isEmpty() && ((JSONArray) data).get(0) instanceof JSONObject) {
            return ((JSONArray) data).getJSONObject(0);
        }
        return data instanceof JSONObject ? (JSONObject) data : new JSONObject();
    }

    /** The pool's products (the pool of the "poolId" extra, else of the module). */
    private void loadPool() {
        // The poolId extra wins; only when it is empty does the module's own poolId field apply.
        if (TextUtils.isEmpty(poolId)) {
            poolId = moduleData().getString("poolId");
        }
        getView().setTitle("编辑商品池");
        Map<String, Object> query = new HashMap<>();
        query.put("poolId", poolId);
        // On success the fetched list replaces productRows and becomes the saved baseline before
        // the tab is shown, so right after loading the product check finds no change.
        DecorationProductApi.call(this, productApi.get(DecorationProductApi.POOL_PRODUCTS, query), json -> {
            productRows.clear();
            productRows.addAll(JSON.parseArray(json, ProductInfo.class));
            savedProducts = skuIds().toString();
            showTab();
            List<ProductInfo> unsale = new ArrayList<>();
            // Products not on sale are collected in pool order and handed to the view twice: once
            // for the tips and once for the binding.
            for (Object row : productRows) {
                if (!((ProductInfo) row).isOnSale()) {
                    unsale.add((ProductInfo) row);
                }
            }
            ((DecorationEditView) getView()).showUnsaleTips(unsale, poolId);
            ((DecorationEditView) getView()).bindProducts(unsale, poolId);
        }, msg -> getView().getStateLayout().showErrorWithRetry(msg, v -> loadData()));
    }

    /**
     * Sku ids in row order; rows here are ProductInfo because productRows is only filled by
     * loadPool and addProducts.
     */
    private List<String> skuIds() {
        List<String> ids = new ArrayList<>();
        for (Object row : productRows) {
            ids.add(((ProductInfo) row).getSkuId());
        }
        return ids;
    }

    /** The products tab: a module id alone ("31001", "31202"); the others end in "-cover" / "-corner". */
    private boolean productsTab() {
        // For example, "31001" and "31202" are product tabs, while "31001-cover" and
        // "31202-corner" are not.
        return !moduleTab.contains("-");
    }

    /**
     * The rows of the pool editor's tab: the products, or the module's cover picture (31202: its title)
     * or corner picture.
     */
    private void showTab() {
        // Only the current tab's writers exist, so switchModuleId must write the old tab before
        // calling this.
        writers.clear();
        if (productsTab()) {
            // The products tab passes productRows itself and has no writers; products are saved
            // through save(), not the page JSON.
            getView().setAdapter(productRows);
        } else {
            JSONObject data = moduleData();
            List<Object> rows = new ArrayList<>();
            // Worked cases: "31202-cover" gives a title text row, "31202-corner" falls through to
            // the corner picture, and "31001-cover" gives the cover picture stored under
            // coverImage.
            if (moduleTab.startsWith("31202") && moduleTab.endsWith("-cover")) {
                EditTextModel m = new EditTextModel();
                m.setLabel("标题");
                m.setValue(data.getString("title"));
                rows.add(m);
                writers.add(() -> data.put("title", m.getValue()));
            } else {
                boolean cover = moduleTab.endsWith("-cover");
                String k = cover ? "coverImage" : "cornerImage";
                EditImageModel m = cover ? new CMS31001CoverImageModel() : new CMS31001CornerImageModel();
                m.setLabel(cover ? "头图" : "角标");
                m.setUrl(data.getString(k));
                rows.add(m);
                writers.add(() -> data.put(k, m.getUrl()));
            }
            getView().setAdapter(rows);
        }
        getView().getStateLayout().showContent();
    }

    /** The pool editor's tab was switched. */
    public void switchModuleId(String tab) {
        // Edits on the tab being left go into the module data first, since showTab clears the
        // writers that hold them.
        writeRows();
        moduleTab = tab;
        showTab();
    }

    /** The pool editor closes when adding products to its empty pool was given up. */
    public void finishActivityIfNeed() {
        if (productRows.isEmpty()) {
            finish();
        }
    }

    /** A product of the pool moves to the top. */
    public void stickToTop(ProductInfo product) {
        // remove returns false for a product not in the pool, leaving the list and view untouched.
        // Otherwise the product becomes index 0, which changes the saved order.
        if (productRows.remove(product)) {
            productRows.add(0, product);
            getView().notifyDataSetChanged();
        }
    }

    /** The page's module list: the "content" array of the page object, found under data/content/result. */
    private static JSONArray content(JSONObject root) {
        if (root == null) {
            return null;
        }
        // The search goes depth-first through data, content and result in that order and returns
        // the first content array found. For example, {"data":{"content":[…]}} finds the inner
        // array, and a page with none yields null.
        if (root.get("content") instanceof JSONArray) {
            return root.getJSONArray("content");
        }
        for (String k : new String[]{"data", "content", "result"}) {
            if (root.get(k) instanceof JSONObject) {
                JSONArray found = content(root.getJSONObject(k));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private List<Object> rows() {
        writers.clear();
        List<Object> rows = new ArrayList<>();
        // A module without a data object gets an empty one attached, so later writers and items
        // always have an owner inside root.
        JSONObject body = module.getJSONObject("data");
        if (body == null) {
            body = new JSONObject();
            module.put("data", body);
        }
        Object data = body.get("data");
        // An array of items becomes numbered item rows. An object gives its own fields, then one
        // block per array field (except tags, which fields shows as a tag row), then the fields of
        // its element object.
        if (data instanceof JSONArray) {
            items(rows, body, "data");
        } else if (data instanceof JSONObject) {
            JSONObject obj = (JSONObject) data;
            fields(rows, obj);
            for (String k : obj.keySet()) {
                if (obj.get(k) instanceof JSONArray && !"tags".equals(k)) {
                    items(rows, obj, k);
                }
            }
            if (obj.get("element") instanceof JSONObject) {
                header(rows, "内容");
                fields(rows, obj.getJSONObject("element"));
            }
        }
        // Only the style's container object is edited; other style keys are left as they are.
        JSONObject style = body.getJSONObject("style");
        JSONObject container = style == null ? null : style.getJSONObject("container");
        if (container != null) {
            header(rows, "样式");
            fields(rows, container);
        }
        // The footer is always the last row, so the list is never empty even for a module with no
        // editable fields.
        FooterModel footer = new FooterModel();
        footer.setText("保存后回到页面编辑，发布后生效");
        rows.add(footer);
        return rows;
    }

    private static void header(List<Object> rows, String label) {
        LabelHeaderModel header = new LabelHeaderModel();
        header.setLabel(label);
        rows.add(header);
    }

    /** The items of a list of the module: each one's fields under its header, then the "add" row. */
    private void items(List<Object> rows, JSONObject owner, String listKey) {
        // Non-object entries get no rows but still count, so [obj, "x", obj] gives headers
        // numbered 1 and 3.
        JSONArray list = owner.getJSONArray(listKey);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) instanceof JSONObject) {
                header(rows, "第" + (i + 1) + "项");
                fields(rows, list.getJSONObject(i));
                rows.add(new ItemDividerModel());
            }
        }
        AddTextButtonModel add = new AddTextButtonModel();
        add.setLabel("添加一项");
        add.setListKey(listKey);
        rows.add(add);
        // The add row is mapped to the very JSONArray it appends to, which is how addItem finds
        // its list.
        addTargets.put(add, list);
    }

    /**
     * Keyed by add-row model and filled by items() each time rows are built.
     */
    private final Map<Object, JSONArray> addTargets = new HashMap<>();

    /** The rows of one object's plain fields, each with its writer. */
    private void fields(List<Object> rows, JSONObject obj) {
        // Each writer captures its key, its row model and the object it writes into, so it writes
        // back to exactly the field it was built from.
        for (String k : new ArrayList<>(obj.keySet())) {
            Object v = obj.get(k);
            String label = LABELS.containsKey(k) ? LABELS.get(k) : k;
            // The checks run in order and the first match decides. For example, "startTime" gets a
            // time row, "backgroundColor" (lowercased to end in color) a colour row, and
            // "marginTop" a margin row.
            if ("tags".equals(k) && v instanceof JSONArray) {
                CMS31200TagModel tags = new CMS31200TagModel();
                tags.setLabel(label);
                for (Object t : (JSONArray) v) {
                    CMS31200TagItemModel item = new CMS31200TagItemModel();
                    item.setText(String.valueOf(t));
                    tags.getTags().add(item);
                }
                rows.add(tags);
                writers.add(() -> {
                    JSONArray out = new JSONArray();
                    for (CMS31200TagItemModel t : tags.getTags()) {
                        out.add(t.getText());
                    }
                    obj.put(k, out);
                });
            } else if (!(v instanceof String) && !(v instanceof Number)) {
                continue;
            } else if ("image".equals(k) || "img".equals(k) || "pic".equals(k)) {
                EditImageModel m = new EditImageModel();
                m.setLabel(label);
                m.setUrl(obj.getString(k));
                rows.add(m);
                writers.add(() -> obj.put(k, m.getUrl()));
            } else if ("icon".equals(k)) {
                ChooseIconModel m = new ChooseIconModel();
                m.setLabel(label);
                m.setIcon(obj.getString(k));
                rows.add(m);
                writers.add(() -> obj.put(k, m.getIcon()));
            } else if ("link".equals(k) || "href".equals(k)) {
                ChooseHrefModel m = new ChooseHrefModel();
                m.setLabel(label);
                m.setLink(obj.getString(k));
                rows.add(m);
                writers.add(() -> obj.put(k, m.getLink()));
            } else if ("poolId".equals(k)) {
                PoolItem31203Model m = new PoolItem31203Model();
                m.setLabel(label);
                m.setPoolid(obj.getString(k));
                // The pool name is read alongside the id and written back only when the row has
                // one, so a null name never overwrites an existing poolName.
                m.setPoolname(obj.getString("poolName"));
                rows.add(m);
                writers.add(() -> {
                    obj.put(k, m.getPoolid());
                    if (m.getPoolname() != null) {
                        obj.put("poolName", m.getPoolname());
                    }
                });
            } else if (k.endsWith("Time")) {
                ChooseTimeModel m = new ChooseTimeModel();
                m.setLabel(label);
                m.setTime(obj.getString(k));
                rows.add(m);
                writers.add(() -> obj.put(k, m.getTime()));
            } else if (k.toLowerCase().endsWith("color")) {
                ChooseColorModel m = new ChooseColorModel();
                m.setLabel(label);
                m.setColor(obj.getString(k));
                rows.add(m);
                writers.add(() -> obj.put(k, m.getColor()));
            } else if ("height".equals(k) || k.toLowerCase().contains("margin")) {
                ChooseMarginModel m = new ChooseMarginModel();
                m.setLabel(label);
                m.setValue(obj.getString(k));
                rows.add(m);
                // keepType keeps a numeric field numeric when the entered text still parses as a
                // number.
                writers.add(() -> obj.put(k, keepType(v, m.getValue())));
            } else if ("desc".equals(k)) {
                EditTextAreaModel m = new EditTextAreaModel();
                m.setLabel(label);
                m.setValue(obj.getString(k));
                rows.add(m);
                writers.add(() -> obj.put(k, keepType(v, m.getValue())));
            } else if (LABELS.containsKey(k)) {
                EditTextSingleLineModel m = new EditTextSingleLineModel();
                m.setLabel(label);
                m.setValue(obj.getString(k));
                rows.add(m);
                // A string or number field whose key is neither special nor in LABELS gets no row
                // and keeps its value.
                writers.add(() -> obj.put(k, keepType(v, m.getValue())));
            }
        }
    }

    /** A row's value as a number when the field held a number and the value still reads as one. */
    private static Object keepType(Object old, String value) {
        // For example, old 12 with value "24" gives the number 24, and old 12 with "abc" gives the
        // string "abc" because parsing fails. An old string "12" always stays a string.
        if (old instanceof Number && value != null) {
            try {
                Object n = JSON.parse(value);
                if (n instanceof Number) {
                    return n;
                }
            } catch (Exception ignored) {
            }
        }
        return value;
    }

    /** One more item in the list the "add" row belongs to (a copy of its last item), then the rows again. */
    public void addItem(Object addRow) {
        // A row not made by items() has no list here, so the call does nothing.
        JSONArray list = addTargets.get(addRow);
        if (list == null) {
            return;
        }
        // Current edits are written first because rows() rebuilds every row model from the JSON,
        // and unwritten edits would be lost.
        writeRows();
        // The new item is a deep copy of the last one, made by a serialise-and-parse round trip
        // that keeps key order, so editing it never changes the original. An empty list gets {},
        // which shows a header and no fields.
        JSONObject item = list.isEmpty() ? new JSONObject() : JSON.parseObject(list.getJSONObject(list.size() - 1).toJSONString(), Feature.OrderedField);
        list.add(item);
        getView().setAdapter(rows());
    }

    private void writeRows() {
        for (Writer w : writers) {
            w.write();
        }
    }

    public boolean isInEdit() {
        // True once a module was found, and always in the pool editor, even before its products
        // load.
        return module != null || isPoolEditor();
    }

    public boolean hasModifyUnSave() {
        if (root == null) {
            // Without a page, only the pool editor's product order can differ from its baseline; a
            // module editor without a page reports no changes.
            return isPoolEditor() && !savedProducts.equals(skuIds().toString());
        }
        // Rows are written first so their edits show up in root. JSONObject equality ignores key
        // order, so only changed keys or values count.
        writeRows();
        return !JSON.parseObject(savedJson).equals(root) || !savedProducts.equals(skuIds().toString());
    }

    public void showUnsavedDialog() {
        // Confirming finishes without saving; cancelling only closes the dialog.
        getView().showErrorDialog(BaseConfirmDialog.createMessage("修改尚未保存，确定离开吗？", false, new CancelCallback() {
            @Override
            public void onConfirm() {
                finish();
            }

            @Override
            public void onCancel() {
            }
        }));
    }

    /** Writes the rows into the page JSON the page editor keeps and tells it. */
    public void save() {
        // The pool's products are posted first, in row order. The page is written only after that
        // succeeds; on failure the editor stays open and shows the message.
        if (isPoolEditor()) {
            Map<String, Object> body = new HashMap<>();
            body.put("poolId", poolId);
            body.put("skuIds", skuIds());
            DecorationProductApi.call(this, productApi.post(DecorationProductApi.POOL_SAVE, body), json -> {
                // Updating the baseline before savePage keeps a later unsaved check from reporting
                // the order just saved.
                savedProducts = skuIds().toString();
                savePage();
            }, this::showToast);
        } else {
            savePage();
        }
    }

    private void savePage() {
        // Without a page there is nothing to write, so the editor reports success and closes after
        // any pool save.
        if (root == null) {
            showToast("保存成功");
            finish();
            return;
        }
        // Writers run before serialising, and the event carries the same key so the page editor
        // can reload that JSON.
        writeRows();
        savedJson = root.toJSONString();
        SpHelper.putString(key, savedJson);
        EventBusHelper.post(new CmsDataChangeEvent(key));
        showToast("保存成功");
        finish();
    }

    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    public boolean isLongPressDragEnabled() {
        // Dragging is off for module rows and on the cover and corner tabs.
        return isPoolEditor() && productsTab();
    }

    /** Products chosen for the module: added as rows. */
    public void addProducts(List<ProductInfo> list) {
        if (list == null) {
            return;
        }
        // Products whose skuId is already in the pool are skipped; new ones go to the end with
        // their selection cleared.
        List<String> ids = skuIds();
        for (ProductInfo product : list) {
            if (!ids.contains(product.getSkuId())) {
                product.setSelected(false);
                productRows.add(product);
            }
        }
        // On a cover or corner tab the added products are kept in productRows and appear on
        // switching back.
        if (productsTab()) {
            showTab();
        }
    }

    /** A picture row: the album, then the picked picture (uploaded) goes into the row. */
    public void pickImage(Activity activity, EditImageModel model) {
        // The listener is set before the album opens, so the picked picture reaches this model.
        getView().setOnPicReadyListener(new BitmapUtil.OnPicReadyListener() {
            @Override
            public CropImage.ActivityBuilder adjustCropOptions(CropImage.ActivityBuilder builder) {
                // An aspect is forced only when aspectX is positive; for example, aspectX 3 and
                // aspectY 1 crop to 3:1. Otherwise the crop is free.
                return model.getAspectX() > 0 ? builder.setAspectRatio(model.getAspectX(), model.getAspectY()) : builder;
            }

            @Override
            public void onSharePicReady(BBSSharePicEntry entry) {
                // Only the model changes here; its writer copies the URL into the JSON on the next
                // writeRows.
                model.setUrl(entry.picWebUrl);
                getView().onDataRefresh();
            }
        });
        AlbumPicker.getInstance().startForResult(activity, BatchImageUtils.REQUEST_CODE_PIC_SELECTED);
    }

    /**
     * A link row: the page kinds to choose an item from; the item chosen there (posted on the bus)
     * gets its link from the backend, which goes into the row.
     */
    public void chooseLink(ChooseHrefModel model) {
        // The callback is installed before the page list is requested, so the item chosen from the
        // dialog comes back to this row.
        getView().setListener(new LiveGoodsCallback() {
            @Override
            public void onGoodsItemAdded(BitmapDecoder item) {
                Map<String, Object> body = new HashMap<>();
                body.put("obj_type", item.getChooseMarketItemEvent().getObj_type());
                body.put("obj_id", item.getChooseMarketItemEvent().getObj_id());
                // The item's obj_type and obj_id go to the backend, and the returned link string
                // is forwarded to the view with the item.
                call(api.post(LiveApi.GOODS_LINK, body), json -> getView().forwardEvent(item, JSON.parseObject(json, String.class)));
            }

            @Override
            public void onGoodsItemAction(BitmapDecoder item, String link) {
                // The link lands in the row only; the JSON changes on the next writeRows.
                model.setLink(link);
                getView().onDataRefresh();
            }

            @Override
            public void onGoodsViewShown(GoodsView view) {
            }
        });
        call(api.get(LiveApi.PAGES, null), json -> getView().showPageTypeChooseDialog(JSON.parseArray(json, PageItemModel.class)));
    }

    private void call(Observable<BaseAppEntity<LiveApi.Result<Object>>> request, Consumer<String> onResult) {
        // The request runs on the io scheduler and delivers on the main thread; its disposable is
        // registered with addDisposable.
        addDisposable(request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(e -> {
            // Results that arrive after the view has detached are dropped.
            if (!isViewAttached()) {
                return;
            }
            // Code "0" passes the result field as a JSON string, or null when there is no content.
            // "1024" asks the view to log in again, any other code shows its message or a fallback
            // toast, and a thrown error shows a network toast.
            if (e != null && "0".equals(e.getCode())) {
                onResult.accept(e.getContent() == null ? null : JSON.toJSONString(e.getContent().result));
            } else if (e != null && "1024".equals(e.getCode())) {
                getView().reLogin();
            } else {
                showToast(e == null || TextUtils.isEmpty(e.getMsg()) ? "请求失败" : e.getMsg());
            }
        }, t -> showToast("网络异常，请稍后重试")));
    }
}

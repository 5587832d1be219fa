/*
 * Turns CMS page JSON into CmsData in one pass. The root is parsed, findPage locates the object
 * holding the content array, parsePageInfo builds the page settings, and each content entry goes
 * through parseModule, which picks the model class from CmsViewData's model roots. The
 * three-argument parse does the work; the others fix validate to true and keepUnknown to false.
 * Unparsable JSON or a page with no content array anywhere gives an empty CmsData.
 */
package com.quarinex.template;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quarinex.template.model.CmsBaseModel;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.model.Cms4ModelRaw;
import com.quarinex.template.model.style.PageInfoEntity;

import java.util.ArrayList;

/**
 * Parses an old (cms4) CMS page:
 * <pre>{ [siteId, pageId,] data: { [siteId, pageId, pageInfo: {title, background: {color}},]
 *   content: [ { meta: {code: "20013", type}, data: {data, style, setting} } ] } }</pre>
 * (a response envelope may wrap it; a page without the outer "data" is read as it is). Each
 * module is parsed into the model class its code is registered with (CmsViewData); modules of
 * unknown codes are dropped, invalid ones too when validating; float modules (type 2) go to
 * getFloatButton(). Never returns null.
 */
public class CmsDataParser2 {

    public static CmsData parse(String json) {
        return parse(json, true, false);
    }

    /**
     * @param tag the caller's name for the page (the mine screens pass "", the chat card page
     *            null); kept as the page's title when the page gives none.
     */
    public static CmsData parse(String json, String tag) {
        // The tag only fills an empty title: with tag "Orders" and a pageInfo without title the
        // title becomes Orders; an empty or null tag, or an existing title, leaves it unchanged.
        CmsData data = parse(json, true, false);
        if (!TextUtils.isEmpty(tag) && data.getPageInfoEntity() != null
                && TextUtils.isEmpty(data.getPageInfoEntity().getTitle())) {
            data.getPageInfoEntity().setTitle(tag);
        }
        return data;
    }

    /**
     * @param validate    drop the modules whose data is not complete (isValid())
     * @param keepUnknown keep the modules of unknown codes as Cms4ModelRaw (the decoration
     *                    editor lists every module of the page)
     */
    public static CmsData parse(String json, boolean validate, boolean keepUnknown) {
        CmsData cmsData = new CmsData();
        JSONObject root;
        try {
            // Malformed text throws and is caught here; a null root is checked next, and both
            // return the empty data.
            root = JSON.parseObject(json);
        } catch (Exception e) {
            return cmsData;
        }
        if (root == null) {
            return cmsData;
        }
        JSONObject page = findPage(root);
        if (page == null) {
            return cmsData;
        }
        // Source is the page object that was found, not the whole input, so any envelope is
        // stripped; parsing source again finds the same page, since it holds content itself.
        cmsData.setSource(page.toJSONString());
        cmsData.setPageInfoEntity(parsePageInfo(root, page));
        JSONArray content = page.getJSONArray("content");
        ArrayList<CmsModel> list = new ArrayList<>();
        // A missing content gives empty lists, while source and page info are still set.
        int size = content == null ? 0 : content.size();
        for (int i = 0; i < size; i++) {
            Object o = content.get(i);
            // Entries that are not objects are skipped silently.
            if (!(o instanceof JSONObject)) {
                continue;
            }
            CmsModel model = parseModule((JSONObject) o, keepUnknown);
            // The validate check applies to float buttons too, before they are sorted out.
            if (model == null || (validate && !model.isValid())) {
                continue;
            }
            // Float modules go to their own list and never appear in getList, so getModules does
            // not see them.
            if (model.getType() == 2) {
                cmsData.getFloatButton().add(model);
            } else {
                list.add(model);
            }
        }
        cmsData.setList(list);
        return cmsData;
    }

    /** The object that holds "content": data, data.result / content.result of an envelope, or the root. */
    private static JSONObject findPage(JSONObject root) {
        // Depth-first search: the object itself wins if its content is an array; otherwise data,
        // content and result are tried in that order, each searched completely before the next.
        // For {code, data: {result: {content: [...]}}} the search goes root, data, data.result and
        // returns data.result.
        if (root.get("content") instanceof JSONArray) {
            return root;
        }
        for (String key : new String[]{"data", "content", "result"}) {
            Object o = root.get(key);
            if (o instanceof JSONObject) {
                JSONObject page = findPage((JSONObject) o);
                if (page != null) {
                    return page;
                }
            }
        }
        // Null when no level has a content array; parse then returns empty data.
        return null;
    }

    private static PageInfoEntity parsePageInfo(JSONObject root, JSONObject page) {
        PageInfoEntity info = null;
        Object o = page.get("pageInfo");
        if (o instanceof JSONObject) {
            info = ((JSONObject) o).toJavaObject(PageInfoEntity.class);
        }
        if (info == null) {
            info = new PageInfoEntity();
        }
        // Ids given in pageInfo win; otherwise the page's own field is used, then the root's. For
        // {siteId: "s1", data: {content: []}} the page has no siteId, so s1 comes from the root; a
        // page key holding null still counts and gives null.
        if (info.getSiteId() == null) {
            info.setSiteId(page.containsKey("siteId") ? page.getString("siteId") : root.getString("siteId"));
        }
        if (info.getPageId() == null) {
            info.setPageId(page.containsKey("pageId") ? page.getString("pageId") : root.getString("pageId"));
        }
        return info;
    }

    private static CmsModel parseModule(JSONObject item, boolean keepUnknown) {
        JSONObject meta = item.getJSONObject("meta");
        if (meta == null) {
            return null;
        }
        String code = meta.getString("code");
        // Modules without meta or with an empty code are always dropped, even with keepUnknown.
        if (TextUtils.isEmpty(code)) {
            return null;
        }
        Object dataObject = item.get("data");
        // A missing or non-object data part is parsed as an empty object, so a known code still
        // yields a model with default fields.
        JSONObject moduleJson = dataObject instanceof JSONObject ? (JSONObject) dataObject : new JSONObject();
        Class clz = null;
        // Roots are asked in registration order and the first non-null class wins, so a root
        // registered later cannot override a code the built-in modules already map.
        for (ICmsModelRoot root : CmsViewData.getInstance().getModelRoots()) {
            clz = root.getParseModel(code.trim());
            if (clz != null) {
                break;
            }
        }
        CmsBaseModel model = null;
        if (clz != null) {
            try {
                // The JSON is written back to text and bound to the class; a binding error, or a
                // class that is not a CmsBaseModel (the cast sits inside the try), leaves model
                // null.
                model = (CmsBaseModel) JSON.parseObject(moduleJson.toJSONString(), clz);
            } catch (Exception e) {
                model = null;
            }
        }
        // A known code whose data fails to bind is therefore treated like an unknown one: dropped,
        // or kept as raw JSON when keepUnknown is set.
        if (model == null) {
            if (!keepUnknown) {
                return null;
            }
            Cms4ModelRaw raw = new Cms4ModelRaw();
            raw.setJson(moduleJson);
            model = raw;
        }
        // The trimmed code is stored to match the lookup, so getModules must be asked with the
        // trimmed code.
        model.setModuleId(code.trim());
        model.setModuleType(meta.getString("type"));
        return model;
    }
}

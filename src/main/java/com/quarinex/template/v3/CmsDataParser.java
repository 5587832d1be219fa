/*
 * Turns a page JSON into CmsData. The "data" object's "content" array is walked item by item: each
 * item's "componentMetaType" goes through CmsComponentNo to a view type, the model roots from
 * CmsViewData supply a model class for it, and fastjson binds "moduleData" to that class. Kept
 * models are sorted by kind: split models become their pieces, type 1 goes to sticky, type 2
 * becomes the special model, and all others go to content, in array order. Errors are printed and
 * swallowed, so callers get a CmsData rather than an exception.
 */
package com.quarinex.template.v3;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quarinex.template.CmsViewData;
import com.quarinex.template.ICmsModelRoot;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.v3.model.CmsBaseModel;
import com.quarinex.template.v3.model.CmsSplit;
import com.quarinex.template.v3.model.pagedata.CmsPageInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class CmsDataParser {

    @Nullable
    private static CmsModel parseModel(@NonNull String componentType, JSONObject object) {
        try {
            ArrayList<ICmsModelRoot> modelRoots = CmsViewData.getInstance().getModelRoots();
            if (modelRoots == null) {
                return null;
            }
            // An unregistered name maps to 0, and "0" is then offered to the roots like any other
            // key.
            int viewType = CmsComponentNo.getViewType(componentType);
            Class clz = null;
            // The first root that returns a class wins, so the order of the roots decides which
            // model class handles a view type.
            for (ICmsModelRoot modelRoot : modelRoots) {
                clz = modelRoot.getParseModel(Integer.toString(viewType));
                if (null != clz) {
                    break;
                }
            }
            if (null != clz) {
                // The object goes through its JSON string so fastjson can bind it to the found
                // class; if that class is not a CmsModel, the cast throws, and the catch turns
                // this into null.
                return (CmsModel) JSON.parseObject(object.toString(), clz);
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Nullable
    private static CmsPageInfo parsePageInfo(JSONObject object) {
        return object != null ? object.toJavaObject(CmsPageInfo.class) : null;
    }

    /**
     * Validation defaults to on in both short forms.
     */
    public static CmsData parse(String data) {
        return parse(data, true);
    }

    public static CmsData parseData(JSONObject object) {
        return parseData(object, true);
    }

    public static CmsData parse(String data, boolean validate) {
        CmsData ret = null;
        try {
            JSONObject object = JSON.parseObject(data).getJSONObject("data");
            if (object != null) {
                ret = parseData(object, validate);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret == null ? new CmsData() : ret;
    }

    public static CmsData parseData(JSONObject object, boolean validate) {
        CmsData cmsData = new CmsData();
        HashMap<String, Integer> moduleIndexes = new HashMap<>();
        ArrayList<CmsModel> contentModels = new ArrayList<>();
        ArrayList<CmsModel> stickyModels = new ArrayList<>();
        // The lists are attached before parsing starts, so models added before a later failure are
        // still returned.
        cmsData.stickyModels = stickyModels;
        cmsData.contentModels = contentModels;
        cmsData.moduleIndexes = moduleIndexes;
        try {
            JSONObject globalData = object.getJSONObject("globalData");
            JSONArray content = object.getJSONArray("content");
            cmsData.pageInfo = parsePageInfo(globalData);
            // A missing content array gives zero passes, which leaves only pageInfo set.
            int s_content = content != null ? content.size() : 0;
            for (int i = 0; i < s_content; i++) {
                JSONObject item = null;
                // An entry that cannot be read as an object is skipped without stopping the rest
                // of the array.
                try {
                    item = content.getJSONObject(i);
                } catch (Exception ignore) {
                }
                if (item != null) {
                    Object dataObject = item.get("moduleData");
                    String moduleTemplate = item.getString("componentMetaType");
                    // An item needs both a non-empty type name and object-valued moduleData;
                    // anything else is dropped.
                    if (!TextUtils.isEmpty(moduleTemplate) && dataObject instanceof JSONObject) {
                        CmsModel cmsModel = parseModel(moduleTemplate, (JSONObject) dataObject);
                        // With validate false, isValid is not called; either way, only
                        // CmsBaseModel instances are kept.
                        if (cmsModel instanceof CmsBaseModel && (!validate || cmsModel.isValid())) {
                            ((CmsBaseModel) cmsModel).moduleId = moduleTemplate;
                            // Pieces from a split go straight into content, so their own type 1 or
                            // 2 is not checked. An empty or null split drops the model under
                            // validation, but keeps the unsplit model when validate is false.
                            if (cmsModel instanceof CmsSplit) {
                                ArrayList<CmsModel> cmsModels = ((CmsSplit) cmsModel).splitList();
                                if (cmsModels != null && !cmsModels.isEmpty()) {
                                    //有的话，就拆分，使用拆分完的结果集合
                                    contentModels.addAll(cmsModels);
                                } else if (!validate) {
                                    contentModels.add(cmsModel);
                                }
                            } else {
                                // For example, with types 1, 2, 2 and 0 in order, the first goes
                                // to sticky, the second 2 replaces the first as specialModel, and
                                // the 0 goes to content.
                                if (cmsModel.getType() == 1) {
                                    stickyModels.add(cmsModel);
                                } else if (cmsModel.getType() == 2) {
                                    cmsData.specialModel = cmsModel;
                                } else {
                                    contentModels.add(cmsModel);
                                }
                            }

                        }
                    }
                }
            }
        } catch (Exception e) {
            // A failure outside the per-item guard ends the loop early, but models already added
            // stay in cmsData.
            e.printStackTrace();
        }
        return cmsData;
    }
}

/*
 * Holds one parsed page: sticky models, content models, page info, a single special model and a
 * module index map, with a helper that filters content models by module id.
 */
package com.quarinex.template.v3;

import android.text.TextUtils;

import com.quarinex.template.model.CmsModel;
import com.quarinex.template.v3.model.pagedata.CmsPageInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CmsData {

    public HashMap<String, Integer> moduleIndexes = new HashMap<>();

    public ArrayList<CmsModel> stickyModels = new ArrayList<>();

    public ArrayList<CmsModel> contentModels = new ArrayList<>();

    public CmsPageInfo pageInfo;

    public CmsModel specialModel;

    public <T extends CmsModel> List<T> getCmsDataByModuleId(String moduleId) {
        // When there is no content this returns null rather than an empty list, so callers must
        // handle both.
        if (contentModels == null || contentModels.isEmpty()) {
            return null;
        }
        List<T> models = new ArrayList<>();
        // Loops over a snapshot, so changes made to contentModels after this point do not affect
        // the loop.
        List<CmsModel> tmpList = new ArrayList<>(contentModels);
        for (CmsModel model : tmpList) {
            if (TextUtils.equals(model.getModuleId(), moduleId)) {
                models.add((T) model);
            }
        }
        return models;
    }
}

/*
 * Declares how the mine page's CMS layout is kept, read back and merged with the function list
 * answer into one page answer; implementations hold the storage.
 */
package com.quarinex.mine.app;

import com.quarinex.common.model.BaseDataEntity;
import com.quarinex.common.model.BaseDataEntity2;
import com.quarinex.mine.model.FunBean;
import com.quarinex.template.CmsData;

/** The mine page's CMS layout kept between starts, and the page made of the layout and the function list. */
public interface MineCache {

    /** The kept layout, or null when none is kept yet. */
    CmsData getCmsData();

    /**
     * Takes the layout as JSON text.
     */
    void saveCmsJson(String cmsJson);

    String toCmsJson(CmsData data);

    /** The page of the mine tab's CMS layout answer and the function list answer. */
    BaseDataEntity<CmsData> mergeMineData(BaseDataEntity<Object> cms, BaseDataEntity2<FunBean> funList);
}

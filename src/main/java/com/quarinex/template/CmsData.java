/*
 * Holds the result of one CMS page parse: page modules and float buttons in separate lists, the
 * page settings, and the JSON it came from. Both lists start empty rather than null, and
 * getModules filters the page list by module code.
 */
package com.quarinex.template;

import com.quarinex.template.model.CmsModel;
import com.quarinex.template.model.style.PageInfoEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One parsed old (cms4) CMS page: its modules in page order, its float buttons and its page
 * settings.
 */
public class CmsData implements Serializable {

    private ArrayList<CmsModel> list = new ArrayList<>();
    private List<CmsModel> floatButton = new ArrayList<>();
    private PageInfoEntity pageInfoEntity;
    /** The page JSON the data was parsed from ("data" part), to store and parse again. */
    private String source;

    /**
     * Returned as held, so a caller that adds to it changes this page's data.
     */
    public ArrayList<CmsModel> getList() {
        return list;
    }

    public void setList(ArrayList<CmsModel> list) {
        this.list = list;
    }

    public List<CmsModel> getFloatButton() {
        return floatButton;
    }

    public void setFloatButton(List<CmsModel> floatButton) {
        this.floatButton = floatButton;
    }

    public PageInfoEntity getPageInfoEntity() {
        return pageInfoEntity;
    }

    public void setPageInfoEntity(PageInfoEntity pageInfoEntity) {
        this.pageInfoEntity = pageInfoEntity;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /** The modules of one module code, in page order (empty when there is none). */
    public <T extends CmsModel> List<T> getModules(String moduleId) {
        // A new list every call, so changing it does not touch the page.
        List<T> ret = new ArrayList<>();
        for (CmsModel model : list) {
            // A null code matches nothing and gives an empty list; float buttons are never
            // searched here.
            if (moduleId != null && moduleId.equals(model.getModuleId())) {
                ret.add((T) model);
            }
        }
        return ret;
    }
}

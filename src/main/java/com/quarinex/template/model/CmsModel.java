/*
 * Common contract that the page list, the factory lookup and the module views use to read any
 * module, whatever page version produced it.
 */
package com.quarinex.template.model;

/**
 * One module of a CMS page as the page list and the module views see it.
 * The module id is the page's module code ("20013", or the v3 component name); the view type
 * picks the view that shows it; the type places it (0 content, 1 sticky, 2 float/special,
 * 9 sticky header in v3 lists).
 */
public interface CmsModel {

    String getModuleId();

    int getViewType();

    int getType();

    boolean isValid();
}

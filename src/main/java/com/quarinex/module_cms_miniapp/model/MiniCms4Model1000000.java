/*
 * Plain data holder for the title string, which its getter and setter store and return unchanged,
 * on top of CmsBaseModel's fields.
 */
package com.quarinex.module_cms_miniapp.model;

import com.quarinex.template.model.CmsBaseModel;

/** The mini-program shop page's title, shown by the page editor as its first module (id 1000000). */
public class MiniCms4Model1000000 extends CmsBaseModel {
    private String title;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
}

/*
 * Declares the host callbacks that module views use. Link clicks and image loads must be
 * implemented, while event reports default to doing nothing.
 */
package com.quarinex.template.view;

import android.widget.ImageView;

import com.quarinex.template.model.CmsModel;

/**
 * What a CMS module view asks of its page: open a link, load an image, report an event.
 * Hosts report with the four-argument form or with the five-argument form (which adds the
 * module id); a host that overrides one gets the other's reports too.
 */
public interface CmsViewListener {

    /**
     * Cms4ModuleView always passes the model it was bound with, and false as the third argument.
     */
    void onCmsViewClickListener(CmsModel cmsModel, String link, boolean extra);

    /**
     * The menu grid passes SMALL with View.INVISIBLE for its icons; the title card passes SMALL
     * with View.GONE.
     */
    void onCmsViewDisplayImage(ImageView imageView, String url, ImageSizeType sizeType, int visibility);

    default void onCmsReportEvent(Object view, int reportType, String keyword, String channel) {
    }

    default void onCmsReportEvent(Object view, int reportType, String keyword, String channel, String moduleId) {
        onCmsReportEvent(view, reportType, keyword, channel);
    }
}

package com.quarinex.template.v3.view;

/**
 * What a CMS v3 module view asks of its page; the same callbacks as the older CMS pages, so a
 * host serves both.
 */
public interface CmsViewListener extends com.quarinex.template.view.CmsViewListener {
}

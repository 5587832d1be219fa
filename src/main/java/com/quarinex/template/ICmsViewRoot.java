/*
 * Maps a view type, given as text, to a view class; CmsViewFactoryImpl2 treats null as not found.
 */
package com.quarinex.template;

import android.view.View;

/** A set of CMS modules: the view class that shows a module, by its view type (as text). */
public interface ICmsViewRoot {
    Class<? extends View> getModuleView(String viewType);
}

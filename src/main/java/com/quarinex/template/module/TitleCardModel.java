/*
 * Gives Cms4TitleCardView one type for the item list and style, whichever model carries them. The
 * view treats a null list as nothing to show.
 */
package com.quarinex.template.module;

import com.quarinex.template.model.Cms4Model36012;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.model.style.ModuleStyle;

import java.util.List;

/** A title-card module, old (36012) or v3 ("titleList"), as Cms4TitleCardView shows it. */
public interface TitleCardModel extends CmsModel {
    List<Cms4Model36012.ItemEntity> getData();

    ModuleStyle getStyle();
}

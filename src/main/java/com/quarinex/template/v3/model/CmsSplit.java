/*
 * Implemented by a v3 model whose content spans several rows; splitList returns those rows'
 * models.
 */
package com.quarinex.template.v3.model;

import com.quarinex.template.model.CmsModel;

import java.util.ArrayList;

/** A v3 module that the list shows as several rows: the parser puts its parts in its place. */
public interface CmsSplit {
    ArrayList<CmsModel> splitList();
}

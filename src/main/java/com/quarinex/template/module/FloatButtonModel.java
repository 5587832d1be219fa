/*
 * Lets Cms4FloatButtonView read float-button data through one type, whether the model is old or
 * v3.
 */
package com.quarinex.template.module;

import com.quarinex.template.model.Cms4Model20004;
import com.quarinex.template.model.CmsModel;

/** A float-button module, old (20004) or v3 ("floatButton"), as Cms4FloatButtonView shows it. */
public interface FloatButtonModel extends CmsModel {
    Cms4Model20004.DataEntity getData();
}

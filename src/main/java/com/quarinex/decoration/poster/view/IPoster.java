/*
 * Layout hooks for a poster element, on top of BaseModel.
 */
package com.quarinex.decoration.poster.view;

import base.BaseModel;

public interface IPoster extends BaseModel {
    /**this就是控件本身**/
    void onLayout();
    void onMesure();
}

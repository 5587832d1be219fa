/*
 * Declares only the view side: showTemplateCategories receives the loaded list and showError the
 * message of a failed load; the presenter is a class of its own.
 */
package com.quarinex.decoration.poster.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.decoration.poster.model.TemplateCategoryInfo;

import java.util.ArrayList;

/** The poster template categories screen and its presenter. */
public interface PosterCategoryContract {

    interface View extends BSBaseView {
        void showTemplateCategories(ArrayList<TemplateCategoryInfo> list);

        void showError(String msg);
    }
}

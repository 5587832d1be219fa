/*
 * Makes one request for the template list and answers the attached view. The data of a successful
 * response goes to showTemplateCategories. The message of an unsuccessful response, or of a thrown
 * error, goes to showError.
 */
package com.quarinex.decoration.poster.presenter;

import com.quarinex.common.base.BSBasePresenterImpl;

import api.PosterApi;
import network.ServiceFactory;

/** Loads the poster template categories for the categories screen. */
public class PosterCategoryPresenter extends BSBasePresenterImpl<PosterCategoryContract.View> {

    public void getPosterTemplateList() {
        ServiceFactory.create(PosterApi.class).getPosterTemplateList(PosterApi.TEMPLATE_LIST)
                .compose(handleOnlyNetworkResult(false))
                .subscribe(entity -> {
                    // The view may have been detached while the request ran; the result is then
                    // dropped.
                    if (!isViewAttached()) {
                        return;
                    }
                    if (entity.isSuccessful()) {
                        getView().showTemplateCategories(entity.getData());
                    } else {
                        getView().showError(entity.getMessage());
                    }
                }, t -> {
                    // A failed request reports the throwable's message, which may be null.
                    if (isViewAttached()) {
                        getView().showError(t.getMessage());
                    }
                });
    }
}

/*
 * Adds loading, error, refresh and empty-view hooks to the tools contract's view. Implementers
 * handle a loaded menu only in onLoadMenuSuccess, so a presenter calling either showData or
 * onLoadMenuSuccess reaches the same code.
 */
package toolapi;

import com.quarinex.tool.model.LSB2BToolsModel;
import com.quarinex.tool.presenter.LSB2BToolsContract;

/** The tools home of the "apphomepage" tab as its presenter (LSSMToolsPresenter) drives it. */
public interface ToolsView extends LSB2BToolsContract.View {

    void showLoadingState();

    void showErrorToast(String toast);

    void finishRefresh();

    void onLoadMenuSuccess(LSB2BToolsModel toolsModel);

    /** The contract's showData is this view's onLoadMenuSuccess. */
    @Override
    default void showData(LSB2BToolsModel model) {
        onLoadMenuSuccess(model);
    }

    void hideEmptyView();
}

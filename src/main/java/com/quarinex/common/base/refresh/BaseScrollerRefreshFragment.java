/*
 * Sets up a pull-to-refresh page around one inflated content layout and wires each pull straight
 * to the presenter's onRefresh(DataCallback). bind finds the title bar, the refresh layout and the
 * container, inflates the subclass's layout into the container and, when the title is not
 * overlaid, offsets it under the title bar; only then does the base class bind. The callback only
 * ends the pull, and the list it is answered with is not used here.
 */
package com.quarinex.common.base.refresh;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.quarinex.common.base.BSBaseFragment;
import com.quarinex.component.R;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

import callback.DataCallback;

/**
 * A page of one scrolling content ({@link #getContentLayoutId()}) under a title bar
 * (common_fragment_scroller_refresh: title_bar, srl_layout, fl_content). Pulling it down asks the
 * presenter (a {@link BaseScrollerRefreshPresenter}) for the page's data and ends when it answers
 * (a failure is shown as a toast). With {@link #isOverlayTitle()} the title bar lies over the
 * content, else the content starts below it.
 */
public abstract class BaseScrollerRefreshFragment<V extends BaseScrollerRefreshContact.View, P extends BaseScrollerRefreshPresenter<V, ?>>
        extends BSBaseFragment<V, P> implements BaseScrollerRefreshContact.View {

    private TitleBarLayout titleBarLayout;
    private RefreshLayout refreshLayout;

    public abstract int getContentLayoutId();

    public boolean isOverlayTitle() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_fragment_scroller_refresh;
    }

    /** The content goes in before the views are bound. */
    @Override
    public void bind(@NonNull Object view, @NonNull View content) {
        titleBarLayout = content.findViewById(R.id.title_bar);
        refreshLayout = content.findViewById(R.id.srl_layout);
        ViewGroup container = content.findViewById(R.id.fl_content);
        // attachToRoot is true, so the content becomes a child of fl_content here.
        LayoutInflater.from(content.getContext()).inflate(getContentLayoutId(), container, true);
        if (!isOverlayTitle()) {
            // Posted because the title bar has no height until it is laid out; the padding then
            // equals that height.
            titleBarLayout.post(() -> container.setPadding(0, titleBarLayout.getHeight(), 0, 0));
        }
        // Load more is turned off; only refresh is wired.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> refresh());
        super.bind(view, content);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void refresh() {
        ((BaseScrollerRefreshPresenter) mPresenter).onRefresh(new DataCallback<Object>() {
            @Override
            public void onSuccess(List<Object> list) {
                refreshLayout.finishRefresh();
            }

            @Override
            public void onError(String message) {
                // false ends the pull as failed; an empty message shows no toast.
                refreshLayout.finishRefresh(false);
                if (!TextUtils.isEmpty(message)) {
                    showToast(message);
                }
            }

            @Override
            public void onFail(String message) {
                onError(message);
            }
        });
    }

    public RefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    public TitleBarLayout getTitleBarLayout() {
        return titleBarLayout;
    }

    /** The title bar's background alpha (0 clear, 255 solid). */
    public void setTitleAlpha(int alpha) {
        Drawable background = titleBarLayout.getBackground();
        if (background != null) {
            // mutate gives this view its own drawable state, so the alpha does not spread to other
            // views sharing the same background; 128 gives about half.
            background.mutate().setAlpha(alpha);
        }
    }
}

/*
 * Binds the search button, the search text field and the refresh layout of
 * MarketingSearchActivity, and makes a click on the search button call the activity's SearchData.
 * unbind nulls these fields and removes the click listener, and may run only once.
 */
package com.quarinex.decoration.marketing.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.decoration.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MarketingSearchActivity_ViewBinding implements Unbinder {
    private MarketingSearchActivity target;
    private View searchView;

    @UiThread
    public MarketingSearchActivity_ViewBinding(MarketingSearchActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public MarketingSearchActivity_ViewBinding(final MarketingSearchActivity target, View source) {
        this.target = target;

        // The search view is found once, kept in searchView for unbind, and also cast into the
        // search field.
        searchView = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'SearchData'");
        target.search = Utils.castView(searchView, R.id.search, "field 'search'", TextView.class);
        // Debounced, so rapid taps on search call SearchData only once until the listener resets
        // on the main thread.
        searchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.SearchData();
            }
        });
        target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MarketingSearchActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any repeated unbind throw.
        this.target = null;

        target.search = null;
        target.searchEdit = null;
        target.smartRefreshLayout = null;

        // Detaching the listener drops the view's reference to the activity captured in the
        // listener.
        searchView.setOnClickListener(null);
        searchView = null;
    }
}

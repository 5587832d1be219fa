/*
 * Tests LSSearchToolsPresenter against a View2 that records what it is handed. The presenter takes
 * the tools to search from the bundle given in setUp, and loadData fills the default page and the
 * hint. onKeyWordChanged then switches between filtered results and that default page. Rx
 * trampolining from StandIn makes each call deliver before it returns.
 */
package com.quarinex.mineworkbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.quarinex.tool.model.HotKeyHeaderModel;
import com.quarinex.tool.model.LSB2BToolsBaseModel;
import com.quarinex.tool.model.LSHotDefaultKeyModel;
import com.quarinex.tool.presenter.LSSearchToolsContract;
import com.quarinex.tool.presenter.LSSearchToolsPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Tool search: hot keys as the default page, then the tools whose name holds the key. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ToolSearchTest {

    /**
     * Keeps the last default page, result list and hint, and logs errors to the shared call list.
     */
    static class View2 extends StandIn.RecordingView implements LSSearchToolsContract.View {
        List defaults;
        List results;
        String hint;
        @Override public void showDefaultItems(List list) { defaults = list; }
        @Override public void showResults(List list) { results = list; }
        @Override public void showLoading(String msg) { }
        @Override public void showError(String msg) { calls.add("error:" + msg); }
        @Override public void setDefaultKey(LSHotDefaultKeyModel.DefaultKeyBean dto) { hint = dto.getName(); }
    }

    private View2 view;
    private LSSearchToolsPresenter presenter;

    @Before
    public void setUp() {
        StandIn.start();
        view = new View2();
        presenter = new LSSearchToolsPresenter();
        presenter.attachView(view);
        ArrayList<LSB2BToolsBaseModel> tools = new ArrayList<>();
        for (String name : new String[]{"收银", "退货", "收银对账"}) {
            LSB2BToolsBaseModel tool = new LSB2BToolsBaseModel();
            tool.setText(name);
            tools.add(tool);
        }
        Bundle extras = new Bundle();
        extras.putParcelableArrayList("menuItems", tools);
        // The bundle hands the presenter the three tools it searches, under the same key the route
        // extras use in ToolScreensTest.
        presenter.setBundle(extras);
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    @Test
    public void searchesTheToolsByName() {
        presenter.loadData();
        // The hint comes from the default key the presenter passed to setDefaultKey.
        assertEquals("搜索工具名称", view.hint);
        assertTrue(view.defaults.get(0) instanceof HotKeyHeaderModel);

        presenter.onKeyWordChanged("收银");
        // The key matches two of the three names, both of which contain it.
        assertEquals(2, view.results.size());
        presenter.onKeyWordChanged("");
        // An empty key shows the default page again, and it holds 7 items with the header first.
        assertEquals(view.defaults.size(), 7);
    }
}

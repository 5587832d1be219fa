/*
 * Drives LSB2BToolsPresenter directly with a recording view, loading the tools under
 * "retailapp_zzt" and saving changes to the custom menu. After requestToolsData fills view.model,
 * parseOnlyMenuItems returns the custom menu as row 0 and the tool groups after it. A saved menu
 * comes back in order with every item marked selected on the next load. A custom menu of ten tools
 * is refused with a message and is never reported as saved.
 */
package com.quarinex.mineworkbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quarinex.component.eventbus.LoginEvent;
import com.quarinex.tool.model.LSB2BToolsBaseModel;
import com.quarinex.tool.model.LSB2BToolsItemModel;
import com.quarinex.tool.model.LSB2BToolsMenuModel;
import com.quarinex.tool.model.LSB2BToolsModel;
import com.quarinex.tool.model.LSB2BToolsTabItemModel;
import com.quarinex.tool.presenter.LSB2BToolsContract;
import com.quarinex.tool.presenter.LSB2BToolsPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** All tools and the custom menu: loaded in groups, a changed custom menu is saved and comes back. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CustomToolsTest {

    /**
     * Keeps the last model shown, and records load, save and message callbacks as strings; the
     * scroll, order and login callbacks are ignored.
     */
    static class View2 extends StandIn.RecordingView implements LSB2BToolsContract.View {
        LSB2BToolsModel model;
        @Override public void showData(LSB2BToolsModel model) { this.model = model; }
        @Override public void onLoadFinished() { calls.add("loadFinished"); }
        @Override public void enableSave() { calls.add("enableSave"); }
        @Override public void showMessage(String msg) { calls.add("message:" + msg); }
        @Override public void onAddSuccess() { calls.add("saved"); }
        @Override public void scrollToMenu(LSB2BToolsTabItemModel model, int position) { }
        @Override public void setOrderNumber(Map<String, String> numInfo) { }
        @Override public void onEventMainThread(LoginEvent event) { }
    }

    private View2 view;
    private LSB2BToolsPresenter presenter;

    @Before
    public void setUp() {
        StandIn.start();
        view = new View2();
        presenter = new LSB2BToolsPresenter("retailapp_zzt");
        presenter.attachView(view);
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    @Test
    public void customMenuIsSavedAndLoadedBack() {
        presenter.requestToolsData();
        // Row 0 is the custom menu; rows after it are the tool groups.
        List<LSB2BToolsItemModel> rows = view.model.parseOnlyMenuItems();
        LSB2BToolsMenuModel custom = (LSB2BToolsMenuModel) rows.get(0);
        assertEquals("[收银, 退货, 打印设置]", texts(custom.getItems()));
        assertEquals(3, view.model.getTab().getItem().size());

        // one more tool, taken from a group, joins the custom menu
        LSB2BToolsBaseModel recharge = ((LSB2BToolsMenuModel) rows.get(1)).getItems().get(2);
        // Marked selected before it is added, as the items already in the custom menu are.
        recharge.changeSelectedState();
        view.model.getCustomMenu().add(recharge);
        presenter.saveTools(view.model);
        assertTrue(view.calls.toString(), view.calls.contains("saved"));

        // Loads again from the server, so the assertion below reads the saved menu and not the
        // local one.
        presenter.requestToolsData();
        view.model.parseOnlyMenuItems();
        assertEquals("[收银, 退货, 打印设置, 充值]", texts(view.model.getCustomMenu()));
        // Every item that comes back in the custom menu is marked selected.
        for (LSB2BToolsBaseModel item : view.model.getCustomMenu()) {
            assertTrue(item.getText(), item.isSelected());
        }
    }

    @Test
    public void aRefusedSaveIsNotReportedAsSaved() {
        presenter.requestToolsData();
        List<LSB2BToolsItemModel> rows = view.model.parseOnlyMenuItems();
        // ten tools in the custom menu: the server takes at most nine
        for (LSB2BToolsItemModel row : rows.subList(1, rows.size())) {
            for (LSB2BToolsBaseModel item : ((LSB2BToolsMenuModel) row).getItems()) {
                // Adds unselected tools from the groups until the menu holds ten; tools already in
                // it are skipped so none appears twice.
                if (view.model.getCustomMenu().size() < 10 && !item.isSelected()) {
                    view.model.getCustomMenu().add(item);
                }
            }
        }
        assertEquals(10, view.model.getCustomMenu().size());
        presenter.saveTools(view.model);
        assertTrue(view.calls.toString(), view.calls.contains("message:首页最多添加9个应用"));
        // The refused save must not also report "saved".
        assertTrue(view.calls.toString(), !view.calls.contains("saved"));
    }

    private static String texts(List<LSB2BToolsBaseModel> items) {
        // Joins the tools' texts with List.toString, giving the "[a, b, c]" form the assertions
        // compare.
        List<String> texts = new ArrayList<>();
        for (LSB2BToolsBaseModel item : items) {
            texts.add(item.getText());
        }
        return texts.toString();
    }
}

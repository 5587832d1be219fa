/*
 * Tests MineNewPresenter without any screen. The presenter is attached to a View2 that records
 * what it is handed. Because StandIn switches the Rx schedulers to trampoline, loadMineConfig has
 * delivered both the config and the balance by the time it returns. This lets the assertions
 * follow the call directly.
 */
package com.quarinex.mineworkbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quarinex.component.eventbus.LoginEvent;
import com.quarinex.mine.model.LTMineTaskList;
import com.quarinex.mine.model.SdeerMineModel;
import com.quarinex.mine.presenter.MineNewPresenter;
import com.quarinex.mine.presenter.TLRMineContract;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The mine tab: the user card from the server and the configured entries, settings among them. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MineTabTest {

    /**
     * Keeps the last config list it was given and appends every balance in call order, and ignores
     * login events.
     */
    static class View2 extends StandIn.RecordingView implements TLRMineContract.View {
        List<Object> config;
        final List<String> amounts = new ArrayList<>();
        @Override public void setAccountAmount(String balance) { amounts.add(balance); }
        @Override public void setMineConfig(List<Object> datas) { config = datas; }
        @Override public void onEventMainThread(LoginEvent event) { }
    }

    private View2 view;
    private MineNewPresenter presenter;

    @Before
    public void setUp() {
        StandIn.start();
        view = new View2();
        presenter = new MineNewPresenter();
        // The view is attached before any load, since the presenter hands its results to the
        // attached view.
        presenter.attachView(view);
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    @Test
    public void loadsTheUserCardAndTheEntries() {
        presenter.loadMineConfig();

        // Position 0 of the config is the user card and position 1 the entry groups, and the
        // card's fields match the login model from StandIn.start.
        SdeerMineModel card = (SdeerMineModel) view.config.get(0);
        assertEquals("王小明", card.name);
        assertEquals("星河一店", card.storeName);
        assertTrue(card.shopManagerFlag);
        LTMineTaskList entries = (LTMineTaskList) view.config.get(1);
        List<String> links = new ArrayList<>();
        // Links from every group are gathered, so the check does not depend on which group holds
        // the settings entry.
        for (LTMineTaskList.Group group : entries.getGroups()) {
            for (LTMineTaskList.Entry entry : group.getItems()) {
                links.add(entry.getLink());
            }
        }
        assertTrue(links.toString(), links.contains("setting"));
        // Comparing the whole list's text checks that the balance was set exactly once, with the
        // string "1288.50".
        assertEquals("[1288.50]", view.amounts.toString());
    }
}

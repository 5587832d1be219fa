/*
 * Drives the workbench presenter against a view that records what it is shown, and checks the
 * cards, tools, target board, task counts and one relative time format. Each test calls
 * StandIn.start before building the view and presenter, and StandIn.stop after. The view keeps the
 * latest payload of each show callback in a field. Each failure callback adds one name to the
 * inherited calls list, so an empty list after all the loads means no load reported a failure.
 */
package com.quarinex.mineworkbench;

import static org.junit.Assert.assertEquals;

import com.quarinex.common.model.BaseContentEntity;
import com.quarinex.component.eventbus.LoginEvent;
import com.quarinex.workbench.model.Content;
import com.quarinex.workbench.model.TargetBoardResponseModel;
import com.quarinex.workbench.model.WorkBenchModel;
import com.quarinex.workbench.model.WorkBenchTabCountModel;
import com.quarinex.workbench.mvp.WorkBenchPresenter;
import com.quarinex.workbench.mvp.WorkBenchView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kotlin.Pair;
import workbench.util.DateUtils;

/** The workbench: its cards, the user's tools, the target board of the chosen period, the task tabs. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class WorkbenchCardsTest {

    /**
     * Keeps only the latest payload of each show callback. showTools keeps the pair's list and
     * drops its Boolean, and showTargetBoard stores the entity's content rather than the entity.
     * Each failure callback records a single name in calls.
     */
    static class View2 extends StandIn.RecordingView implements WorkBenchView {
        WorkBenchModel cards;
        List<? extends Content> tools;
        TargetBoardResponseModel board;
        List<WorkBenchTabCountModel> counts;
        @Override public void showWorkBenchData(WorkBenchModel data) { cards = data; }
        @Override public void getWorkBenchCmsFail() { calls.add("cardsFailed"); }
        @Override public void showTools(Pair<? extends List<Content>, Boolean> pair) { tools = pair.getFirst(); }
        @Override public void getToolsFail() { calls.add("toolsFailed"); }
        @Override public void showTargetBoard(BaseContentEntity<TargetBoardResponseModel> data) { board = data.getContent(); }
        @Override public void getTargetBoardFail() { calls.add("boardFailed"); }
        @Override public void showTaskCounts(List<WorkBenchTabCountModel> list) { counts = list; }
        /**
         * Left empty, so a login event changes none of the fields the tests assert on.
         */
        @Override public void onEventMainThread(LoginEvent event) { }
    }

    private View2 view;
    private WorkBenchPresenter presenter;

    @Before
    public void setUp() {
        StandIn.start();
        view = new View2();
        // The presenter gets this string and is attached to the view before any test calls it, so
        // its results land in the view's fields.
        presenter = new WorkBenchPresenter("retailapp_zzt");
        presenter.attachView(view);
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    @Test
    public void cardsToolsBoardAndTaskTabsLoad() {
        // One call fills the cards, the tools and the board of the default period, and all four
        // asserts below read what that call delivered.
        presenter.getWorkBenchCms();

        assertEquals("本周六门店盘点，请提前准备", view.cards.getNotice().get(0).getText());
        assertEquals("[收银, 订单]", texts(view.cards.getEntrance()));
        assertEquals("[收银, 退货, 打印设置]", texts(view.tools));
        assertEquals("3260", view.board.getResult().getDetailList().get(0).getIndex_achieve());

        // Switching the period to "2" stores it, as getTargetTime shows, and reloads the board:
        // its first achieved figure moves from 3260 to 21800.
        presenter.changeTargetType("2");
        assertEquals("2", presenter.getTargetTime());
        assertEquals("21800", view.board.getResult().getDetailList().get(0).getIndex_achieve());

        presenter.getTaskCount();
        assertEquals("-4", view.counts.get(0).getCategoryId());
        assertEquals(3, view.counts.size());
        // An empty list means no failure callback fired during any of the loads above.
        assertEquals("[]", view.calls.toString());
    }

    @Test
    public void anAfternoonOfYesterdayShowsOnTheTwentyFourHourClock() {
        // Built from the current time, so the day is relative to the run; only hour and minute are
        // fixed, giving 14:30 on the day before.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        yesterday.set(Calendar.HOUR_OF_DAY, 14);
        yesterday.set(Calendar.MINUTE, 30);

        assertEquals("昨天 14:30", DateUtils.formatRelativeDateTime(yesterday.getTimeInMillis()));
    }

    /**
     * Collects each content's text and uses List.toString, so two entries give "[收银, 订单]" and one
     * assert checks both order and count.
     */
    private static String texts(List<? extends Content> contents) {
        List<String> texts = new ArrayList<>();
        for (Content content : contents) {
            texts.add(content.getText());
        }
        return texts.toString();
    }
}

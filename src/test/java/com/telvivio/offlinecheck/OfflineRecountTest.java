/*
 * Robolectric tests that open the replay edit screen through the Router, as the app does, with a
 * task passed under "itemModel". Each test then checks what the screen writes back to the local
 * task table. A test inserts a task, opens the screen, edits the count field and ends the screen
 * with the back button or finish(). It then reloads the row by its id, or lists all rows.
 * setting() must run before open(), so the config rows are in the database when the screen reads
 * them. Every opened screen is kept in `screens` and taken down after the test.
 */
package com.telvivio.offlinecheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.common.function.BSInternal;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.router.Router;
import com.telvivio.model_offline_check.R;
import com.telvivio.model_offline_check.activity.replaycheck.OffLineOfReplayEditGoodsActivity;
import com.telvivio.model_offline_check.dao.RePlayTaskModelDao;
import com.telvivio.model_offline_check.daomodel.RePlayTaskModel;
import com.telvivio.model_offline_check.model.BatchGoodsDTO;
import com.telvivio.model_offline_check.model.LocationArchivesListDTO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import offlinedata.EntityManager;

/** Offline check recount ("offlinereplayeditgoods"): a replay task's count edited and kept in the local database. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class OfflineRecountTest {

    /**
     * Holds every controller open() builds, so tearDown can take each one through pause, stop and
     * destroy after the test, including the second screen in recountSavedAndShownAgain.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void signIn() {
        // Sets a login with only user id 10001 on the shared BSInternal instance, so every test
        // starts with the same login in place.
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("10001");
        BSInternal.getInstance().setLsLoginInfoModel(login);
    }

    @After
    public void tearDown() {
        // The calls follow the lifecycle order, pause before stop before destroy, which the
        // controllers expect for activities that were set up and resumed.
        for (ActivityController<?> c : screens) {
            c.pause().stop().destroy();
        }
    }

    private static RePlayTaskModelDao tasks() {
        // With @LazyApplication ON, Robolectric creates the application only when it is first
        // asked for. Requesting it here makes it exist before EntityManager hands out its DAO.
        RuntimeEnvironment.getApplication();
        return EntityManager.getInstance().getTaskModelDao();
    }

    private static void setting(String key, String value) {
        // Called only for its side effect, so the application and database are ready before the
        // raw insert.
        tasks();
        // Keys get a "config." prefix, so setting("MAXBILLAMOUNT", "100") stores NAME
        // "config.MAXBILLAMOUNT" with VALUE "100". Both values are passed as bound arguments.
        EntityManager.getInstance().getDatabase().execSQL("INSERT INTO OFFLINE_DATA (NAME, VALUE) VALUES (?, ?)", new Object[]{"config." + key, value});
    }

    /** A downloaded replay task of goods G1 at location L1, first counted 3. */
    private static RePlayTaskModel task() {
        // The original and current amounts are both "3", so a stored amount still equal to "3"
        // shows that the edit was not saved.
        RePlayTaskModel task = new RePlayTaskModel();
        task.setGoodsCode("G1");
        task.setGoodsName("矿泉水");
        task.setLocationCode("L1");
        task.setOriginalAmount("3");
        task.setAmount("3");
        task.setTaskState("1");
        return task;
    }

    private OffLineOfReplayEditGoodsActivity open(RePlayTaskModel task) {
        // A plain set-up Activity gives the Router a context to navigate from. Robolectric records
        // the intent instead of launching it, so the next lines take that intent and build the
        // real screen from it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("offlinereplayeditgoods").withParcelable("itemModel", task).navigation(host);
        Intent next = shadowOf(host).getNextStartedActivity();
        ActivityController<OffLineOfReplayEditGoodsActivity> c = Robolectric.buildActivity(OffLineOfReplayEditGoodsActivity.class, next).setup();
        screens.add(c);
        // Runs the work posted during setup, so the fields hold their loaded values before the
        // test reads them.
        ShadowLooper.idleMainLooper();
        return c.get();
    }

    private static EditText count(Activity screen) {
        return screen.findViewById(R.id.replay_edit_inventory_spaces);
    }

    private static void confirm(OffLineOfReplayEditGoodsActivity screen, String tag) {
        // Finds the dialog fragment by its tag, and fails with the tag as the message when that
        // dialog is not showing. It then presses its confirm button and idles, so the work that
        // follows the click runs.
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, dialog);
        dialog.getDialog().findViewById(R.id.btnConfirm).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void layOut(RecyclerView list) {
        // A RecyclerView creates its rows only when it is laid out. Measure specs of 0 mean
        // UNSPECIFIED, and the layout uses a 1000x2000 box, so findViewHolderForAdapterPosition
        // and getChildAt can return rows.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
    }

    @Test
    public void recountSavedAndShownAgain() {
        // Round trip: the field shows "3", the test enters "7" and presses back, and expects the
        // screen to finish. The stored row should then hold "7" and the expected state text, and a
        // fresh screen opened from that row should show "7".
        RePlayTaskModel task = task();
        tasks().insert(task);

        OffLineOfReplayEditGoodsActivity screen = open(task);
        assertEquals("3", count(screen).getText().toString());
        count(screen).setText("7");
        screen.findViewById(R.id.btn_back_replay_detail).performClick();
        assertTrue(screen.isFinishing());

        // Relies on insert having given the task its id, which is used here to read the stored row
        // back.
        RePlayTaskModel saved = tasks().load(task.getId());
        assertEquals("7", saved.getAmount());
        assertEquals("已复盘", saved.getStateDescribe());
        assertEquals("7", count(open(saved)).getText().toString());
    }

    @Test
    public void countOverTheBillMaximumIsNotSaved() {
        // Limit 100 with 500 entered: the test expects finish() to be refused. The screen should
        // not be finishing, a "check_error" dialog fragment should be added, and the stored amount
        // should stay "3".
        setting("MAXBILLAMOUNT", "100");
        RePlayTaskModel task = task();
        tasks().insert(task);

        OffLineOfReplayEditGoodsActivity screen = open(task);
        count(screen).setText("500");
        screen.finish();
        // Idling lets the fragment transaction commit before findFragmentByTag looks for the error
        // dialog.
        ShadowLooper.idleMainLooper();

        assertFalse(screen.isFinishing());
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("check_error"));
        assertEquals("3", tasks().load(task.getId()).getAmount());
    }

    @Test
    public void anEmptyBillMaximumSettingSetsNoLimit() {
        // An empty MAXBILLAMOUNT value is expected to impose no limit. There is no looper idle
        // before the asserts, so the 500 must be stored during the finish() call itself.
        setting("MAXBILLAMOUNT", "");
        RePlayTaskModel task = task();
        tasks().insert(task);

        OffLineOfReplayEditGoodsActivity screen = open(task);
        count(screen).setText("500");
        screen.finish();

        assertTrue(screen.isFinishing());
        assertEquals("500", tasks().load(task.getId()).getAmount());
    }

    @Test
    public void batchRowsMakeTheCountAndEmptyRowsAreDroppedOnSave() {
        // Batch task with two rows: B1 with amount "2" and B2 with no amount. Typing "5" into row
        // 0 should drive the main count, and saving is expected to keep only B1.
        RePlayTaskModel task = task();
        task.setBatchGood("1");
        BatchGoodsDTO first = new BatchGoodsDTO();
        first.setBatchNum("B1");
        first.setAmount("2");
        BatchGoodsDTO second = new BatchGoodsDTO();
        second.setBatchNum("B2");
        task.setBatchGoods(new ArrayList<>(Arrays.asList(first, second)));
        tasks().insert(task);

        OffLineOfReplayEditGoodsActivity screen = open(task);
        // The main count field is expected to be disabled for batch goods, so it can only be
        // changed through the rows.
        assertFalse(count(screen).isEnabled());
        RecyclerView rows = screen.findViewById(R.id.replay_edit_recycler);
        // Layout is needed before row 0's view holder exists to be edited.
        layOut(rows);
        ((EditText) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.offline_item_amount)).setText("5");
        screen.finish();
        ShadowLooper.idleMainLooper();
        // After finish() the count is expected to show "5": B1's new amount, with the empty B2
        // adding nothing.
        assertEquals("5", count(screen).getText().toString());
        confirm(screen, "goods_dialog");

        RePlayTaskModel saved = tasks().load(task.getId());
        assertEquals("5", saved.getAmount());
        assertEquals(1, saved.getBatchGoods().size());
        assertEquals("B1", saved.getBatchGoods().get(0).getBatchNum());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anotherLocationAddedAsANewRowKeepsTheDownloadedOne() {
        // With ISUSEHOUCANGMANAGE set to "1", the test clicks the location input, picks the first
        // entry in the sheet's list and confirms the "error_dialog". It enters 4 and expects a
        // second row to be created beside the downloaded L1 row.
        setting("ISUSEHOUCANGMANAGE", "1");
        RePlayTaskModel task = task();
        LocationArchivesListDTO other = new LocationArchivesListDTO();
        other.setLocationCode("L2");
        other.setLocationName("后仓");
        other.setAmount("9");
        task.setLocationArchivesList(new ArrayList<>(Arrays.asList(other)));
        tasks().insert(task);

        OffLineOfReplayEditGoodsActivity screen = open(task);
        screen.findViewById(R.id.check_input_goods_spaes).performClick();
        ShadowLooper.idleMainLooper();
        // The sheet is not a tagged fragment, so it is taken as the most recently shown dialog.
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView choices = sheet.findViewById(R.id.offline_select_content);
        layOut(choices);
        choices.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        confirm(screen, "error_dialog"); // "新增"
        count(screen).setText("4");
        screen.finish();

        // Ordered by id, so the downloaded row, inserted first, is expected at index 0 with its L1
        // amount "3" untouched. The new L2 row is expected at index 1 with amount 4, store amount
        // 9 from the location list entry, and not master.
        List<RePlayTaskModel> rows = tasks().queryBuilder().orderAsc(RePlayTaskModelDao.Properties.Id).list();
        assertEquals(2, rows.size());
        assertEquals("L1", rows.get(0).getLocationCode());
        assertEquals("3", rows.get(0).getAmount());
        assertEquals("L2", rows.get(1).getLocationCode());
        assertEquals("4", rows.get(1).getAmount());
        assertEquals("9", rows.get(1).getStoreAmount());
        assertFalse(rows.get(1).isMaster());
    }
}

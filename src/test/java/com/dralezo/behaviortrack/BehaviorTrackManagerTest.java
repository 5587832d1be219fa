/*
 * Drives BehaviorTrackManager against the local backend, with both RxJava schedulers replaced by
 * trampoline so every request finishes before the call returns. The shared login is kept in a
 * field so that tests can change it and set it again on BSInternal. Tracking results are read back
 * from the backend's behaviour-record collection. Badge counts come from refreshMarkCount and are
 * delivered on the main looper.
 */
package com.dralezo.behaviortrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quarinex.common.function.BSInternal;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.component.function.behaviortrack.BehaviorTrackModel;
import com.quarinex.component.function.behaviortrack.model.MenuData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendData;
import backend.BackendStandIn;
import backend.parts.ServicesEndpoints;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** Behaviour tracking and the menu badges, through BehaviorTrackManager against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BehaviorTrackManagerTest {

    /**
     * Reused across steps of a test; after any change it must be set again on BSInternal for the
     * manager to see it.
     */
    private LSLoginInfoModel login;

    @Before
    public void setUp() {
        BackendStandIn.start();
        BackendData.reset();
        // Called only to create the application, which LazyApplication otherwise defers.
        RuntimeEnvironment.getApplication();
        // Trampoline runs IO and main-thread work on the calling thread, which makes
        // handleTrackModel and blockingFirst synchronous here.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        login = new LSLoginInfoModel();
        login.setUserId("10001");
        login.setCode("E1001");
        login.setName("王小明");
        login.setPlatformNum("100100");
        login.setCompanyName("星河零售");
        login.setDeptCode("S001");
        login.setDeptName("星河一店");
        login.setBelongingDeptCode("S001");
        login.setDeptListContainBelongDeptCode(true);
        BSInternal.getInstance().setLsLoginInfoModel(login);
    }

    @After
    public void tearDown() {
        BackendData.reset();
        // The scheduler handlers are global, so they are reset to keep them out of other test
        // classes.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void recordsTheActionWithUserStoreAndMenu() {
        BehaviorTrackManager.getInstance().handleTrackModel(new BehaviorTrackModel("打开", "M101", "会员列表"));
        // A blank menu code and name: the record is still stored, without the menu fields.
        BehaviorTrackManager.getInstance().handleTrackModel(new BehaviorTrackModel("登出", "", ""));

        JsonArray records = BackendData.collection(ServicesEndpoints.BEHAVIOR_RECORDS);
        // Each call stores one record, in call order.
        assertEquals(2, records.size());
        JsonObject open = records.get(0).getAsJsonObject();
        assertEquals("100100", open.get("tenantId").getAsString());
        assertEquals("星河零售", open.get("tenantName").getAsString());
        assertEquals("打开", open.get("opt").getAsString());
        assertEquals("APP", open.get("client").getAsString());
        assertEquals("E1001", open.get("optUserCode").getAsString());
        assertEquals("S001", open.get("deptCode").getAsString());
        assertEquals("M101", open.get("menuCode").getAsString());
        assertEquals("会员列表", open.get("menuName").getAsString());
        // blank menu fields are left out
        assertFalse(records.get(1).getAsJsonObject().has("menuCode"));
    }

    @Test
    public void nothingIsRecordedWithoutATenant() {
        // An empty platform number is treated as no tenant, so nothing reaches the backend.
        login.setPlatformNum("");
        BSInternal.getInstance().setLsLoginInfoModel(login);

        BehaviorTrackManager.getInstance().handleTrackModel(new BehaviorTrackModel("打开", "M101", "会员列表"));

        assertEquals(0, BackendData.collection(ServicesEndpoints.BEHAVIOR_RECORDS).size());
    }

    @Test
    public void badgeCountsComeFromTheServerAndNotifyOnChange() {
        BehaviorTrackManager manager = BehaviorTrackManager.getInstance();
        // outside the belonging store there are no badges (the counts drop to 0)
        login.setDeptListContainBelongDeptCode(false);
        login.setBelongingDeptCode("");
        BSInternal.getInstance().setLsLoginInfoModel(login);
        // Loads the menus while the user is outside the belonging store, after which every badge
        // count reads 0.
        manager.getMenuData("member", "retailapp").blockingFirst();
        assertEquals(0, manager.getMarkCount("标价签打印"));
        assertEquals(0, manager.getMarkCount("门店预约"));
        login.setDeptListContainBelongDeptCode(true);
        login.setBelongingDeptCode("S001");
        BSInternal.getInstance().setLsLoginInfoModel(login);
        final boolean[] changed = {false};
        // The flag follows the last value emitted, so it ends true only if the last emission was
        // TRUE.
        manager.getMarkCountLiveData2().observeForever(v -> changed[0] = Boolean.TRUE.equals(v));

        manager.refreshMarkCount();
        // The refreshed counts are posted to the main looper, so it is idled before they are read.
        ShadowLooper.idleMainLooper();

        assertEquals(3, manager.getMarkCount("标价签打印"));
        assertEquals(2, manager.getMarkCount("门店预约"));
        // A menu name with no count on the server reads 0.
        assertEquals(0, manager.getMarkCount("别的菜单"));
        assertTrue(changed[0]);
    }

    @Test
    public void menusOfTheTabComeWithTheirItems() {
        // blockingFirst takes the first emission, which under trampoline is already available.
        MenuData menus = BehaviorTrackManager.getInstance().getMenuData("member", "retailapp").blockingFirst();

        assertTrue(menus.isSuccessful());
        assertEquals(2, menus.getData().size());
        assertEquals("会员列表", menus.getData().get(0).getItems().get(0).getResName());
        assertEquals("M201", menus.getData().get(1).getItems().get(0).getLimitId());
    }

    @Test
    public void menusComeBeforeTheLoginInfoIsThere() {
        // With no login at all, the menus still load.
        BSInternal.getInstance().setLsLoginInfoModel(null);

        MenuData menus = BehaviorTrackManager.getInstance().getMenuData("member", "retailapp").blockingFirst();

        assertEquals(2, menus.getData().size());
    }
}

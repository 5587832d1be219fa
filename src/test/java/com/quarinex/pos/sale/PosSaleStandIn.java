package com.quarinex.pos.sale;

import com.quarinex.common.function.BSInternal;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.pos.model.PosSettingModel;
import com.quarinex.pos.util.PosUtils;

import app.format.ConfigStore;
import backend.BackendData;
import backend.BackendStandIn;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * Test set-up of the POS sale tests: the backend stand-in as the app's host, cashier 1001 signed in
 * at store D001. Requests run in line; their results come back through the main looper, as on a
 * device (the screens' fragments are attached by then).
 */
final class PosSaleStandIn {

    private PosSaleStandIn() {
    }

    static void start() {
        BackendStandIn.start();
        ConfigStore.put("build_appHost", BackendStandIn.hostAndPort());
        BackendData.reset();
        // The main-thread scheduler is not replaced, unlike in AppUpdateTest, so results still
        // reach the screens through the main looper the tests idle.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(s -> Schedulers.trampoline());
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("10001");
        login.setCode("1001");
        login.setName("王店员");
        login.setMobile("13900000001");
        login.setPlatformNum("100100");
        login.setDeptCode("D001");
        login.setDeptName("中山路店");
        // The login lives in the BSInternal singleton and the till setting in PosUtils, so both
        // are static state every screen opened afterwards reads.
        BSInternal.getInstance().setLsLoginInfoModel(login);
        PosSettingModel setting = new PosSettingModel();
        setting.setDeptCode("D001");
        setting.setDeptName("中山路店");
        PosUtils.setPosSettingModel(setting);
    }

    static void stop() {
        BackendData.reset();
        // Both plugin sets are reset, though start() replaced only RxJava's handlers.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }
}

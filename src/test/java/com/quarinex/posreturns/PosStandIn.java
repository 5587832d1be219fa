package com.quarinex.posreturns;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.pos.R;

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

/** Test set-up of the POS returns screens: the backend stand-in, a signed-in cashier, a till with a store. */
final class PosStandIn {

    private PosStandIn() {
    }

    static void start() {
        BackendStandIn.start();
        ConfigStore.put("build_appHost", BackendStandIn.hostAndPort());
        BackendData.reset();
        // Trampoline runs each task on the thread that schedules it, so io-scheduler requests
        // finish before the call that started them returns.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("10001");
        login.setName("王小明");
        login.setCode("C10001");
        login.setPlatformNum("100100");
        login.setDeptCode("S001");
        login.setDeptName("星河一店");
        // The login and the till settings go into shared holders, so every screen opened after
        // this sees the same cashier and store.
        BSInternal.getInstance().setLsLoginInfoModel(login);
        PosSettingModel setting = new PosSettingModel();
        setting.setDeptCode("S001");
        setting.setDeptName("星河一店");
        setting.setIs_sales(1);
        setting.setIs_print(0);
        setting.setPrintCount(1);
        PosUtils.setPosSettingModel(setting);
    }

    /** The screen's list (rv_content), laid out so that its rows are made. */
    static RecyclerView list(Activity a) {
        return list(a, R.id.rv_content);
    }

    static RecyclerView list(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        // A RecyclerView only creates view holders after layout; without this pass
        // findViewHolderForAdapterPosition returns null. A measure spec of 0 means UNSPECIFIED
        // with size 0.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        return rv;
    }

    static void stop() {
        BackendData.reset();
        // Resetting drops the trampoline handlers, so a later test starts from the default
        // schedulers unless it calls start() again.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }
}

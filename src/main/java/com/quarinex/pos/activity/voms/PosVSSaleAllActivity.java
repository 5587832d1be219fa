/*
 * Reuses the selection screen but fills it from the server instead of the intent. After the parent
 * has set up the list and read isMember, it requests every salable service for the platform and
 * department with an empty keyword. The reply replaces beans and refreshes the adapter on the main
 * thread. onDestroy disposes the request, so a late reply does not reach a finished screen.
 */
package com.quarinex.pos.activity.voms;

import android.os.Bundle;

import com.quarinex.common.function.BSInternal;
import com.quarinex.pos.util.PosUtils;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import network.ServiceFactory;
import pos.api.ApiPaths;
import pos.api.PosApi;
import route.Route;

/** All the store's salable services (vs/salableList.do without a keyword), to tick as in the search's choice. */
@Route(path = "posallvirtualservicesale")
public class PosVSSaleAllActivity extends PosVSSaleSelectActivity {

    private Disposable request;

    @Override
    public String getScreenTitle() {
        return "全部服务";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Map<String, String> map = new HashMap<>();
        map.put("_platform_num", BSInternal.getInstance().getLsLoginInfoModel().getPlatformNum());
        String deptCode = PosUtils.getPosSettingModel().getDeptCode();
        // A null department code is sent as an empty string, so the map never holds null.
        map.put("deptCode", deptCode == null ? "" : deptCode);
        map.put("keyword", "");
        map.put("giveFlag", "");
        // This relies on super.onCreate having already read "is_member" into isMember.
        map.put("isMember", isMember ? "1" : "0");
        request = ServiceFactory.create(PosApi.class).listVirtualServiceSalable(ApiPaths.VS_SALABLE_LIST, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // A failed reply, or one with no data, only shows the server message and
                    // leaves the list as it was.
                    if (!entity.isSuccessful() || entity.getData() == null) {
                        showToast(entity.getMessage());
                        return;
                    }
                    // Clear and then add: the server list replaces anything the intent supplied
                    // instead of adding to it.
                    beans.clear();
                    beans.addAll(entity.getData());
                    adapter.notifyDataSetChanged();
                }, throwable -> showToast(throwable.getMessage()));
    }

    @Override
    public void onDestroy() {
        if (request != null) {
            request.dispose();
        }
        super.onDestroy();
    }
}

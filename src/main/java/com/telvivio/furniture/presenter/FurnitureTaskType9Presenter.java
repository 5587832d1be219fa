/*
 * Loads the type 9 tasks for the signed-in account and hands each page to the view. A failure
 * shows the base error message and then hands the view null, so the tab's showTaskList ends the
 * load in both cases.
 */
package com.telvivio.furniture.presenter;

import com.quarinex.common.function.BSInternal;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.common.model.BaseDataEntity3;
import com.telvivio.furniture.model.FurnitureTaskRow;
import com.telvivio.furniture.model.FurnitureTaskType9Model;

import java.util.List;

import io.reactivex.Observable;
import network.ServiceFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/** The "member scanned the code" tasks (type 9) of the signed-in clerk's store, 20 a page. */
public class FurnitureTaskType9Presenter extends FurnitureTaskPresenter<FurnitureTaskType9Model> {

    /**
     * These fields are posted to the shared task list URL; taskType is always 9 from this class.
     */
    interface Api {
        @FormUrlEncoded
        @POST
        Observable<BaseDataEntity3<List<FurnitureTaskRow<FurnitureTaskType9Model>>>> list(
                @Url String url, @Field("taskType") int taskType, @Field("deptCode") String deptCode,
                @Field("employeeCode") String employeeCode, @Field("pageNo") int page, @Field("pageSize") int pageSize);
    }

    @Override
    public void loadTaskList(int page) {
        // The login is read on each load; with no login model, both codes are sent as empty
        // strings.
        LSLoginInfoModel login = BSInternal.getInstance().getLsLoginInfoModel();
        // A new Api is built on each load. The page comes from the caller and the size is always
        // 20, so loadTaskList(3) posts taskType=9, pageNo=3 and pageSize=20.
        addDisposable(ServiceFactory.create(Api.class).list(TASK_LIST_URL, 9, login == null ? "" : login.getDeptCode(),
                        login == null ? "" : login.getCode(), page, 20)
                .compose(this.<BaseDataEntity3<List<FurnitureTaskRow<FurnitureTaskType9Model>>>>handleEverythingResult())
                .subscribe(response -> getView().showTaskList(response.getData()),
                        throwable -> {
                            // A failed load still calls showTaskList(null), so the tab's list runs
                            // its finish step just as it does after a success.
                            handleThrowableMessage(throwable, "任务加载失败");
                            getView().showTaskList(null);
                        }));
    }
}

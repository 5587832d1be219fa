/*
 * Base presenter of the task tabs. Each subclass implements loadTaskList against TASK_LIST_URL
 * with its own request fields. completeTask is shared: it posts the row's task id, and on success
 * returns that same row object to the view's onTaskCompleted.
 */
package com.telvivio.furniture.presenter;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.common.net.host.HostConfig;
import com.telvivio.furniture.model.FurnitureTaskRow;

import io.reactivex.Observable;
import network.ServiceFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * What the furniture task tabs share: a task marked done ("I know"). The code names no path for the
 * task service: {@link #TASK_LIST_URL}, {@link #TASK_COMPLETE_URL}.
 */
public abstract class FurnitureTaskPresenter<M> extends BSBasePresenterImpl<FurnitureTaskView<M>> {

    public static final String TASK_LIST_URL = HostConfig.BASE_URL + "furniture/api/task/queryTaskList.do";
    public static final String TASK_COMPLETE_URL = HostConfig.BASE_URL + "furniture/api/task/completeTask.do";

    interface CompleteApi {
        @FormUrlEncoded
        @POST
        Observable<BaseDataEntity3<Object>> complete(@Url String url, @Field("taskId") String taskId);
    }

    /** Loads page {@code page} of the tab's tasks into the view. */
    public abstract void loadTaskList(int page);

    /**
     * A row with no task holder or no id still posts, with an empty taskId. On success the same
     * row object goes back to the view, which removes it by equality. On failure only the base
     * error handling runs.
     */
    public void completeTask(final FurnitureTaskRow<M> row) {
        String taskId = row.getTaskDTO() == null ? null : row.getTaskDTO().getTaskId();
        // A new CompleteApi is built by ServiceFactory on every call.
        addDisposable(ServiceFactory.create(CompleteApi.class).complete(TASK_COMPLETE_URL, taskId == null ? "" : taskId)
                .compose(this.<BaseDataEntity3<Object>>handleEverythingResult(true))
                .subscribe(response -> getView().onTaskCompleted(row), handleThrowableConsumer("操作失败")));
    }
}

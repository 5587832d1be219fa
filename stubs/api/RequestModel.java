// Stand-in for the IM SDK's connection-map API (the chat socket core is not available): answers
// from the chat server stand-in on a worker thread and calls back on the main thread.
package api;

import android.os.Handler;
import android.os.Looper;

import com.quarinex.component.function.net.NetCallback;
import com.quarinex.kidim.bi.connmap.module.ContactGroupItem;
import com.quarinex.kidim.bi.connmap.module.ContactGroupRequest;
import com.quarinex.kidim.bi.connmap.module.ContactUserItem;
import com.quarinex.kidim.bi.connmap.module.ContactUserRequest;
import com.quarinex.kidim.bi.connmap.module.ContactUserResponse;
import com.quarinex.kidim.bi.connmap.module.KWIMContactsGroupResponse;
import com.quarinex.kidim.bi.connmap.module.KWIMtDepartmentDetailResponse;
import com.quarinex.kidim.bi.connmap.module.KWIMtDepartmentsResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import imcore.ChatServer;

public class RequestModel {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private final Handler main = new Handler(Looper.getMainLooper());
    /** Bumped by cancel: answers to earlier requests are dropped. */
    private volatile int generation;

    /** A page of people (start is the page, from 1; limit rows a page). */
    public void requestUsers(final ContactUserRequest request, final NetCallback<ContactUserResponse> callback) {
        answer(callback, new Callable<ContactUserResponse>() {
            @Override
            public ContactUserResponse call() {
                List<ContactUserItem> all = ChatServer.getInstance().getAdvisers();
                int limit = Math.max(1, request.getLimit());
                int from = Math.min(all.size(), Math.max(0, request.getStart() - 1) * limit);
                ContactUserResponse.Result result = new ContactUserResponse.Result();
                result.setRows(new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit))));
                ContactUserResponse.Content<ContactUserResponse.Result> content = new ContactUserResponse.Content<>();
                content.setResult(result);
                ContactUserResponse response = new ContactUserResponse();
                response.setSuccess(true);
                response.setContent(content);
                return response;
            }
        });
    }

    /** A page of groups of the request's type (start is the offset), the count of all with it. */
    public void requestGroups(final ContactGroupRequest request, final NetCallback<KWIMContactsGroupResponse> callback) {
        answer(callback, new Callable<KWIMContactsGroupResponse>() {
            @Override
            public KWIMContactsGroupResponse call() {
                List<ContactGroupItem> all = ChatServer.getInstance().getGroups(request.getUid(), request.getType());
                int from = Math.min(all.size(), Math.max(0, request.getStart()));
                KWIMContactsGroupResponse.Result result = new KWIMContactsGroupResponse.Result();
                result.setRows(new ArrayList<>(all.subList(from, Math.min(all.size(), from + Math.max(1, request.getLimit())))));
                result.setCount(all.size());
                KWIMContactsGroupResponse.Content<KWIMContactsGroupResponse.Result> content = new KWIMContactsGroupResponse.Content<>();
                content.setResult(result);
                KWIMContactsGroupResponse response = new KWIMContactsGroupResponse();
                response.setSuccess(true);
                response.setContent(content);
                return response;
            }
        });
    }

    /** The departments of the experts. */
    public void requestDepartments(final NetCallback<KWIMtDepartmentsResponse> callback) {
        answer(callback, new Callable<KWIMtDepartmentsResponse>() {
            @Override
            public KWIMtDepartmentsResponse call() {
                KWIMtDepartmentsResponse.Rows rows = new KWIMtDepartmentsResponse.Rows();
                rows.setRows(ChatServer.getInstance().getDepartments());
                KWIMtDepartmentsResponse.DepartmentsResult content = new KWIMtDepartmentsResponse.DepartmentsResult();
                content.setResult(rows);
                KWIMtDepartmentsResponse response = new KWIMtDepartmentsResponse();
                response.setSuccess(true);
                response.setContent(content);
                return response;
            }
        });
    }

    /** The experts of one department. */
    public void requestSubDepartments(final String departmentsCode, final NetCallback<KWIMtDepartmentDetailResponse> callback) {
        answer(callback, new Callable<KWIMtDepartmentDetailResponse>() {
            @Override
            public KWIMtDepartmentDetailResponse call() {
                KWIMtDepartmentDetailResponse.Rows rows = new KWIMtDepartmentDetailResponse.Rows();
                rows.setRows(ChatServer.getInstance().getExperts(departmentsCode));
                KWIMtDepartmentDetailResponse.DepartmentDetailResult content = new KWIMtDepartmentDetailResponse.DepartmentDetailResult();
                content.setResult(rows);
                KWIMtDepartmentDetailResponse response = new KWIMtDepartmentDetailResponse();
                response.setSuccess(true);
                response.setContent(content);
                return response;
            }
        });
    }

    /** Drops the answers of the requests made so far. */
    public void cancel() {
        generation++;
    }

    private <T> void answer(final NetCallback<T> callback, final Callable<T> server) {
        final int asked = generation;
        callback.onStart();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final T response;
                try {
                    response = server.call();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (asked == generation) {
                            callback.onSuccess(response);
                        }
                    }
                });
            }
        });
    }
}

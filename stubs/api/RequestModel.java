// Stand-in for the IM SDK's connection-map API (the chat socket core is not available): answers
// from the chat server stand-in on a worker thread and calls back on the main thread.
package api;

import android.os.Handler;
import android.os.Looper;

import com.quarinex.component.function.net.NetCallback;
import com.quarinex.kidim.bi.connmap.module.ContactUserItem;
import com.quarinex.kidim.bi.connmap.module.ContactUserRequest;
import com.quarinex.kidim.bi.connmap.module.ContactUserResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import imcore.ChatServer;

public class RequestModel {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private final Handler main = new Handler(Looper.getMainLooper());

    /** A page of people (start is the page, from 1; limit rows a page). */
    public void requestUsers(final ContactUserRequest request, final NetCallback<ContactUserResponse> callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                List<ContactUserItem> all = ChatServer.getInstance().getAdvisers();
                int limit = Math.max(1, request.getLimit());
                int from = Math.min(all.size(), Math.max(0, request.getStart() - 1) * limit);
                ContactUserResponse.Result result = new ContactUserResponse.Result();
                result.setRows(new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit))));
                ContactUserResponse.Content<ContactUserResponse.Result> content = new ContactUserResponse.Content<>();
                content.setResult(result);
                final ContactUserResponse response = new ContactUserResponse();
                response.setSuccess(true);
                response.setContent(content);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(response);
                    }
                });
            }
        });
    }
}

/*
 * Runs three agent-setting requests through one RequestTask and sends each answer to the attached
 * view only if it implements the matching interface. The view is held as a plain Object, so a
 * screen may implement any subset of the three interfaces and gets no call for the rest. detach
 * clears the view and cancels the task, so late answers find no view and are dropped. attach has
 * to run before a request for its answer to reach a screen.
 */
package kfsetting;

import android.app.Activity;

import com.quarinex.component.function.net.KidException;
import com.quarinex.component.function.net.NetCallback;
import com.quarinex.kidim.bi.kfb.module.KcspUserInfoResponse;
import com.quarinex.kidim.model.base.ChatBaseResponse;
import com.quarinex.kidim.model.base.ChatCommonResponse;

import api.RequestTask;

/**
 * The customer-service agent's settings: loads the agent's info (line state), checks whether the
 * agent may go off line and sets the line state, through the chat server; answers go to the
 * attached view until it is detached.
 */
public class ChatKfSettingPresenter {

    private final RequestTask requestTask = new RequestTask();
    /**
     * The instanceof test runs when the answer arrives, so a view set by attach in the meantime
     * receives it.
     */
    private Object view;

    public void attach(Activity activity, Object view) {
        this.view = view;
    }

    public void detach() {
        view = null;
        requestTask.cancel();
    }

    /** The agent's info; the flag asks for a fresh answer (the chat server is always asked here). */
    public void loadUserInfo(boolean refresh) {
        requestTask.getKfUserInfo(new NetCallback<KcspUserInfoResponse>() {
            @Override
            public void onSuccess(KcspUserInfoResponse response) {
                if (view instanceof KfUserInfoView) {
                    ((KfUserInfoView) view).onGetUserInfoSuccess(response);
                }
            }
        });
    }

    public void checkOffLine() {
        requestTask.checkKfOffLine(new NetCallback<ChatCommonResponse>() {
            @Override
            public void onSuccess(ChatCommonResponse response) {
                // Success and failure both need a KfOffLineView; another view type gets neither.
                if (view instanceof KfOffLineView) {
                    ((KfOffLineView) view).onCheckOffLineSuccess(response);
                }
            }

            @Override
            public void onFail(KidException e) {
                if (view instanceof KfOffLineView) {
                    ((KfOffLineView) view).onCheckOffLineFailed(e);
                }
            }
        });
    }

    /**
     * state is final so the success callback can report which state was requested.
     */
    public void setLineState(final int state) {
        requestTask.setKfLineState(state, new NetCallback<ChatBaseResponse>() {
            @Override
            public void onSuccess(ChatBaseResponse response) {
                if (!(view instanceof KfLineStateView)) {
                    return;
                }
                // A delivered answer still counts as failed unless its code is 0. A null body
                // becomes a KidException with a null message.
                if (response != null && response.getCode() == 0) {
                    ((KfLineStateView) view).onChangeLineStateSuccess(response, state);
                } else {
                    ((KfLineStateView) view).onChangeLineStateFailed(
                            new KidException(response == null ? null : response.getMessage()));
                }
            }

            @Override
            public void onFail(KidException e) {
                // A transport failure reaches the same failure method as a non-zero code.
                if (view instanceof KfLineStateView) {
                    ((KfLineStateView) view).onChangeLineStateFailed(e);
                }
            }
        });
    }
}

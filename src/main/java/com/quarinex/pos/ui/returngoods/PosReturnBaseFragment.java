/*
 * Gives the return tabs shared hooks: the return screen reads each tab's list, gates actions
 * behind the salesman check, and defers work until the tab's view has run its pending layout.
 */
package com.quarinex.pos.ui.returngoods;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseFragment;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.pos.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Base of the return screen's tabs (return without a bill, by original order): each keeps the
 * lines to return in its own list, which the return screen checks before switching tabs or
 * settling.
 */
public abstract class PosReturnBaseFragment<V extends BSBaseView, P extends ExBasePresenter<V>> extends BSBaseFragment<V, P> {

    /** The lines to return that the tab holds now. */
    public abstract List<?> getList();

    /** True when the bill still needs its salesman and the salesman dialog was opened for it. */
    public boolean isShowSaleManDialog() {
        // The base never needs a salesman, so checkSaleManThen runs its action at once unless a
        // subclass overrides this.
        return false;
    }

    /** Runs the action once the bill's salesman is settled (else the salesman dialog is showing). */
    public void checkSaleManThen(Function0<Unit> action) {
        if (!isShowSaleManDialog()) {
            action.invoke();
        }
    }

    /** Runs the action once the tab's list is laid out (a query typed before the first layout). */
    public void runAfterListReady(Function0<Unit> action) {
        View view = getView();
        if (view == null) {
            // With no view there is nothing to wait for, so the action runs right away on the
            // calling thread.
            action.invoke();
        } else {
            // Posting puts the action on the view's message queue behind a layout already pending,
            // so the action sees the list laid out.
            view.post(action::invoke);
        }
    }

    public RecyclerView getRvContent() {
        // Looked up in the fragment's view on every call rather than cached.
        return findViewById(R.id.rv_content);
    }
}

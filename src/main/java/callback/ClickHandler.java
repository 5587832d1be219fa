/*
 * Forwards a view's click to the binding's single callback method, tagged with a fixed source id
 * so the binding knows which expression to run.
 */
package callback;

import android.view.View;

/**
 * The click listener the binding classes give their views (what the data-binding compiler
 * generates as generated.callback.OnClickListener): a click on the view calls the binding back
 * with the listener's source id, so one method serves all the layout's click expressions.
 */
public final class ClickHandler implements View.OnClickListener {

    public interface Listener {
        void _internalCallbackOnClick(int sourceId, View callbackArg_0);
    }

    private final Listener mListener;
    /**
     * Set once per listener; e.g. two clickable views get ClickHandler(binding, 1) and
     * ClickHandler(binding, 2).
     */
    private final int mSourceId;

    public ClickHandler(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }
}

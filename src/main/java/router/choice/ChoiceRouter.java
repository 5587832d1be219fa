/*
 * Passes one choice from a choice screen back to its opener through a static slot. withCallback
 * stores the callback, navigate opens the route, and deliver later calls the callback and clears
 * the slot. The slot is shared by every type parameter.
 */
package router.choice;

import android.content.Context;
import android.os.Bundle;

import com.quarinex.router.Router;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Opens a choice screen by its route and keeps the callback that screen hands its choice to (one
 * pending choice at a time, as BatchInputNavigator keeps its batch callback).
 */
public final class ChoiceRouter<T> {

    /**
     * Holds one callback at a time: a second withCallback replaces the first, which then never
     * fires.
     */
    private static Function1<?, Unit> pending;

    private ChoiceRouter() {
    }

    public static <T> ChoiceRouter<T> withCallback(Function1<T, Unit> callback) {
        pending = callback;
        return new ChoiceRouter<>();
    }

    /** The choice screen answers: the pending callback gets the choice, once. */
    @SuppressWarnings("unchecked")
    public static <T> void deliver(T choice) {
        // Unchecked cast: the choice's type must match the callback given to withCallback.
        Function1<T, Unit> callback = (Function1<T, Unit>) pending;
        // Cleared before the call, so a second deliver, including one made from inside the
        // callback, finds null and does nothing.
        pending = null;
        if (callback != null) {
            callback.invoke(choice);
        }
    }

    public void navigate(Context context, String route, Bundle bundle) {
        // The bundle goes to the router as given.
        Router.getInstance().build(route).with(bundle).navigation(context);
    }
}

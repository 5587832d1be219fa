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

    private static Function1<?, Unit> pending;

    private ChoiceRouter() {
    }

    public static <T> ChoiceRouter<T> withCallback(Function1<T, Unit> callback) {
        pending = callback;
        return new ChoiceRouter<>();
    }

    public void navigate(Context context, String route, Bundle bundle) {
        Router.getInstance().build(route).with(bundle).navigation(context);
    }
}

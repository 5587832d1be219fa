/*
 * Routes an H5 event to one handler and carries the answers back. handlerFor builds the candidate
 * list afresh for each event, with the app's handlers first and the container's own last, and
 * picks the first whose name lists the event's code. dispatchJsEvent sends answers back into the
 * WebView, while dispatchForResult returns the handler's string straight to the caller.
 */
package com.quarinex.component.h5.event;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.h5.H5ConfigProvider;
import com.quarinex.component.h5.WebViewJsHelper;
import com.quarinex.component.internal.KWInternal;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands an H5 event to the handler registered for its code (H5ConfigProvider's handlers, each
 * naming its codes as "code::") and sends the handler's answers back into the page that asked.
 */
public final class H52NativeEventManager {

    private H52NativeEventManager() {
    }

    /** Tells the app's listeners of the event (on the event bus). */
    public static void postEvent(H52NativeEvent event) {
        EventBusHelper.post(event);
    }

    /** The container's own events (back, close, refresh switch, copy), after the app's handlers. */
    private static final H52NativeEventHandler CONTAINER_EVENTS = new dravirel.H5EventRouter();

    private static H52NativeEventHandler handlerFor(H52NativeEvent event) {
        H5ConfigProvider provider = KWInternal.getInstance() == null ? null : KWInternal.getInstance().getWebViewProvider();
        List<H52NativeEventHandler> handlers = new ArrayList<>();
        if (provider != null && provider.getH52NativeEventHandlers() != null) {
            handlers.addAll(provider.getH52NativeEventHandlers());
        }
        // Added last, so an app handler that names the same code wins.
        handlers.add(CONTAINER_EVENTS);
        // The code is matched as a whole entry. Example: "share" becomes "::share::", which is
        // found in "::scan::share::"; "are" becomes "::are::", which is not.
        String code = event.parseCode() + "::";
        for (H52NativeEventHandler handler : handlers) {
            String name = handler.getName();
            if (name != null && ("::" + name).contains("::" + code)) {
                return handler;
            }
        }
        return null;
    }

    /** Runs the event's handler; each answer it gives goes to the page's callback, else to invokeJsEvent(...). */
    public static void dispatchJsEvent(AppCompatActivity activity, final H52NativeEvent event, final WebView webView) {
        H52NativeEventHandler handler = handlerFor(event);
        // With no matching handler or no activity the event is dropped, and the page gets no
        // answer.
        if (activity == null || handler == null) {
            return;
        }
        handler.handle(activity, event, new H5ConfigProvider.NativeEventHandler() {
            @Override
            public void onNativeEvent(@NonNull Native2H5Event answer) {
                // The answer carries the asking event's id so the page can tell which request it
                // answers.
                answer.setEventid(event.getEventid());
                if (event.parseCallback().isEmpty()) {
                    WebViewJsHelper.sendNative2H5Event(answer, webView);
                } else {
                    // A named callback is called with the answer's JSON as its one argument, e.g.
                    // onShare({"code":"0",...}).
                    WebViewJsHelper.evaluateJs(event.parseCallback() + "(" + answer.toJsonString() + ")", webView);
                }
            }
        });
    }

    /** Runs the event's handler and returns its answer at once (null when none handles it). */
    public static String dispatchForResult(AppCompatActivity activity, H52NativeEvent event) {
        H52NativeEventHandler handler = handlerFor(event);
        if (activity == null || handler == null) {
            return null;
        }
        // No callback is given, so only the handler's return value reaches the caller.
        return handler.handle(activity, event, null);
    }
}

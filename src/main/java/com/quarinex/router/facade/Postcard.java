/*
 * Carries one navigation through the router as a mutable builder. Callers chain with* calls to add
 * extras, then skip() or withFlags, and finally call navigation, which hands the postcard, a
 * request code and an optional callback to Router's singleton. The router can then fill in the
 * destination, the provider and a new key. Setting the destination recomputes the route type
 * through Router.typeOf, so the two always stay in step.
 */
package com.quarinex.router.facade;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.quarinex.router.Router;
import com.quarinex.router.enums.RouteType;
import com.quarinex.router.facade.callback.NavCallback;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One navigation: the link as given (getPath), the route key it resolves to (getDestinationKey:
 * the path itself, or the value of a link's cmd parameter), the extras handed to the screen (the
 * link's query parameters plus what with* adds), and, once resolved, the destination class and
 * its kind.
 */
public class Postcard {

    private final String path;
    /**
     * Not final, so the key can be replaced through setDestinationKey after the postcard is built.
     */
    private String destinationKey;
    private final Bundle extras;
    private Class<?> destination;
    /**
     * Stays UNKNOWN until setDestination is called; it has no setter of its own.
     */
    private RouteType type = RouteType.UNKNOWN;
    private Object provider;
    private boolean greenChannel;
    /**
     * -1 means no flags were given; withFlags replaces rather than combines, so the last call
     * wins.
     */
    private int flags = -1;

    public Postcard(String path, String destinationKey, Bundle extras) {
        this.path = path;
        this.destinationKey = destinationKey;
        // A null bundle becomes an empty one, so the with* methods and getExtras never see null; a
        // given bundle is kept and written into directly, so the caller's bundle changes too.
        this.extras = extras == null ? new Bundle() : extras;
    }

    /** The link as it was built (after path replacement): a path, a cmd link or an http link. */
    public String getPath() {
        return path;
    }

    /** The route key: the path, or the cmd value of a link. */
    public String getDestinationKey() {
        return destinationKey;
    }

    public void setDestinationKey(String destinationKey) {
        this.destinationKey = destinationKey;
    }

    public Bundle getExtras() {
        return extras;
    }

    public Class<?> getDestination() {
        return destination;
    }

    public void setDestination(Class<?> destination) {
        this.destination = destination;
        // Derived from the class on every change, so a null destination gets whatever type
        // Router.typeOf assigns to null.
        this.type = Router.typeOf(destination);
    }

    public RouteType getType() {
        return type;
    }

    public Object getProvider() {
        return provider;
    }

    public void setProvider(Object provider) {
        this.provider = provider;
    }

    /** True when the postcard skips the interceptors (see skip()). */
    public boolean isGreenChannel() {
        return greenChannel;
    }

    public int getFlags() {
        return flags;
    }

    public Postcard withFlags(int flags) {
        this.flags = flags;
        return this;
    }

    /** Skips the interceptors: the path goes straight to its destination (used for fragment routes). */
    public Postcard skip() {
        this.greenChannel = true;
        return this;
    }

    /**
     * Copies every key of the bundle over the extras, replacing values already stored under the
     * same keys; null adds nothing.
     */
    public Postcard with(Bundle bundle) {
        if (bundle != null) {
            extras.putAll(bundle);
        }
        return this;
    }

    public Postcard withString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public Postcard withBoolean(String key, boolean value) {
        extras.putBoolean(key, value);
        return this;
    }

    public Postcard withInt(String key, int value) {
        extras.putInt(key, value);
        return this;
    }

    public Postcard withLong(String key, long value) {
        extras.putLong(key, value);
        return this;
    }

    public Postcard withDouble(String key, double value) {
        extras.putDouble(key, value);
        return this;
    }

    public Postcard withSerializable(String key, Serializable value) {
        extras.putSerializable(key, value);
        return this;
    }

    public Postcard withParcelable(String key, Parcelable value) {
        extras.putParcelable(key, value);
        return this;
    }

    public Postcard withParcelableArrayList(String key, ArrayList<? extends Parcelable> value) {
        extras.putParcelableArrayList(key, value);
        return this;
    }

    public Postcard withStringArrayList(String key, ArrayList<String> value) {
        extras.putStringArrayList(key, value);
        return this;
    }

    /**
     * Opens the destination. An activity is started (the result is Boolean.TRUE), a fragment route
     * gives the new fragment instance, a lost link null (after the degrade service had it).
     */
    public Object navigation(Context context) {
        // Request code -1 and no callback; the router's result is returned as it is.
        return Router.getInstance().navigation(context, this, -1, null);
    }

    /** As navigation(Context), starting the activity for a result with the request code. */
    public Object navigation(Activity activity, int requestCode) {
        return Router.getInstance().navigation(activity, this, requestCode, null);
    }

    public Object navigation(Context context, NavCallback callback) {
        return Router.getInstance().navigation(context, this, -1, callback);
    }

    @Override
    public String toString() {
        return "Postcard{path='" + path + "', key='" + destinationKey + "', type=" + type + "}";
    }
}

/*
 * Stand-in for the CC component-call library (com.billy.android:cc), which no registry serves.
 * Only the members the app calls: a call names a component and an action; components register
 * themselves by name. A call to a component nobody registered answers "no component", as the
 * library does.
 */
package com.billy.cc.core.component;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CC {
    private static final Map<String, IComponent> COMPONENTS = new ConcurrentHashMap<>();

    private final String componentName;
    private final String actionName;
    private final Context context;
    private final Map<String, Object> params;

    private CC(Builder builder) {
        this.componentName = builder.componentName;
        this.actionName = builder.actionName;
        this.context = builder.context;
        this.params = builder.params;
    }

    public static void registerComponent(IComponent component) {
        COMPONENTS.put(component.getName(), component);
    }

    public static void unregisterComponent(IComponent component) {
        COMPONENTS.remove(component.getName());
    }

    public static Builder obtainBuilder(String componentName) {
        return new Builder(componentName);
    }

    public String getComponentName() {
        return componentName;
    }

    public String getActionName() {
        return actionName;
    }

    public Context getContext() {
        return context;
    }

    @SuppressWarnings("unchecked")
    public <T> T getParamItem(String key) {
        return (T) params.get(key);
    }

    /**
     * Runs the action on the named component and returns its result.
     */
    public CCResult call() {
        IComponent component = COMPONENTS.get(componentName);
        if (component == null) {
            return CCResult.error(CCResult.CODE_ERROR_NO_COMPONENT_FOUND);
        }
        return component.onCall(this);
    }

    public interface IComponent {
        String getName();

        /**
         * Here onCall returns the result itself, while in the CC library it returns a boolean
         * telling whether the result comes later, sent with CC.sendCCResult.
         */
        CCResult onCall(CC cc);
    }

    public static class Builder {
        private final String componentName;
        private String actionName;
        private Context context;
        private final Map<String, Object> params = new HashMap<>();

        private Builder(String componentName) {
            this.componentName = componentName;
        }

        public Builder setActionName(String actionName) {
            this.actionName = actionName;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder addParam(String key, Object value) {
            params.put(key, value);
            return this;
        }

        public CC build() {
            return new CC(this);
        }
    }
}

/*
 * Static registry from a component type name to an integer view type; a lookup of an unregistered
 * name returns 0.
 */
package com.quarinex.template.v3;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public class CmsComponentNo {

    public static final Map<String, Integer> viewTypes = new HashMap<>();

    public static int getViewType(@NonNull String componentType) {
        Integer integer = viewTypes.get(componentType);
        return integer != null ? integer : 0;
    }

    public static void registerViewType(@NonNull String componentType, int viewType) {
        // The first registration wins; registering a name again with another number is ignored
        // unless unregisterViewType removes it first.
        if (!viewTypes.containsKey(componentType)) {
            viewTypes.put(componentType, viewType);
        }
    }

    public static void unregisterViewType(@NonNull String componentType) {
        viewTypes.remove(componentType);
    }
}

/*
 * Pairs a tab's display name with the Fragment shown for it; both fields are final and set only in
 * the constructor, so a tab never changes its page after it is built.
 */
package com.quarinex.decoration.marketing.model;

import androidx.fragment.app.Fragment;

/** A tab of the marketing goods search: its name and its page. */
public class ServiceTypeItem {
    private final String name;
    private final Fragment fragment;

    public ServiceTypeItem(String name, Fragment fragment) {
        this.name = name;
        this.fragment = fragment;
    }

    public String getName() {
        return name;
    }

    public Fragment getFragment() {
        return fragment;
    }
}

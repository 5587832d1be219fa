/*
 * Creates one shared registry on first use, holding two parallel lists: model roots for parsing
 * and view roots for building views. Both lists are seeded with the same old and v3 module
 * objects. Later registrations append, so they are consulted after the built-in ones.
 */
package com.quarinex.template;

import com.quarinex.template.module.Cms4Modules;
import com.quarinex.template.v3.CmsV3Components;

import java.util.ArrayList;

/**
 * The registry of CMS module sets (model and view roots) that the parsers and view factories
 * ask, in the order they were registered. The template library's own modules (old and v3)
 * come first.
 */
public class CmsViewData {

    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built
     * instance.
     */
    private static volatile CmsViewData instance;

    private final ArrayList<ICmsModelRoot> modelRoots = new ArrayList<>();
    private final ArrayList<ICmsViewRoot> cmsViews = new ArrayList<>();

    private CmsViewData() {
        Cms4Modules modules = new Cms4Modules();
        modelRoots.add(modules);
        cmsViews.add(modules);
        CmsV3Components components = new CmsV3Components();
        modelRoots.add(components);
        cmsViews.add(components);
    }

    public static CmsViewData getInstance() {
        if (instance == null) {
            synchronized (CmsViewData.class) {
                if (instance == null) {
                    instance = new CmsViewData();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the live list, so roots registered later show up on the next iteration.
     */
    public ArrayList<ICmsModelRoot> getModelRoots() {
        return modelRoots;
    }

    public ArrayList<ICmsViewRoot> getCmsViewsList() {
        return cmsViews;
    }

    public synchronized void registerModelRoot(ICmsModelRoot root) {
        // contains uses equals, so registering the same root twice keeps one entry; null is
        // ignored.
        if (root != null && !modelRoots.contains(root)) {
            modelRoots.add(root);
        }
    }

    public synchronized void registerViewRoot(ICmsViewRoot root) {
        if (root != null && !cmsViews.contains(root)) {
            cmsViews.add(root);
        }
    }
}

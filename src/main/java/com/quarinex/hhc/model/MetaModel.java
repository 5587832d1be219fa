/*
 * Describes one unpacked module on disk: its name, its version and a map from request URL to that
 * module's file record. Lookups go through getResourceModel, which copes with a module that has no
 * map.
 */
package com.quarinex.hhc.model;

import java.util.HashMap;

/** A module on disk: its name, version and files by URL (the module's rewritten "metadata" file). */
public class MetaModel {
    private String moduleName;
    private String version;
    private HashMap<String, ResourceModel> resourceMap;

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public HashMap<String, ResourceModel> getResourceMap() {
        return resourceMap;
    }

    public void setResourceMap(HashMap<String, ResourceModel> resourceMap) {
        this.resourceMap = resourceMap;
    }

    /** The module's file for that URL, or null. */
    public ResourceModel getResourceModel(String url) {
        // A module read without a resource map answers every URL with null instead of throwing.
        return resourceMap == null ? null : resourceMap.get(url);
    }
}

/*
 * Holds one department's id and display name. It has no setters, so the fields stay null unless
 * something fills them by reflection, such as a JSON parser.
 */
package com.quarinex.im.model;

import java.io.Serializable;

/** A department of an organisation in the organisation tree. */
public class DeptListBean implements Serializable {
    private String id;
    private String nodeName;

    public String getId() {
        return id;
    }

    public String getNodeName() {
        return nodeName;
    }
}

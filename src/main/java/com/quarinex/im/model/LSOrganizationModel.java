/*
 * Holds one organisation's id, display name and its departments. There are no setters, so every
 * field is filled by reflection or stays null.
 */
package com.quarinex.im.model;

import java.io.Serializable;
import java.util.List;

/** An organisation (company) of the organisation tree, with its departments. */
public class LSOrganizationModel implements Serializable {
    private String id;
    private String nodeName;
    private List<DeptListBean> deptList;

    public String getId() {
        return id;
    }

    public String getNodeName() {
        return nodeName;
    }

    /**
     * Returns the stored list as it is, and may return null. Unlike LSMemberDetialsMode.getRdList,
     * it supplies no empty list, so a caller must check for null before looping.
     */
    public List<DeptListBean> getDeptList() {
        return deptList;
    }
}

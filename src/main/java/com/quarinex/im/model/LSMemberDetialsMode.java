/*
 * Carries what a colleague's card shows: an id, the name, a photo URL, three contact fields, an
 * address, and a list of posts. Each field is set and read through its own accessor, and every
 * field stays null until it is set. The one exception is the post list, which is never handed out
 * as null.
 */
package com.quarinex.im.model;

import java.util.ArrayList;
import java.util.List;

/** A colleague's card: photo, name, posts and contact details. */
public class LSMemberDetialsMode {
    private String mUid;
    private String name;
    private String picUrl;
    private String mobile;
    private String qq;
    private String email;
    private String address;
    /**
     * Holds one RdListBean for each department and role the colleague holds.
     */
    private List<RdListBean> rdList;

    public String getMUid() {
        return mUid;
    }

    public void setMUid(String mUid) {
        this.mUid = mUid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<RdListBean> getRdList() {
        // A missing list comes back as a new empty list that is not stored. When the server sent
        // no posts, anything a caller adds to that list is lost, and the next call returns another
        // empty list.
        return rdList == null ? new ArrayList<RdListBean>() : rdList;
    }

    public void setRdList(List<RdListBean> rdList) {
        this.rdList = rdList;
    }
}

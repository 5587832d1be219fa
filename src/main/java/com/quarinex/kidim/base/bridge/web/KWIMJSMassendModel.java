/*
 * Holds the parsed mass send payload from an H5 page. The setters and the public BroadcastUser
 * fields let a JSON parser fill it. Every field stays null when the payload lacks it.
 */
package com.quarinex.kidim.base.bridge.web;

import java.util.List;

/**
 * What the H5 page hands the mass send screen (extra "h5sendjson"): the chosen receivers, the
 * scene and the text to start with.
 */
public class KWIMJSMassendModel {
    private String sceneType;
    private String contentText;
    /**
     * May be null when the page sent no receivers, so a caller must check before looping.
     */
    private List<BroadcastUser> broadcastUsers;

    public String getSceneType() {
        return sceneType;
    }

    public void setSceneType(String sceneType) {
        this.sceneType = sceneType;
    }

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public List<BroadcastUser> getBroadcastUsers() {
        return broadcastUsers;
    }

    public void setBroadcastUsers(List<BroadcastUser> broadcastUsers) {
        this.broadcastUsers = broadcastUsers;
    }

    /** One receiver: chat user id and the name to show. */
    public static class BroadcastUser {
        /**
         * Both fields are public and have no accessors, so the parser writes them directly and
         * they stay null when missing.
         */
        public String uid;
        public String name;
    }
}

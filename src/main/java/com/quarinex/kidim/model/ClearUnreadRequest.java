/*
 * A request body with three fields and no logic: an int flag, plus the scene type and business key
 * that name the thread; the int starts at 0 and the strings at null until set.
 */
package com.quarinex.kidim.model;

/** Tells the server that a thread was read up to now. */
public class ClearUnreadRequest {
    private int clearUnRead;
    private String sceneType;
    private String businessKey;

    public int getClearUnRead() {
        return clearUnRead;
    }

    public void setClearUnRead(int clearUnRead) {
        this.clearUnRead = clearUnRead;
    }

    public String getSceneType() {
        return sceneType;
    }

    public void setSceneType(String sceneType) {
        this.sceneType = sceneType;
    }

    public String getBusinessKey() {
        return businessKey;
    }

    public void setBusinessKey(String businessKey) {
        this.businessKey = businessKey;
    }
}

/*
 * A mutable holder of the callee's phone, name and link, filled through setters and read back
 * through getters. Being Serializable lets it travel whole in an intent or a bundle.
 */
package com.quarinex.component.function.behaviortrack;

import java.io.Serializable;

/**
 * The person a voice call is opened to: phone, name and the page link shown in the call window.
 */
public class VoiceCallUserInfo implements Serializable {
    /**
     * All three fields stay null until they are set.
     */
    private String phone;
    private String name;
    private String link;

    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getLink() { return link; }
    public void setLink(String link) { this.link = link; }
}

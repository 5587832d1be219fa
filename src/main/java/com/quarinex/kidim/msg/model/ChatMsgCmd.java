/*
 * A plain holder of a command name, a title and a link: public text fields that also have getters
 * and setters, none of them checked or parsed here.
 */
package com.quarinex.kidim.msg.model;

/** A command carried by a text message: the action name and its link. */
public class ChatMsgCmd {
    public String cmd;
    public String title;
    public String link;

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}

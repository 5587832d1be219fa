/*
 * Immutable event value: the class name and the CMS-message flag are fixed at construction and
 * only read afterwards, so a posted event cannot change while receivers read it.
 */
package com.quarinex.kwmoduleai.butler.model;

/** A screen's scene changed: the butler refreshes for it, or hides when it wants no CMS message. */
public class ActivityChangedEvent {

    private final String className;
    private final boolean showCmsMessage;

    public ActivityChangedEvent(String className, boolean showCmsMessage) {
        this.className = className;
        this.showCmsMessage = showCmsMessage;
    }

    public String getClassName() {
        return className;
    }

    public boolean isShowCmsMessage() {
        return showCmsMessage;
    }
}

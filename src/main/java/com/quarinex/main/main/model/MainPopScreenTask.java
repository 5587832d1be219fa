/*
 * A plain data holder with public fields. MainActivity shows name as the dialog title and, when
 * link is set, opens it from the OK button.
 */
package com.quarinex.main.main.model;

import java.io.Serializable;

/**
 * One pop-up task of the main screen: shown over the tab whose cmd equals showPosition, for the app
 * appCode, between startDate and failureDate (ms, both inclusive); the smallest priority wins.
 */
public class MainPopScreenTask implements Serializable {
    public String name;
    public String appCode;
    public String showPosition;
    public int priority;
    public long startDate;
    public long failureDate;
    public String imageUrl;
    public String link;
}

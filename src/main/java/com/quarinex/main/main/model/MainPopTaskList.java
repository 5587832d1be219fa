/*
 * Wraps the task list in a public content field, as the call returns it.
 */
package com.quarinex.main.main.model;

import java.io.Serializable;
import java.util.ArrayList;

/** The data of the pop-up task call: every task of the tenant. */
public class MainPopTaskList implements Serializable {
    public ArrayList<MainPopScreenTask> content;
}

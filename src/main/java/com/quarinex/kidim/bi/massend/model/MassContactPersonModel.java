/*
 * Immutable pair of values fixed at construction; both are stored as given, with no null or blank
 * check.
 */
package com.quarinex.kidim.bi.massend.model;

/** One receiver of a mass send: chat user id and name. */
public class MassContactPersonModel {
    private final String uid;
    private final String name;

    public MassContactPersonModel(String uid, String name) {
        this.uid = uid;
        this.name = name;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }
}

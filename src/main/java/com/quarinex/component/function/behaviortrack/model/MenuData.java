/*
 * Adds the data list of menu groups to what ExBaseEntity holds, with a getter and a setter.
 */
package com.quarinex.component.function.behaviortrack.model;

import com.quarinex.basic.network.bean.ExBaseEntity;

import java.util.List;

/**
 * The user's menus of one tab (getUserMenuByTab): {code, msg, success, data:[menu groups]}; code
 * "1024" means the login has expired.
 */
public class MenuData extends ExBaseEntity {

    /**
     * There is no default list, so this is null until it is set.
     */
    private List<DailyToolMenu> data;

    public List<DailyToolMenu> getData() {
        return data;
    }

    public void setData(List<DailyToolMenu> data) {
        this.data = data;
    }
}

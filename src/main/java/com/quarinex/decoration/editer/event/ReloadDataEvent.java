/*
 * Event that carries an integer reload type, handed unchanged to the BaseEvent constructor.
 */
package com.quarinex.decoration.editer.event;

import com.quarinex.component.eventbus.BaseEvent;

import base.BaseModel;

public class ReloadDataEvent extends BaseEvent implements BaseModel {
    public ReloadDataEvent(int reloadType){
        super(reloadType);
    }
}

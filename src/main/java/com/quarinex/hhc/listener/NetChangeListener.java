/*
 * Told when the device's connection changes.
 */
package com.quarinex.hhc.listener;

import com.quarinex.hhc.enums.NetType;

public interface NetChangeListener {

    void netStateChanged(NetType stateType);
}

package com.quarinex.pos.event;

/**
 * Posted after a virtual-service settlement was cancelled: the return screen clears its goods.
 */
public class ClearEvent {

}

package com.quarinex.common.event;

/** The chosen store changed: the material product lists reload for it. */
public class LSMaterialProductEvent {
}

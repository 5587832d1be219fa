package com.quarinex.material.event;

/** A product material was created or changed: the lists showing it reload. */
public class MaterialEditEvent {
}

package com.quarinex.component.base;

import java.io.Serializable;

/**
 * Marker of the beans that are parsed from JSON (kept whole by the shrinker).
 */
public interface KidProguardBean extends Serializable {
}

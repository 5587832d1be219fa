package com.quarinex.material.model;

import java.io.Serializable;

/** What a material holds, parsed from its JSON content by its content type (see Material.getMaterialContent). */
public abstract class MaterialContent implements Serializable {
}

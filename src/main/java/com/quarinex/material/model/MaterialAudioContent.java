/*
 * A MaterialContent subtype whose only data is the audio address string.
 */
package com.quarinex.material.model;

/** A background music material: the address of its audio. */
public class MaterialAudioContent extends MaterialContent {
    public String audio;
}

package com.quarinex.album.model;

/** The camera cell at the head of the grid. Never picked. */
public class CameraPhoto extends Photo {
}

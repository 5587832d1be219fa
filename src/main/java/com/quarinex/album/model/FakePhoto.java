package com.quarinex.album.model;

/** A placeholder cell in the grid. Never picked. */
public class FakePhoto extends Photo {
}

package com.quarinex.album.model;

/** A title row in the grid. Never picked. */
public class TitlePhoto extends Photo {
}

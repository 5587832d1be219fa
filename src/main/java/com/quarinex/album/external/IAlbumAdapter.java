/*
 * Implementations receive the album activity and return the PhotoAdapter, or a subclass of it,
 * that the grid will use.
 */
package com.quarinex.album.external;

import com.quarinex.album.AlbumGalleryActivity;
import com.quarinex.album.adapter.PhotoAdapter;

/** A caller's own grid adapter for the album screen (null: the default one). */
public interface IAlbumAdapter {
    PhotoAdapter createAdapter(AlbumGalleryActivity activity);
}

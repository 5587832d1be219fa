package imageload;

import com.bumptech.glide.request.target.CustomTarget;

/**
 * A Glide target that is not a view: the caller gets the loaded resource (or the failure) and
 * decides where it goes. Loads at the resource's own size.
 */
public abstract class ImageTarget<T> extends CustomTarget<T> {
}

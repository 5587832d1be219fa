/*
 * Keeps bitmaps by string key in an LRU cache whose budget is an eighth of the maximum heap in
 * bytes, for example 32 MB on a 256 MB heap. Least recently used bitmaps are evicted once the
 * summed byte counts pass that budget.
 */
package com.quarinex.universalmedia.util;

import android.graphics.Bitmap;
import android.util.LruCache;

/** Memory cache of decoded frames, bounded to an eighth of the heap (counted in bytes). */
public class BitmapCache {
    private final LruCache<String, Bitmap> cache =
            new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };

    public Bitmap get(String key) {
        return cache.get(key);
    }

    public void put(String key, Bitmap bitmap) {
        // Null keys or bitmaps are dropped silently, since LruCache.put throws on either.
        if (key != null && bitmap != null) {
            cache.put(key, bitmap);
        }
    }

    public void clear() {
        cache.evictAll();
    }
}

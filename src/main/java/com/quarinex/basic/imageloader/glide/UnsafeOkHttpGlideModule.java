/*
 * Application-wide Glide setup. applyOptions hands the builder objects sized from a 100 MiB
 * constant and from one eighth of the maximum heap, plus options that prefer ARGB_8888 decoding.
 * registerComponents routes GlideUrl loads through an OkHttp client configured with 20-second
 * values. Manifest module parsing is turned off.
 */
package com.quarinex.basic.imageloader.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.h_2;
import com.bumptech.glide.load.engine.cache.g_2;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.quarinex.component.function.net.OkHttpClientProvider;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

@u1.c_2
public class UnsafeOkHttpGlideModule extends AppGlideModule {

    //采用应用可用最大内存的八分之一
    private static final int memoryCacheSize = (int) Runtime.getRuntime().maxMemory() / 8;
    /**
     * This is 104857600 bytes. The memory size above casts maxMemory to int before dividing by 8,
     * so a maxMemory of 268435456 gives 33554432.
     */
    private static final int diskCacheSize = 100 * 1024 * 1024;//100M

    @Override
    public void applyOptions(@NonNull Context context, GlideBuilder builder) {
        //自定义硬盘缓存的位置与大小
        builder.j(new g_2(context, "cache", diskCacheSize));
        //自定义内存缓存大小
        builder.q(new b2.a_2(memoryCacheSize));
        // The same memoryCacheSize is passed to both b2.a_2 and h_2.
        builder.e(new h_2(memoryCacheSize));
        // Passes builder.h an o2.d_2 holding DecodeFormat.PREFER_ARGB_8888, applied through D just
        // as GlideRequestOptions.decodeFormat does.
        builder.h(new o2.d_2().D(DecodeFormat.PREFER_ARGB_8888));
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        super.registerComponents(context, glide, registry);
        // Registers OkHttpUrlLoader.Factory through x for GlideUrl to InputStream loads. The
        // client passed in is built by f() after two 20-second settings.
        registry.x(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(OkHttpClientProvider.getUnsafeOkHttpClient().k(20, TimeUnit.SECONDS)
                .F(20, TimeUnit.SECONDS).f()));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false stops Glide from scanning the manifest for GlideModule entries.
        return false;
    }
}

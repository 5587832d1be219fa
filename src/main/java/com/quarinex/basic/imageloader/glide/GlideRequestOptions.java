/*
 * Typed wrapper over the o2.d_2 options class. Every override calls the superclass and casts the
 * result back, so chained calls keep the GlideRequestOptions type. The static factories start such
 * chains. Most factories build a new instance on each call and apply a single setting. The
 * parameterless ones build their instance once, apply k() last, and return that same object to
 * every later caller.
 */
package com.quarinex.basic.imageloader.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.j_2;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import x1.e_2;

public final class GlideRequestOptions extends o2.d_2 implements Cloneable {
    /**
     * Caches for the parameterless factories. Each stays null until its factory is first called
     * and is never reset afterwards.
     */
    private static GlideRequestOptions centerCropOptions;
    private static GlideRequestOptions fitCenterOptions;
    private static GlideRequestOptions circleCropOptions;
    private static GlideRequestOptions centerInsideOptions;
    private static GlideRequestOptions dontTransformOptions;
    private static GlideRequestOptions dontAnimateOptions;

    /**
     * T ties the value to the option's own type parameter, so a mismatched pair fails to compile.
     */
    @CheckResult
    @NonNull
    public static <T> GlideRequestOptions withOption(@NonNull com.bumptech.glide.load.c_2<T> option,
            @NonNull T value) {
        return new GlideRequestOptions().c0(option, value);
    }

    /**
     * Like every per-call factory, this returns a new object that no other caller holds.
     */
    @CheckResult
    @NonNull
    public static GlideRequestOptions decodeFormat(@NonNull DecodeFormat format) {
        return new GlideRequestOptions().D(format);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions frame(@IntRange(from = 0) long value) {
        return new GlideRequestOptions().E(value);
    }

    /**
     * The single value goes to T, whereas overrideDimensions passes width and height separately to
     * U.
     */
    @CheckResult
    @NonNull
    public static GlideRequestOptions overrideSize(int value) {
        return new GlideRequestOptions().T(value);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions overrideDimensions(int width, int height) {
        return new GlideRequestOptions().U(width, height);
    }

    /**
     * Forwards the j_2 to s on a new instance.
     */
    @CheckResult
    @NonNull
    public static GlideRequestOptions diskCacheStrategy(@NonNull j_2 value) {
        return new GlideRequestOptions().s(value);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions priority(@NonNull Priority value) {
        return new GlideRequestOptions().X(value);
    }

    /**
     * The resource-id and Drawable overloads map to V and W, and the Drawable may be null.
     */
    @CheckResult
    @NonNull
    public static GlideRequestOptions placeholder(@DrawableRes int value) {
        return new GlideRequestOptions().V(value);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions placeholder(@Nullable Drawable value) {
        return new GlideRequestOptions().W(value);
    }

    /**
     * Same split as placeholder, mapped onto y and z.
     */
    @CheckResult
    @NonNull
    public static GlideRequestOptions fallback(@DrawableRes int value) {
        return new GlideRequestOptions().y(value);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions fallback(@Nullable Drawable value) {
        return new GlideRequestOptions().z(value);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions signature(@NonNull com.bumptech.glide.load.b value) {
        return new GlideRequestOptions().d0(value);
    }

    /**
     * Negative values pass through, because the range annotation is not checked at run time.
     */
    @CheckResult
    @NonNull
    public static GlideRequestOptions timeout(@IntRange(from = 0) int value) {
        return new GlideRequestOptions().h0(value);
    }

    /**
     * Any Class is accepted and reaches q unchanged.
     */
    @CheckResult
    @NonNull
    public static GlideRequestOptions decodeType(@NonNull Class<?> value) {
        return new GlideRequestOptions().q(value);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return new GlideRequestOptions().v(strategy);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions centerCrop() {
        // The first call builds t() followed by k() and stores the result. Later calls go straight
        // to the return, so all callers share that one object.
        if (centerCropOptions == null) {
            centerCropOptions =  new GlideRequestOptions().t().k();
        }
        return centerCropOptions;
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions fitCenter() {
        // Cached in the same way as centerCrop, built from u().
        if (fitCenterOptions == null) {
            fitCenterOptions =  new GlideRequestOptions().u().k();
        }
        return fitCenterOptions;
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions circleCrop() {
        // Cached in the same way, built from m().
        if (circleCropOptions == null) {
            circleCropOptions =  new GlideRequestOptions().m().k();
        }
        return circleCropOptions;
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions centerInside() {
        // Cached in the same way, built from n().
        if (centerInsideOptions == null) {
            centerInsideOptions =  new GlideRequestOptions().n().k();
        }
        return centerInsideOptions;
    }

    /**
     * The boolean is applied to a new instance on every call, not cached.
     */
    @CheckResult
    @NonNull
    public static GlideRequestOptions skipMemoryCache(boolean value) {
        return new GlideRequestOptions().f0(value);
    }

    /**
     * Accepts only a Bitmap-typed e_2; R and j0 accept other resource types together with their
     * class.
     */
    @CheckResult
    @NonNull
    public static GlideRequestOptions transform(@NonNull e_2<Bitmap> value) {
        return new GlideRequestOptions().l0(value);
    }

    /**
     * The 0 to 100 range is only an annotation, so x receives the value exactly as given.
     */
    @CheckResult
    @NonNull
    public static GlideRequestOptions encodeQuality(@IntRange(from = 0, to = 100) int quality) {
        return new GlideRequestOptions().x(quality);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions encodeFormat(@NonNull Bitmap.CompressFormat value) {
        return new GlideRequestOptions().w(value);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions dontTransform() {
        // Cached in the same way, built from o().
        if (dontTransformOptions == null) {
            dontTransformOptions =  new GlideRequestOptions().o().k();
        }
        return dontTransformOptions;
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions dontAnimate() {
        // Cached in the same way, built from C().
        if (dontAnimateOptions == null) {
            dontAnimateOptions =  new GlideRequestOptions().C().k();
        }
        return dontAnimateOptions;
    }

    /**
     * The 0 to 1 range is advisory, like the other range annotations in this class.
     */
    @CheckResult
    @NonNull
    public static GlideRequestOptions withSizeMultiplier(@FloatRange(from = 0, to = 1) float value) {
        return new GlideRequestOptions().e0(value);
    }

    @Override
    @NonNull
    public GlideRequestOptions J() {
        return (GlideRequestOptions) super.J();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions K(boolean compitable) {
        return (GlideRequestOptions) super.K(compitable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions L() {
        return (GlideRequestOptions) super.L();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions M() {
        return (GlideRequestOptions) super.M();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions N() {
        return (GlideRequestOptions) super.N();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions O() {
        return (GlideRequestOptions) super.O();
    }

    /**
     * m, n and o are the steps from which the circleCrop, centerInside and dontTransform caches
     * are built.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions m() {
        return (GlideRequestOptions) super.m();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions n() {
        return (GlideRequestOptions) super.n();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions o() {
        return (GlideRequestOptions) super.o();
    }

    /**
     * Y binds resourceClass and the e_2 to the same resource type.
     */
    @Override
    @CheckResult
    @NonNull
    public <Y> GlideRequestOptions R(@NonNull Class<Y> resourceClass,
            @NonNull e_2<Y> value) {
        return (GlideRequestOptions) super.R(resourceClass, value);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions S(@NonNull e_2<Bitmap> value) {
        return (GlideRequestOptions) super.S(value);
    }

    /**
     * Backs overrideSize and receives its single value unchanged.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions T(int value) {
        return (GlideRequestOptions) super.T(value);
    }

    /**
     * Backs overrideDimensions, which passes width first.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions U(int width, int height) {
        return (GlideRequestOptions) super.U(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions V(@DrawableRes int value) {
        return (GlideRequestOptions) super.V(value);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions W(@Nullable Drawable value) {
        return (GlideRequestOptions) super.W(value);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions X(@NonNull Priority value) {
        return (GlideRequestOptions) super.X(value);
    }

    /**
     * Y keeps the option and value types aligned, as in withOption.
     */
    @Override
    @CheckResult
    @NonNull
    public <Y> GlideRequestOptions c0(@NonNull com.bumptech.glide.load.c_2<Y> option,
            @NonNull Y value) {
        return (GlideRequestOptions) super.c0(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions d0(@NonNull com.bumptech.glide.load.b value) {
        return (GlideRequestOptions) super.d0(value);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions e0(@FloatRange(from = 0, to = 1) float value) {
        return (GlideRequestOptions) super.e0(value);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions f0(boolean skipMemoryCache) {
        return (GlideRequestOptions) super.f0(skipMemoryCache);
    }

    /**
     * Narrows the superclass's clone to GlideRequestOptions, matching the Cloneable interface
     * declared on this class.
     */
    @Override
    @CheckResult
    public GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions h0(@IntRange(from = 0) int value) {
        return (GlideRequestOptions) super.h0(value);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions q(@NonNull Class<?> value) {
        return (GlideRequestOptions) super.q(value);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions r() {
        return (GlideRequestOptions) super.r();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions s(@NonNull j_2 value) {
        return (GlideRequestOptions) super.s(value);
    }

    /**
     * t and u are the steps for the centerCrop and fitCenter caches.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions t() {
        return (GlideRequestOptions) super.t();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions u() {
        return (GlideRequestOptions) super.u();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions v(@NonNull DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.v(strategy);
    }

    /**
     * g0 has no static factory, and the theme may be null.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions g0(@Nullable Resources.Theme theme) {
        return (GlideRequestOptions) super.g0(theme);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions w(@NonNull Bitmap.CompressFormat value) {
        return (GlideRequestOptions) super.w(value);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions x(@IntRange(from = 0, to = 100) int quality) {
        return (GlideRequestOptions) super.x(quality);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions y(@DrawableRes int value) {
        return (GlideRequestOptions) super.y(value);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions z(@Nullable Drawable value) {
        return (GlideRequestOptions) super.z(value);
    }

    /**
     * A and B mirror the resource-id and nullable-Drawable overloads of y and z, but have no
     * static factory.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions A(@DrawableRes int value) {
        return (GlideRequestOptions) super.A(value);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions B(@Nullable Drawable value) {
        return (GlideRequestOptions) super.B(value);
    }

    /**
     * C is the step for the dontAnimate cache.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions C() {
        return (GlideRequestOptions) super.C();
    }

    /**
     * p0 and q0 each take a flag and have no static factory here.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions p0(boolean isRequired) {
        return (GlideRequestOptions) super.p0(isRequired);
    }

    @Override
    @Deprecated
    @SafeVarargs
    @CheckResult
    @NonNull
    public final GlideRequestOptions o0(@NonNull e_2... value) {
        return (GlideRequestOptions) super.o0(value);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions q0(boolean isTransformationRequired) {
        return (GlideRequestOptions) super.q0(isTransformationRequired);
    }

    /**
     * T binds the class and the e_2 to the same type, as in R.
     */
    @Override
    @CheckResult
    @NonNull
    public <T> GlideRequestOptions j0(@NonNull Class<T> resourceClass,
            @NonNull e_2<T> value) {
        return (GlideRequestOptions) super.j0(resourceClass, value);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions l0(@NonNull e_2<Bitmap> value) {
        return (GlideRequestOptions) super.l0(value);
    }

    @SafeVarargs
    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions n0(@NonNull e_2... values) {
        return (GlideRequestOptions) super.n0(values);
    }

    /**
     * Applied last whenever a cached factory builds its instance.
     */
    @Override
    @NonNull
    public GlideRequestOptions k() {
        return (GlideRequestOptions) super.k();
    }

    /**
     * Accepts any a_2, whatever its type argument.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions j(@NonNull com.bumptech.glide.request.a_2<?> o) {
        return (GlideRequestOptions) super.j(o);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions D(@NonNull DecodeFormat format) {
        return (GlideRequestOptions) super.D(format);
    }

    /**
     * Backs the frame factory; its IntRange is again only advisory.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions E(@IntRange(from = 0) long frameTimeMicros) {
        return (GlideRequestOptions) super.E(frameTimeMicros);
    }
}

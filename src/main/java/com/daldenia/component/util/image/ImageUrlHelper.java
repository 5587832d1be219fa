/*
 * Thin static wrappers that forward URL size and quality rewriting to ImageUrlFormatter.
 */
package com.daldenia.component.util.image;

/**
 * 图片url助手类，直接调用{@link ImageUrlFormatter}
 */
@Deprecated
public class ImageUrlHelper {

    public static String withDefaultQuality(String uri) {
        // The default quality is 90, the same value GlideImageHelper passes when it sizes a URL by
        // width.
        return withQuality(uri, 90);
    }

    public static String withQuality(String uri, int quality) {
        return ImageUrlFormatter.withQuality(uri, quality);
    }

    public static String withSizeAndQuality(String uri, int width, int height, int quality) {
        return ImageUrlFormatter.withSizeAndQuality(uri, width, height, quality);
    }

    public static String withScaledSize(String uri, int width, int height, int quality) {
        return ImageUrlFormatter.withScaledSize(uri, width, height, quality);
    }

}

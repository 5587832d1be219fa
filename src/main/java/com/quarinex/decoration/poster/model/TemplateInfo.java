/*
 * A Serializable holder of four strings with plain getters and setters and no checks, so any of
 * them may be null. Being Serializable lets it travel inside a serialized TemplateCategoryInfo,
 * whose items list holds these objects.
 */
package com.quarinex.decoration.poster.model;

import java.io.Serializable;

/** One poster template: its name, picture, default background and the poster type its components belong to. */
public class TemplateInfo implements Serializable {
    private String name;
    private String imageUrl;
    private String defaultImageUrl;
    private String posterType;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public String getDefaultImageUrl() { return defaultImageUrl; }
    public void setDefaultImageUrl(String defaultImageUrl) { this.defaultImageUrl = defaultImageUrl; }
    public String getPosterType() { return posterType; }
    public void setPosterType(String posterType) { this.posterType = posterType; }
}

package com.quarinex.component.view.recommend;

/** A recommended product, handed to {@code app.recommend.RecommendListener}'s callbacks; nothing in the code reads it yet. */
public class RecommendModel {
}

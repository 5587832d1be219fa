package com.quarinex.decoration.editer.model;

/** A square picture field. */
public class EditImageSquareModel extends EditImageModel {
}

package com.quarinex.decoration.editer.model;

/** The corner-mark picture of a product pool module (31001). */
public class CMS31001CornerImageModel extends EditImageModel {
}

package com.quarinex.decoration.editer.model;

/** The cover picture of a product pool module (31001). */
public class CMS31001CoverImageModel extends EditImageModel {
}

package com.quarinex.decoration.editer.model;

/** A single-line text field (shown in the text-area row with a one-line layout). */
public class EditTextSingleLineModel extends EditTextAreaModel {
}

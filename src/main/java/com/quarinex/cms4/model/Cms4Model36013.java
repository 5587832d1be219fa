package com.quarinex.cms4.model;

import com.quarinex.template.model.Cms4Model20013;

/**
 * CMS module 36013: the home page's tool grid; the same entries as the menu grid 20013 (the
 * home screen appends its own "custom" entry to the list).
 */
public class Cms4Model36013 extends Cms4Model20013 {
}

package com.quarinex.mine.model;

/**
 * The function list of the old CMS mine tab (MineApi.getFunList).
 */
public class FunBean {
}

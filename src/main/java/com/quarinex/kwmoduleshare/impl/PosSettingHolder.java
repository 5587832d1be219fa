package com.quarinex.kwmoduleshare.impl;

/** A channel that shares without a title: the panel fills in no default title for it. */
public interface PosSettingHolder {
}

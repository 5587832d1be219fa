package com.telvivio.model_offline_check.model;

/** Named by {@code OffLineCheckView}; nothing in the code fills or reads it yet. */
public class UserInfoModel {
}

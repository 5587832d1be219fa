package com.quarinex.common.model;

import com.quarinex.basic.network.bean.ExBaseEntity;

/** Answer {code, msg, success} of the bill query of the card services. */
public class BaseQueryResultEntity extends ExBaseEntity {
}

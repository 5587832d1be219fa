package com.daldenia.component.network.bean;

import com.quarinex.basic.network.bean.ExBaseEntity;

/** Envelope {code, msg|message, success} without payload, as the list views keep their last answer. */
public class AppBaseBean extends ExBaseEntity {
}

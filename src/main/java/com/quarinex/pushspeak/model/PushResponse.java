package com.quarinex.pushspeak.model;

import base.BaseModel;

/** The recent push messages (queryRecentMsgList); nothing in the app reads its fields yet. */
public class PushResponse implements BaseModel {
}

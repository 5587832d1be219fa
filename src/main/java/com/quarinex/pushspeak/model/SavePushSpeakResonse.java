package com.quarinex.pushspeak.model;

import base.BaseModel;

/** The answer to the arrival report (batchSaveArriveStatus); nothing in the app reads its fields yet. */
public class SavePushSpeakResonse implements BaseModel {
}

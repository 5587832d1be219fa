package com.quarinex.ab;

import base.BaseModel;

/** One A/B rule of the remote app config (its "AB" list). */
public class KWABModel implements BaseModel {
}

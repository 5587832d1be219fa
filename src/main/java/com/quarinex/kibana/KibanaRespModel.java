package com.quarinex.kibana;

import base.BaseModel;

/** The log server's answer to an upload; the reporter reads nothing from it. */
public class KibanaRespModel implements BaseModel {
}

package com.quarinex.statistics.bean;

import base.BaseModel;

/**
 * An empty model that only marks a response type. It carries no fields.
 */
public class TrackerRespModel implements BaseModel {
}

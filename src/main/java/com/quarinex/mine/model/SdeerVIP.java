package com.quarinex.mine.model;

/**
 * One member row of the VIP page (MineApi.getVipPage); no screen reads its fields.
 */
public class SdeerVIP {
}

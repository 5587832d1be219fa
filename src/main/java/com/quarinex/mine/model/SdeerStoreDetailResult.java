package com.quarinex.mine.model;

/**
 * Store detail by department (MineApi.getStoreDetailByDept); no screen reads its fields.
 */
public class SdeerStoreDetailResult {
}

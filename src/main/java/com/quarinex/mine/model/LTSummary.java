package com.quarinex.mine.model;

/**
 * One figure of the summary list (MineApi.getSummaryList); no screen reads its fields.
 */
public class LTSummary {
}

/*
 * Wraps a single MsgBoxConfig, fixed at construction, so the list can hold this row as its own
 * item type; the config is stored as given and may be null.
 */
package com.quarinex.kidim.bi.kfc.modle;

import com.quarinex.kidim.base.config.submodule.MsgBoxConfig;

/** The recommended-group row of the conversation list. */
public class RecommendGroupModel {
    private final MsgBoxConfig kwimRecommendGroupConfig;

    public RecommendGroupModel(MsgBoxConfig config) {
        this.kwimRecommendGroupConfig = config;
    }

    public MsgBoxConfig getKwimRecommendGroupConfig() {
        return kwimRecommendGroupConfig;
    }
}

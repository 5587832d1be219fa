/*
 * Collects setting modules keyed by name, so a later module with the same name replaces an earlier
 * one.
 */
package com.quarinex.hhc.kit;

import com.quarinex.hhc.model.SettingModel;

import java.util.HashMap;
import java.util.Map;

/**
 * @function 更新收集器
 */
public class KWebModuleCollect {

    private Map<String, SettingModel.ModuleObj> collectModules;

    public KWebModuleCollect() {}

    /**
     * Returns null until addModule has been called at least once.
     */
    public Map<String, SettingModel.ModuleObj> getModules(){
        return collectModules;
    }

    public void addModule(SettingModel.ModuleObj module){

        if (collectModules == null){
            collectModules = new HashMap<String, SettingModel.ModuleObj>();
        }

        if (module != null){
            collectModules.put(module.getName(), module);
        }

    }
}

/*
 * Compares the module list from a setting model with module metadata already on disk, and decides
 * for each module whether to map the local copy, delete it or queue a download. Each listed module
 * is looked up through KWebModuleManager.getMetaModule, and local and online versions are matched
 * by string equality. For a changed version, the forseupdate flag decides between keeping the old
 * copy mapped and clearing it. Deletions are applied before the update pool is handed to
 * KWebModuleManager, which starts downloading only when that pool has entries.
 */
package com.quarinex.hhc.kit;

import android.text.TextUtils;

import com.quarinex.hhc.cache.KWebModuleCache;
import com.quarinex.hhc.model.MetaModel;
import com.quarinex.hhc.model.SettingModel;
import com.quarinex.hhc.util.KWebLogUtils;

import java.util.List;

/**
 * @function 解析线上模块并且比较
 */
public class KWebConfigAnalysisor {

    public KWebConfigAnalysisor() {
    }

    /**
     * A null model maps no local module and is recorded in the intercept history. A null module
     * list, or an exception while reading it, returns without clearing or queueing anything.
     */
    public void compareSettings(SettingModel localSettingModel){

        if (localSettingModel == null){
            KWebLogUtils.i("线上settingModel为空,严格来说,不能加载本地所有模块");
            KWebModuleCache.getInstance().addTointerceptHistoryList("读取线上setting文件失败，所以不启用本地所有模块缓存","2018不启用所有模块");
            return;
        }

        List<SettingModel.ModuleObj> list;
        try{
            list = localSettingModel.getData().getModuleList();
            if (list == null){
                KWebLogUtils.i("线上settingModel读取到了，但是没有模块，不使用缓存");
                return;
            }
        }catch (Exception excption){
            KWebLogUtils.e("获取线上模块异常，不使用本地缓存",excption);
            return;
        }

        //设置待删除的集合和待更新的集合
        KWebModuleCollect updateCollect = new KWebModuleCollect();
        // Neither collector creates its map until a module is added, so with no additions the
        // clear and pool calls below receive null.
        KWebModuleCollect removeCollect = new KWebModuleCollect();
        //compare
        for (SettingModel.ModuleObj moduleObj : list) {
            MetaModel metaModule = KWebModuleManager.getMetaModule(moduleObj.getName());
            if (metaModule == null){//缓存中没有,则加入待下载的集合中
                KWebLogUtils.i("本地没有模块" + moduleObj.getName() + " 版本号:" + moduleObj.getVersion() + "因此加入到待更新池中");
                updateCollect.addModule(moduleObj);
            }else{
                // TextUtils.equals treats two nulls as equal, so a module with no version on both
                // sides counts as unchanged.
                if (!TextUtils.equals(metaModule.getVersion(), moduleObj.getVersion())){//本地有但是版本不一样的
                    updateCollect.addModule(moduleObj);//需要重新加入到下载集合中
                    if (moduleObj.getForseupdate() != 1){//1为强制更新
                        KWebLogUtils.i("网络模块" + moduleObj.getName() + " 版本号:" + moduleObj.getVersion() + "发生变化，因为非强制更新，所以映射本地模块");
                        KWebModuleCache.getInstance().addTointerceptHistoryList("非强制更新，所以从本地加载此模块",moduleObj.getName() + "_" + moduleObj.getVersion());
                        KWebModuleManager.loadModuleMeta(metaModule);
                    }else{//强制更新的模块必须清除
                        KWebLogUtils.i("网络模块" + moduleObj.getName() + " 版本号:" + moduleObj.getVersion() + "发生变化，因为强制更新，所以不映射老的，清理此模块");
                        removeCollect.addModule(moduleObj);
                    }
                }else{//本地有并且版本号一致,就只缓存映射本地
                    KWebLogUtils.i("网络模块" + moduleObj.getName() + " 版本号:" + moduleObj.getVersion() + "没有发生变化，映射本地的");
                    KWebModuleManager.loadModuleMeta(metaModule);
                    KWebModuleCache.getInstance().addTointerceptHistoryList("比较后没有变化，所以从本地加载此模块",moduleObj.getName() + "_" + moduleObj.getVersion());
                }
            }
        }

        //清理待删除的模块
        KWebModuleManager.clearModule(removeCollect.getModules());

        //需要下载的
        KWebModuleManager.loadModuleInUpdatePool(updateCollect.getModules());

    }
}

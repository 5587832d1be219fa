/*
 * Static helpers that read, rewrite and register the per-module metadata files kept under
 * CONFIG_ROOTPATH/<module>/metadata, and pass comparison results on to the cache and the update
 * pool. getMetaModule parses a file into a MetaModel, and loadModuleMeta registers such models
 * with KWebModuleCache. generateMetaDataFile turns a downloaded resource list into the MetaModel
 * form that getMetaModule reads. clearModule and loadModuleInUpdatePool receive the collections
 * built by KWebConfigAnalysisor.
 */
package com.quarinex.hhc.kit;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.quarinex.hhc.cache.KWebCache;
import com.quarinex.hhc.cache.KWebModuleCache;
import com.quarinex.hhc.model.MetaModel;
import com.quarinex.hhc.model.ResourceModel;
import com.quarinex.hhc.model.SettingModel;
import com.quarinex.hhc.updater.ModuleCacheUpdater;
import com.quarinex.hhc.util.FileUtils;
import com.quarinex.hhc.util.KWebLogUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * @function 单个模块的所有操作
 */
public class KWebModuleManager {


    /**
     * 加载单个模块的META配置数据
     */
    public static void loadModuleMeta(String module) {

        // Reads from disk on every call; nothing is registered when the file is missing, empty or
        // cannot be parsed.
        MetaModel metaModel = getMetaModule(module);
        if (metaModel != null) {
            KWebModuleCache.getInstance().addMeta(metaModel.getModuleName(), metaModel);
        }
    }

    public static void loadModuleMeta(MetaModel metaModel) {
        if (metaModel != null) {
            KWebModuleCache.getInstance().addMeta(metaModel.getModuleName(), metaModel);
        }
    }






    /**
     * 读取此模块的metadata文件,并且重新生成META文件
     */
    public static void generateMetaDataFile(String module, String newversionString, String timeStamp) {

        // On entry the metadata file holds a JSON array of resources. It is overwritten in place
        // with a single MetaModel object.
        try {
            StringBuffer pathBuilder = new StringBuffer();
            pathBuilder.append(KWebConfig.CONFIG_ROOTPATH).append(File.separator).append(module).append(File.separator).append("metadata");
            String metadata = FileUtils.readFileToString(new File(pathBuilder.toString()));
            KWebLogUtils.i("mmmmmmmmmmmmmm线上的META信息是:" + metadata);
            List<ResourceModel> resources = JSON.parseArray(metadata, ResourceModel.class);
            MetaModel metaModel = new MetaModel();
            metaModel.setModuleName(module);
            metaModel.setVersion(newversionString);

            // Resources are keyed by URL for lookup, so of two entries with the same URL only the
            // later one is kept. Each is also stamped with the module name and the given
            // timestamp.
            HashMap<String, ResourceModel> map = new HashMap<String, ResourceModel>();
            metaModel.setResourceMap(map);
            if (resources != null) {
                for (ResourceModel resource : resources) {
                    resource.setModule(module);//设置模块
                    resource.setDate(timeStamp);
                    map.put(resource.getUrl(), resource);//将数组置入map中。方便后续查找操作

                }
            }

            String content = JSON.toJSONString(metaModel);
            FileUtils.writeTxtToFile(content, pathBuilder.toString(), false);
            KWebLogUtils.i("重新生成meta文件成功");
            KWebLogUtils.i("重新生成meta文件信息是:");
            KWebLogUtils.i("META" + content);

        }catch (Throwable throwable){
            // Any read, parse or write failure is only logged, and the caller is not told.
            KWebLogUtils.e("重新生成meta文件异常", throwable);
        }
    }

    /**
     * 获取单个模块的META配置数据
     */
    public static MetaModel getMetaModule(String moduleName) {
        // Returns null for an empty name, an empty or unreadable file, or a parse failure. Thrown
        // errors are logged here rather than passed up.
        MetaModel metaModel = null;
        String metaContent;
        try {
            if (!TextUtils.isEmpty(moduleName)) {

                StringBuffer pathBuilder = new StringBuffer();
                pathBuilder.append(KWebConfig.CONFIG_ROOTPATH).append(File.separator).append(moduleName).append(File.separator).append("metadata");

                metaContent = FileUtils.readFileToString(new File(pathBuilder.toString()));

                if (!TextUtils.isEmpty(metaContent)) {
                    metaModel = JSON.parseObject(metaContent, MetaModel.class);
                    KWebLogUtils.i(moduleName + "获取单个模块meta映射对象成功");
                }
            }
        } catch (Throwable e) {
            KWebLogUtils.e(moduleName + "获取单个模块meta映射获取失败", e);
        }

        return metaModel;
    }




    /**
     * 将所有的模块的META配置装入内存
     */
    public static void loadAllLocalMeta() {

        StringBuffer sb = new StringBuffer().append(KWebConfig.CONFIG_ROOTPATH).append(File.separator);
        File rootDir = new File(sb.toString());
        if (!rootDir.exists()) {
            return;
        }

        File[] subFiles = rootDir.listFiles();

        // Each subdirectory name is taken as a module name, so for a folder named home the file
        // read is CONFIG_ROOTPATH/home/metadata. Plain files at the root are skipped.
        for (File subFile : subFiles) {
            if (subFile.isDirectory()) {
                KWebModuleManager.loadModuleMeta(subFile.getName());
            }
        }
    }






    /**
     * 清理模块
     */
    public static void clearModule(Map<String, SettingModel.ModuleObj> clearPool) {
        // Only the map keys, which are module names, are used to remove caches; the ModuleObj
        // values are ignored.
        if (clearPool == null) return;
        Set<Map.Entry<String, SettingModel.ModuleObj>> entrySet = clearPool.entrySet();
        for (Map.Entry<String, SettingModel.ModuleObj> entry : entrySet) {
            String key = entry.getKey();
            KWebCache.getInstance().removeModuleCache(key);
            KWebLogUtils.i("删除本地模块:" + key);
        }
    }

    /**
     * 加载进入待更新模块池
     */
    public static void loadModuleInUpdatePool(Map<String, SettingModel.ModuleObj> updatePool) {
        // The pool is replaced only for a non-null map, so a null argument leaves its earlier
        // contents. A download starts only when the given map has at least one entry.
        UpdateModulePool.getInstance().setUpdateModuleMap(updatePool);
        if (updatePool != null && updatePool.keySet() != null && updatePool.keySet().size() > 0) {
            ModuleCacheUpdater moduleCacheUpdater = new ModuleCacheUpdater();
            moduleCacheUpdater.loadRemoteModule();
        }
    }

}

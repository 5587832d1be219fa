/*
 * Maps a requested URL to a file inside a downloaded H5 module and opens it as a WebView response.
 * Module metadata is registered through addMeta into metaMap. getModuleResource then finds the
 * ResourceModel for the URL, memoising each hit in resourceModelHashMap, and builds the path
 * ROOTPATH/module/filename. It returns the file with a shared CORS header, or null on any miss.
 * When debugging is on, each served URL is also recorded in a capped history list.
 */
package com.quarinex.hhc.cache;

import android.os.Build;
import androidx.annotation.RequiresApi;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;

import com.quarinex.hhc.kit.KWebConfig;
import com.quarinex.hhc.model.MetaModel;
import com.quarinex.hhc.model.ResourceModel;
import com.quarinex.hhc.util.KWebLogUtils;
import com.quarinex.hhc.util.UrlChange;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class KWebModuleCache {
    private static KWebModuleCache instance;

    /**
     * Created on first use by either the getter or addTointerceptHistoryList; holds url/module
     * maps with the newest first.
     */
    private List<Map<String, String>> interceptHistoryList;

    public List<Map<String, String>> getInterceptHistoryList() {
        if (interceptHistoryList == null) {
            interceptHistoryList = new ArrayList<Map<String, String>>();
        }
        return interceptHistoryList;
    }

    private HashMap<String, MetaModel> metaMap = new HashMap<String, MetaModel>();
    /**
     * Memo from normalised URL to resource; nothing here removes entries, so a later addMeta for a
     * module does not change URLs already resolved.
     */
    private HashMap<String, ResourceModel> resourceModelHashMap = new HashMap<String, ResourceModel>();

    private KWebModuleCache() {
    }

    public static KWebModuleCache getInstance() {
        if (instance == null)
            instance = new KWebModuleCache();
        return instance;
    }

    public HashMap<String, MetaModel> getMetaMap() {
        return metaMap;
    }

    public void addMeta(String module, MetaModel meta) {
        if (TextUtils.isEmpty(module) || meta == null) {
            return;
        }
        // A second call for the same module replaces its earlier meta.
        metaMap.put(module, meta);
        KWebLogUtils.i("恭喜,加载模块" + module + " 版本" + meta.getVersion() + "成功啦");
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public WebResourceResponse getModuleResource(String url) {
        // Below Lollipop the status-code constructor of WebResourceResponse is unavailable, so no
        // local response is offered.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return null;
        }
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        ResourceModel resouceModel = getResouceModel(url);
        if (resouceModel == null) {
            return null;
        }
        String resouceLocalPath = getResouceLocalPath(resouceModel);
        if (resouceLocalPath == null) {
            return null;
        }
        File file = new File(resouceLocalPath);
        KWebLogUtils.i("hhhhhhhh" + url + "发现本地资源本地路径为:" + resouceLocalPath);
        KWebLogUtils.i("hhhhhhh  " + url + "MINE是:" + resouceModel.getMime() + "编码是:" + resouceModel.getEncoding());
        // Reached when the module folder or file has been deleted since the resource was mapped.
        if (TextUtils.isEmpty(resouceLocalPath) || !file.exists()) {
            KWebLogUtils.i("hhhhhhhh" + url + "此资源实际已经不存在");
            return null;// 本地不存在时，一定会走到这里
        }
        try {
            // Built once and shared by every response, allowing any origin to read the local
            // files.
            if (responseHeadMap == null) {
                responseHeadMap = new HashMap<String, String>();
                responseHeadMap.put("Access-Control-Allow-Origin", "*");
            }
            // The open stream goes into the response for the WebView to read; it is not closed
            // here.
            FileInputStream stream = new FileInputStream(file);
            WebResourceResponse wr = new WebResourceResponse(resouceModel.getMime(), resouceModel.getEncoding(),
                    200, "ok", responseHeadMap, stream);
            addTointerceptHistoryList(url, resouceModel.getModule());
            KWebLogUtils.i("hhhhhhhh" + url + "返回本地资源，有加上跨域设置");
            return wr;

        } catch (Exception e) {
            // Any failure falls back to null, letting the WebView load the URL normally.
            e.printStackTrace();
        }
        return null;
    }

    private Map<String, String> responseHeadMap;

    private ResourceModel getResouceModel(String url) {
        String urlStr = UrlChange.change(url);

        try {
            // For example "m/index.html?key=1/#xx" becomes "m/index.html", so query and anchor
            // variants share one entry; other file types keep their query.
            if (urlStr.contains(".html?") || urlStr.contains(".htm?")) {
                //此处主要针对H5的锚点 占位符 +url参数 例如index.html?key=1/#xx  进行单独处理
                KWebLogUtils.i("hhhhhhhh" + urlStr + "处理之前");
                urlStr = urlStr.substring(0, urlStr.indexOf("?"));
                KWebLogUtils.i("hhhhhhhh" + urlStr + "处理后是:" + urlStr);
            }
        } catch (Throwable throwable) {
            KWebLogUtils.e("处理URL异常", throwable);
        }


        ResourceModel resourceModel = resourceModelHashMap.get(urlStr);
        if (resourceModel != null) {
            return resourceModel;
        }
        // Modules are tried in HashMap order, and the first that knows the URL wins.
        Iterator<String> iterator = metaMap.keySet().iterator();
        while (iterator.hasNext()) {
            String module = iterator.next();
            MetaModel meta = metaMap.get(module);
            if (meta == null) {
                continue;
            }
            resourceModel = meta.getResourceModel(urlStr);
            if (resourceModel == null) {
                continue;
            }
            // Resources that do not name their module take the key they were found under, which
            // getResouceLocalPath then uses as the folder.
            if (TextUtils.isEmpty(resourceModel.getModule())) {
                resourceModel.setModule(module);
            }
            resourceModelHashMap.put(urlStr, resourceModel);
            return resourceModel;
        }
        return null;
    }

    private String getResouceLocalPath(ResourceModel model) {
        if (model != null) {
            // For module "shop" and file "js/app.js" this yields ROOTPATH/shop/js/app.js.
            return new StringBuffer(KWebConfig.CONFIG_ROOTPATH).append(File.separator).append(model.getModule())
                    .append(File.separator).append(model.getFilename()).toString();
        }
        return null;
    }


    public void addTointerceptHistoryList(String url, String module) {
        if (!KWebConfig.DDEBUG_ON) {
            //非调试模式不增加在历史记录
            return;
        }
        if (interceptHistoryList == null) {
            interceptHistoryList = new ArrayList<Map<String, String>>();
        }
        // Once 1000 entries exist, new hits are dropped rather than replacing old ones.
        if (interceptHistoryList.size() >= 1000) {
            //最多保留一千个历史记录

            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("url", url);
        map.put("module", module);
        interceptHistoryList.add(0, map);

    }

}

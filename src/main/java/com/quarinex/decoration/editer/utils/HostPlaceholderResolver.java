/*
 * Rewrites URLs by replacing each "${host}" token, in plain or percent-encoded form, with the
 * first label of the app host stored as JSON under "appInfo". resolve reads that label fresh
 * through getSLD on every call and passes it to replacePlaceholders. When no label is found, the
 * input URL comes back unchanged.
 */
package com.quarinex.decoration.editer.utils;

import android.text.TextUtils;

import storage.SpHelper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarinex.decoration.theme.model.DecorationAppInfo;

import resolver.UrlResolver;

import java.lang.reflect.Type;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HostPlaceholderResolver implements UrlResolver {
    /**
     * Group 1 matches the run of non-dot characters at the start of the host. For example,
     * "shop.example.com" gives "shop" and ".example.com".
     */
    public Pattern hostPattern = Pattern.compile("([^\\.]+)(.+)");
    /**
     * Both placeholders are regular expressions because they feed replaceAll, so the "$" and
     * braces are escaped.
     */
    public String hostPlaceholder = "\\$\\{host\\}";
    public String encodedHostPlaceholder = "\\$%7Bhost%7D";

    @Override
    public String resolve(String objDest) {
        if(TextUtils.isEmpty(objDest)) {
            return objDest;
        }

        String sld = getSLD();
        return replacePlaceholders(sld, objDest);
    }

    public String replacePlaceholders(String sld, String objDest) {
        if(TextUtils.isEmpty(sld)) {
            return objDest;
        }

        // An empty URL yields "", and a null URL also becomes "".
        if(TextUtils.isEmpty(objDest)) {
            return "";
        }

        objDest = objDest.replaceAll(hostPlaceholder, sld);
        objDest = objDest.replaceAll(encodedHostPlaceholder, sld);

        return objDest;
    }

    // Returns the first label of the stored app host (the part before the first dot).
    public String getSLD() {
        String json = SpHelper.getString("appInfo");
        Type type = new TypeToken<DecorationAppInfo>() {
        }.getType();
        DecorationAppInfo appInfo = new Gson().fromJson(json, type);
        String host = "";
        if (appInfo != null && appInfo.getResult() != null) {
            host = appInfo.getResult().getAppHost();
        }

        if (TextUtils.isEmpty(host)) {
            return "";
        }

        Matcher matcher = hostPattern.matcher(host);
        if (!matcher.find()) {
            return "";
        }

        String sld = matcher.group(1);
        return sld;
    }
}

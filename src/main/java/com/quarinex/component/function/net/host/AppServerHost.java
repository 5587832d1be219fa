/*
 * Builds the base URLs that network calls use (front site, CMS, decorating CMS and business
 * backend) for a test and a release environment. Each enum constant fills its public fields once,
 * in its constructor, from values read out of ConfigStore, and the constructor's int picks which
 * builder runs. The test builder puts a test-environment domain in front of every host and may
 * leave a %s in backend, which ServerHostUtils fills with a project name. The fields stay mutable
 * and are read directly by ServerHostUtils.
 */
package com.quarinex.component.function.net.host;

import android.text.TextUtils;

import app.format.ConfigStore;

public enum AppServerHost {
    TEST(1),
    RELEASE(2);

    public String baseDomain;
    /**
     * cms发布域名
     */
    public String cms;
    /**
     * app端 cms 服务请求前缀
     */
    public String cms100100;
    /**
     * 装修相关cms发布域名
     */
    public String decorate;

    /**
     * 业务后台域名
     */
    public String backend;
    /**
     * m站前台域名
     */
    public String front;

    /**
     * Enum constructors run once per constant, when the enum class is initialized, so these
     * ConfigStore values are read once and later config changes are not seen; a target other than
     * 1 or 2 would leave every field null.
     */
    AppServerHost(int target) {
        if (target == 1) {
            testHost();
        }
        if (target == 2) {
            releaseHost();
        }
    }

    private void releaseHost() {
        this.baseDomain = ConfigStore.getString("build_host");
        String host = ConfigStore.getString("build_appHost");
        String frontDomain = ConfigStore.getString("domain_frontDomain");
        String backendDomain = ConfigStore.getString("domain_backendDomain");

        if (TextUtils.isEmpty(frontDomain)) {
            front = "http://" + host + "/";
            cms100100 = front + "cms/";
            cms = front + "cms/";
        } else {
            // frontDomain and baseDomain are joined with no separator, so any dot between them
            // must already be part of one of the two values.
            front = "http://" + frontDomain + baseDomain + "/m/";
            cms100100 = "http://" + frontDomain + baseDomain + "/cms-app/";
            cms = "http://" + frontDomain + baseDomain + "/cms-publish/";
            decorate = "http://" + frontDomain + baseDomain + "/decorate-publish/";
        }

        if (TextUtils.isEmpty(backendDomain)) {
            backend = "http://" + host + "/";
        } else {
            backend = "http://" + backendDomain + baseDomain + "/";
        }
    }

    private void testHost() {
        this.baseDomain = ConfigStore.getString("build_host");
        String host = ConfigStore.getString("build_appHost");
        String testEvnDomain = ConfigStore.getString("domain_testEvnDomain");
        String frontDomain = ConfigStore.getString("domain_frontDomain");
        String backendDomain = ConfigStore.getString("domain_backendDomain");
        boolean allEvnDomainSame = ConfigStore.getBoolean("domain_allEvnDomainSame");

        if (TextUtils.isEmpty(frontDomain)) {
            front = "http://" + testEvnDomain + host + "/";
            cms100100 = front + "cms/";
            cms = front + "cms/";
        } else {
            // In test mode a configured frontDomain only selects this branch; the literal
            // subdomains m, cms and decorate are used instead, and cms and cms100100 end up as the
            // same string.
            front = "http://" + testEvnDomain + "m" + baseDomain + "/";
            cms100100 = "http://" + testEvnDomain + "cms" + baseDomain + "/";
            cms = cms100100;
            decorate = "http://" + testEvnDomain + "decorate" + baseDomain + "/";
        }

        if (TextUtils.isEmpty(backendDomain)) {
            backend = "http://" + testEvnDomain + host + "/";
        } else {
            if (allEvnDomainSame) {
                // Here backendDomain is placed between the test prefix and baseDomain, as in
                // release mode but with the test prefix added.
                backend = "http://" + testEvnDomain + backendDomain + baseDomain + "/";
            } else {
                // %s is filled with the project name by ServerHostUtils
                backend = "http://" + testEvnDomain + "%s" + baseDomain + "/";
            }
        }
    }
}

/*
 * Stand-in for the Tencent Cloud COS Android SDK (com.qcloud.cos:cos-android, not served by Maven Central):
 * the classes and members the upload service uses. Every request goes to the storage stand-in inside the
 * backend stand-in (PUT {backend}/cos/<bucket>/<key>), signed with the temporary credentials.
 */
package com.tencent.cos.xml;

/** The service's region and scheme. */
public class CosXmlServiceConfig {
    final String region;
    final boolean https;

    CosXmlServiceConfig(Builder builder) {
        region = builder.region;
        https = builder.https;
    }

    public String getRegion() {
        return region;
    }

    public static class Builder {
        String region;
        boolean https = true;

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        public Builder isHttps(boolean https) {
            this.https = https;
            return this;
        }

        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig(this);
        }
    }
}

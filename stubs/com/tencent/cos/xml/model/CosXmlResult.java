/*
 * Stand-in for the Tencent Cloud COS Android SDK (com.qcloud.cos:cos-android, not served by Maven Central):
 * the classes and members the upload service uses. Every request goes to the storage stand-in inside the
 * backend stand-in (PUT {backend}/cos/<bucket>/<key>), signed with the temporary credentials.
 */
package com.tencent.cos.xml.model;

public class CosXmlResult {
    /**
     * Only the status code here; the SDK's result also carries the HTTP message, headers and
     * accessUrl, which in this stub only the upload result has.
     */
    public int httpCode;
}

/*
 * Stand-in for the Tencent Cloud COS Android SDK (com.qcloud.cos:cos-android, not served by Maven Central):
 * the classes and members the upload service uses. Every request goes to the storage stand-in inside the
 * backend stand-in (PUT {backend}/cos/<bucket>/<key>), signed with the temporary credentials.
 */
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;

/** Makes upload transfers on a service. */
public class TransferManager {
    private final CosXmlService service;
    private final TransferConfig config;

    public TransferManager(CosXmlService service, TransferConfig config) {
        this.service = service;
        this.config = config;
    }

    /** Uploads the file at {@code srcPath} as {@code cosPath} of {@code bucket} ({@code uploadId}: a resumed one, unused). */
    public COSXMLUploadTask upload(String bucket, String cosPath, String srcPath, String uploadId) {
        COSXMLUploadTask task = new COSXMLUploadTask(service, bucket, cosPath, srcPath);
        task.start();
        return task;
    }
}

/*
 * Builds the storage client used for uploads, set up for one region over HTTPS and given a
 * credential provider for signing.
 */
package com.quarinex.fileupdownload.file.upload.impl.v2;

import android.content.Context;

import com.quarinex.basic.app.UVBaseApplication;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;

/** The cloud storage service of a region, signed with the temporary secret the upload fetched last. */
final class CosServiceFactory {
    private CosServiceFactory() {
    }

    static CosXmlService create(Context context, String region, UVBaseApplication application) {
        CosXmlServiceConfig config = new CosXmlServiceConfig.Builder()
                .setRegion(region)
                .isHttps(true)
                .builder();
        // The application is used as the client's context when there is one; the given context is
        // only a fallback.
        return new CosXmlService(application != null ? application : context, config, new SecretCredentialProvider());
    }
}

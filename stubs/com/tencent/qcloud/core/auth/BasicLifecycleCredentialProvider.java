/*
 * Stand-in for the Tencent Cloud COS Android SDK (com.qcloud.cos:cos-android, not served by Maven Central):
 * the classes and members the upload service uses. Every request goes to the storage stand-in inside the
 * backend stand-in (PUT {backend}/cos/<bucket>/<key>), signed with the temporary credentials.
 */
package com.tencent.qcloud.core.auth;

import com.tencent.qcloud.core.common.QCloudClientException;

/** Keeps the credentials it fetched until they are no longer valid. */
public abstract class BasicLifecycleCredentialProvider implements QCloudCredentialProvider {
    private QCloudLifecycleCredentials credentials;

    protected abstract QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException;

    @Override
    public synchronized QCloudCredentials getCredentials() throws QCloudClientException {
        if (credentials == null || !credentials.isValid()) {
            credentials = fetchNewCredentials();
        }
        return credentials;
    }
}

/*
 * Stand-in for the Tencent Cloud COS Android SDK (com.qcloud.cos:cos-android, not served by Maven Central):
 * the classes and members the upload service uses. Every request goes to the storage stand-in inside the
 * backend stand-in (PUT {backend}/cos/<bucket>/<key>), signed with the temporary credentials.
 */
package com.tencent.qcloud.core.auth;

/** A temporary key pair with its session token, valid from startTime to expiredTime (seconds). */
public class SessionQCloudCredentials implements QCloudLifecycleCredentials {
    private final String secretId;
    private final String secretKey;
    private final String token;
    private final long startTime;
    private final long expiredTime;

    public SessionQCloudCredentials(String secretId, String secretKey, String token, long startTime, long expiredTime) {
        this.secretId = secretId;
        this.secretKey = secretKey;
        this.token = token;
        this.startTime = startTime;
        this.expiredTime = expiredTime;
    }

    @Override
    public String getSecretId() {
        return secretId;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getToken() {
        return token;
    }

    @Override
    public boolean isValid() {
        long now = System.currentTimeMillis() / 1000;
        return now >= startTime - 60 && now < expiredTime;
    }
}

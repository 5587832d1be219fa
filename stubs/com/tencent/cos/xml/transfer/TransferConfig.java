/*
 * Stand-in for the Tencent Cloud COS Android SDK (com.qcloud.cos:cos-android, not served by Maven Central):
 * the classes and members the upload service uses. Every request goes to the storage stand-in inside the
 * backend stand-in (PUT {backend}/cos/<bucket>/<key>), signed with the temporary credentials.
 */
package com.tencent.cos.xml.transfer;

/** Upload sizes: the stand-in sends every file in one request. */
public class TransferConfig {
    final long sliceSize;
    final long divisionSize;

    TransferConfig(Builder builder) {
        sliceSize = builder.sliceSize;
        divisionSize = builder.divisionSize;
    }

    public static class Builder {
        long sliceSize = 1024 * 1024;
        long divisionSize = 2 * 1024 * 1024;

        public Builder setSliceSizeForUpload(long size) {
            sliceSize = size;
            return this;
        }

        public Builder setDivisionForUpload(long size) {
            divisionSize = size;
            return this;
        }

        public TransferConfig build() {
            return new TransferConfig(this);
        }
    }
}

/*
 * Stand-in for the Tencent Cloud COS Android SDK (com.qcloud.cos:cos-android, not served by Maven Central):
 * the classes and members the upload service uses. Every request goes to the storage stand-in inside the
 * backend stand-in (PUT {backend}/cos/<bucket>/<key>), signed with the temporary credentials.
 */
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;

/** A transfer: its listeners (set right after the transfer is made; it starts on the main thread's next turn). */
public abstract class COSXMLTask {
    protected volatile TransferStateListener stateListener;
    protected volatile CosXmlProgressListener progressListener;
    protected volatile CosXmlResultListener resultListener;
    protected volatile TransferState state = TransferState.WAITING;

    public void setTransferStateListener(TransferStateListener listener) {
        stateListener = listener;
    }

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        progressListener = listener;
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        resultListener = listener;
    }

    protected void changeState(TransferState newState) {
        state = newState;
        TransferStateListener l = stateListener;
        if (l != null) {
            l.onStateChanged(newState);
        }
    }

    public TransferState getTaskState() {
        return state;
    }
}

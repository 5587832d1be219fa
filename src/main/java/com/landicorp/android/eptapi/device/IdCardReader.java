/*
 * Reads identity cards for a client package through MasterController, either synchronously
 * (version, state, mode, raw blocks, parsed card info) or asynchronously through an
 * IdCardListener. Each request built by newRequestParcel starts with the reader's device name as
 * bytes. IdCardInfo decodes the parsed-info reply, a length-prefixed record of fixed-width
 * little-endian 16-bit text fields, a picture block and an optional fingerprint block. read then
 * sends the picture bytes back in a second request and replaces them with that reply. Listening
 * registers the listener in ListenerRegistry, and the event handler or stop releases it through
 * detachListener.
 */
package com.landicorp.android.eptapi.device;

import android.os.Parcel;

import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.listener.ServiceEventListener;
import com.landicorp.android.eptapi.service.MasterController;
import com.landicorp.android.eptapi.utils.BytesBuffer;
import com.landicorp.android.eptapi.utils.CallbackHandler;

import convert.ByteConverter;
import convert.StringConverter;
import registry.ListenerRegistry;

import java.util.HashMap;
import java.util.Map;

public class IdCardReader {
    public static final int STATUS_2 = 2;
    public static final int STATUS_3 = 3;
    public static final int STATUS_4 = 4;
    public static final int STATUS_5 = 5;
    public static final int STATUS_6 = 6;
    public static final int STATUS_7 = 7;
    public static final int STATUS_11 = 11;
    public static final int STATUS_139 = 139;
    public static final int STATUS_161 = 161;
    public static final int STATUS_162 = 162;
    /**
     * Matches the 0 result that readBlock, readAuxBlock, readInfo and readCardInfo treat as
     * success.
     */
    public static final int STATUS_OK = 0;
    /**
     * Per-package cache, guarded by synchronizing on the map in forPackage and releaseForPackage.
     */
    private static Map<String, IdCardReader> readers;
    private String deviceName;
    /**
     * Registry handle of the active listener; it is 0 until the first startListening and is not
     * reset by detachListener.
     */
    private int listenerHandle;
    private String packageName;

    /**
     * Holds the fields decoded from a card-info reply; isValid stays false until parse has set the
     * ID code, as when the read failed and only the error code was stored.
     */
    public static class IdCardInfo {
        private String address;
        private String birthday;
        private String department;
        private int errorCode;
        private String expiredDate;
        private byte[] fingerPrint;
        private String idCode;
        private String name;
        private String nation;
        private byte[] picture;
        private String sex;
        private String signDate;

        private IdCardInfo() {
        }

        /**
         * Static setter used by readCardInfo to replace the picture bytes with those from the
         * follow-up request.
         */
        public static void attachPicture(IdCardInfo info, byte[] picture) {
            info.picture = picture;
        }

        // Decodes little-endian 16-bit code units into characters.
        private char[] toChars(byte[] src) {
            int srcIdx = 0;
            int dstIdx = 0;
            // Two bytes make each char, and an odd trailing byte is ignored; for example, bytes 41
            // 00 42 00 give "AB".
            char[] dst = new char[(src.length / 2)];
            while (dstIdx < dst.length) {
                int srcIdx2 = srcIdx + 1;
                int srcIdx3 = srcIdx2 + 1;
                // Low byte comes first; masking with 255 keeps sign extension of negative bytes
                // out of the high bits.
                dst[dstIdx] = (char) ((src[srcIdx] & 255) | ((src[srcIdx2] & 255) << 8));
                dstIdx++;
                srcIdx = srcIdx3;
            }
            return dst;
        }

        public boolean hasFingerPrint() {
            return this.fingerPrint != null;
        }

        /**
         * Layout: a 2-byte basic-info length, a 2-byte picture length, the basic-info block, the
         * picture block, then an optional 2-byte fingerprint length followed by that many
         * fingerprint bytes.
         */
        public void parse(byte[] info) {
            int pos;
            int len_bs = ByteConverter.toInt(ByteConverter.subBytes(info, 0, 2));
            int len_picture = ByteConverter.toInt(ByteConverter.subBytes(info, 2, 2));
            parseBasicInfo(ByteConverter.subBytes(info, 4, len_bs));
            // Example: len_bs 256 and len_picture 1024 put basic info at 4..259 and the picture at
            // 260..1283, so pos becomes 1286 and the fingerprint length is read from 1284..1285.
            int pos2 = len_bs + 4;
            setPicture(ByteConverter.subBytes(info, pos2, len_picture));
            pos = pos2 + len_picture + 2;
            // Stops when the record ends before the fingerprint length field is complete, leaving
            // fingerPrint null so hasFingerPrint returns false.
            if (pos > info.length) {
                return;
            }
            int len_fpt = ByteConverter.toInt(ByteConverter.subBytes(info, pos - 2, 2));
            // A zero or negative length also means no fingerprint.
            if (len_fpt <= 0) {
                return;
            }
            setFingerPrint(ByteConverter.subBytes(info, pos, len_fpt));
        }

        public void setErrorCode(int errorCode) {
            this.errorCode = errorCode;
        }

        public void setFingerPrint(byte[] fingerPrint) {
            this.fingerPrint = fingerPrint;
        }

        public String getAddress() {
            return this.address;
        }

        public String getBirthday() {
            return this.birthday;
        }

        public String getDepartment() {
            return this.department;
        }

        public int getErrorCode() {
            return this.errorCode;
        }

        public String getExpiredDate() {
            return this.expiredDate;
        }

        public byte[] getFingerPrint() {
            return this.fingerPrint;
        }

        public String getIdCode() {
            return this.idCode;
        }

        public String getName() {
            return this.name;
        }

        public String getNation() {
            return this.nation;
        }

        public byte[] getPicture() {
            return this.picture;
        }

        public String getSex() {
            return this.sex;
        }

        public String getSignDate() {
            return this.signDate;
        }

        public void setPicture(byte[] picture) {
            this.picture = picture;
        }

        /**
         * Fields are fixed char ranges: name 0–14, sex 15, nation 16–17, birth date 18–25, address
         * 26–60, ID code 61–78, department 79–93, sign date 94–101, then the expiry date from 102.
         * Sex, signDate and expiredDate keep their padding; the others are trimmed.
         */
        public void parseBasicInfo(byte[] info) {
            char[] chars = toChars(info);
            this.name = new String(chars, 0, 15).trim();
            this.sex = new String(chars, 15, 1);
            this.nation = new String(chars, 16, 2).trim();
            this.birthday = new String(chars, 18, 8).trim();
            this.address = new String(chars, 26, 35).trim();
            this.idCode = new String(chars, 61, 18).trim();
            this.department = new String(chars, 79, 15).trim();
            this.signDate = new String(chars, 94, 8);
            // The expiry width depends on the block size: 220 bytes decode to 110 chars, leaving 8
            // for the date, while shorter blocks get 4, which still needs at least 212 bytes (106
            // chars).
            this.expiredDate = new String(chars, 102, info.length < 220 ? 4 : 8);
            // Sex and nation hold numeric codes at this point; Integer.parseInt throws
            // NumberFormatException if either is not a decimal number, and a code outside the
            // tables leaves the raw text in place.
            String sex2 = sexFromCode(Integer.parseInt(this.sex));
            if (sex2 != null) {
                this.sex = sex2;
            }
            String nation2 = nationFromCode(Integer.parseInt(this.nation));
            if (nation2 != null) {
                this.nation = nation2;
            }
        }

        public boolean isValid() {
            return this.idCode != null;
        }

        @Override
        public String toString() {
            return "IDCardInfo : " + this.idCode;
        }

        public IdCardInfo(IdCardInfo idCardInfo) {
            this();
        }

        /**
         * Codes 1 through 56 map to a fixed replacement string; any other code gives null.
         */
        private String nationFromCode(int nation) {
            switch (nation) {
                case 1:
                    return "";
                case 2:
                    return "";
                case 3:
                    return "";
                case 4:
                    return "";
                case 5:
                    return "";
                case 6:
                    return "";
                case 7:
                    return "";
                case 8:
                    return "";
                case 9:
                    return "";
                case 10:
                    return "";
                case 11:
                    return "";
                case 12:
                    return "";
                case 13:
                    return "";
                case 14:
                    return "";
                case 15:
                    return "";
                case 16:
                    return "";
                case 17:
                    return "";
                case 18:
                    return "";
                case 19:
                    return "";
                case 20:
                    return "";
                case 21:
                    return "";
                case 22:
                    return "";
                case 23:
                    return "";
                case 24:
                    return "";
                case 25:
                    return "";
                case 26:
                    return "";
                case 27:
                    return "";
                case 28:
                    return "";
                case 29:
                    return "";
                case 30:
                    return "";
                case 31:
                    return "";
                case 32:
                    return "";
                case 33:
                    return "";
                case 34:
                    return "";
                case 35:
                    return "";
                case 36:
                    return "";
                case 37:
                    return "";
                case 38:
                    return "";
                case 39:
                    return "";
                case 40:
                    return "";
                case 41:
                    return "";
                case 42:
                    return "";
                case 43:
                    return "";
                case 44:
                    return "";
                case 45:
                    return "";
                case 46:
                    return "";
                case 47:
                    return "";
                case 48:
                    return "";
                case 49:
                    return "";
                case 50:
                    return "";
                case 51:
                    return "";
                case 52:
                    return "";
                case 53:
                    return "";
                case 54:
                    return "";
                case 55:
                    return "";
                case 56:
                    return "";
                default:
                    return null;
            }
        }

        /**
         * Only codes 1, 2 and 9 are mapped; others return null.
         */
        private String sexFromCode(int sex) {
            switch (sex) {
                case 1:
                    return "";
                case 2:
                    return "";
                case 9:
                    return "";
                default:
                    return null;
            }
        }
    }

    /**
     * One-shot listener for the asynchronous read started by startListening; it ignores events
     * whose device name differs from its reader's.
     */
    public static abstract class IdCardListener extends ServiceEventListener {
        private static final int EVENT_ID_READ = 1793;
        public static final int STATUS_138 = 138;
        public static final int STATUS_143 = 143;
        public static final int STATUS_162 = 162;
        private IdCardReader reader;
        private boolean started;

        public abstract void onError(int errorCode);

        public abstract void onSuccess(byte[] data);

        public IdCardListener() {
        }

        @Override
        public void onCancel() {
            synchronized (this) {
                setStarted(false);
            }
        }

        public IdCardReader getReader() {
            return this.reader;
        }

        @Override
        public final void onReceive(Parcel bundle) {
            // Event layout: a device name string, an int result, then a byte array only when the
            // result is 0.
            String deviceName = bundle.readString();
            if (deviceName.equals(IdCardReader.getDeviceName(this.reader))) {
                IdCardReader reader = this.reader;
                synchronized (this) {
                    setStarted(false);
                }
                // Releases the reader's registered listener before calling back, so a further read
                // must go through startListening again.
                IdCardReader.registerReaderListener(reader);
                int result = bundle.readInt();
                if (result == 0) {
                    onSuccess(bundle.createByteArray());
                } else {
                    onError(result);
                }
            }
        }

        public boolean isStarted() {
            return this.started;
        }

        public void setReader(IdCardReader reader) {
            this.reader = reader;
        }

        public void setStarted(boolean started) {
            this.started = started;
        }

        public IdCardListener(CallbackHandler handlerConfigSwiper) {
            super(handlerConfigSwiper);
        }

        @Override
        public int getEventId() {
            return EVENT_ID_READ;
        }
    }

    static {
        readers = new HashMap();
    }

    private IdCardReader() {
        this.listenerHandle = 0;
        this.deviceName = "";
    }

    private IdCardReader(String deviceName) {
        this.listenerHandle = 0;
        this.deviceName = deviceName;
    }

    public static String getDeviceName(IdCardReader reader) {
        return reader.deviceName;
    }

    /**
     * Delegates to detachListener and returns whether a listener was registered; it registers
     * nothing.
     */
    public static boolean registerReaderListener(IdCardReader reader) {
        return reader.detachListener();
    }

    public static IdCardReader forPackage(String packageName) {
        IdCardReader idCardReader;
        synchronized (readers) {
            if (readers.containsKey(packageName)) {
                idCardReader = readers.get(packageName);
            } else {
                IdCardReader reader = new IdCardReader();
                reader.packageName = packageName;
                readers.put(packageName, reader);
                idCardReader = reader;
            }
        }
        return idCardReader;
    }

    /**
     * Drops the cached reader; a later forPackage call creates a new one.
     */
    public static void releaseForPackage(String packageName) {
        synchronized (readers) {
            if (readers.containsKey(packageName)) {
                readers.remove(packageName);
            }
        }
    }

    public static IdCardReader getInstance() {
        return forPackage(MasterController.getInstance().getClientPackageName());
    }

    /**
     * Callers own the returned parcel and must recycle it; request-specific data is written after
     * the device name.
     */
    private Parcel newRequestParcel() {
        Parcel bundle = Parcel.obtain();
        bundle.writeByteArray(StringConverter.toBytes(this.deviceName));
        return bundle;
    }

    // Takes the active listener out of the registry and detaches it from the controller.
    private synchronized boolean detachListener() {
        boolean detached;
        ServiceEventListener listener = ListenerRegistry.remove(this.listenerHandle);
        // With nothing registered under the handle, the controller is left alone and stop sends no
        // request.
        if (listener == null) {
            detached = false;
        } else {
            MasterController.getInstance().removeListener(this.packageName, listener);
            detached = true;
        }
        return detached;
    }

    /**
     * Returns the first int of the reply for this command; a RequestException propagates after
     * both parcels are recycled.
     */
    public int getVersion() throws RequestException {
        Parcel request = newRequestParcel();
        Parcel response = Parcel.obtain();
        try {
            MasterController.getInstance().request(this.packageName, 1797, request, response);
            return response.readInt();
        } finally {
            request.recycle();
            response.recycle();
        }
    }

    /**
     * Same pattern as getVersion, with a different command code.
     */
    public int getState() throws RequestException {
        Parcel request = newRequestParcel();
        Parcel response = Parcel.obtain();
        try {
            MasterController.getInstance().request(this.packageName, 1799, request, response);
            return response.readInt();
        } finally {
            request.recycle();
            response.recycle();
        }
    }

    public int getMode() throws RequestException {
        Parcel request = newRequestParcel();
        Parcel response = Parcel.obtain();
        try {
            response = Parcel.obtain();
            MasterController.getInstance().request(this.packageName, 1798, request, response);
            return response.readInt();
        } finally {
            request.recycle();
            response.recycle();
        }
    }

    /**
     * Sent one-way with send, so no reply is read; unlike stop, it does not detach a registered
     * listener.
     */
    public void cancel() throws RequestException {
        Parcel req = newRequestParcel();
        try {
            MasterController.getInstance().send(this.packageName, 1804, req);
        } finally {
            req.recycle();
        }
    }

    /**
     * retData is filled only when the result is 0; otherwise it is left untouched and only the
     * status code is returned.
     */
    public int readBlock(BytesBuffer retData) throws RequestException {
        Parcel req = newRequestParcel();
        Parcel resp = Parcel.obtain();
        int result;
        try {
            MasterController.getInstance().request(this.packageName, 1800, req, resp);
            result = resp.readInt();
            if (result == 0) {
                retData.setData(resp.createByteArray());
            }
            return result;
        } finally {
            req.recycle();
            resp.recycle();
        }
    }

    public IdCardInfo read() throws RequestException {
        return readCardInfo(true);
    }

    /**
     * Same contract as readBlock, using a different command.
     */
    public int readAuxBlock(BytesBuffer retData) throws RequestException {
        int result;
        Parcel req = newRequestParcel();
        Parcel resp = Parcel.obtain();
        try {
            MasterController.getInstance().request(this.packageName, 1801, req, resp);
            result = resp.readInt();
            if (result == 0) {
                retData.setData(resp.createByteArray());
            }
            return result;
        } finally {
            req.recycle();
            resp.recycle();
        }
    }

    /**
     * A result of 0 leads to parsing; any other result returns an IdCardInfo holding only that
     * code, so isValid is false.
     */
    private IdCardInfo readCardInfo(boolean readPicture) throws RequestException {
        Parcel req = newRequestParcel();
        Parcel resp = Parcel.obtain();
        try {
            MasterController.getInstance().request(this.packageName, 1794, req, resp);
            int result = resp.readInt();
            IdCardInfo info = new IdCardInfo(null);
            if (result == 0) {
                info.parse(resp.createByteArray());
                if (readPicture) {
                    // The first request parcel is recycled and replaced with a fresh one carrying
                    // the device name plus the picture bytes; the finally block then recycles this
                    // replacement.
                    req.recycle();
                    req = newRequestParcel();
                    req.writeByteArray(info.getPicture());
                    // Moves the response back to position 0 before reusing it for the second
                    // reply, so the following readInt starts at the beginning.
                    resp.setDataPosition(0);
                    MasterController.getInstance().request(this.packageName, 1805, req, resp);
                    // If the picture request returns a nonzero status, the picture bytes from the
                    // card-info record are kept.
                    if (resp.readInt() == 0) {
                        IdCardInfo.attachPicture(info, resp.createByteArray());
                    }
                }
            }
            // The error code is stored in every case, so callers check getErrorCode or isValid
            // rather than catching an exception for a card-side failure.
            info.setErrorCode(result);
            return info;
        } finally {
            req.recycle();
            resp.recycle();
        }
    }

    /**
     * Ignores null and returns without effect while a listener is registered for this reader; a
     * listener already marked started is rejected even when it belongs to this reader.
     */
    public synchronized void startListening(IdCardListener listener) throws RequestException {
        if (listener != null) {
            if (ListenerRegistry.get(this.listenerHandle) == null) {
                synchronized (listener) {
                    if (listener.isStarted()) {
                        throw new IllegalArgumentException("one listener cannot be used to listen two devices!");
                    }
                    listener.setReader(this);
                    listener.setStarted(true);
                    listener.setPackageName(this.packageName);
                }
                // The handle is kept so that onReceive or stop can release this listener through
                // detachListener.
                this.listenerHandle = ListenerRegistry.register(listener);
                MasterController.getInstance().addListener(this.packageName, listener);
                Parcel req = newRequestParcel();
                try {
                    MasterController.getInstance().requestWithListener(this.packageName, 1793, req, null, listener);
                } finally {
                    req.recycle();
                }
            }
        }
    }

    public int readInfo() throws RequestException {
        // Sends the request but discards any payload, returning only the status.
        return readInfo(null);
    }

    public int readInfo(BytesBuffer retData) throws RequestException {
        Parcel req = newRequestParcel();
        Parcel resp = Parcel.obtain();
        int result;
        try {
            MasterController.getInstance().request(this.packageName, 1802, req, resp);
            result = resp.readInt();
            if (result == 0 && retData != null) {
                retData.setData(resp.createByteArray());
            }
            return result;
        } finally {
            req.recycle();
            resp.recycle();
        }
    }

    /**
     * The request carries only option and flag, with no device name. Returns true only when the
     * reply holds an int equal to 0; an empty reply or a RequestException gives false.
     */
    public boolean isSupported(int option, int flag) {
        boolean supported = false;
        Parcel req = Parcel.obtain();
        Parcel resp = Parcel.obtain();
        try {
            req.writeInt(option);
            req.writeInt(flag);
            MasterController.getInstance().request(this.packageName, 527, req, resp);
            if (resp.dataAvail() > 0) {
                if (resp.readInt() == 0) {
                    supported = true;
                }
            }
            return supported;
        } catch (RequestException e) {
            e.printStackTrace();
            return false;
        } finally {
            req.recycle();
            resp.recycle();
        }
    }

    /**
     * Sends the stop command only when a listener was actually registered, so calling it with no
     * read in progress does nothing.
     */
    public synchronized void stop() throws RequestException {
        if (detachListener()) {
            Parcel req = newRequestParcel();
            try {
                MasterController.getInstance().send(this.packageName, 1803, req);
            } finally {
                req.recycle();
            }
        }
    }
}

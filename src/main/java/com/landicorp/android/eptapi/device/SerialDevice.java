/*
 * Talks to one serial device at a time through a per-name singleton that wraps a SerialPort.
 * Commands are framed as STX, a two-byte little-endian length, the data, a two-byte little-endian
 * checksum and ETX. The device must answer each frame with an ACK byte and then with a framed
 * reply. connect opens the port, sends the switch-on command, checks that the reply echoes it and
 * closes the port. It then starts a thread that reopens the port and forwards each chunk of
 * unsolicited data to the ReceiveListener as a parcel. disconnect stops that thread before sending
 * the switch-off command the same way, because the thread and the handshakes each open and close
 * the same port.
 */
package com.landicorp.android.eptapi.device;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.text.TextUtils;

import com.landicorp.android.eptapi.listener.BaseListener;
import com.landicorp.android.eptapi.utils.EventHandler;
import com.landicorp.android.eptapi.utils.Logger;

import java.util.Arrays;

import util.ByteUtils;

@SuppressLint("Recycle") public class SerialDevice
{
	public static final String TAG = "a";
    /**
     * 应用与设备完成一次有效的数据传输后，如果没有其它需求，则向设备发送ACK
     */
    private static final byte ACK = 0x05;
    /**
     * 命令开始标识
     */
    private static final byte STX = 0x02;
    /**
     * 命令结束标识
     */
    private static final byte ETX = 0x03;
    /**
     * 接收数据错误，发送NAK
     */
    private static final byte NAK = 0x15;

    /**
     * Wait used by receiveData for one poll, while TIMEOUT_MS_ALT bounds the length and body reads
     * in receiveReply.
     */
    private static final int READ_WAIT_MS = 100;
    private static final int TIMEOUT_MS_ALT = 5000;

    /**
     * The one shared instance, replaced by getInstance whenever a different device name is
     * requested.
     */
    private static SerialDevice instance;
    private SerialPort port;
    private String devName;
    /**
     * 默认的设备名称
     */
    public static final String DEFAULT_DEV_NAME = "/ttyACM0";
	private Thread listenThread;
	/**
	 * Set true by startListening once the thread is started, and cleared by the thread when open
	 * fails or its loop ends, and by disconnect.
	 */
	private boolean listening;
	/**
	 * 超时时间
	 */
	private static final int TIMEOUT_MS = 5000;

    private ReceiveListener listener;
	/**
	 * Sent as frame data by connect and disconnect, and the device's framed reply must contain
	 * exactly these bytes for either call to succeed.
	 */
	private static final String CMD_ON = "SW00001";
	private static final String CMD_OFF = "SW00000";

	private SerialDevice(String serialPort)
    {
        this.devName = serialPort;
        // An empty or null name falls back to DEFAULT_DEV_NAME, but devName keeps the given value,
        // so matchesInstance must handle a null name.
        this.port = new SerialPort(TextUtils.isEmpty(devName) ? DEFAULT_DEV_NAME : devName);
	}

	/**
	 * 生成16位的校验和（各字节之和）
	 * 
	 * @param bytes
	 *            数据
	 * @return 校验和
	 */
	public static short checksum(byte[] bytes)
    {
        // Bytes are added as signed values and only the low 16 bits are kept, e.g. {0x01, 0x02}
        // gives 3 and {0x7F, 0x80} gives 127 + (-128) = -1, i.e. 0xFFFF.
        int checkSum = 0;
        for (byte aByte : bytes)
        {
            checkSum += aByte;
        }
        return (short) checkSum;
	}

    /**
     * 关闭设备
     */
    private boolean closeDevice()
    {
        int iRet = port.close();
        Logger.log(TAG, "/// closeDevice | close | ret = " + iRet);
        // Success means close returned exactly 0.
        return iRet == 0;
    }

    /**
     * 判断当前实例是否对应该设备名称
     */
    private static boolean matchesInstance(String serialPort)
    {
        // A non-null stored name never matches a null request, because equalsIgnoreCase returns
        // false for null.
        return instance != null && (instance.devName == null ? serialPort == null : instance.devName.equalsIgnoreCase(serialPort));
    }

    /**
	 * 得到默认设备的实例
	 */
	public static SerialDevice getDefault()
    {
        return getInstance(DEFAULT_DEV_NAME);
	}

	/**
	 * 得到设备的实例
	 * 
	 * @param serialPort
	 *            设备名称
	 */
	public static SerialDevice getInstance(String serialPort)
    {
        // Double-checked lock; the name comparison ignores case, and asking for a different name
        // disconnects a listening instance and replaces it instead of keeping both.
        if (!matchesInstance(serialPort))
        {
            synchronized (SerialDevice.class)
            {
                if (!matchesInstance(serialPort))
                {
                    // An old instance is disconnected only while it is listening; one that is not
                    // listening is simply dropped.
                    if (instance != null && instance.listening)
                    {
                        instance.disconnect();
                    }
                    instance = new SerialDevice(serialPort);
                }
            }
        }
		return instance;
	}

    /**
     * Polled by the listen loop to decide whether to call receiveData.
     */
    private boolean hasPendingData()
    {
        // 判断端口的缓冲区中是否有来自设备主动发过来的数据
        return !port.isBufferEmpty(true);
    }

    /**
     * 生成发送命令数据
     *
     * @param dataBuff 待发送的数据
     * @return 生成命令数据
     */
    private static byte[] buildFrame(byte[] dataBuff)
    {
        int intDataLen = dataBuff.length;
        // Six extra bytes hold STX, two length bytes, two checksum bytes and ETX, e.g. the 7-byte
        // CMD_ON becomes a 13-byte frame with length bytes 0x07, 0x00.
        final byte[] bytesCommand = new byte[intDataLen + 6];

        int intCmdIndex = 0;
        bytesCommand[intCmdIndex++] = STX;
        // 数据长度1
        bytesCommand[intCmdIndex++] = (byte) (intDataLen & 0xFF);
        // 数据长度2
        bytesCommand[intCmdIndex++] = (byte) (intDataLen >> 8 & 0xFF);
        // 数据
        System.arraycopy(dataBuff, 0, bytesCommand, intCmdIndex, intDataLen);
        intCmdIndex += intDataLen;
        // 校验和计算
        short intCheckSum = checksum(dataBuff);
        // 校验和1
        bytesCommand[intCmdIndex++] = (byte) (intCheckSum & 0xFF);
        // 校验和2
        bytesCommand[intCmdIndex++] = (byte) (intCheckSum >> 8 & 0xFF);
        // After STX, length, data and checksum the index is len + 5, the last slot of the array.
        bytesCommand[intCmdIndex] = ETX;

        Logger.log(TAG, "/// makeCommand | cmd = " + ByteUtils.bytesToHexString(bytesCommand));

        return bytesCommand;
    }

	private void notifyListener(int event, String data)
    {
        if (listener != null)
        {
            Parcel parcel = Parcel.obtain();
            parcel.writeInt(event);
            parcel.writeString(data);
            // The parcel is rewound so the listener reads the event int and then the string from
            // the start, in the order ReceiveListener.handleEvent expects.
            parcel.setDataPosition(0);

            listener.dispatch(parcel);
        }
	}

    /**
     * 打开设备应用
     *
     * @return 成功 true 失败false
     */
    private boolean openDevice()
    {
        // A true result leaves the port open, and callers pair it with closeDevice.
        int iRet = port.open();
        if (iRet != 0)
        {
            Logger.log(TAG, "/// openDevice | open | devName = " + devName + ", ret = " + iRet);
            return false;
        }

        // 初始化端口参数 (9, N, 8)
        iRet = port.init(9, 78, 8);
        if (iRet != 0)
        {
            Logger.log(TAG, "/// openDevice | init | ret = " + iRet);
            // 当初始化失败的情况下，端口是打开的，要先关闭它。
            port.close();
            return false;
        }

        return true;
    }

    /**
	 * 接收数据
	 * 
	 * @return 实际接收到的数据
	 */
	private byte[] receiveData()
    {
        int iRet = 0;
		// One read of up to 1024 bytes within READ_WAIT_MS; the result is an exact-length copy, or
		// null when read returns zero or a negative value.
		byte[] buffer = new byte[1024];

        iRet = port.read(buffer, READ_WAIT_MS);

        Logger.log(TAG, "/// receiveData | iRet = " + iRet + ", buffer = " + ByteUtils.bytesToHexString(buffer));
        if (iRet > 0)
        {
            return Arrays.copyOf(buffer, iRet);
        }

		return null;
	}

	/**
	 * 接收回应数据
	 * 
	 * @return 实际接收到的数据
	 */
	private byte[] receiveReply()
    {
        int readRet = 0;
        byte[] buffer = new byte[32];

        // 每个数据包都是以[STX(1 byte)]开始的
        readRet = port.readBytes(buffer, 0, 1, TIMEOUT_MS);
        if (readRet != 1)
        {
            Logger.log(TAG, "/// receiveReply | read1 | iRet = " + readRet);
            // 0x15表示出错
            sendReply(NAK);
            return null;
        }
        Logger.log(TAG, "/// receiveReply | read1 | buffer = " + ByteUtils.bytesToHexString(buffer));
        if (buffer[0] != STX)
        {
            sendReply(NAK);
            return null;
        }

        // 数据段长度(2 bytes)
        readRet = port.readBytes(buffer, 1, 2, TIMEOUT_MS_ALT);
        if (readRet != 2)
        {
            Logger.log(TAG, "/// receiveReply | read2 | iRet = " + readRet);
            // 0x15表示出错
            sendReply(NAK);
            return null;
        }
        Logger.log(TAG, "/// receiveReply | read2 | buffer = " + ByteUtils.bytesToHexString(buffer));

        int intDataLen = 0;
        // Length is rebuilt little-endian from buffer[1] (low) and buffer[2] (high), with masks
        // removing sign extension, e.g. 0x2C, 0x01 gives 300.
        intDataLen = buffer[1] & 0x0000FFFF &0x000000FF;
        intDataLen = intDataLen | ((buffer[2] << 8) & 0x0000FFFF & 0x0000FF00);

        // 1: [ETX(1 byte)] 2: [校验和(2 bytes)]
        int realLen = intDataLen + 3;

        // For a 7-byte payload this reads 10 bytes: 7 data, 2 checksum, 1 ETX.
        byte[] dataBuff = new byte[realLen];
        readRet = port.read(dataBuff, TIMEOUT_MS_ALT);
        if (readRet != realLen)
        {
            Logger.log(TAG, "/// receiveReply | read3 | iRet = " + readRet);
            // 0x15表示出错
            sendReply(NAK);
            return null;
        }
        Logger.log(TAG, "/// receiveReply | read | dataLen = " + intDataLen + ", dataBuff = " + ByteUtils.bytesToHexString(dataBuff));

        // 读取 checkSum
        short recvSum = 0;
        // The checksum bytes sit right after the data and are compared with the checksum of the
        // data alone.
        recvSum = (short) (dataBuff[intDataLen] & 0x000000FF & 0x0000FFFF);
        recvSum = (short) (recvSum | ((dataBuff[intDataLen + 1] << 8) & 0x0000FF00 & 0x0000FFFF));
        short checkSum = checksum(Arrays.copyOf(dataBuff, intDataLen));
        if (recvSum != checkSum)
        {
            Logger.log(TAG, "/// receiveReply | checkSum | recvSum = " + recvSum + ", checkSum = " + checkSum);
            // 0x15表示出错
            sendReply(NAK);
            return null;
        }

        // ETX
        if(dataBuff[realLen - 1] != ETX)
        {
            sendReply(NAK);
            return null;
        }

        // ACK is sent only after length, checksum and ETX have all passed.
        sendReply(ACK);

        // Only the data part is returned, without the checksum and ETX.
        return Arrays.copyOf(dataBuff, intDataLen);
	}

	private boolean sendReply(byte replyChar)
    {
        int iRet = 0;
		byte[] buffer = { replyChar };
        iRet = port.write(buffer, TIMEOUT_MS);
        Logger.log(TAG, "/// sendReply | write | iRet = " + iRet);
        // Any result other than -1 counts as sent.
        return iRet != -1;
	}

    /**
     * 向设备发送命令
     *
     * @param dataCommand
     *            待发送的命令
     */
    private boolean sendRequest(byte[] dataCommand)
    {
        // Succeeds only if the whole frame is written and the device answers with a single ACK
        // byte, and a NAK or any other byte gives false. The framed reply that follows is read
        // separately by receiveReply.
        byte[] bytesCommand = buildFrame(dataCommand);

        Logger.log(TAG, "/// sendRequest | cmd = " + ByteUtils.bytesToHexString(bytesCommand));

        //发送命令
        int iRet = port.write(bytesCommand, TIMEOUT_MS);
        Logger.log(TAG, "/// sendRequest | write | iRet = " + iRet);
        if (iRet != bytesCommand.length)
        {
            return false;
        }

        // 得到应用与设备之间传输应答数据
        byte[] buff = new byte[10];
        iRet = port.readBytes(buff, 0, 1, TIMEOUT_MS);
        Logger.log(TAG, "/// sendRequest | read | iRet = " + iRet);
        if (iRet != 1)
        {
            return false;
        }

        if (buff[0] == ACK)
        {
            return true;
        }

        return false;
    }

    /**
     * 启动监听
     */
	private void startListening()
    {
		// Any earlier thread is stopped and joined first, so only one listen thread uses the port.
		stopListening();
        listenThread = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                Logger.log(TAG, "----------- listenThread started --------------");
                // The thread opens the port itself, because connect closes it before starting the
                // thread.
                if (!openDevice())
                {
                    listening = false;
                    return;
                }

                Logger.log(TAG, "----------- listenThread running --------------");
                // Re-checks for pending data in a loop until stopListening interrupts the thread,
                // and then closes the port and clears listening.
                while (!listenThread.isInterrupted())
                {
                    if (!hasPendingData())
                    {
                        continue;
                    }
                    byte[] recvData = receiveData();
                    if (recvData == null)
                    {
                        // A failed read reports EVENT_ERROR with an empty string and keeps
                        // listening.
                        notifyListener(ReceiveListener.EVENT_ERROR, "");
                        continue;
                    }
                    Logger.log(TAG, "/// listenThread | recvData = " + ByteUtils.bytesToHexString(recvData));
                    notifyListener(ReceiveListener.EVENT_DATA, ByteUtils.bytesToString(recvData));
                }
                Logger.log(TAG, "----------- listenThread exit!!! --------------");
                closeDevice();
                listening = false;
            }
        });
        listenThread.start();

        listening = true;
	}

	private void stopListening()
    {
		if (listenThread != null)
		{
			if (listenThread.isAlive())
			{
				listenThread.interrupt();
				try
				{
					// Joining waits until the thread has closed the port, so the caller can reopen
					// it straight away.
					listenThread.join();
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
			}
			listenThread = null;
		}
	}

	/**
	 * 接通设备并设定数据接收事件
	 * 
	 * @param l
	 *            数据接收事件
	 * @return 是否成功
	 */
	public boolean connect(ReceiveListener l)
    {
        // An active listener is disconnected first, which also sends CMD_OFF to the device.
        if (listening)
        {
            disconnect();
        }

        if (!openDevice())
        {
            return false;
        }

        if (!sendRequest(ByteUtils.stringToBytes(CMD_ON)))
        {
            closeDevice();
            return false;
        }
        byte[] recvData = receiveReply();
        if (recvData == null || recvData.length == 0)
        {
            closeDevice();
            return false;
        }

        // The device's reply must equal the CMD_ON bytes exactly.
        if (!Arrays.equals(recvData, ByteUtils.stringToBytes(CMD_ON)))
        {
            closeDevice();
            return false;
        }

        // The port is closed before the listener is stored and the thread started, since the
        // thread reopens it.
        closeDevice();

        this.listener = l;
		startListening();

		return true;
	}

	/**
	 * 断开设备
	 * 
	 * @return 是否成功
	 */
	public boolean disconnect()
    {
        // The thread is stopped and the listener cleared before the port is reopened, so no more
        // events are dispatched during the switch-off handshake.
        stopListening();
        this.listener = null;
        this.listening = false;

        if (!openDevice())
        {
            return false;
        }

        if (!sendRequest(ByteUtils.stringToBytes(CMD_OFF)))
        {
            closeDevice();
            return false;
        }
        byte[] recvData = receiveReply();
        if (recvData == null || recvData.length == 0)
        {
            closeDevice();
            return false;
        }
        if (!Arrays.equals(recvData, ByteUtils.stringToBytes(CMD_OFF)))
        {
            closeDevice();
            return false;
        }

        closeDevice();

        return true;
	}

    /**
     * 当有数据接收时调用该回调函数
     */
    public abstract static class ReceiveListener extends BaseListener
    {
        /**
         * 返回数据
         */
        public static final int EVENT_DATA = 0;
        /**
         * 错误事件
         */
        public static final int EVENT_ERROR = 1;
        /**
         * 取消事件
         */
        public static final int EVENT_CANCEL = 2;

        public ReceiveListener()
        {
        }

        public ReceiveListener(EventHandler handler)
        {
            super(handler);
        }

        @Override
        public final int getEventId()
        {
            return 0;
        }

        @Override
        public final void handleEvent(Parcel source)
        {
            // Reads the int and then the string in the order notifyListener wrote them. EVENT_DATA
            // (0) goes to onData, and any other code goes to onError, e.g. EVENT_ERROR 1 from a
            // failed receiveData.
            int type = source.readInt();
            String data = source.readString();

            if (type == EVENT_DATA)
            {
                onData(data);
            }
            else
            {
                onError(type);
            }
        }

        public abstract void onError(int errorCode);

        /**
         * 接收到字符串
         */
        public abstract void onData(String data);
    }

}

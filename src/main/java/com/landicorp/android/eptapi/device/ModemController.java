/*
 * Wraps a native MODEM device in one shared controller that opens it, sets up dialing or SDLC,
 * dials, answers, reads, writes and hangs up. The single instance is created when the class loads,
 * right after the native library is loaded. open must succeed first, because it stores the device
 * handle. While the handle is null, the device methods return -1, or true for isInputBufferEmpty,
 * and close does nothing. Otherwise they pass handle.getValue() and their arguments to IModem.
 */
package com.landicorp.android.eptapi.device;

import com.landicorp.android.eptapi.utils.BytesBuffer;

import util.ByteUtils;

/**
 * MODEM控制<br>
 * 提供MODEM底层通信功能，供应用程序自行控制MODEM。
 */
public class ModemController {
	public static final int MODEM_CONST_03_139 = 139;

	public static final int MODEM_CONST_06_70 = 70;
    public static final int MODEM_CONST_07_80 = 80;
    public static final int MODEM_CONST_08_79 = 79; 
    public static final int MODEM_CONST_09_68 = 68;	
    public static final int MODEM_CONST_10_71 = 71;	

    public static final int MODEM_CONST_11_48 = 48;
    public static final int MODEM_CONST_12_69 = 69;
    public static final int MODEM_CONST_13_86 = 86;
    public static final int MODEM_CONST_14_90 = 90;
    public static final int MODEM_CONST_15_78 = 78;
    
	public static final int MODEM_CONST_17_1 = 1;
	public static final int MODEM_CONST_18_55 = 55;
	public static final int MODEM_CONST_19_67 = 67;
	
	public static final int MODEM_CONST_20_51 = 51;
	public static final int MODEM_CONST_21_54 = 54;
	public static final int MODEM_CONST_22_86 = 86;
	
	public static final int MODEM_CONST_24_2 = 2;
	public static final int MODEM_CONST_25_3 = 3;
	public static final int MODEM_CONST_26_4 = 4;
	public static final int MODEM_CONST_27_5 = 5;
	public static final int MODEM_CONST_28_84 = 84;
	public static final int MODEM_CONST_29_80 = 80;
	
	public static final int MODEM_CONST_31_48 = 48;
	public static final int MODEM_CONST_32_1 = 1;
	public static final int MODEM_CONST_33_5 = 5;
	public static final int MODEM_CONST_34_2 = 2;
	public static final int MODEM_CONST_35_3 = 3;
	public static final int MODEM_CONST_36_4 = 4;
	public static final int MODEM_CONST_37_5 = 5;
	public static final int MODEM_CONST_38_6 = 6;
	public static final int MODEM_CONST_39_7 = 7;
	public static final int MODEM_CONST_40_8 = 8;
	public static final int MODEM_CONST_41_9 = 9;
	public static final int MODEM_CONST_42_10 = 10;
	public static final int MODEM_CONST_43_11 = 11;
	public static final int MODEM_CONST_44_78 = 78;
	public static final int MODEM_CONST_45_69 = 69;
	public static final int MODEM_CONST_46_79 = 79;
	public static final int MODEM_CONST_47_7 = 7;
	public static final int MODEM_CONST_48_8 = 8;
	public static final int MODEM_CONST_49_1 = 1;
	public static final int MODEM_CONST_50_2 = 2;

	public static final int MODEM_CONST_51_3 = 3;
	public static final int MODEM_CONST_52_4 = 4;
	
	public static final int MODEM_CONST_54_6 = 6;
	
	public static final int MODEM_CONST_02_0 = 0;
	public static final int MODEM_CONST_04_MINUS_1 = -1;
	public static final int MODEM_CONST_30_0 = 0;
	public static final int MODEM_CONST_16_0 = 0;
	public static final int MODEM_CONST_23_1 = 1;
	/**
	 * Passed by getRingStatus as the ioctl command.
	 */
	public static final int MODEM_CONST_05_1 = 1;
	public static final int MODEM_CONST_53_5 = 5;
	public static final int MODEM_CONST_01_17 = 17;
	
	/**
	 * Name passed to IModem.DeviceHandle.open.
	 */
	private String deviceName = "MODEM";
	/**
	 * Null while closed. Only open and close assign it, and each device method checks it first.
	 */
	private IModem.DeviceHandle handle;
	private IModem modem = new IModem();
	private static ModemController instance;

	static{
		// Loaded before the instance is built, so the library is in place before any method of the
		// controller can be called.
		System.loadLibrary("eptand_jni");
		instance = new ModemController();
	}

	
	/**
	 * 调用该方法可返回MODEM控制实例
	 * 
	 * @return MODEM控制实例
	 */
	public static ModemController getInstance() {
		// Always the same object, created once at class load.
		return instance;
	}
	/**
	 * 应答来电<br>
	 * pTimeOut为null时使用新建的缓冲区
	 * @return MODEM未打开时返回-1，否则返回底层调用结果
	 */
	public synchronized int answer(int rings_count, BytesBuffer pTimeOut) {
		if (handle == null) {		
			return -1;
		} else {
			// The new buffer is local, so whatever the native call writes into it never reaches
			// the caller. Pass a buffer to read the result.
			if(pTimeOut == null){
				pTimeOut = new BytesBuffer();
			}	
			return modem.answer(handle.getValue(), rings_count, pTimeOut);
		}
	}
	
	/**
	* 清除MODEM接收的输入缓冲区
	* @return MODEM未打开时返回-1，否则返回底层调用结果
	*/
	public synchronized int clearInputBuffer() {
		if (handle == null) {
			return -1;
		} else {
			return modem.clearInputBuffer(handle.getValue());
		}
	}
	
	/**
	* 关闭打开的MODEM设备，并释放设备句柄
	*/
	public synchronized void close() {
		if (handle == null) {
			return;
		} else {
			// Clearing the handle makes isOpen false and later calls return -1. A second close
			// finds it null and does nothing.
			handle.close();
			handle = null;
		}
	}
	/**
	* 拨号
	* <p>
	* 参数：
	 *<p><ul>
	 *<li> telnum：电话号码
	 *</ul></p>
	* @return MODEM未打开时返回-1，否则返回底层调用结果
	*/
	public synchronized int dial(String telnum) {
		if (handle == null) {
			return -1;
		} else {
			return modem.dial(handle.getValue(), telnum);
		}
	}
	
	
	/**
	 * 终止拨号及连接
	* @return MODEM未打开时返回-1，否则返回底层调用结果
	*/
	public synchronized int hangUp() {
		if (handle == null) {		
			return -1;
		} else {
			// Hang-up goes through the native dialOff call.
			return modem.dialOff(handle.getValue());				
		}
	}
	
	
	/**
	* 获取线路状态<br>
	* pStatus为null时使用新建的缓冲区
	* @return MODEM未打开时返回-1，否则返回底层调用结果
	*/
	public synchronized int getLineStatus(BytesBuffer pStatus) {
		if (handle == null) {
			return -1;
		} else {
			// As in answer, a null buffer is replaced by one the caller never sees.
			if(pStatus == null){
				pStatus = new BytesBuffer();
			}
			return modem.getLineStatus(handle.getValue(), pStatus);
		}
	}
	
	/**
	 * 初始化MODEM拨号相关配置
	 * @return MODEM未打开时返回-1，否则返回底层调用结果
	 */
	public synchronized int initDial(int connect_timeout, int rsv1, int rsv2) {
		if (handle == null) {
			return -1;
		} else {
			return modem.initDial(handle.getValue(), connect_timeout, rsv1, rsv2);
		}
	}
	
	/**
	 * 初始化MODEM同步(SDLC)相关配置
	 * @return MODEM未打开时返回-1，否则返回底层调用结果
	 */
	public synchronized int initSdlc(int sync_mode, int byte_len, int time_out) {
		if (handle == null) {
			return -1;
		} else {
			return modem.initSdlc(handle.getValue(), sync_mode, byte_len, time_out);
		}
	}
	
	/**
	* 设置MODEM底层功能参数
	* <p>
	* 参数：
	*<p><ul>
	*<li> 	nCmd：	操作命令
	*<li>	pbuffer:	与命令相对应的选项字符串
	*</ul></p>
	* @return MODEM未打开时返回-1，否则返回底层调用结果
	*/
	public synchronized int ioctl(int nCmd, String pbuffer) {
		if (handle == null) {
			return -1;
		} else {
			return modem.ioctl(handle.getValue(), nCmd, pbuffer);
		}
	}
	
	/**
	* MODEM输入缓冲区是否为空
	* @return true：为空或MODEM未打开
	* @return false：不为空
	*/
	public synchronized boolean isInputBufferEmpty() {
		// A closed modem and an empty buffer both give true. Use isOpen to tell them apart.
		if (handle == null) {
			return true;
		} else {
			return modem.isInputBufferEmpty(handle.getValue());
		}
	}
	
	/**
	* modem设备是否打开
	* @return true：已打开 
	* @return false：未打开
	*/
	public synchronized boolean isOpen() {
		return handle != null;
	}
	
	/**
	 * 打开MODEM设备<br>
	 * 在向MODEM设备读写数据之前必须先调用该函数以获取句柄
	 * @return 已打开时返回0，否则返回打开设备的错误码
	 */
	public synchronized int open() {
		// Already open: no new handle is made, and the call reports success with 0.
		if (handle != null) {
			return 0;
		} 
		handle = IModem.DeviceHandle.open(deviceName);
		int error = handle.getError();
		// An error of 0 means success. Any other value drops the handle, so the controller stays
		// closed and the code is returned to the caller.
		if (error != 0) {
			handle = null;
		}
		return error;
	}
	
	/**
	* 从MODEM设备读取数据
	* <p>
	* 参数：
	*<p><ul>
	*<li>timeout：超时时间
	*<li>buf：接收数据缓冲区
	*<li>offset：buf缓存偏移量
	*<li>count：要求接收数据的长度
	*</ul></p>
	* @return MODEM未打开时返回-1，否则返回底层调用结果
	*/
	public synchronized int read(int timeout, byte buf[], int offset, int count) {
		if (handle == null) {
			return -1;
		} else {
			// buf, offset and count are passed unchanged to the native read.
			return modem.read(handle.getValue(), timeout, buf, offset, count);
		}
	}
	
	/**
	 * 获取modem当前响铃状态
	 * @return MODEM未打开时返回-1，否则返回底层调用结果
	 */
	public synchronized int getRingStatus() {
		if (handle == null) {		
			return -1;
		}
		else	
		{
			// Same as ioctl(MODEM_CONST_05_1, null), with no option string.
			return modem.ioctl(handle.getValue(), MODEM_CONST_05_1,null);
		}
			
	}
	/**
	 * 探测是否有外线来电
	 * @return MODEM未打开时返回-1，否则返回底层调用结果
	 */
	public synchronized int ringDetect() {
		if (handle == null) {		
			return -1;
		}
		else	
		{
			return modem.ringDetect(handle.getValue());
		}
			
	}
	
	
	/**
	 * 向MODEM写数据
	 * <p>
	 * 参数：
	 *<p><ul>
	 *<li>writeTimeout：超时时间
	 *<li>buf：写入数据缓冲区
	 *</ul></p>
	 * @return MODEM未打开时返回-1，否则返回底层调用结果
	 */
	public synchronized int write(int writeTimeout, byte[] buf) {
		if (handle == null) {		
			return -1;
		} else {
			return modem.write(handle.getValue(), writeTimeout, buf);
		}
	}
	
	/**
	* 向MODEM写入数据缓冲区中的一段
	* <p>
	* 参数：
	 *<p><ul>
	 *<li>writeTimeout：超时时间
	 *<li>bytes：写入数据缓冲区
	 *<li>offset：bytes缓存偏移量
	 *<li>count：写入数据的长度
	 *</ul></p>
	* @return 同{@link #write(int, byte[])}
	*/
	public int writeRange(int writeTimeout, byte[] bytes, int offset, int count) {
		// Not synchronized itself: it copies the range with ByteUtils.subBytes, then write takes
		// the lock. For example, offset 2 and count 3 send bytes 2, 3 and 4. The copy is made even
		// when the modem is closed, in which case the result is -1.
		return write(writeTimeout, ByteUtils.subBytes(bytes, offset, count));
	}

	
	/**
	 * Private, so the static instance is the only one.
	 */
	private ModemController() {
	}
    
}

/*
 * Turns a SerialPort into a line-oriented scanner. open() opens and initialises the port, and
 * startReading() starts a thread that reads one byte at a time and splits the stream on carriage
 * return. dispatch() packs each complete line, or the end of the stream, into a Parcel and hands
 * it to the ResultListener set through setOnScanListener. The listening flag is shared between
 * callers and the reading thread; close() clears it and closes the port, which ends the loop.
 * Events are dropped while no listener is set.
 */
package com.landicorp.android.eptapi.device;

import android.os.Parcel;

import com.landicorp.android.eptapi.service.MasterController;

public class SerialScanner {
	public static final int EVENT_DATA = 0;
	/**
	 * 事件类型：事件结束
	 */
	public static final int EVENT_END = 1;

	public static final int CODE_141 = 141;

	public static final int CODE_137 = 137;

	private String packageName;
	private SerialPort port;
	private ResultListener listener;
	/**
	 * Read by the reading thread on every loop pass; once it is cleared, the loop exits after the
	 * current read returns.
	 */
	private boolean listening = false;
	private boolean opened = false;

	public SerialScanner(String devName) {
		this(MasterController.getInstance().getClientPackageName(), devName);
	}

	public SerialScanner(String pkg, String devName) {
		this.packageName = pkg;
		port = new SerialPort(devName);
	}

	/**
	 * Writes the event kind and, only when text is present, the text, then rewinds to position 0
	 * so handleEvent reads from the start.
	 */
	private void dispatch(int what, String data) {

		if (listener != null) {
			Parcel p = Parcel.obtain();
			p.writeInt(what);
			if (data != null) {
				p.writeString(data);
			}
			p.setDataPosition(0);
			listener.postEvent(p);
		}
	}

	/**
	 * 关闭串口扫描器<br>
	 */
	public void close() {
		synchronized (this) {
			// Calls after the first are no-ops because opened is cleared below.
			if (!opened) {
				return;
			}
			opened = false;
			listening = false;
			port.close();
		}
	}

	/**
	 * 打开串口扫描器
	 */
	public int open() {
		// An already open scanner returns 0 without touching the port again.
		if (opened) {
			return 0;
		}

		int status = port.open();
		if (status != 0) {
			return status;
		}
		// odd holds the char 'N' as its int code; the three values go to port.init in the order
		// baudrate, odd, databit.
		int baudrate = 4, databit = 8, odd = 'N';

		status = port.init(baudrate, odd, databit);
		if (status != 0) {
			return status;
		}

		opened = true;
		return 0;
	}

	/**
	 * 开始读取串口数据<br>
	 * 会连续读取数据，直到被close<br>
	 */
	public void startReading() {
		boolean shouldListen = true;
		synchronized (this) {
			// Only one reading thread at a time: a second call while listening returns at once.
			if (listening) {
				shouldListen = false;
			}
		}

		if (!shouldListen) {
			return;
		}

		listening = true;
		new Thread(new Runnable() {
			@Override
			public void run() {
				byte tail = 0x000d;
				byte[] buff = new byte[1];
				port.clearInputBuffer();
				StringBuilder builder = new StringBuilder();
				byte[] end = new byte[] { tail };
				String endTag = new String(end);
				while (isListening(SerialScanner.this)) {
					// Passes a timeout of 1000 for one byte. A result of 0 means nothing arrived,
					// and it discards any partial line so a stalled half-read does not join the
					// next scan.
					int readNum = port.read(buff, 1000);
					if (readNum == -1) {
						// A -1 after close() ends quietly; otherwise the partial text is sent as
						// EVENT_END and listening is cleared.
						if (!isListening(SerialScanner.this)) {
							break;
						}
						dispatch(EVENT_END, builder.toString());
						synchronized (SerialScanner.this) {
							setListening(SerialScanner.this, false);
						}
						break;
					} else {
						if (readNum == 0) {
							builder.setLength(0);
							continue;
						}
					}
					// Each byte is decoded on its own with the default charset. For example, the
					// bytes '1', '2', 0x0d build "12\r", which is dispatched as "12".
					builder.append(new String(buff));
					String s = builder.toString();
					// 读到回车符时分发一条数据
					if (s.endsWith(endTag)) {
						String dt = s.substring(0, s.length() - endTag.length());
						dispatchEvent(SerialScanner.this, EVENT_DATA, dt);
						builder.setLength(0);
					}
				}
			}
		}).start();

	}

	public static void dispatchEvent(SerialScanner scanner, int what, String data) {
		scanner.dispatch(what, data);
	}

	public static boolean isListening(SerialScanner scanner) {
		return scanner.listening;
	}

	public static void setListening(SerialScanner scanner, boolean listening) {
		scanner.listening = listening;
	}

	public static SerialPort getPort(SerialScanner scanner) {
		return scanner.port;
	}

	/**
	 * 设置扫描结果监听器
	 *
	 * @param listener
	 */
	public void setOnScanListener(ResultListener listener) {
		// A null listener is replaced by one that ignores every callback.
		if (listener == null) {
			this.listener = new ResultListener() {

				@Override
				public void onData(String data) {
				}

				@Override
				public void onError(int error) {
				}

				@Override
				public void onCrash() {
				}

			};
		} else {
			this.listener = listener;
		}
	}

	public static abstract class ResultListener extends com.landicorp.android.eptapi.listener.RemoteListener {
		public static final int KIND_1 = 1;
		public static final int KIND_2 = 2;
		public static final int KIND_3 = 3;

		@Override
		public final int getEventId() {
			return 0;
		}

		@Override
		public final void handleEvent(Parcel data) {
			// Reads the layout dispatch() wrote: kind 0 (EVENT_DATA) goes to onData, and any other
			// kind is passed as the error code, so EVENT_END arrives as onError(1).
			int s = data.readInt();
			String rst = data.readString();

			if (s == 0) {
				onData(rst);
			} else {
				onError(s);
			}

		}

		public ResultListener() {
		}

		public ResultListener(com.landicorp.android.eptapi.utils.EventMask mask) {
			super(mask);
		}

		public abstract void onError(int error);

		public abstract void onData(String data);
	}

}

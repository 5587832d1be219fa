/*
 * Gives each client package a cached helper per card type and turns its calls into Parcel requests
 * to MasterController, each tagged with the package name and usually the card type as bytes. The
 * query methods send a parcel and read a reply. The listen methods claim a listener, store its
 * registry handle in cardHandle or readHandle, register it with MasterController, then send
 * request 513 or 517. When an event arrives, the nested listener's handleEvent releases that
 * handle through unregisterCardOf or unregisterReadOf before its callbacks run, freeing the helper
 * for the next listen. stopListen and stopCardListen release it early and send request 514.
 */
package com.landicorp.android.eptapi.device;

import android.app.Activity;
import android.os.Parcel;

import com.landicorp.android.eptapi.card.CardDriver;
import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.service.MasterController;
import com.landicorp.android.eptapi.utils.BytesBuffer;

import java.util.HashMap;
import java.util.Map;

public class SpHelper {
	private static final int FLAG_0 = 0;
	private static final int FLAG_1 = 1;
	private static final int FLAG_2 = 2;
	private static final int FLAG_3 = 3;
	private static final int FLAG_4 = 4;
	private static final int FLAG_5 = 5;
	public static final String EXTRA_COM = "EXTRFCOM";
	/**
	 * Holds one default-type helper per package, filled by forPackage().
	 */
	private static Map<String, SpHelper> instances = new HashMap<>();
	/**
	 * Keyed by package, then card type, and filled by getInstance(pkg, cardType). It holds helpers
	 * separate from the ones in instances, even for USERCARD.
	 */
	private static Map<String, Map<String, SpHelper>> instancesByPackage = new HashMap<>();
	private String packageName;

	/**
	 * cardHandle is shared by listenReader, listenReaderWithActivity, listenScanner and
	 * listenReadCard, so while one of them is registered the others return early; readHandle
	 * belongs to listenCard alone.
	 */
	private int cardHandle = 0; /* 已注册的监听器ID，用于反注册使用。 */
	private int readHandle = 0; /* 已注册的卡片监听器ID，用于反注册使用。 */
	/* 卡类型标记，默认是USERCARD */
	private String cardType = "USERCARD";
	private MasterController masterController = MasterController.getInstance();

	private SpHelper() {
		this("USERCARD");
	}

	public static String getCardType(SpHelper dev) {
		return dev.cardType;
	}

	public static boolean unregisterCardOf(SpHelper dev) {
		return dev.unregisterCard();
	}

	public static void unregisterReadOf(SpHelper dev) {
		dev.unregisterRead();
	}

	/**
	 * Uses MasterController's client package name, so it returns the same object as forPackage
	 * with that name.
	 */
	public static SpHelper getInstance() {
		return forPackage(MasterController.getInstance().getClientPackageName());
	}

	public static SpHelper forPackage(String pkg) {
		// Locking the map makes check-and-create atomic, so two threads asking for one package get
		// the same helper.
		synchronized (instances) {
			if (instances.containsKey(pkg)) {
				return instances.get(pkg);
			} else {
				SpHelper helper = new SpHelper();
				helper.packageName = pkg;
				instances.put(pkg, helper);
				return helper;
			}
		}
	}

	public synchronized static SpHelper getInstance(String cardType) {
		return getInstance(MasterController.getInstance().getClientPackageName(), cardType);
	}

	/**
	 * The first call for a package and type creates a map and a helper and stores both; a second
	 * getInstance("a", "X") then returns that same helper.
	 */
	public synchronized static SpHelper getInstance(String pkg, String cardType) {
		synchronized (instancesByPackage) {
			if (instancesByPackage.containsKey(pkg)) {
				Map<String, SpHelper> ps = instancesByPackage.get(pkg);
				if (ps == null) {
					ps = new HashMap<>();
					SpHelper helper = new SpHelper(cardType);
					helper.packageName = pkg;
					ps.put(cardType, helper);
					return helper;
				} else {
					if (ps.get(cardType) == null) {
						SpHelper helper = new SpHelper(cardType);
						helper.packageName = pkg;
						ps.put(cardType, helper);
						return helper;
					} else {
						return ps.get(cardType);
					}
				}
			} else {
				Map<String, SpHelper> ps = new HashMap<>();
				SpHelper helper = new SpHelper(cardType);
				helper.packageName = pkg;
				ps.put(cardType, helper);
				instancesByPackage.put(pkg, ps);
				return helper;
			}
		}
	}

	/**
	 * Drops both cache entries for the package, so later lookups create new helpers.
	 */
	public static void releaseForPackage(String pkg) {
		synchronized (instances) {
			if (instances.containsKey(pkg)) {
				instances.remove(pkg);
			}
		}
		synchronized (instancesByPackage) {
			if (instancesByPackage.containsKey(pkg)) {
				instancesByPackage.remove(pkg);
			}
		}
	}

	public final static int OP_2 = 2;
	public final static int OP_3 = 3;
	public final static int OP_4 = 4;
	public final static int OP_5 = 5;
	public final static int OP_6 = 6;
	public final static int OP_7 = 7;
	public final static int OP_11 = 11;

	private SpHelper(String cardType) {
		this.cardType = cardType;
	}

	/**
	 * Removes the listenCard registration from the registry and from MasterController; when the
	 * handle maps to no listener, nothing is sent.
	 */
	private synchronized void unregisterRead() {
		com.landicorp.android.eptapi.listener.RemoteListener listener = registry.ListenerRegistry.remove(readHandle);
		if (listener == null) {
			return;
		}
		masterController.unregisterListener(packageName, listener);
	}

	/**
	 * Does the same for cardHandle and returns whether a listener was found, which lets
	 * stopCardListen send its stop request only in that case.
	 */
	private synchronized boolean unregisterCard() {
		com.landicorp.android.eptapi.listener.RemoteListener listener = registry.ListenerRegistry.remove(cardHandle);
		if (listener == null) {
			return false;
		}
		masterController.unregisterListener(packageName, listener);
		return true;
	}

	/**
	 * Sends the track and card type as byte arrays with request 528, then reads a status int
	 * followed by a byte array into buffer. Both parcels are recycled even when the request
	 * throws.
	 */
	public int readData(String track, BytesBuffer buffer) throws RequestException {
		Parcel workParcel = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			workParcel.writeByteArray(convert.StringConverter.toBytes(track));
			workParcel.writeByteArray(convert.StringConverter.toBytes(cardType));

			masterController.requestForResult(packageName, 528, workParcel, reply);
			int result = reply.readInt();
			buffer.setData(reply.createByteArray());
			return result;
		} finally {
			workParcel.recycle();
			reply.recycle();
		}
	}

	/**
	 * 只能有一个监听器在监听，多次调用无效<br>
	 * 
	 * @param track    轨道
	 * @param listener 监听成功后的回调
	 * @throws RequestException
	 */
	public synchronized void listenCard(String track, CardListener listener) throws RequestException {
		if (listener == null) {
			return;
		}
		// When no driver matches the track, onFailure is posted through fail() and nothing is
		// registered.
		CardDriver card = findCard(track);
		if (card == null) {
			listener.fail(track);
			return;
		}
		{
			// An active listenCard registration makes this call a no-op.
			com.landicorp.android.eptapi.listener.RemoteListener currentListener = registry.ListenerRegistry.get(readHandle);
			if (currentListener != null) {
				return;
			}
		}
		// Locking the listener makes check-and-claim atomic: a listener already started for
		// another helper is rejected, while reuse on this helper is allowed.
		synchronized (listener) {
			if (listener.isStarted() && listener.getReader() != this) {
				throw new IllegalArgumentException("one listener cannot be used to listen two devices!");
			}
			listener.setReader(this);
			listener.setStarted(true);
			listener.setPackageName(packageName);
		}
		// Order matters: the registry handle comes first so handleEvent can release it, then the
		// driver, then MasterController, and only then request 517, which can produce events.
		readHandle = registry.ListenerRegistry.add(listener);
		listener.setCard(card);
		masterController.registerListener(packageName, listener);
		Parcel workParcel = Parcel.obtain();
		try {
			workParcel.writeByteArray(convert.StringConverter.toBytes(track));
			workParcel.writeByteArray(convert.StringConverter.toBytes(cardType));

			masterController.requestWithListener(packageName, 517, workParcel, listener);
		} finally {
			workParcel.recycle();
		}
	}

	/**
	 * Returns true only when the reply to request 515 starts with the int 1.
	 */
	public boolean checkOrientation() throws RequestException {
		Parcel result = Parcel.obtain();
		Parcel workParcel = Parcel.obtain();
		try {
			workParcel.writeByteArray(convert.StringConverter.toBytes(cardType));
			masterController.requestForResult(packageName, 515, workParcel, result);
			int rst = result.readInt();
			return rst == 1;
		} finally {
			workParcel.recycle();
			result.recycle();
		}
	}

	/**
	 * Looks up a driver by this helper's card type and the given track in the package's driver
	 * manager; the result can be null, which listenCard checks.
	 */
	public CardDriver findCard(String track) {
		return drivers.CardDriverManager.forPackage(packageName).findDriver(cardType, track);
	}

	/**
	 * Releases any cardHandle listener, then sends request 514 whether or not one was registered.
	 */
	public synchronized void stopListen() throws RequestException {
		unregisterCard();
		Parcel workParcel = Parcel.obtain();
		try {
			workParcel.writeByteArray(convert.StringConverter.toBytes(cardType));
			masterController.request(packageName, 514, workParcel);

		} finally {
			workParcel.recycle();
		}
	}

	/**
	 * 读卡监听器，只能有一个监听器在监听，多次调用无效<br>
	 * 
	 * @param listener 监听成功后的回调
	 * @throws RequestException
	 */
	public synchronized void listenReaderWithActivity(Activity activity, ReaderListener listener)
			throws RequestException {
		if (listener == null) {
			return;
		}
		{
			// Checking cardHandle means any running reader-style listen on this helper blocks this
			// one.
			com.landicorp.android.eptapi.listener.RemoteListener currentListener = registry.ListenerRegistry.get(cardHandle);
			if (currentListener != null) {
				return;
			}
		}
		synchronized (listener) {
			if (listener.isStarted() && listener.getReader() != this) {
				throw new IllegalArgumentException("one listener cannot be used to listen two devices!");
			}
			listener.setReader(this);
			listener.setStarted(true);
			listener.setPackageName(packageName);
		}
		// bindActivity ties the request to the given activity, whereas listenReader and
		// listenScanner call setActivityId with -1 instead.
		cardHandle = registry.ListenerRegistry.add(listener);
		Parcel p = Parcel.obtain();
		p.writeByteArray(convert.StringConverter.toBytes(cardType));
		try {
			masterController.registerListener(packageName, listener);
			masterController.bindActivity(packageName, activity);
			masterController.requestWithListener(packageName, 513, p, listener);
		} finally {
			p.recycle();
		}
	}

	/**
	 * Follows the same flow as listenReaderWithActivity, but no activity is bound.
	 */
	public synchronized void listenReader(ReaderListener listener) throws RequestException {
		if (listener == null) {
			return;
		}
		{
			com.landicorp.android.eptapi.listener.RemoteListener currentListener = registry.ListenerRegistry.get(cardHandle);
			if (currentListener != null) {
				return;
			}
		}
		synchronized (listener) {
			if (listener.isStarted() && listener.getReader() != this) {
				throw new IllegalArgumentException("one listener cannot be used to listen two devices!");
			}
			listener.setReader(this);
			listener.setStarted(true);
			listener.setPackageName(packageName);
		}
		cardHandle = registry.ListenerRegistry.add(listener);
		Parcel p = Parcel.obtain();
		p.writeByteArray(convert.StringConverter.toBytes(cardType));
		try {
			masterController.registerListener(packageName, listener);
			masterController.setActivityId(packageName, -1);
			masterController.requestWithListener(packageName, 513, p, listener);
		} finally {
			p.recycle();
		}
	}

	/**
	 * Matches listenReader except for the listener type, whose event id is 773 instead of 769.
	 */
	public synchronized void listenScanner(ScanListener listener) throws RequestException {
		if (listener == null) {
			return;
		}
		{
			com.landicorp.android.eptapi.listener.RemoteListener currentListener = registry.ListenerRegistry.get(cardHandle);
			if (currentListener != null) {
				return;
			}
		}
		synchronized (listener) {
			if (listener.isStarted() && listener.getReader() != this) {
				throw new IllegalArgumentException("one listener cannot be used to listen two devices!");
			}
			listener.setReader(this);
			listener.setStarted(true);
			listener.setPackageName(packageName);
		}
		cardHandle = registry.ListenerRegistry.add(listener);
		Parcel p = Parcel.obtain();
		p.writeByteArray(convert.StringConverter.toBytes(cardType));
		try {
			masterController.registerListener(packageName, listener);
			masterController.setActivityId(packageName, -1);
			masterController.requestWithListener(packageName, 513, p, listener);
		} finally {
			p.recycle();
		}
	}

	/**
	 * 寻读卡监听器，只能有一个监听器在监听，多次调用无效
	 * 
	 * @param listener 监听成功后的回调
	 * @throws RequestException
	 */
	public synchronized void listenReadCard(ReadCardListener listener) throws RequestException {
		if (listener == null) {
			return;
		}
		{
			com.landicorp.android.eptapi.listener.RemoteListener currentListener = registry.ListenerRegistry.get(cardHandle);
			if (currentListener != null) {
				return;
			}
		}
		synchronized (listener) {
			if (listener.isStarted() && listener.getReader() != this) {
				throw new IllegalArgumentException("one listener cannot be used to listen two devices!");
			}
			listener.setReader(this);
			listener.setStarted(true);
			listener.setPackageName(packageName);
		}
		cardHandle = registry.ListenerRegistry.add(listener);
		/* 每组两个整数依次写入请求 */
		int[][] operations = new int[][] { { 0, 0 }, { 1, 1 }, { 3, 2 }, { 4, 2 }, { 2, 2 }, { 5, 5 } };
		Parcel p = Parcel.obtain();
		p.writeByteArray(convert.StringConverter.toBytes(this.cardType));
		p.writeInt(operations.length);
		for (int i = 0; i < operations.length; i++) {
			p.writeInt(operations[i][0]);
			p.writeInt(operations[i][1]);
		}
		try {
			// Unlike listenReader, no activity id is set here.
			masterController.registerListener(packageName, listener);
			masterController.requestWithListener(packageName, 513, p, listener);
		} finally {
			p.recycle();
		}
	}

	/**
	 * 向设备查询操作与卡类型的组合<br>
	 * 
	 * @return 设备回复0时为true,否则为false
	 */
	public boolean isSupported(int operation, int cardKind) {
		// Sends operation, kind and card type with request 527. A failed request or empty reply
		// yields false, and the exception is printed, not thrown.
		boolean supported = false;
		Parcel p = Parcel.obtain();
		Parcel result = Parcel.obtain();
		try {
			p.writeInt(operation);
			p.writeInt(cardKind);
			p.writeByteArray(convert.StringConverter.toBytes(cardType));

			try {
				masterController.requestForResult(packageName, 527, p, result);
				if (result.dataAvail() > 0) {
					supported = (result.readInt() == 0);
				}
			} catch (RequestException e) {
				e.printStackTrace();
			}
		} finally {
			p.recycle();
			result.recycle();
		}
		return supported;
	}

	/**
	 * Sends request 514 only when a cardHandle listener was actually unregistered.
	 */
	public synchronized void stopCardListen() throws RequestException {
		if (unregisterCard()) {
			Parcel workParcel = Parcel.obtain();
			try {
				workParcel.writeByteArray(convert.StringConverter.toBytes(cardType));
				masterController.request(packageName, 514, workParcel);

			} finally {
				workParcel.recycle();
			}
		}
	}

	/**
	 * Both check methods just delegate to the matching query method.
	 */
	public boolean checkFlagOff(int flag) {
		return queryFlagOff(flag);
	}

	public boolean checkFlagOn(int flag) {
		return queryFlagOn(flag);
	}

	/**
	 * Sends selector 0, the flag and the card type with request 526; the result is true when the
	 * reply int is 0, and errors or empty replies give false.
	 */
	public boolean queryFlagOff(int flag) {
		boolean off = false;
		Parcel p = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			p.writeInt(0);
			p.writeInt(flag);
			p.writeByteArray(convert.StringConverter.toBytes(cardType));
			try {
				masterController.requestForResult(packageName, 526, p, reply);
				if (reply.dataAvail() > 0) {
					off = reply.readInt() == 0;
				}
			} catch (RequestException e) {
				e.printStackTrace();
			}
		} finally {
			p.recycle();
			reply.recycle();
		}
		return off;
	}

	/**
	 * Sends the same request with selector 1; the result is true when the reply int is 0, and
	 * errors or empty replies give false.
	 */
	public boolean queryFlagOn(int flag) {
		boolean on = false;
		Parcel p = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			p.writeInt(1);
			p.writeInt(flag);
			p.writeByteArray(convert.StringConverter.toBytes(cardType));

			try {
				masterController.requestForResult(packageName, 526, p, reply);
				if (reply.dataAvail() > 0) {
					on = reply.readInt() == 0;
				}
			} catch (RequestException e) {
				e.printStackTrace();
			}
		} finally {
			p.recycle();
			reply.recycle();
		}
		return on;
	}

	public static final int KIND_0 = 0;
	public static final int KIND_1 = 1;
	public static final int KIND_2 = 2;
	public static final int KIND_3 = 3;

	/**
	 * Listener for listenCard, reporting event id 770. handleEvent releases the readHandle
	 * registration, then calls onError or onCard with the driver chosen in listenCard.
	 */
	public static abstract class CardListener extends com.landicorp.android.eptapi.listener.RemoteListener {
		private boolean started;
		private static final int EVENT_ID = 770;

		public final static int CODE_162 = 162;

		public final static int CODE_163 = 163;

		public final static int CODE_167 = 167;

		/**
		 * Holds the byte array from the last handled event; it is null before any event and after
		 * one with a non-zero status.
		 */
		private byte[] lastResponse;
		private CardDriver card = null;
		private SpHelper reader = null;

		public SpHelper getReader() {
			return reader;
		}

		public final void setCard(CardDriver card) {
			this.card = card;
		}

		public void setReader(SpHelper reader) {
			this.reader = reader;
		}

		private void releaseReader(final SpHelper reader) {
			if (reader != null) {
				unregisterReadOf(reader);
			}
		}

		/**
		 * 卡片错误回调
		 * 
		 * @param code 错误码
		 */
		public abstract void onError(int code);

		/**
		 * 寻卡成功回调
		 * 
		 * @param card 卡片
		 */
		public abstract void onCard(CardDriver card);

		/**
		 * 寻卡失败或无卡
		 */
		public abstract void onFailure(String cardType);

		public CardListener() {
		}

		public CardListener(final com.landicorp.android.eptapi.utils.EventMask mask) {
			super(mask);
		}

		@Override
		public final int getEventId() {
			return EVENT_ID;
		}

		@Override
		public final void handleEvent(Parcel data) {
			// The layout is a status int, a byte array only when the status is 0, then optionally
			// a card-type string. A non-empty string that differs from the reader's card type
			// drops the event, leaving the listener started and registered.
			int retCode = data.readInt();
			byte[] serialNo = null;
			if (retCode == 0) {
				serialNo = data.createByteArray();
			}
			final SpHelper reader = this.reader;
			if (data.dataAvail() > 0) {
				String trackSet = data.readString();
				if (trackSet != null && !trackSet.isEmpty()) {
					String theTrack = getCardType(reader);
					if (!theTrack.equals(trackSet)) {
						return;
					}
				}
			}
			synchronized (this) {
				setStarted(false);
			}
			// Releasing before the callbacks lets them start a new listenCard on the same helper.
			releaseReader(reader);
			lastResponse = serialNo;
			if (retCode != 0) {
				onError(retCode);
			} else {
				onCard(card);
			}
		}

		/**
		 * Throws if no event has been handled; returns null for responses shorter than 8 bytes.
		 */
		public byte[] getLastCardSerialNo() {
			if (lastResponse == null) {
				throw new IllegalStateException("the card has not activated");
			}
			if (lastResponse.length < 8) {
				return null;
			} else {
				int validCount = 0;
				// The top two bits of the first byte give the count of 6-byte blocks: 0 gives 1, 1
				// gives 2, 2 gives 3, and 3 gives none, which returns null.
				int sak = (lastResponse[0] >> 6) & 0x03;
				if (sak == 0) {
					validCount = 1;
				} else if (sak == 1) {
					validCount = 2;
				} else if (sak == 2) {
					validCount = 3;
				}
				byte[] serialNo = null;
				if (validCount == 0 || lastResponse.length < validCount * 6) {
					return serialNo;
				}
				// Takes 4 bytes from offset 2 of each block. For example, a first byte of 0x40
				// gives 2 blocks, so bytes 2–5 and 8–11 of a 12-byte response form an 8-byte
				// result; a response shorter than 6 bytes per block gives null.
				serialNo = new byte[validCount * 4];
				int offset = 2;
				int copyLength = 4;
				int destPos = 0;
				for (int i = 0; i < validCount; i++) {
					System.arraycopy(lastResponse, offset, serialNo, destPos, copyLength);
					offset += 6;
					destPos += copyLength;
				}
				return serialNo;
			}
		}

		public byte[] getLastResponseData() {
			return lastResponse;
		}

		public boolean isStarted() {
			return started;
		}

		public void setStarted(boolean reader) {
			this.started = reader;
		}

		@Override
		public void onStop() {
			synchronized (this) {
				setStarted(false);
			}
		}

		/**
		 * Posts onFailure through runOnHandler rather than calling it on the caller's thread.
		 */
		public final void fail(final String cardType) {
			runOnHandler(new Runnable() {

				@Override
				public void run() {
					onFailure(cardType);
				}
			});
		}
	}

	/**
	 * 读卡监听器
	 */
	public static abstract class ReaderListener extends com.landicorp.android.eptapi.listener.RemoteListener {
		public static final int TYPE_0 = 0;

		public static final int TYPE_1 = 1;

		public static final int TYPE_2 = 2;

		public static final int TYPE_3 = 3;

		public static final int TYPE_4 = 4;

		public static final int TYPE_5 = 5;

		public final static int CODE_163 = 163;

		public final static int CODE_179 = 179;

		public final static int CODE_164_ALT = 164;

		public final static int CODE_164 = 164;

		public final static int CODE_162 = 162;

		public final static int CODE_167 = 167;
		public static final int EVENT_ID = 769;
		private boolean started;
		private SpHelper reader;
		/**
		 * Exposes the event Parcel to subclass callbacks during handleEvent and is reset to null
		 * afterwards, except when a mismatching event returns early.
		 */
		public Parcel parcel;

		public SpHelper getReader() {
			return reader;
		}

		public void setReader(SpHelper reader) {
			this.reader = reader;
		}

		private void releaseReader() {
			final SpHelper reader = this.reader;
			synchronized (this) {
				setStarted(false);
			}
			unregisterCardOf(reader);
		}

		@Override
		public void onStop() {
			synchronized (this) {
				setStarted(false);
			}
		}

		/**
		 * 成功回调
		 * 
		 * @param track 返回的结果值
		 */
		public abstract void onCode(int track);

		/**
		 * 寻卡失败
		 * 
		 * @param code 错误码
		 */
		public abstract void onError(int code);

		public ReaderListener() {
		}

		public ReaderListener(final com.landicorp.android.eptapi.utils.EventMask mask) {
			super(mask);
		}

		@Override
		public final int getEventId() {
			return EVENT_ID;
		}

		@Override
		public final void handleEvent(Parcel data) {
			parcel = data;
			// On status 0 the next int goes to onCode; a trailing card-type string that differs
			// from the reader's drops the event without releasing. Any non-zero status is released
			// and passed to onError.
			int retCode = data.readInt();
			if (retCode == 0) {
				int theTrack = data.readInt();
				if (data.dataAvail() > 0) {
					String trackSet = data.readString();
					String expectedTrack = getCardType(reader);
					if (!trackSet.equals(expectedTrack)) {
						return;
					}
				}
				releaseReader();
				onCode(theTrack);
			} else {
				releaseReader();
				onError(retCode);
			}
			parcel = null;
		}

		public boolean isStarted() {
			return started;
		}

		public void setStarted(boolean isReading) {
			this.started = isReading;
		}
	}

	/**
	 * Uses the same layout and release rules as ReaderListener; listenScanner registers it, and it
	 * reports event id 773.
	 */
	public static abstract class ScanListener extends com.landicorp.android.eptapi.listener.RemoteListener {
		public static final int TYPE_0 = 0;

		public static final int TYPE_1 = 1;

		public static final int TYPE_2 = 2;

		public static final int TYPE_3 = 3;

		public static final int TYPE_4 = 4;

		public static final int TYPE_5 = 5;

		public final static int CODE_163 = 163;

		public final static int CODE_179 = 179;

		public final static int CODE_164_ALT = 164;

		public final static int CODE_164 = 164;

		public final static int CODE_162 = 162;

		public final static int CODE_167 = 167;
		public static final int EVENT_ID = 773;
		private boolean started;
		private SpHelper reader;
		public Parcel parcel;

		public SpHelper getReader() {
			return reader;
		}

		public void setReader(SpHelper reader) {
			this.reader = reader;
		}

		private void releaseReader() {
			final SpHelper reader = this.reader;
			synchronized (this) {
				setStarted(false);
			}
			unregisterCardOf(reader);
		}

		@Override
		public void onStop() {
			synchronized (this) {
				setStarted(false);
			}
		}

		/**
		 * 成功回调
		 * 
		 * @param track 返回的结果值
		 */
		public abstract void onCode(int track);

		/**
		 * 寻卡失败
		 * 
		 * @param code 错误码
		 */
		public abstract void onError(int code);

		public ScanListener() {
		}

		public ScanListener(final com.landicorp.android.eptapi.utils.EventMask mask) {
			super(mask);
		}

		@Override
		public final int getEventId() {
			return EVENT_ID;
		}

		@Override
		public final void handleEvent(Parcel data) {
			parcel = data;
			int retCode = data.readInt();
			if (retCode == 0) {
				int theTrack = data.readInt();
				if (data.dataAvail() > 0) {
					String trackSet = data.readString();
					String expectedTrack = getCardType(reader);
					if (!trackSet.equals(expectedTrack)) {
						return;
					}
				}
				releaseReader();
				onCode(theTrack);
			} else {
				releaseReader();
				onError(retCode);
			}
			parcel = null;
		}

		public boolean isStarted() {
			return started;
		}

		public void setStarted(boolean isReading) {
			this.started = isReading;
		}
	}

	/*
	 * 探卡监听器
	 */
	public static abstract class ReadCardListener extends ReaderListener {
		/**
		 * Cleared by onCode when card data follows; onError then reports onCardError and sets it
		 * back, while in the ready state errors go to onCardEvent.
		 */
		public boolean ready = true;

		/**
		 * Without deep polling, setSingleShot is called.
		 */
		public ReadCardListener(boolean isDeepPoll) {
			if (!isDeepPoll) {
				setSingleShot();
			}
		}

		public ReadCardListener() {
			this(false);
		}

		@Override
		public final void onCode(int unused) {
			// Data after the leading status and code means a card result follows: its own status
			// int, a kind int, then raw bytes.
			boolean notDetect = (parcel.dataAvail() > 0);
			if (notDetect) {
				ready = false;
				int retCode = parcel.readInt();
				int theTrack = parcel.readInt();
				byte[] raw = parcel.createByteArray();

				if (retCode != 0) {
					onCardError(retCode);
				} else {

					CardDriver card = null;

					// The kind picks the driver: 0 gives S50, while 1, 2 and 5 give CPU. Any other
					// kind, or a null driver, ends in onNoCard.
					switch (theTrack) {

					case 0:
						card = getReader().findCard("S50");
						break;

					case 1:
						getReader().findCard("S70");
						getReader().findCard("PRO");
						card = getReader().findCard("CPU");
						break;

					case 2:
						getReader().findCard("PRO");
						card = getReader().findCard("CPU");
						break;

					case 5:
						card = getReader().findCard("CPU");
						break;
					}
					if (card == null) {
						onNoCard();
					} else {
						onCardData(card, raw);
					}
				}
			} else {
				onNoCard();
			}
		}

		/**
		 * Does nothing by default; subclasses override it to react to events without card data.
		 */
		public void onNoCard() {
		}

		public abstract void onCardData(CardDriver card, byte[] response);

		public abstract void onCardError(int code);

		public abstract void onCardEvent(int event);

		@Override
		public final void onError(int code) {
			if (ready) {
				onCardEvent(code);
			} else {
				ready = true;
				onCardError(code);
			}
		}
	}

}

/*
 * Keeps one reader per client package and runs a single asynchronous read through
 * MasterController, handing the reply to one of three listener kinds. A listen call registers the
 * listener in ListenerRegistry and stores its id in listenerId. It then sends request 1 with three
 * ints: the LRC check, a mode of 0 for status or 1 for raw and text, and the control flag. When
 * the reply arrives, handleResult clears the started mark, removes the listener through
 * registerListener, parses three entries and calls the matching callback. While a listener stays
 * registered, further listen calls return without effect.
 */
package com.landicorp.android.eptapi.device;

import android.app.Activity;
import android.os.Parcel;

import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.listener.BaseListener;
import com.landicorp.android.eptapi.service.MasterController;
import com.landicorp.android.eptapi.utils.EventHandler;

import java.util.HashMap;
import java.util.Map;

import registry.ListenerRegistry;
import util.ByteUtils;

/**
 * Each instance holds one package's session state: the flag bits, the LRC and control settings,
 * and the registry id of its listener. The listen methods and cancel are synchronized on it.
 */
public class DeviceReader
{

    /**
     * Text form of the reply: each of the three byte arrays is turned into a String, and a null
     * array becomes an empty string.
     */
    public static abstract class TextDataListener extends DeviceListenerBase
    {

        private static final int EVENT_ID = 257;
        /**
         * Equal to 0xFF01. handleResult treats this code like 0, as a successful reply.
         */
        public static final int ERROR_PACKET = 65281;
        public static final int STATUS_NONE = 0x0;
        public static final int STATUS_1 = 0x1;
        public static final int STATUS_ALT_2 = 0x2;
        public static final int STATUS_ALT_3 = 0x3;
        public static final int STATUS_4 = 0x4;
        public static final int STATUS_5 = 0x5;
        public static final int STATUS_6 = 0x6;
        /**
         * Same values as STATUS_ALT_2 and STATUS_ALT_3.
         */
        public static final int STATUS_2 = 0x2;
        public static final int STATUS_3 = 0x3;

        @Override
        public final void handleResult(Parcel parcel)
        {
            DeviceReader deviceReader1 = reader;
            // Clearing started under the listener's own lock pairs with the listen methods, which
            // check isStarted under that lock before reusing a listener.
            synchronized (this)
            {
                setStarted(false);
            }
            // Removes this listener from ListenerRegistry and MasterController, so the reader's
            // next listen call is no longer stopped by the pending check on listenerId.
            DeviceReader.registerListener(deviceReader1);
            // The first int is the outcome: 0 or ERROR_PACKET means success, and any other value
            // is an error code.
            int errorOrStatus = parcel.readInt();

			int status[] = new int[3];
            String data[] = new String[status.length];
            // Three (int status, byte array) pairs follow in this order. They are read on both
            // paths, so onErrorWithData also receives the text.
            for (int i = 0; i < status.length; i++)
            {
                status[i] = parcel.readInt();
                byte[] bytes = parcel.createByteArray();
                String sData = bytes == null ? "" : ByteUtils.bytesToString(bytes);
                data[i] =sData;
            }

            // Example: code 5 goes to onErrorWithData with the parsed strings, while codes 0 and
            // 65281 go to onData.
            if (errorOrStatus != ERROR_PACKET && errorOrStatus != 0)
            {
                onErrorWithData(errorOrStatus, data);
            } else
            {
                onData(status, data);
            }
        }

        @Override
        public final int getEventId()
        {
            return 257;
        }

        public TextDataListener()
        {
        }

        public TextDataListener(EventHandler handler)
        {
            super(handler);
        }

        public abstract void onErrorWithData(int i, String as[]);

        /**
         * Both arrays have length 3, and status[i] belongs to data[i].
         */
        public abstract void onData(int ai[], String as[]);
    }

    /**
     * State shared by the listener kinds: the reader a listener is bound to and whether its
     * request is pending. The listen methods and handleResult change both while holding the
     * listener's lock.
     */
    public static abstract class DeviceListenerBase extends BaseListener
    {
        public DeviceReader reader;
        /**
         * True from a listen call until its reply is handled. A started listener bound to another
         * reader is refused with IllegalArgumentException.
         */
        public boolean started;

        public DeviceReader getReader()
        {
            return reader;
        }

        public boolean isStarted()
        {
            return started;
        }

        public void setReader(DeviceReader deviceReader)
        {
            reader = deviceReader;
        }

        public void setStarted(boolean flag)
        {
            started = flag;
        }

        public DeviceListenerBase()
        {
            started = false;
        }

        public DeviceListenerBase(EventHandler handler)
        {
            super(handler);
            started = false;
        }
    }

    /**
     * Raw form of the reply: the byte arrays are passed on unchanged, so an entry is null where
     * the sender wrote a null array.
     */
    public static abstract class RawDataListener extends DeviceListenerBase
    {

        private static final int EVENT_ID = 257;
        public static final int ERROR_PACKET = 65281;
        public static final int STATUS_NONE = 0x0;
        public static final int STATUS_1 = 0x1;
        public static final int STATUS_ALT_2 = 0x2;
        public static final int STATUS_ALT_3 = 0x3;
        public static final int STATUS_4 = 0x4;
        public static final int STATUS_5 = 0x5;
        public static final int STATUS_6 = 0x6;
        public static final int STATUS_2 = 0x2;
        public static final int STATUS_3 = 0x3;

        @Override
        public final void handleResult(Parcel parcel)
        {
            DeviceReader deviceReader1 = reader;
            synchronized (this)
            {
                setStarted(false);
            }
            DeviceReader.registerListener(deviceReader1);
            int errorOrStatus = parcel.readInt();
			int status[] = new int[3];
            byte data[][] = new byte[status.length][];
            for (int i = 0; i < status.length; i++)
            {
                status[i] = parcel.readInt();
                byte[] bytes = parcel.createByteArray();
                data[i] =bytes;
            }

            // Unlike the text listener, the error path receives only the code, and the parsed
            // arrays are dropped.
            if (errorOrStatus != ERROR_PACKET && errorOrStatus != 0)
            {
                onError(errorOrStatus);
            } else
            {
                onRawData(status, data);
            }
        }

        @Override
        public final int getEventId()
        {
            return 257;
        }

        public RawDataListener()
        {
        }

        public RawDataListener(EventHandler handler)
        {
            super(handler);
        }

        public abstract void onError(int i);

        public abstract void onRawData(int ai[], byte abyte0[][]);
    }

    /**
     * Status form of the reply: each entry is an int that must be 0 or 1, plus a string. An entry
     * is kept only when its bit is set in the reader's flags.
     */
    public static abstract class StatusListener extends DeviceListenerBase
    {

        private static final int EVENT_ID = 257;
        public static final int ERROR_PACKET = 65281;
        public static final int STATUS_NONE = 0x0;
        public static final int STATUS_1 = 0x1;
        public static final int STATUS_ALT_2 = 0x2;
        public static final int STATUS_ALT_3 = 0x3;
        public static final int STATUS_4 = 0x4;
        public static final int STATUS_5 = 0x5;
        public static final int STATUS_6 = 0x6;
        public static final int STATUS_2 = 0x2;
        public static final int STATUS_3 = 0x3;

        @Override
        public final void handleResult(Parcel parcel)
        {
            DeviceReader deviceReader = reader;
            synchronized (this)
            {
                setStarted(false);
            }
            DeviceReader.registerListener(deviceReader);
            int errorOrStatus = parcel.readInt();
            boolean hasError = errorOrStatus != 0;
            // Taken right after the first int and before the entries are read, so it tells whether
            // anything followed the code.
            boolean hasData = parcel.dataAvail() > 0;
            boolean status[] = new boolean[3];
			int values[] = new int[status.length];
			String messages[] = new String[status.length];

            for (int i = 0; i < status.length; i++)
            {
                values[i] = parcel.readInt();
                messages[i] = parcel.readString();
            }

            // A nonzero code with nothing after it in the reply is reported as an error straight
            // away.
            if (hasError && !hasData)
            {
                onError(errorOrStatus);
                return;
            }
            if (errorOrStatus == ERROR_PACKET || errorOrStatus == 0)
            {
                // A single entry other than 0 or 1 turns the whole reply into an ERROR_PACKET
                // error. For example, values {1, 2, 0} give onError(65281).
                if (!checkValues(values, messages))
                {
                    onError(ERROR_PACKET);
                    return;
                }
                for (int i = 0; i < status.length; i++){
                	status[i] = isEnabled(i, values[i], messages[i]);
                    // Bit i of the flags enables entry i. With the default flags 6 (binary 110),
                    // entry 0 becomes false with an empty string, and entries 1 and 2 keep their
                    // results. Flags are read at reply time, so setFlag or clearFlag calls made
                    // while the request is pending take effect here.
                    if ((DeviceReader.getFlags(deviceReader) & 1 << i) == 0)
                    {
                        values[i] = 0;
                        status[i] = false;
                        messages[i] = "";
                    }
                }

                onStatus(status, messages);
            } else
            {
                onError(errorOrStatus);
            }
        }

        @Override
        public final int getEventId()
        {
            return 257;
        }

        /**
         * Default rule: any nonzero value means enabled. It is overridable and receives the index,
         * value and message of the entry.
         */
        public boolean isEnabled(int i, int j, String s)
        {
            return j != 0;
        }

        /**
         * Returns true only when every value is 0 or 1, so an empty array passes. The messages are
         * not examined.
         */
        public boolean checkValues(int ai[], String as[])
        {
            int status[] = ai;
            int i = status.length;

            for (int j = 0; j < i; j++){
            	int f = status[j];
            	if (f != 0 && f != 1) {
                    return false;                	
                }
            }            

            return true;
        }

        /**
         * Both arrays have length 3 and are already masked by the flags.
         */
        public abstract void onStatus(boolean aflag[], String as[]);

        public abstract void onError(int i);

        public StatusListener()
        {
        }

        public StatusListener(EventHandler handler)
        {
            super(handler);
        }
    }

    /**
     * Reached only through forPackage. Defaults are LRC check on, control flag off, flags
     * FLAG_BIT_2 | FLAG_BIT_4 = 6, and listenerId 0 until a listen call stores a registry id.
     */
    private DeviceReader(){
    	controller = MasterController.getInstance();
    	lrcCheckEnabled = true;
    	ctrlFlagEnabled = false;
    	flags = FLAG_BIT_2 | FLAG_BIT_4;
    	listenerId = 0;
    }

    /**
     * Calls bindListener, which takes the reader's current listener out of the registry and the
     * controller. Returns whether one was registered.
     */
    public static boolean registerListener(DeviceReader reader) {
		return reader.bindListener();
	}

	/**
	 * Static accessor that StatusListener uses to mask the entries of a reply.
	 */
	public static int getFlags(DeviceReader reader) {
		return reader.flags;
	}

	/**
	 * Returns the cached reader for packageName, or creates and stores one; the lock on sessions keeps
	 * concurrent calls from making two readers.
	 */
	public static DeviceReader forPackage(String packageName){
    	synchronized(sessions){
            if(sessions.containsKey(packageName))
                return sessions.get(packageName);
            DeviceReader devicereader = new DeviceReader();
            devicereader.packageName = packageName;
            sessions.put(packageName, devicereader);
            return devicereader;    		
    	}
    }
    /**
     * Only drops the map entry: the reader object and any pending listener are left as they are,
     * and a later forPackage call for the name builds a new reader.
     */
    public static void release(String packageName){
    	synchronized(sessions){
            if(sessions.containsKey(packageName))
                sessions.remove(packageName);    		
    	}
    }

    /**
     * Keys the lookup by MasterController's client package name, so it returns the same reader as
     * forPackage called with that name.
     */
    public static DeviceReader getInstance(){
    	MasterController controller1 = MasterController.getInstance();
    	return forPackage(controller1.getClientPackageName());
    }
    /**
     * Removes the listener stored under listenerId from ListenerRegistry and, only if one was
     * there, from MasterController as well. listenerId itself is not reset.
     */
    private synchronized boolean bindListener(){
    	BaseListener listener = ListenerRegistry.remove(listenerId);
    	if(listener == null){
            return false;    		
    	}else{    		
        	controller.removeListener(packageName, listener);
            return true;	
    	}
    }
    /**
     * -1 ^ i is the bitwise complement of i, so the bits of i are cleared. For example, flags 6
     * with i = 2 gives 6 & ~2 = 4. Values outside 1 to 7 are ignored.
     */
    public void clearFlag(int i){
    	if(!isValidFlag(i))
            return;
        int j = -1 ^ i;
        flags = j & flags;
    }
    
	/**
	 * ORs the bits in while keeping those already set. For example, flags 4 with i = 1 gives 5.
	 * Values outside 1 to 7 are ignored.
	 */
	public void setFlag(int i) {
		if (!isValidFlag(i))
			return;
		flags = i | flags;
	}
	
	/**
	 * Same sequence as listenStatus, except that the whole flag set is replaced by i before the
	 * request is built.
	 */
	public synchronized void listenWithFlags(int i, StatusListener statuslistener)
		      throws RequestException
		  {
			 // A null listener is ignored without error.
			 if(statuslistener == null)
		            return;
		        // A listener still stored under listenerId means an earlier request is pending, so
		        // the call returns silently instead of starting a second one.
		        BaseListener mylistener = ListenerRegistry.get(listenerId);
		        if(mylistener != null)
		            return;
		        synchronized(statuslistener)
		        {
		            // A listener may be reused on the same reader, but not while it is started on
		            // another one.
		            if(statuslistener.isStarted() && statuslistener.getReader() != this)
		                throw new IllegalArgumentException("one listener cannot be used to listen two devices!");
		            statuslistener.setReader(this);
		            statuslistener.setStarted(true);
		            statuslistener.setPackageName(packageName);
		        }
		        // bindListener and the pending check above both find the listener by this id.
		        listenerId = ListenerRegistry.add(statuslistener);
		        // For a flag outside 1 to 7 the call ends here: the listener stays registered and
		        // started, and no request is sent.
		        if(!isValidFlag(i))
		            return;
		        // Replaces rather than merges. For example, i = 1 leaves only entry 0 reported.
		        flags = i;
		        Parcel parcel = Parcel.obtain();
		        // Request body of three ints in this order: LRC check (1 or 0), mode 0 for status
		        // replies, and the control flag (1 or 0).
		        parcel.writeInt(((int) (lrcCheckEnabled ? ((byte) (1)) : 0)));
				parcel.writeInt(0);
		        parcel.writeInt(((int) (ctrlFlagEnabled ? ((byte) (1)) : 0)));
		        try
		        {
		            // The listener is added to the controller before the request goes out.
		            // bindActivityId with -1 is used by each listen method that takes no Activity.
		            controller.addListener(packageName, statuslistener);
		            controller.bindActivityId(packageName, -1);
		            controller.sendRequest(packageName, 1, parcel, statuslistener);
		        }
		        finally
		        {
		            // Recycled whether or not a step throws RequestException. If one does, the
		            // listener stays registered and started.
		            parcel.recycle();
		        }
		  }
    
    /**
     * Same as listenWithFlags, but binds the request to the given activity through bindActivity
     * instead of bindActivityId(-1).
     */
    public synchronized void listenInActivityWithFlags(Activity activity, int flag, StatusListener statuslistener)
            throws RequestException
    {
        if(statuslistener == null)
            return;
        BaseListener mylistener = ListenerRegistry.get(listenerId);
        if(mylistener != null)
            return;
        synchronized(statuslistener)
        {
            if(statuslistener.isStarted() && statuslistener.getReader() != this)
                throw new IllegalArgumentException("one listener cannot be used to listen two devices!");
            statuslistener.setReader(this);
            statuslistener.setStarted(true);
            statuslistener.setPackageName(packageName);
        }
        listenerId = ListenerRegistry.add(statuslistener);
        if(!isValidFlag(flag))
            return;
        flags = flag;
        Parcel parcel = Parcel.obtain();
        parcel.writeInt(((int) (lrcCheckEnabled ? ((byte) (1)) : 0)));
		parcel.writeInt(0);
        parcel.writeInt(((int) (ctrlFlagEnabled ? ((byte) (1)) : 0)));
        try
        {
            controller.addListener(packageName, statuslistener);
            controller.bindActivity(packageName, activity);
            controller.sendRequest(packageName, 1, parcel, statuslistener);
        }
        finally
        {
            parcel.recycle();
        }
    }
   
    /**
     * Activity-bound status listen that keeps the current flags.
     */
    public synchronized void listenInActivity(Activity activity, StatusListener statuslistener)
            throws RequestException
    {
        if(statuslistener == null)
            return;
        BaseListener mylistener = ListenerRegistry.get(listenerId);
        if(mylistener != null)
            return;
        synchronized(statuslistener)
        {
            if(statuslistener.isStarted() && statuslistener.getReader() != this)
                throw new IllegalArgumentException("one listener cannot be used to listen two devices!");
            statuslistener.setReader(this);
            statuslistener.setStarted(true);
            statuslistener.setPackageName(packageName);
        }
        listenerId = ListenerRegistry.add(statuslistener);
        Parcel parcel = Parcel.obtain();
        parcel.writeInt(((int) (lrcCheckEnabled ? ((byte) (1)) : 0)));
		parcel.writeInt(0);
        parcel.writeInt(((int) (ctrlFlagEnabled ? ((byte) (1)) : 0)));
        try
        {
            controller.addListener(packageName, statuslistener);
            controller.bindActivity(packageName, activity);
            controller.sendRequest(packageName, 1, parcel, statuslistener);
        }
        finally
        {
            parcel.recycle();
        }
    }
    
    /**
     * Plain status listen: keeps the current flags and binds no activity.
     */
    public synchronized void listenStatus(StatusListener statuslistener)
            throws RequestException
    {
        if(statuslistener == null)
            return;
        BaseListener mylistener = ListenerRegistry.get(listenerId);
        if(mylistener != null)
            return;
        synchronized(statuslistener)
        {
            if(statuslistener.isStarted() && statuslistener.getReader() != this)
                throw new IllegalArgumentException("one listener cannot be used to listen two devices!");
            statuslistener.setReader(this);
            statuslistener.setStarted(true);
            statuslistener.setPackageName(packageName);
        }
        listenerId = ListenerRegistry.add(statuslistener);
        Parcel parcel = Parcel.obtain();
        parcel.writeInt(((int) (lrcCheckEnabled ? ((byte) (1)) : 0)));
		parcel.writeInt(0);
        parcel.writeInt(((int) (ctrlFlagEnabled ? ((byte) (1)) : 0)));
        try
        {
            controller.addListener(packageName, statuslistener);
            controller.bindActivityId(packageName, -1);
            controller.sendRequest(packageName, 1, parcel, statuslistener);
        }
        finally
        {
            parcel.recycle();
        }
    }
	
    /**
     * Raw listen. Apart from the listener passed, its request is identical to listenText, with
     * mode 1 as the second int.
     */
    public synchronized void listenRaw(RawDataListener rawdatalistener) 
    throws RequestException
	{
		 if(rawdatalistener == null)
	            return;
	        BaseListener mylistener = ListenerRegistry.get(listenerId);
	        if(mylistener != null)
	            return;
	        synchronized(rawdatalistener)
	        {
	            if(rawdatalistener.isStarted() && rawdatalistener.getReader() != this)
	                throw new IllegalArgumentException("one listener cannot be used to listen two devices!");
	            rawdatalistener.setReader(this);
	            rawdatalistener.setStarted(true);
	            rawdatalistener.setPackageName(packageName);
	        }
	        listenerId = ListenerRegistry.add(rawdatalistener);
	        Parcel parcel = Parcel.obtain();
	        parcel.writeInt(((int) (lrcCheckEnabled ? ((byte) (1)) : 0)));
			parcel.writeInt(1);
	        parcel.writeInt(((int) (ctrlFlagEnabled ? ((byte) (1)) : 0)));
	        try
	        {
	            controller.addListener(packageName, rawdatalistener);
	            controller.bindActivityId(packageName, -1);
	            controller.sendRequest(packageName, 1, parcel, rawdatalistener);
	        }
	        finally
	        {
	            parcel.recycle();
	        }
	}
	
	/**
	 * Sends exactly the request listenRaw sends, so only the listener's parsing of the reply
	 * differs.
	 */
	public synchronized void listenText(TextDataListener textlistener)
			      throws RequestException
	{
		if(textlistener == null)
            return;
        BaseListener mylistener = ListenerRegistry.get(listenerId);
        if(mylistener != null)
            return;
        synchronized(textlistener)
        {
            if(textlistener.isStarted() && textlistener.getReader() != this)
                throw new IllegalArgumentException("one listener cannot be used to listen two devices!");
            textlistener.setReader(this);
            textlistener.setStarted(true);
            textlistener.setPackageName(packageName);
        }
        listenerId = ListenerRegistry.add(textlistener);
        Parcel parcel = Parcel.obtain();
        parcel.writeInt(((int) (lrcCheckEnabled ? ((byte) (1)) : 0)));
		parcel.writeInt(1);
        parcel.writeInt(((int) (ctrlFlagEnabled ? ((byte) (1)) : 0)));
        try
        {
            controller.addListener(packageName, textlistener);
            controller.bindActivityId(packageName, -1);
            controller.sendRequest(packageName, 1, parcel, textlistener);
        }
        finally
        {
            parcel.recycle();
        }
	}
   
    /**
     * Unregisters the pending listener first, and calls cancelRequest with code 2 only when one
     * was found, so cancelling with nothing pending sends nothing. The listener's started mark is
     * not cleared here, so it stays bound to this reader.
     */
    public synchronized void cancel()
    throws RequestException
	{
		if(bindListener())
            controller.cancelRequest(packageName, 2);
	}
	
	/**
	 * Read only when the next listen request is built. A request already sent keeps the value it
	 * carried.
	 */
	public void setCtrlFlagEnabled(boolean flag) {
		ctrlFlagEnabled = flag;
	}
	
	public void setLRCCheckEnabled(boolean flag) {
		lrcCheckEnabled = flag;
	}
	/**
	 * Accepts 1 to 7, meaning any nonzero mix of FLAG_BIT_1, FLAG_BIT_2 and FLAG_BIT_4. Both 0 and
	 * 8 or more are refused.
	 */
	private boolean isValidFlag(int i){
		boolean isValid = false;
        switch(i)
        {
        case 1: // '\001'
        case 2: // '\002'
        case 3: // '\003'
        case 4: // '\004'
        case 5: // '\005'
        case 6: // '\006'
        case 7: // '\007'
        	isValid = true; 
        	break;
        default:
            isValid = false;
        }   		
		return isValid;
	}

	/**
	 * Bit values for flags: FLAG_BIT_1 enables status entry 0, FLAG_BIT_2 entry 1 and FLAG_BIT_4
	 * entry 2.
	 */
	public static final int FLAG_BIT_1 = 1;
    public static final int FLAG_BIT_2 = 2;
    public static final int FLAG_BIT_4 = 4;
    /**
     * Guarded by synchronizing on the map itself in forPackage and release.
     */
    private static Map<String,DeviceReader> sessions = new HashMap<String,DeviceReader>();
    private MasterController controller;
    private String packageName;
    private boolean lrcCheckEnabled;
    private boolean ctrlFlagEnabled;
    /**
     * Bitmask held within 1 to 7 by isValidFlag wherever it is changed. The default is 6.
     */
    private int flags;
    /**
     * Registry id of the last listener added, and 0 before any listen call.
     */
    private int listenerId;
    

}

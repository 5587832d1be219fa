/*
 * Opens the cash box by sending one request through the MasterController singleton under a client
 * package name. It passes whatever BoxOpenListener is stored at call time, so setOnBoxOpenListener
 * must come before openBox. The reply parcel is handled by BoxOpenListener.handleEvent, which
 * turns the leading result code into either onOpened or onError.
 */
package com.landicorp.android.eptapi.device;

import android.os.Parcel;

import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.listener.BaseListener;
import com.landicorp.android.eptapi.service.MasterController;
import com.landicorp.android.eptapi.utils.EventHandler;

public class BoxOpen
{

	public static final int RESULT_OK = 0;
	/**
	 * 设备锁正忙
	 */
	public static final int ERR_BUSY = 0x89;
	public static final int ERR_TIMEOUT = 0x8D;

	public static final int FLAG_SINGLE = 0x01;

	private BoxOpenListener listener;
	private String clientPackage;
	private String name;

	public BoxOpen(String name)
	{
		this.name = name;
		// The client package comes from the MasterController singleton at construction, while the
		// two-argument constructor lets the caller supply it instead.
		clientPackage = MasterController.getInstance().getClientPackageName();
	}

	public BoxOpen(String clientPackage, String name)
	{
		this.name = name;
		this.clientPackage = clientPackage;
	}

	/**
	 * 打开钱箱
	 */
	public void openBox() throws RequestException
	{
        Parcel out = Parcel.obtain();
        try
        {
            // Request code 1025 is sent with no input parcel, and the listener field is passed as
            // it stands, so it is null if none was set.
            MasterController.getInstance().request(clientPackage, 1025,
                    null, out, listener);
        }
        finally
        {
            // The output parcel is recycled in finally, so it is released even when request throws
            // RequestException.
            out.recycle();
        }
	}

	public void setOnBoxOpenListener(BoxOpenListener l)
	{
		this.listener = l;
	}

	/**
	 * 当钱箱打开操作完成之后将调用此回调函数
	 */
	public abstract static class BoxOpenListener extends BaseListener
	{

		/**
		 * 钱箱已打开
		 */
		public static final int EVENT_OPENED = 1;
		/**
		 * 错误事件
		 */
		public static final int EVENT_ERROR = 2;
		/**
		 * 取消事件
		 */
		public static final int EVENT_CANCEL = 3;

		public BoxOpenListener()
		{
		}

        public BoxOpenListener(EventHandler handler)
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
            // The first int is the result code: RESULT_OK (0) calls onOpened, and any other value,
            // e.g. ERR_BUSY 0x89, goes unchanged to onError.
            int type = source.readInt();

            if (type == RESULT_OK)
			{
				onOpened();
			}
			else
			{
				onError(type);
			}
		}

		public abstract void onError(int errorCode);

		/**
         * 当钱箱打开
         */
		public abstract void onOpened();

	}
}

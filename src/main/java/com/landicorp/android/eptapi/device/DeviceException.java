/*
 * Declares a checked exception type with no message and only a no-argument constructor.
 */
package com.landicorp.android.eptapi.device;

class DeviceException extends Exception
{

    public DeviceException()
    {
    }

	private static final long serialVersionUID = 3471773167918306495L;

}

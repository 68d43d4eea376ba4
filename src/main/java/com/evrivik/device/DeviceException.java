package com.evrivik.device;

/**
 * Thrown when a device call fails.
 */
public class DeviceException extends Exception
{
    /**
     * Initializes a new instance of DeviceException with a message.
     * @param message - What went wrong.
     */
    public DeviceException(String message)
    {
        super(message);
    }
}

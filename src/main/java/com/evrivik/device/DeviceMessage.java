package com.evrivik.device;

/**
 * An error or warning message of a device.
 */
public class DeviceMessage
{
    private final int id;
    private final String message;

    /**
     * Initializes a new instance of DeviceMessage.
     * @param id - The message id.
     * @param message - The message text.
     */
    public DeviceMessage(int id, String message)
    {
        this.id = id;
        this.message = message;
    }

    /**
     * @return - The message id.
     */
    public int getId()
    {
        return this.id;
    }

    /**
     * @return - The message text.
     */
    public String getMessage()
    {
        return this.message;
    }
}

package com.evrivik.device;

/**
 * Hears each change of a device's status.
 */
public interface DeviceStatusChangeListener
{
    /**
     * Called with the new status.
     * @param status - The new status.
     */
    void onStatusChange(DeviceStatus status);
}

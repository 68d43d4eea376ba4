package com.evrivik.device;

/**
 * The status of a device.
 */
public enum DeviceStatus
{
    Closed,
    Disconnected,
    Initializing,
    Busy,
    Error,
    Disabled,
    Idle
}

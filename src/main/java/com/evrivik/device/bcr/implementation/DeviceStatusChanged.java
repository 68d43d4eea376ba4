package com.evrivik.device.bcr.implementation;

import com.evrivik.unmanaged.bcr.api.DeviceState;
import com.evrivik.unmanaged.bcr.api.SWIGTYPE_p_void;
import com.evrivik.unmanaged.bcr.api.StatusChangedCallback;

/**
 * This is used internally by the device class to handle the StatusChangedCallback callback
 */


public class DeviceStatusChanged<T extends DeviceStatusChangedCallbackTarget> extends StatusChangedCallback {

    private final T device;

   public DeviceStatusChanged(T device)
    {
        this.device = device;
    }

    /**
     * Called from the native side on each state change. The handle is ignored and the raw
     * DeviceState is forwarded unconverted.
     */
    @Override
    public void call(SWIGTYPE_p_void handle, DeviceState newState) {
        device.onDeviceStatusChanged(newState);
    }
}

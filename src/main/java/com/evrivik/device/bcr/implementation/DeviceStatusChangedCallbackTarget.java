package com.evrivik.device.bcr.implementation;

import com.evrivik.unmanaged.bcr.api.DeviceState;

/**
 * This is used internally by the device class to handle the StatusChangedCallback callback
 *
 */
public interface DeviceStatusChangedCallbackTarget {
	/**
	 * Receives the native DeviceState exactly as passed to DeviceStatusChanged.call.
	 */
	public void onDeviceStatusChanged(DeviceState state);
}

/*
 * Maps the native device state onto the device-level DeviceStatus through a table filled once in a
 * static block and only read afterwards.
 */
package com.evrivik.device.bcr.implementation;

import com.evrivik.device.DeviceStatus;
import com.evrivik.unmanaged.bcr.api.DeviceState;

import java.util.HashMap;
import java.util.Map;

/**
 * Helper class for converting the native DeviceState into DeviceStatus
 *
 */
public class DeviceStatusConversion {
	private static final Map<DeviceState, DeviceStatus> conversionMap = new HashMap<>();
	
	static {
		conversionMap.put(DeviceState.DS_Closed, DeviceStatus.Closed);
		conversionMap.put(DeviceState.DS_Disconnected, DeviceStatus.Disconnected);
		conversionMap.put(DeviceState.DS_Initializing, DeviceStatus.Initializing);
		conversionMap.put(DeviceState.DS_Busy, DeviceStatus.Busy);
		conversionMap.put(DeviceState.DS_Error, DeviceStatus.Error);
		conversionMap.put(DeviceState.DS_Disabled, DeviceStatus.Disabled);
		conversionMap.put(DeviceState.DS_Idle, DeviceStatus.Idle);
	}
	
	public static DeviceStatus FromNative(DeviceState value)
	{
		// A state with no entry, or null, returns null, leaving callers to handle a missing
		// mapping.
		return conversionMap.get(value);
	}
}

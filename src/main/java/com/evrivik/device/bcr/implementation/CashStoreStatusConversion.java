/*
 * Translates the native cash-store state enum into the device-level CashStoreStatus through a
 * lookup table. The table is filled once when the class loads and is only read afterwards; the
 * device cash store uses it to answer state queries.
 */
package com.evrivik.device.bcr.implementation;

import com.evrivik.device.CashStoreStatus;
import com.evrivik.unmanaged.bcr.api.CashStoreState;

import java.util.HashMap;
import java.util.Map;

public class CashStoreStatusConversion {
	private static final Map<CashStoreState, CashStoreStatus> conversionMap = new HashMap<>();
	
	static {
		conversionMap.put(CashStoreState.CSS_Unknown, CashStoreStatus.Unknown);
		conversionMap.put(CashStoreState.CSS_Empty, CashStoreStatus.Empty);
		conversionMap.put(CashStoreState.CSS_Low, CashStoreStatus.Low);
		conversionMap.put(CashStoreState.CSS_Ok, CashStoreStatus.Ok);
		conversionMap.put(CashStoreState.CSS_High, CashStoreStatus.High);
		conversionMap.put(CashStoreState.CSS_Full, CashStoreStatus.Full);
		conversionMap.put(CashStoreState.CSS_Error, CashStoreStatus.Error);
	}
	
	public static CashStoreStatus FromNative(CashStoreState value)
	{
		// A native value with no entry, or a null argument, gives null rather than an exception.
		return conversionMap.get(value);
	}
}

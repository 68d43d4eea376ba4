package com.evrivik.device.bcr.implementation;

import com.evrivik.device.DepositSummary;

/**
 * This is used internally by the device class to handle the ItemsDispensedCallback callback
 *
 */
public interface ItemsDispensedCallbackTarget {
	/**
	 * Takes a DepositSummary, the same type used for deposits.
	 */
	public void onItemDispensed(DepositSummary summary);
}

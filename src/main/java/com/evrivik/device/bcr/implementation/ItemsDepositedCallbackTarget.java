package com.evrivik.device.bcr.implementation;

import com.evrivik.device.DepositSummary;

/**
 * Receives the summary built by ItemsDeposited.
 */
public interface ItemsDepositedCallbackTarget {
	public void onItemsDeposited(DepositSummary summary);
}

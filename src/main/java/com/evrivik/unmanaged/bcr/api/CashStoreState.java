/*
 * Enumerates cash store states, each with an int code for native code; the constants take codes 0
 * to 6 in declaration order, and swigToEnum maps a code back to its constant.
 */
package com.evrivik.unmanaged.bcr.api;

public enum CashStoreState {
	CSS_Unknown,
	CSS_Empty,
	CSS_Low,
	CSS_Ok,
	CSS_High,
	CSS_Full,
	CSS_Error;

	public final int swigValue() {
		return swigValue;
	}

	/**
	 * Tries the code as an array index first, so 4 gives CSS_High, then scans every constant, and
	 * throws IllegalArgumentException for codes such as 7 or -1.
	 */
	public static CashStoreState swigToEnum(int swigValue) {
		CashStoreState[] swigValues = CashStoreState.class.getEnumConstants();
		if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		for (CashStoreState swigEnum : swigValues)
			if (swigEnum.swigValue == swigValue)
				return swigEnum;
		throw new IllegalArgumentException("No enum " + CashStoreState.class + " with value " + swigValue);
	}

	@SuppressWarnings("unused")
	private CashStoreState() {
		this.swigValue = SwigNext.next++;
	}

	@SuppressWarnings("unused")
	private CashStoreState(int swigValue) {
		this.swigValue = swigValue;
		SwigNext.next = swigValue+1;
	}

	@SuppressWarnings("unused")
	private CashStoreState(CashStoreState swigEnum) {
		this.swigValue = swigEnum.swigValue;
		SwigNext.next = this.swigValue+1;
	}

	private final int swigValue;

	/**
	 * The counter lives in a nested class because enum constructors may not read the enum's own
	 * non-constant static fields.
	 */
	private static class SwigNext {
		private static int next = 0;
	}
}

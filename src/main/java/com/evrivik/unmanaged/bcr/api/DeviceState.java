/*
 * Mirrors a native device-state enumeration: each constant carries an int value shared with native
 * code, swigValue reads it, and swigToEnum maps such an int back to a constant.
 */
package com.evrivik.unmanaged.bcr.api;

public enum DeviceState {
  DS_Closed,
  DS_Disconnected,
  DS_Initializing,
  DS_Busy,
  DS_Error,
  DS_Disabled,
  DS_Idle;

  public final int swigValue() {
    return swigValue;
  }

  public static DeviceState swigToEnum(int swigValue) {
    DeviceState[] swigValues = DeviceState.class.getEnumConstants();
    // Fast path: when values follow declaration order, the int indexes the constants directly;
    // otherwise a linear scan runs, and an unmatched value such as 7 or -1 ends in
    // IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (DeviceState swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + DeviceState.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private DeviceState() {
    // All seven constants use this constructor, so they receive 0 through 6 in declaration order:
    // DS_Closed is 0 and DS_Idle is 6.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private DeviceState(int swigValue) {
    this.swigValue = swigValue;
    // The counter is moved past the explicit value so any later constant without a value continues
    // from it.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private DeviceState(DeviceState swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  // Running counter that assigns consecutive native values to constants without an explicit one.
  private static class SwigNext {
    /**
     * Kept in a nested class because an enum constructor may not read its own enum's non-constant
     * static fields.
     */
    private static int next = 0;
  }
}

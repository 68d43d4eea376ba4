package com.evrivik.device;

/**
 * The fill state of a cash store.
 */
public enum CashStoreStatus
{
    Unknown,
    Empty,
    Low,
    Ok,
    High,
    Full,
    Error
}

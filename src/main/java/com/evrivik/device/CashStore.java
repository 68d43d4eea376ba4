package com.evrivik.device;

import java.util.Collection;

/**
 * One cash store of a device: a recycler or a cashbox.
 */
public interface CashStore
{
    /**
     * Gets the name of the store.
     * @return - The name.
     */
    String get_Name();

    /**
     * Gets the description of the store.
     * @return - The description.
     */
    String get_Description();

    /**
     * Gets the contents of the store.
     * @return - The quantity held of each denomination.
     * @throws DeviceException - If the device fails to respond.
     */
    Collection<DenominationQty> get_Contents() throws DeviceException;

    /**
     * Gets the state of the store.
     * @return - CashStoreStatus value.
     * @throws DeviceException - If the device fails to respond.
     */
    CashStoreStatus get_State() throws DeviceException;

    /**
     * Gets the destinations the store can be emptied to.
     * @return - The destination names.
     * @throws DeviceException - If the device fails to respond.
     */
    Collection<String> get_Destiniations() throws DeviceException;

    /**
     * Gets the low threshold.
     * @return - The number of items.
     * @throws DeviceException - If the device fails to respond.
     */
    int get_LowTrigger() throws DeviceException;

    /**
     * Sets the low threshold.
     * @param value - The number of items.
     * @throws DeviceException - If the device refuses the value.
     */
    void set_LowTrigger(int value) throws DeviceException;

    /**
     * Gets the high threshold.
     * @return - The number of items.
     * @throws DeviceException - If the device fails to respond.
     */
    int get_HighTrigger() throws DeviceException;

    /**
     * Sets the high threshold.
     * @param value - The number of items.
     * @throws DeviceException - If the device refuses the value.
     */
    void set_HighTrigger(int value) throws DeviceException;

    /**
     * Gets the number of items the store can hold.
     * @return - The capacity.
     */
    int get_Capacity();

    /**
     * Tells whether the store reports its content in order.
     * @return - true if it does.
     */
    Boolean get_OrderedContentCapability();

    /**
     * Gets the items of the store in the order they went in.
     * @return - One denomination per item.
     * @throws DeviceException - If the device fails to respond.
     */
    Collection<Denomination> get_OrderedContent() throws DeviceException;

    /**
     * Gets the denominations assigned to the store.
     * @return - The denominations.
     * @throws DeviceException - If the device fails to respond.
     */
    Collection<Denomination> get_Assingment() throws DeviceException;

    /**
     * Moves every item of the store to a destination.
     * @param destiniation - The destination name.
     * @throws DeviceException - If the store can't be purged.
     */
    void Purge(String destiniation) throws DeviceException;

    /**
     * Moves the given quantities to a destination.
     * @param items_to_move - The quantities of each denomination.
     * @param destination - The destination name.
     * @throws DeviceException - If the items can't be moved.
     */
    void Move(Collection<DenominationQty> items_to_move, String destination) throws DeviceException;

    /**
     * Replaces the contents of the store.
     * @param contents - The quantities of each denomination.
     * @throws DeviceException - If the contents can't be set.
     */
    void SetContent(Collection<DenominationQty> contents) throws DeviceException;

    /**
     * Tells whether the contents of the store can be set.
     * @return - true if they can.
     */
    Boolean get_CanSetContents();
}

/*
 * Wraps a native cash device behind the Java device interfaces for accepting, dispensing,
 * recycling and cash-store access, passing one native handle to every call. Construction loads the
 * JNI library, creates the native device for a port and registers three native callbacks whose
 * handles are kept until close frees them. The callback targets pass events to listener sets. Most
 * operations follow one pattern: allocate fixed-size native arrays, call the native function with
 * the handle, capacities and one-element arrays for counts, turn a bad result code into
 * DeviceException, copy the reported entries into Java objects, and free the native arrays in a
 * finally block. Calls go partly through the injected NativeApi and partly straight to the static
 * CPIBCRAPI functions.
 */
package com.evrivik.device.bcr;

import com.evrivik.device.AcceptableItem;
import com.evrivik.device.AcceptorDevice;
import com.evrivik.device.CashStore;
import com.evrivik.device.CashStores;
import com.evrivik.device.Denomination;
import com.evrivik.device.DenominationQty;
import com.evrivik.device.DepositSummary;
import com.evrivik.device.Device;
import com.evrivik.device.DeviceException;
import com.evrivik.device.DeviceMessage;
import com.evrivik.device.DeviceStatus;
import com.evrivik.device.DeviceStatusChangeListener;
import com.evrivik.device.DispenserDenominationInfo;
import com.evrivik.device.DispenserDevice;
import com.evrivik.device.ItemsDepositedListener;
import com.evrivik.device.ItemsDispensedListener;
import com.evrivik.device.RecyclerDevice;
import com.evrivik.device.bcr.implementation.DeviceCashStoreImplmentation;
import com.evrivik.device.bcr.implementation.DeviceStatusChanged;
import com.evrivik.device.bcr.implementation.DeviceStatusChangedCallbackTarget;
import com.evrivik.device.bcr.implementation.DeviceStatusConversion;
import com.evrivik.device.bcr.implementation.ItemsDeposited;
import com.evrivik.device.bcr.implementation.ItemsDepositedCallbackTarget;
import com.evrivik.device.bcr.implementation.ItemsDispensed;
import com.evrivik.device.bcr.implementation.ItemsDispensedCallbackTarget;
import com.evrivik.device.bcr.implementation.NativeApi;
import com.evrivik.unmanaged.bcr.api.AcceptableDenomination;
import com.evrivik.unmanaged.bcr.api.CPIBCRAPI;
import com.evrivik.unmanaged.bcr.api.CashStoreArray;
import com.evrivik.unmanaged.bcr.api.CurrencyValue;
import com.evrivik.unmanaged.bcr.api.CurrencyValueArray;
import com.evrivik.unmanaged.bcr.api.DenominationQuantity;
import com.evrivik.unmanaged.bcr.api.DeviceState;
import com.evrivik.unmanaged.bcr.api.DispensableItem;
import com.evrivik.unmanaged.bcr.api.DispensableItemsArray;
import com.evrivik.unmanaged.bcr.api.SWIGTYPE_p_void;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class represents a bcr device that can accept, dispense and recycle cash.
 * 
 */
public class BCRDevice implements 
Device, AcceptorDevice, 
DeviceStatusChangedCallbackTarget, ItemsDepositedCallbackTarget, ItemsDispensedCallbackTarget,
AutoCloseable, DispenserDevice, RecyclerDevice, CashStores
{
    // Constants.
    final int DEFAULT_NUMBER_ACCEPTABLE_DENOMINATIONS = 150;
    /**
     * Capacity, in entries, of each native denomination-quantity output buffer passed to the
     * deposit, fill, dispense and accepted-items calls; the native call reports how many of these
     * slots it filled.
     */
    final int DEFAULT_NUMBER_DENOMINATIONS = 128;
    /**
     * Capacity of each native currency-value buffer that receives per-currency totals in the same
     * calls.
     */
    final int DEFAULT_NUMBER_CURRENCIES = 5;
    
    // Fields.
    private final NativeApi nativeApi;
    /**
     * Used for entering, exiting, severe and throwing records, mainly in the dispenser methods.
     */
    private final Logger logger;
    /**
     * Native device handle returned by CreateBcrDevice; the constructor throws on null, so every
     * later native call on a constructed device receives a non-null handle.
     */
    private SWIGTYPE_p_void handle;

    // DeviceStatus Fields.
    private int deviceStateChangeCallbackHandle;
    /**
     * Registration results for the items-accepted and items-dispensed callbacks; together with the
     * status-change handle they are the values close passes to FreeCallback.
     */
    private int itemsDepositedCallbackHandle;
    private int itemsDispensedCallbackHandle;
    /**
     * Each listener set is a CopyOnWriteArraySet created during event setup, so adding a listener
     * twice keeps one entry, and removing an absent listener has no effect.
     */
    private Set<DeviceStatusChangeListener> stateChangeListeners;
    private Set<ItemsDepositedListener> itemsDepositedListeners;
    private Set<ItemsDispensedListener> itemsDispensedListeners;
    /**
     * The callback objects passed to native registration, each constructed with this device as its
     * target; keeping them in fields keeps them referenced by the device after registration.
     */
    private DeviceStatusChanged<BCRDevice> deviceStatusChanged;
    private ItemsDeposited<BCRDevice> itemsDeposited;
    private ItemsDispensed<BCRDevice> itemsDispensed;
    
    // Java Constructors.
    static
    {
        // Runs once when the class is initialised, before any constructor can reach native code;
        // if the library cannot be loaded, class initialisation fails with an UnsatisfiedLinkError
        // and no device can be built.
        System.loadLibrary("cpi.bcr-api-jni");
    }
    
    /**
     * Initializes a new instance of BCRDevice class with a ComPort name.
     * @param portName - String containing the name of the port
     */
    BCRDevice(NativeApi nativeApi, String portName) throws DeviceException
    {
        // Package-level constructor that takes an injected NativeApi; both public constructors
        // delegate here.
        this.logger = Logger.getLogger(BCRDevice.class.getName());
        
        this.nativeApi = nativeApi;
        
        // Creates the native device for the named port; the handle it returns is the key for every
        // later native call, including callback registration.
        this.handle = this.nativeApi.CreateBcrDevice(portName);
        
        // A null handle means creation failed, so the constructor throws before registering any
        // callback and no object is returned.
        if (this.handle == null)
            throw new DeviceException("Can't Create Device");
        
        // Callback registration needs the valid handle, so it runs only after the null check has
        // passed.
        InitiliseEvents();
    }
    
    /**
     * Initializes a new instance of BCRDevice class with a ComPort name.
     * @param portName - String containing the name of the port.
     */
    public BCRDevice(String portName) throws DeviceException
    {
        // Each device built this way gets its own new NativeApi instance.
        this(new NativeApi(), portName);
    }
    
    /**
     * Initialize a new instance of BCRDevice class with a ComPort name
     * and serial number.
     * @param portName - String containing the name of the port.
     * @param serialNumber - Device serial number (not currently used).
     */
    public BCRDevice(String portName, String serialNumber) throws DeviceException
    {
        // Delegates with only the port name, so device creation and callback registration are
        // exactly those of the single-argument constructor.
        this(new NativeApi(), portName);
    }
    
    // Helper Methods.
    private void InitiliseEvents()
    {
        // Sets up the status, accepted-items and dispensed-items channels in turn; in each one the
        // listener set is assigned before the native registration call.
        InitiliseDeviceStateChanged();
        InitiliseItemsDeposited();
        InitiliseItemsDispensed();
    }

    private void InitiliseDeviceStateChanged()
    {
        this.stateChangeListeners = new CopyOnWriteArraySet<>();
        this.deviceStatusChanged = new DeviceStatusChanged<>(this);
        
        // This registration goes through the injected NativeApi, whereas the accepted and
        // dispensed registrations call CPIBCRAPI directly; the returned handle is freed in close.
        deviceStateChangeCallbackHandle = 
                nativeApi.bcr_set_status_changed_callback(this.handle, this.deviceStatusChanged);
    }

    private void InitiliseItemsDeposited()
    {
        this.itemsDepositedListeners = new CopyOnWriteArraySet<>();
        this.itemsDeposited = new ItemsDeposited<>(this);
        
        // Registers the accepted-items callback through the static CPIBCRAPI function; the handle
        // is kept for FreeCallback in close.
        itemsDepositedCallbackHandle = 
                CPIBCRAPI.bcr_set_items_accepted_callback(this.handle, this.itemsDeposited);
    }

    private void InitiliseItemsDispensed()
    {
        this.itemsDispensedListeners = new CopyOnWriteArraySet<>();
        this.itemsDispensed = new ItemsDispensed<>(this);
        
        // Registers the dispensed-items callback the same way; its handle is likewise released in
        // close.
        itemsDispensedCallbackHandle = 
                CPIBCRAPI.bcr_set_items_dispensed_callback(this.handle, this.itemsDispensed);
    }
    
    /**
     * Opens the connection to the Device.
     * @throws DeviceException - If the device can't be opened.
     */
    @Override
    public void Open() throws DeviceException
    {
        // Any negative result is treated as failure; zero or a positive result returns normally.
        int result = nativeApi.Open(this.handle);
        
        if (result < 0)
            throw new DeviceException("Unable to open device.");
    }
    
    /**
     * Closes the connection to the Device.
     */
    @Override
    public void Close()
    {
        // The native result is not examined, so Close does not throw and can be called from close
        // before the callbacks are freed.
        nativeApi.Close(this.handle);
    }
    
    /**
     * Sends a reset to the Device.
     * @throws DeviceException - If the device can't be reseted.
     */
    @Override
    public void Reset() throws DeviceException
    {
        // As with Open, only a negative native result raises DeviceException.
        int result = nativeApi.Reset(this.handle);
        
        if (result < 0)
            throw new DeviceException("Unable to reset the device.");
    }

    // Device Methods.

    /**
     * Gets the current status of the device.
     * @return - DeviceStatus instance.
     */
    @Override
    public DeviceStatus getDeviceStatus()
    {
        // The one-element array is an out parameter that the native call fills with the current
        // state, which is then mapped to the Java DeviceStatus.
        DeviceState[] value = new DeviceState[1];
        
        nativeApi.GetDeviceState(this.handle, value);
        
        return DeviceStatusConversion.FromNative(value[0]);
    }

    @Override
    public void addDeviceStatusChangedListener(DeviceStatusChangeListener listener)
    {
        // Adding the same listener again leaves the set unchanged.
        stateChangeListeners.add(listener);
    }

    @Override
    public void removeDeviceStatusChangedListener(DeviceStatusChangeListener listener)
    {
        stateChangeListeners.remove(listener);
    }

    /**
     * Invoked through the status callback target; each listener receives the native state
     * converted separately, and iterating a HashSet snapshot means changes to the listener set
     * during delivery affect only later events, in an unspecified order.
     */
    @Override
    public void onDeviceStatusChanged(DeviceState state)
    {
        Set<DeviceStatusChangeListener> observersCopy = new HashSet<>(this.stateChangeListeners);
        
        observersCopy.forEach(listener -> listener.onStatusChange(DeviceStatusConversion.FromNative(state)));
    }
    
    // DeviceStatus Methods.
   
    /**
     * Closes the device and frees the native callbacks.
     * @throws Exception 
     */
    @Override
    public void close() throws Exception
    {
        // Ends the native session first, then releases all three callback registrations using the
        // handles stored at construction.
        Close();
        
        CPIBCRAPI.FreeCallback(this.deviceStateChangeCallbackHandle);
        CPIBCRAPI.FreeCallback(this.itemsDepositedCallbackHandle);
        CPIBCRAPI.FreeCallback(this.itemsDispensedCallbackHandle);
    }
    
    // Device Implementation.

    /**
     * Gets the name of the device.
     * @return - A string containing the name of the device.
     */
    @Override
    public String getDeviceName()
    {
        // The initial capacity of 100 is only a starting size for the buffer that the native call
        // fills with the name.
        StringBuffer dest = new StringBuffer(100);
        
        CPIBCRAPI.GetDeviceName(this.handle, dest);
        
        return dest.toString();
    }
    
    // Acceptor Methods.

    /**
     * Starts the deposit of cash.
     * @throws DeviceException - If device doesn't respond.
     */
    @Override
    public void StartDeposit() throws DeviceException
    {
        // A negative result means the device did not enter deposit mode.
        int result = nativeApi.StartDeposit(this.handle);
        
        if (result < 0)
            throw new DeviceException("Unable to Start Deposit.");
    }

    /**
     * Ends the current deposit and funalizes it.
     * @return - DepositSummary object.
     * @throws DeviceException - If the device fails to respond.
     */
    @Override
    public DepositSummary EndDeposit() throws DeviceException
    {
        // Output buffers with room for 128 denomination entries and 5 currency totals; they are
        // native allocations, freed in the finally block whether the call returns or throws.
        DenominationQuantity acceptedItems = CPIBCRAPI.new_DenominationQuantityArray(this.DEFAULT_NUMBER_DENOMINATIONS);
        CurrencyValueArray currencyValueArray = new CurrencyValueArray(this.DEFAULT_NUMBER_CURRENCIES);
        
        try 
        {
            // One-element arrays receive how many entries the native call wrote into each buffer.
            int[] number_of_accepted_items = new int[1];
            int[] number_of_accepted_values = new int[1];
            
            int result = nativeApi.EndDeposit(this.handle, 
                    acceptedItems, this.DEFAULT_NUMBER_DENOMINATIONS, number_of_accepted_items, 
                    currencyValueArray.cast(), this.DEFAULT_NUMBER_CURRENCIES , number_of_accepted_values);
            
            // Here any nonzero result, including a positive one, is treated as failure, unlike
            // Open or the dispense calls which only reject negative codes.
            if (result != 0)
                throw new DeviceException("Error, while ending deposit.");
            
            // Only the reported counts are read; for example, 3 items and 1 value make GetSummary
            // read denomination slots 0 to 2 and currency slot 0.
            return GetSummary(acceptedItems, currencyValueArray, number_of_accepted_items[0], number_of_accepted_values[0]);
        }
        finally
        {
            // Freed after GetSummary has copied everything it needs into Java objects, so the
            // returned summary does not reference these buffers.
            CPIBCRAPI.delete_DenominationQuantityArray(acceptedItems);
            currencyValueArray.delete();
        }
    }

    /**
     * Ends the current deposit and return escrow back to customer.
     * @return - DepositSummary object.
     * @throws DeviceException - If the device fails to respond.
     */
    @Override
    public DepositSummary EndDepositReturnEscrow() throws DeviceException
    {
        // Same buffers, counts and nonzero-result rule as EndDeposit; the native call ends the
        // deposit by returning the escrow, and the summary reports what it wrote.
        DenominationQuantity acceptedItems = CPIBCRAPI.new_DenominationQuantityArray(this.DEFAULT_NUMBER_DENOMINATIONS);
        CurrencyValueArray currencyValueArray = new CurrencyValueArray(this.DEFAULT_NUMBER_CURRENCIES);
        
        try 
        {
            int[] number_of_accepted_items = new int[1];
            int[] number_of_accepted_values = new int[1];
            
            int result = nativeApi.EndDepositReturnEscrow(this.handle, 
                    acceptedItems, this.DEFAULT_NUMBER_DENOMINATIONS, number_of_accepted_items, 
                    currencyValueArray.cast(), this.DEFAULT_NUMBER_CURRENCIES , number_of_accepted_values);

            if (result != 0)
                throw new DeviceException("Error, while ending deposit.");
            
            return GetSummary(acceptedItems, currencyValueArray, number_of_accepted_items[0], number_of_accepted_values[0]);
        }
        finally
        {
            CPIBCRAPI.delete_DenominationQuantityArray(acceptedItems);
            currencyValueArray.delete();
        }
    }

    /**
     * Gets device serial number.
     * @return - String containing the serial number.
     * @throws DeviceException - If the device fails to respond.
     */
    @Override
    public String getDeviceSerialNumber() throws DeviceException
    {
        // A buffer of initial capacity 25 receives the serial number; a negative result throws
        // instead of returning partial text.
        StringBuffer dest = new StringBuffer(25);
        
        int result = CPIBCRAPI.GetSerialNumber(this.handle, dest);
        
        if (result < 0)
            throw new DeviceException("Error getting serial number.");
        
        return dest.toString();
    }

    /**
     * Gets all Acceptable items for the device.
     * @return - Collection of AcceptableItem.
     * @throws DeviceException - If device fails to respond.
     */
    @Override
    public Collection<AcceptableItem> getAcceptableItems() throws DeviceException
    {
        System.out.println("getAcceptableItems Enter.");
        // Room for 150 entries; the native call reports the actual count through the one-element
        // array.
        AcceptableDenomination items = CPIBCRAPI.new_AcceptableDenominationArray(DEFAULT_NUMBER_ACCEPTABLE_DENOMINATIONS);
        System.out.println("new_bcr_AcceptableItem_array.");
        
        int[] actualNumberOfItems = new int[1];
        
        int result = CPIBCRAPI.GetAcceptableDenominations(this.handle, items, DEFAULT_NUMBER_ACCEPTABLE_DENOMINATIONS, actualNumberOfItems);
        
        System.out.println("cpibcr_getAcceptableItems: " + result);
        
        // On this error path the native array is freed before throwing; on success it is freed
        // after copying, as this method has no finally block.
        if (result < 0)
        {
            CPIBCRAPI.delete_AcceptableDenominationArray(items);
            throw new DeviceException("Error, while getting currencies");
        }
        
        Collection<AcceptableItem> denominations = new ArrayList<>();
        
        // Copies currency code, value and enabled flag of each reported entry into AcceptableItem
        // objects, so the returned collection stays valid after the native array is deleted.
        for (int i = 0; i < actualNumberOfItems[0]; i++)
        {
            AcceptableDenomination item = CPIBCRAPI.AcceptableDenominationArray_getitem(items, i);
            
            denominations.add(new AcceptableItem(item.getCurrencyCode(), item.getValue(), item.getEnabled()));
        }
        
        CPIBCRAPI.delete_AcceptableDenominationArray(items);
        
        return denominations;
    }
    
    // Acceptor Events.

    /**
     * Adds an ItemsDepositedListener.
     * @param listener 
     */
    @Override
    public synchronized void addItemsDepositedListener(ItemsDepositedListener listener)
    {
        // Declared synchronized, so additions take the device's monitor; the copy-on-write set
        // itself handles concurrent iteration.
        itemsDepositedListeners.add(listener);
    }

    /**
     * Removes an existing ItemsDepositedListener.
     * @param listener 
     */
    @Override
    public void removeItemsDepositedListener(ItemsDepositedListener listener)
    {
        itemsDepositedListeners.remove(listener);
    }

    @Override
    public void onItemsDeposited(DepositSummary summary)
    {
        // Takes a HashSet snapshot so that listeners added or removed during delivery take effect
        // only from the next deposit event.
        Set<ItemsDepositedListener> observersCopy = new HashSet<>(this.itemsDepositedListeners);
        
        observersCopy.forEach(listener -> listener.onItemsDeposited(summary));
    }
    
    // DispenserDevice Methods.

    @Override
    public List<DispenserDenominationInfo> getDispensableDenominations() throws DeviceException
    {
        // Logs method entry and exit around the native query, with the returned list as the exit
        // value.
        logger.entering(BCRDevice.class.getName(), "getDispensableDenominations");
        
        // Capacity for dispensable items reuses the acceptable-denomination size of 150 entries,
        // and the same number is passed as the capacity argument.
        DispensableItemsArray dispensableItems = new DispensableItemsArray(DEFAULT_NUMBER_ACCEPTABLE_DENOMINATIONS);
        int[] numberOfItems = new int[1];
        
        int result = nativeApi.GetDispensableItems(this.handle, dispensableItems.cast(), DEFAULT_NUMBER_ACCEPTABLE_DENOMINATIONS, numberOfItems);
        
        // Any nonzero result is logged with its code, recorded as a throw and raised as
        // DeviceException.
        if (result != 0)
        {
            logger.log(Level.SEVERE, "Error {0}: While trying to getDispensableItems", result);
            
            DeviceException exception = new DeviceException("Error, while getting items dispensable items.");
            
            logger.throwing(BCRDevice.class.getName(), "getDispensableDenominations", exception);
            
            throw exception;
        }
        
        List<DispenserDenominationInfo> denominations = new ArrayList<>();
        
        // Each native item yields a denomination (currency code and value), the number of items
        // held and the capacity, copied into DispenserDenominationInfo.
        for (int i = 0; i < numberOfItems[0]; i++)
        {
            DispensableItem item = dispensableItems.getitem(i);
            
            denominations.add(new DispenserDenominationInfo(
                new Denomination(
                    item.getDenomination().getCurrencyCode(), 
                    item.getDenomination().getValue()
                ), 
                item.getNumberOfItems(), 
                item.getCapacity()
            ));
        }
        
        logger.exiting(BCRDevice.class.getName(), "getDispensableDenominations", denominations);
        
        return denominations;
    }

    @Override
    public boolean CanDispenseAmount(String CurrencyCode, int amount) throws DeviceException
    {
        // The currency and amount go to the native call as a single CurrencyValue; a boolean out
        // parameter carries the answer.
        logger.entering(BCRDevice.class.getName(), "CanDispenseAmount", new Object[]{CurrencyCode, amount});
        
        CurrencyValue value = new CurrencyValue();
        
        value.setCurrencyCode(CurrencyCode);
        value.setValue(amount);
        
        boolean[] canDispense = new boolean[1];
        
        int result = nativeApi.CanDispenseAmount(this.handle, value, canDispense);
        
        // Any nonzero result throws, so a returned false always means the device answered no
        // rather than failed.
        if (result != 0)
        {
            logger.log(Level.SEVERE, "Error {0}: While calling to CanDispenseAmount", result);
            
            DeviceException exception = new DeviceException("Error, while checking if we can dispense the amount.");
            
            logger.throwing(BCRDevice.class.getName(), "CanDispenseAmount", exception);
            
            throw exception;
        }
        
        logger.exiting(BCRDevice.class.getName(), "CanDispenseAmount", canDispense[0]);
        
        return canDispense[0];
    }

    @Override
    public boolean CanDispenseDenominations(List<DenominationQty> denominations) throws DeviceException
    {
        logger.entering(BCRDevice.class.getName(), "CanDispenseDenominations", denominations);
        
        // The native input array is sized exactly to the request list; an empty list gives a
        // zero-length array and a count of zero.
        DenominationQuantity collection = CPIBCRAPI.new_DenominationQuantityArray(denominations.size());
        
        try
        {
            // Each DenominationQty is copied into a native Denomination and DenominationQuantity
            // and stored at the same index, so native order matches the list order; for a list of
            // two entries, slots 0 and 1 are filled.
            for (int i = 0; i < denominations.size(); i++)
            {
                DenominationQty itemToConvert = denominations.get(i);

                com.evrivik.unmanaged.bcr.api.Denomination denomination = new com.evrivik.unmanaged.bcr.api.Denomination();
                denomination.setCurrencyCode(itemToConvert.getDenomination().getCurrencyCode());
                denomination.setValue(itemToConvert.getDenomination().getValue());

                DenominationQuantity itemToAdd = new DenominationQuantity();

                itemToAdd.setDenomination(denomination);
                itemToAdd.setQuantity(itemToConvert.getQty());

                CPIBCRAPI.DenominationQuantityArray_setitem(collection, i, itemToAdd);
            }

            boolean[] canDispenseResult = new boolean[1];
            
            int result = nativeApi.CanDispenseDenominations(this.handle, 
                    collection, denominations.size(), canDispenseResult);
            
            // Only negative results fail here; a positive result still returns the flag from the
            // out parameter.
            if (result < 0)
            {
                logger.log(Level.SEVERE, "Error {0}: While calling to CanDispenseDenominations", result);
                
                DeviceException exception = new DeviceException("Error while trying to determin if we can dispense denominations: " + result);
                
                logger.throwing(BCRDevice.class.getName(), "CanDispenseDenominations", exception);
                
                throw exception;
            }
            
            logger.exiting(BCRDevice.class.getName(), "CanDispenseDenominations", canDispenseResult[0]);
            
            return canDispenseResult[0];
        }
        finally
        {
            // Freed in finally so the input array is released even when conversion or the native
            // call throws.
            CPIBCRAPI.delete_DenominationQuantityArray(collection);
        }
    }

    @Override
    public DepositSummary DispenseAmount(String currencyCode, int amount) throws DeviceException
    {
        logger.entering(BCRDevice.class.getName(), "DispenseAmount", new Object[]{currencyCode, amount});
        
        // Output buffers for what the device actually dispensed, reported in the same
        // DepositSummary shape as a deposit and freed in finally.
        DenominationQuantity dispensedItems = CPIBCRAPI.new_DenominationQuantityArray(DEFAULT_NUMBER_DENOMINATIONS);
        CurrencyValueArray currencyValueArray = new CurrencyValueArray(DEFAULT_NUMBER_CURRENCIES);
        
        try
        {
            CurrencyValue value = new CurrencyValue();

            value.setCurrencyCode(currencyCode);
            value.setValue(amount);

            int[] numberOfDispensedItems = new int[1];
            int[] numberOfDispensedValues = new int[1];

            int result = nativeApi.DispenseAmount(this.handle, value, 
                    dispensedItems, DEFAULT_NUMBER_DENOMINATIONS, numberOfDispensedItems,
                    currencyValueArray.cast(), DEFAULT_NUMBER_CURRENCIES, numberOfDispensedValues);

            // Only a negative result is treated as failure; the failure is logged with its code
            // before throwing.
            if (result < 0)
            {
                logger.log(Level.SEVERE, "Error {0}: While calling Dispensing Amount.", result);
                
                DeviceException exception = new DeviceException("Error, while dispensing the requested amount.");
                
                logger.throwing(BCRDevice.class.getName(), "DispenseAmount", exception);
                
                throw exception;
            }
            
            // The summary is built before the finally block frees the native buffers it reads
            // from.
            DepositSummary summary = GetSummary(dispensedItems, currencyValueArray, numberOfDispensedItems[0], numberOfDispensedValues[0]);
            
            logger.exiting(BCRDevice.class.getName(), "DispenseAmount", summary);
            
            return summary;
        }
        finally
        {
            CPIBCRAPI.delete_DenominationQuantityArray(dispensedItems);
            currencyValueArray.delete();
        }
    }

    @Override
    public DepositSummary DispenseDenominations(List<DenominationQty> denominations) throws DeviceException
    {
        logger.entering(BCRDevice.class.getName(), "DispenseDenominations", denominations);
        
        // Three native allocations: the request array sized to the list, plus result buffers of
        // 128 denominations and 5 currencies; all three are freed in finally.
        DenominationQuantity collection = 
                CPIBCRAPI.new_DenominationQuantityArray(denominations.size());
        DenominationQuantity dispensedItems = 
                CPIBCRAPI.new_DenominationQuantityArray(DEFAULT_NUMBER_DENOMINATIONS);
        CurrencyValueArray currencyValueArray = new CurrencyValueArray(DEFAULT_NUMBER_CURRENCIES);
        
        try
        {
            // Converts the request list exactly as CanDispenseDenominations does, keeping the
            // list's index order.
            for (int i = 0; i < denominations.size(); i++)
            {
                DenominationQty itemToConvert = denominations.get(i);

                com.evrivik.unmanaged.bcr.api.Denomination denomination = new com.evrivik.unmanaged.bcr.api.Denomination();
                denomination.setCurrencyCode(itemToConvert.getDenomination().getCurrencyCode());
                denomination.setValue(itemToConvert.getDenomination().getValue());

                DenominationQuantity itemToAdd = new DenominationQuantity();

                itemToAdd.setDenomination(denomination);
                itemToAdd.setQuantity(itemToConvert.getQty());

                CPIBCRAPI.DenominationQuantityArray_setitem(collection, i, itemToAdd);
            }

            int[] numberOfDispensedItems = new int[1];
            int[] numberOfDispensedValues = new int[1];
            
            int result = nativeApi.DispenseDenominations(this.handle, collection, denominations.size(),
                    dispensedItems, this.DEFAULT_NUMBER_DENOMINATIONS, numberOfDispensedItems,
                    currencyValueArray.cast(), this.DEFAULT_NUMBER_CURRENCIES, numberOfDispensedValues);
            
            // A negative result throws; zero or positive results proceed to build the summary from
            // the reported counts.
            if (result < 0)
            {
                logger.log(Level.SEVERE, "Error {0}: While calling to CanDispenseDenominations", result);
                
                DeviceException exception = new DeviceException("Error while trying to determin if we can dispense denominations: " + result);
                
                logger.throwing(BCRDevice.class.getName(), "CanDispenseDenominations", exception);
                
                throw exception;
            }
            
            DepositSummary summary = GetSummary(dispensedItems, currencyValueArray, numberOfDispensedItems[0], numberOfDispensedValues[0]);
            
            logger.exiting(BCRDevice.class.getName(), "DispenseAmount", summary);
            
            return summary;
        }
        finally
        {
            CPIBCRAPI.delete_DenominationQuantityArray(collection);
            CPIBCRAPI.delete_DenominationQuantityArray(dispensedItems);
            currencyValueArray.delete();
        }
    }

    // Dispensing Helper Methods.

    private DepositSummary GetSummary(DenominationQuantity acceptedItems, CurrencyValueArray currencyValueArray, int number_of_accepted_items, int number_of_accepted_values)
    {
        // Shared by the deposit, fill, dispense and accepted-items calls to turn native output
        // buffers into a DepositSummary; the counts must not exceed the capacities those callers
        // passed to the native function.
        Collection<DenominationQty> denominations = new ArrayList<>();
        
        for (int i = 0; i < number_of_accepted_items; i++)
        {
            // Each native entry is copied into Java Denomination and DenominationQty objects, so
            // the summary stays valid after the caller deletes the native arrays.
            DenominationQuantity item = CPIBCRAPI.DenominationQuantityArray_getitem(acceptedItems, i);
            
            denominations.add(new DenominationQty(
                new Denomination(item.getDenomination().getCurrencyCode(), item.getDenomination().getValue()),
                item.getQuantity())
            );
        }
        
        // Fully qualified because the imported CurrencyValue is the native type.
        Collection<com.evrivik.device.CurrencyValue> totalValues = new ArrayList<>();
        
        // With number_of_accepted_values of 2, currency slots 0 and 1 become two totals; a count
        // of zero gives an empty collection.
        for (int i = 0; i < number_of_accepted_values; i++)
        {
            CurrencyValue value = currencyValueArray.getitem(i);
            
            totalValues.add(new com.evrivik.device.CurrencyValue(value.getCurrencyCode(), value.getValue()));
        }
        
        return new DepositSummary(denominations, totalValues);
    }
    
    // DispenseDevice Events.

    @Override
    public void addItemsDispensedListener(ItemsDispensedListener listener)
    {
        this.itemsDispensedListeners.add(listener);
    }

    @Override
    public void removeItemsDispensedListener(ItemsDispensedListener listener)
    {
        this.itemsDispensedListeners.remove(listener);
    }

    @Override
    public void onItemDispensed(DepositSummary summary)
    {
        // Snapshot copy, as with the other events, so delivery is not affected by listener changes
        // made during it.
        Set<ItemsDispensedListener> observersCopy = new HashSet<>(this.itemsDispensedListeners);
        
        observersCopy.forEach(listener -> listener.onItemsDispensed(summary));
    }
    
    // RecyclerDevice Methods.

    @Override
    public void UpdateDenominationAcceptance(Denomination denomination, Boolean accept) throws DeviceException 
    {
        // A null denomination is rejected with IllegalArgumentException before any native object
        // is built.
        if (denomination == null)
            throw new IllegalArgumentException("denomination cant be null.");

        // The Java denomination is copied field by field into the native Denomination type.
        com.evrivik.unmanaged.bcr.api.Denomination nativeDenom = new com.evrivik.unmanaged.bcr.api.Denomination();
        
        nativeDenom.setCurrencyCode(denomination.getCurrencyCode());
        nativeDenom.setValue(denomination.getValue());
        
        // Negative results throw, with the native code included in the message.
        int result = nativeApi.UpdateDenominationAcceptance(this.handle, nativeDenom, accept);
        
        if (result < 0)
            throw new DeviceException("Error while trying to update a denomination: " + result);
    }

    @Override
    public void UpdateDenominationAcceptance(List<AcceptableItem> acceptableItems) throws DeviceException
    {
        // A null list is rejected before any native allocation, so the finally block never sees an
        // unallocated array.
        if (acceptableItems == null)
            throw new IllegalArgumentException("acceptableItems");

        // Native array sized to the list and freed in finally even when the native update fails.
        AcceptableDenomination nativeItems = CPIBCRAPI.new_AcceptableDenominationArray(acceptableItems.size());
                
        try
        {
            // Copies currency code, value and enabled flag for each item at its list index.
            for (int i = 0; i < acceptableItems.size(); i++)
            {
                AcceptableItem itemToConvert = acceptableItems.get(i);

                AcceptableDenomination item = new AcceptableDenomination();
                item.setCurrencyCode(itemToConvert.getCurrencyCode());
                item.setValue(itemToConvert.getValue());
                item.setEnabled(itemToConvert.getEnabled());
                
                CPIBCRAPI.AcceptableDenominationArray_setitem(nativeItems, i, item);

            }

            // All entries are sent to the device in one native call, with the list size as the
            // count.
            int result = nativeApi.UpdateMultipleDenominationAcceptance(this.handle, nativeItems, acceptableItems.size());

            if (result < 0)
                throw new DeviceException("Error while trying to update a denomination: " + result);
        }
        finally
        {
            CPIBCRAPI.delete_AcceptableDenominationArray(nativeItems);
        }
    }
    
    @Override
    public int getEscrowSize() throws DeviceException
    {
        // The one-element array receives the escrow size; a non-negative result returns it, a
        // negative one throws.
        int[] value = new int[1];
        
        int result = nativeApi.GetEscrowSize(this.handle, value);
        
        if (result >= 0)
            return value[0];
        else
            throw new DeviceException("Error while trying to get esrow size: " + result);
    }

    @Override
    public DepositSummary getAcceptedItems() throws DeviceException
    {
        // Reads the items accepted so far using the same buffer sizes, nonzero-result rule and
        // summary conversion as EndDeposit.
        DenominationQuantity acceptedItems = CPIBCRAPI.new_DenominationQuantityArray(this.DEFAULT_NUMBER_DENOMINATIONS);
        CurrencyValueArray currencyValueArray = new CurrencyValueArray(this.DEFAULT_NUMBER_CURRENCIES);
        
        try 
        {
            int[] number_of_accepted_items = new int[1];
            int[] number_of_accepted_values = new int[1];
            
            int result = nativeApi.GetAcceptedItems(this.handle, 
                    acceptedItems, this.DEFAULT_NUMBER_DENOMINATIONS, number_of_accepted_items, 
                    currencyValueArray.cast(), this.DEFAULT_NUMBER_CURRENCIES , number_of_accepted_values);
            
            if (result != 0)
                throw new DeviceException("Error, while getting accepted items: " + result);
            
            return GetSummary(acceptedItems, currencyValueArray, number_of_accepted_items[0], number_of_accepted_values[0]);
        }
        finally
        {
            CPIBCRAPI.delete_DenominationQuantityArray(acceptedItems);
            currencyValueArray.delete();
        }
    }
    
    @Override
    public Boolean getHasWarning() throws DeviceException 
    {
        // The warning flag arrives through the out parameter; only a negative result throws.
        boolean[] value = new boolean[1];
        
        int result = nativeApi.GetHasWarning(this.handle, value);
        
        if (result >= 0)
            return value[0];
        else
            throw new DeviceException("Error while trying to get warning flag: " + result);
    }
    
    @Override
    public Collection<DeviceMessage> getDeviceErrors() throws DeviceException 
    {
        // Reads the error count first, then fetches each message by index from zero up to that
        // count.
        int[] number_messages = new int[1];
                
        int result = nativeApi.GetNumberOfErrorMessages(this.handle, number_messages);
        
        if (result < 0)
            throw new DeviceException("Error while trying to get number of device errrors: " + result);
        
        Collection<DeviceMessage> messages = new ArrayList<>();
        
        for (int i = 0; i < number_messages[0]; i++)
        {
            int[] message_id = new int[1];
            // A fresh id holder and a buffer of initial capacity 256 for each index, so no text
            // carries over between messages.
            StringBuffer sb = new StringBuffer(256);

            result = nativeApi.GetErrorMessage(this.handle, i, message_id, sb);
            
            // Skip over unknown error messages.
            if (result < 0 && result != -10005)
                throw new DeviceException("Error getting device message: " + result);
            
            // Only a zero result adds a message; for example, with three messages whose results
            // are 0, -10005 and 0, two messages are returned and no exception is thrown. A
            // positive result is also left out without error.
            if (result == 0)
            {
                DeviceMessage message = new DeviceMessage(message_id[0], sb.toString());

                messages.add(message);
            }
        }
        
        return messages;
    }

    @Override
    public Collection<DeviceMessage> getDeviceWarnings() throws DeviceException
    {
        // Same count-then-fetch loop as getDeviceErrors, applied to warning messages with the same
        // result handling.
        int[] number_messages = new int[1];
                
        int result = nativeApi.GetNumberOfWarningMessages(this.handle, number_messages);
        
        if (result < 0)
            throw new DeviceException("Error while trying to get number of device errrors: " + result);
        
        Collection<DeviceMessage> messages = new ArrayList<>();

        for (int i = 0; i < number_messages[0]; i++)
        {
            int[] message_id = new int[1];
            StringBuffer sb = new StringBuffer(256);
            
            result = nativeApi.GetWarningMessage(this.handle, i, message_id, sb);
            
            // Skip over unknown error messages.
            if (result < 0 && result != -10005)
                throw new DeviceException("Error getting device message: " + result);
            
            if (result == 0)
            {
                DeviceMessage message = new DeviceMessage(message_id[0], sb.toString());

                messages.add(message);
            }
        }
        
        return messages;
    }

    @Override
    public Collection<CashStore> get_Stores() throws DeviceException
    {
        // Native array for up to 24 cash stores; the same limit is passed as the capacity
        // argument.
        CashStoreArray nativeStores = new CashStoreArray(24);
        
        try
        {
            int[] number_cash_stores = new int[1];
            
            int result = nativeApi.GetCashStores(this.handle, nativeStores.cast(), 24, number_cash_stores);

            if (result < 0)
                throw new DeviceException("Error while trying to get Cash Stores: " + result);
            
            ArrayList<CashStore> managedStores = new ArrayList<>();
            
            // Each wrapper is constructed with the native store entry, the device handle and the
            // NativeApi.
            for (int i = 0; i < number_cash_stores[0]; i++)
            {
                DeviceCashStoreImplmentation cs = new DeviceCashStoreImplmentation(nativeStores.getitem(i), this.handle, this.nativeApi);
                
                managedStores.add(cs);
            }
            
            return managedStores;
        }
        finally
        {
            nativeStores.delete();
        }
    }

    @Override
    public void EmptyTo(String destination) throws DeviceException
    {
        // The destination string is passed unchanged to the native call; a negative result throws.
        int result = nativeApi.EmptyTo(this.handle, destination);
        
        if (result < 0)
            throw new DeviceException("Error while emptying device: " + result);
    }

    @Override
    public void StartFill() throws DeviceException
    {
        // A negative result means the fill session did not start.
        int result = nativeApi.StartFill(this.handle);
        
        if (result < 0)
            throw new DeviceException("Unable to Fill Device.");
    }

    @Override
    public DepositSummary EndFill() throws DeviceException
    {
        // Mirrors EndDeposit for a fill session: same buffer sizes, any nonzero result fails, and
        // the summary covers only the reported counts.
        DenominationQuantity acceptedItems = CPIBCRAPI.new_DenominationQuantityArray(this.DEFAULT_NUMBER_DENOMINATIONS);
        CurrencyValueArray currencyValueArray = new CurrencyValueArray(this.DEFAULT_NUMBER_CURRENCIES);
        
        try 
        {
            int[] number_of_accepted_items = new int[1];
            int[] number_of_accepted_values = new int[1];
            
            int result = nativeApi.EndFill(this.handle, 
                    acceptedItems, this.DEFAULT_NUMBER_DENOMINATIONS, number_of_accepted_items, 
                    currencyValueArray.cast(), this.DEFAULT_NUMBER_CURRENCIES , number_of_accepted_values);
            
            if (result != 0)
                throw new DeviceException("Error, while ending deposit: " + result);
            
            return GetSummary(acceptedItems, currencyValueArray, number_of_accepted_items[0], number_of_accepted_values[0]);
        }
        finally
        {
            CPIBCRAPI.delete_DenominationQuantityArray(acceptedItems);
            currencyValueArray.delete();
        }
    }

}

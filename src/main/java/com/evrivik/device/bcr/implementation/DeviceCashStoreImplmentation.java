/*
 * Wraps one native cash store behind the CashStore interface, forwarding each query and command to
 * the native library with the device handle and the store's name as its key. Name, description,
 * capacity and whether contents can be set are copied once in the constructor and never refreshed.
 * Contents, state, destinations, thresholds and assignments are fetched live on each call. Each
 * native call here returns an int code where a negative value means failure, which is turned into
 * a DeviceException carrying that code. Methods that pass lists allocate a native array, fill or
 * read it, and free it in a finally block so it is released even when an exception is thrown.
 */
package com.evrivik.device.bcr.implementation;

import com.evrivik.device.CashStore;
import com.evrivik.device.CashStoreStatus;
import com.evrivik.device.Denomination;
import com.evrivik.device.DenominationQty;
import com.evrivik.device.DeviceException;
import com.evrivik.unmanaged.bcr.api.CPIBCRAPI;
import com.evrivik.unmanaged.bcr.api.CashStoreState;
import com.evrivik.unmanaged.bcr.api.DenominationArray;
import com.evrivik.unmanaged.bcr.api.DenominationQuantity;
import com.evrivik.unmanaged.bcr.api.SWIGTYPE_p_void;

import java.util.ArrayList;
import java.util.Collection;

public class DeviceCashStoreImplmentation implements CashStore {
	/**
	 * Fixed slot count of the native buffer used by get_Contents; a store reporting more
	 * denominations than this has only the first 128 returned.
	 */
	final int DEFAULT_NUMBER_DENOMINATIONS = 128;
	
	private NativeApi nativeApi;
	/**
	 * Opaque native device pointer supplied by the caller; together with name it identifies this
	 * store in every native call below.
	 */
	private SWIGTYPE_p_void handle;
	private String name;
	private String description;
	private int capacity;
	private boolean canSetContents;
	
	
	/**
	 * Snapshots the native store's descriptive fields so their getters need no native call; the
	 * native store object itself is not kept after construction.
	 */
	public DeviceCashStoreImplmentation(com.evrivik.unmanaged.bcr.api.CashStore nativeStore, SWIGTYPE_p_void device_handle, NativeApi api)
	{
		this.handle = device_handle;
		this.nativeApi = api;
		this.name = nativeStore.getName();
		this.description = nativeStore.getDescription();
		this.capacity = nativeStore.getCapacity();
		this.canSetContents = nativeStore.getCanSetContents();
	}

	@Override
	public String get_Name() {
		return this.name;
	}

	@Override
	public String get_Description() {
		return this.description;
	}
	
	@Override
	public Collection<DenominationQty> get_Contents() throws DeviceException {
		DenominationQuantity denominations = CPIBCRAPI.new_DenominationQuantityArray(DEFAULT_NUMBER_DENOMINATIONS);
		try {
			// One-element array acting as an out parameter that the native call fills with the
			// number of entries it wrote.
			int[] number_of_denominations = new int[1];
			int result = nativeApi.GetCashStoreContents(handle, name, denominations, DEFAULT_NUMBER_DENOMINATIONS, number_of_denominations);
			if(result < 0)
			{
				throw new DeviceException("Error Getting Cashstore Contents: " + result);
			}
			Collection<DenominationQty> items = new ArrayList<DenominationQty>();
			// The count is clamped to the buffer size, so if the native side reports 200 entries
			// only indices 0 to 127 are read and nothing past the allocated array is touched.
			for(int i = 0; i< Math.min(number_of_denominations[0], DEFAULT_NUMBER_DENOMINATIONS); i++)
			{
				DenominationQuantity native_item = CPIBCRAPI.DenominationQuantityArray_getitem(denominations, i);
				DenominationQty denomination_qty = new DenominationQty(new Denomination(native_item.getDenomination().getCurrencyCode(), native_item.getDenomination().getValue()), native_item.getQuantity());
				// Also echoes each entry to standard output as currency code, value and quantity.
				System.out.println(native_item.getDenomination().getCurrencyCode() + " " + native_item.getDenomination().getValue() + ":" + native_item.getQuantity());
				items.add(denomination_qty);
			}
			return items;
		} finally {
			// Runs on both the success and the exception path, so the native buffer allocated
			// above is released either way.
			CPIBCRAPI.delete_DenominationQuantityArray(denominations);
		}
	}

	@Override
	public CashStoreStatus get_State() throws DeviceException {
		CashStoreState[] native_state = new CashStoreState[1];
		// Unlike the other native calls here, this one goes to CPIBCRAPI directly instead of
		// through nativeApi.
		int result = CPIBCRAPI.GetCashStoreState(handle, this.name, native_state);
		
		if(result < 0)
		{
			throw new DeviceException("Error Getting Cash Store State:" + result);
		}
		
		// An unmapped native state yields null, since the conversion table has no default.
		return CashStoreStatusConversion.FromNative(native_state[0]);
	}

	@Override
	public Collection<String> get_Destiniations() throws DeviceException {
		int[] number_of_destinations = new int[1];
		// Destinations are read in two steps: first the count, then each name by index from 0 up
		// to that count.
		int result = nativeApi.GetCashStoreDestiniationsCount(this.handle, this.name, number_of_destinations);
		if(result < 0) {
			throw new DeviceException("Error geting Destincations Count: " + result);
		}
		Collection<String> destinations = new ArrayList<String>();
		for(int i =0; i<number_of_destinations[0]; i++)
		{
			// Each name is written into a fresh buffer starting at 100 characters of capacity; a
			// failure on any index throws and discards the names already gathered.
			StringBuffer buffer = new StringBuffer(100);
			result = nativeApi.GetCashStoreDestiniations(this.handle, name, i, buffer);
			if(result <0)
			{
				throw new DeviceException("Error Getting Destination: " + result);
			}
			destinations.add(buffer.toString());
		}
		return destinations;
	}
	

	@Override
	public int get_LowTrigger() throws DeviceException {
		int[] trigger_value = new int[1];
		int result = nativeApi.GetCashStoreLowThreashold(this.handle, this.name, trigger_value);
		if(result <0)
		{
			throw new DeviceException("Error Getting Low Threashold: " + result);
		}
		return trigger_value[0];
	}

	@Override
	public void set_LowTrigger(int value) throws DeviceException {
		int result = nativeApi.SetCashStoreLowThreashold(this.handle, this.name, value);
		if ( result < 0) {
			throw new DeviceException("Error Setting Low Threashold: " + result);
		}
	}

	@Override
	public int get_HighTrigger() throws DeviceException {
		int[] trigger_value = new int[1];
		int result = nativeApi.GetCashStoreHighThreashold(this.handle, this.name, trigger_value);
		if(result < 0)
		{
			throw new DeviceException("Error Getting High Threashold: " + result);
		}
		return trigger_value[0];
	}

	@Override
	public void set_HighTrigger(int value) throws DeviceException {
		int result = nativeApi.SetCashStoreHighThreashold(this.handle, this.name, value);
		if(result < 0)
		{
			throw new DeviceException("Error Setting High Threashold: " + result);
		}
	}

	@Override
	public int get_Capacity() {
		return this.capacity;
	}

	@Override
	public Boolean get_OrderedContentCapability() {
		return false;
	}

	@Override
	public Collection<Denomination> get_OrderedContent() throws DeviceException {
		// The buffer is sized by the capacity captured at construction, and the loop below reads
		// at most that many entries even if the native count is larger.
		DenominationArray native_denominations = new DenominationArray(this.capacity);
		try {
			int[] number_of_items = new int[1];
			int result = nativeApi.GetCashStoreOrderedContent(this.handle, this.name, native_denominations.cast(), this.capacity, number_of_items);
			if(result < 0)
			{
				throw new DeviceException("Error Getting ordered Cash store content:" + result);
			}
			Collection<Denomination> denominations = new ArrayList<Denomination>();
			for(int i =0; i< Math.min(this.capacity, number_of_items[0]); i++)
			{
				denominations.add(new Denomination(native_denominations.getitem(i).getCurrencyCode(), native_denominations.getitem(i).getValue()));
			}
			return denominations;
			
		} finally {
			native_denominations.delete();
		}
	}
	
	@Override
	public Collection<Denomination> get_Assingment() throws DeviceException {
		// Same sizing and clamping as get_OrderedContent: with capacity 10 and a reported count of
		// 12, ten denominations are returned.
		DenominationArray native_denominations = new DenominationArray(this.capacity);
		try {
			int[] number_of_items = new int[1];
			int result = nativeApi.GetCashStoreAssingment(this.handle, this.name, native_denominations.cast(), this.capacity, number_of_items);
			if(result < 0) {
				throw new DeviceException("Error Getting Cash store assingment:" + result);
			}
			Collection<Denomination> denominations = new ArrayList<Denomination>();
			for(int i = 0; i< Math.min(this.capacity, number_of_items[0]); i++)
			{
				denominations.add(new Denomination(native_denominations.getitem(i).getCurrencyCode(), native_denominations.getitem(i).getValue()));
			}
			return denominations;
		} finally {
			native_denominations.delete();
		}
		
	}

	@Override
	public void Purge(String destiniation) throws DeviceException {
		int result = nativeApi.PurgeCashStore(this.handle, this.name, destiniation);
		
		if(result < 0)
		{
			throw new DeviceException("Error Purging Cash Store: " + result);
		}
		
	}

	@Override
	public void Move(Collection<DenominationQty> items_to_move, String destination) throws DeviceException {
		// The native array is sized exactly to the collection, and index ends as the number of
		// items written, which is passed as the count; for two items the array has two slots and
		// the count is 2.
		DenominationQuantity native_array = CPIBCRAPI.new_DenominationQuantityArray(items_to_move.size());
		try {
			int index = 0;
			for(DenominationQty item: items_to_move)
			{
				// Each element is built as a native Denomination plus quantity and copied into its
				// array slot by setitem.
				DenominationQuantity native_item = new DenominationQuantity();
				com.evrivik.unmanaged.bcr.api.Denomination native_denomination = new com.evrivik.unmanaged.bcr.api.Denomination();
				native_denomination.setCurrencyCode(item.getDenomination().getCurrencyCode());
				native_denomination.setValue(item.getDenomination().getValue());
				native_item.setDenomination(native_denomination);
				native_item.setQuantity(item.getQty());
				CPIBCRAPI.DenominationQuantityArray_setitem(native_array, index++, native_item);
			}
			int result = nativeApi.CashStoreMoveItems(this.handle, this.name, native_array, index, destination);
			if(result < 0) {
				throw new DeviceException("Error Moving From Cash Store: " + result);
			}
		} finally {
			CPIBCRAPI.delete_DenominationQuantityArray(native_array);
		}
		
	}

	@Override
	public void SetContent(Collection<DenominationQty> contents) throws DeviceException {
		// Builds the same native array as Move, but hands it to the native call that replaces the
		// store's contents instead of moving items to a destination.
		DenominationQuantity native_array = CPIBCRAPI.new_DenominationQuantityArray(contents.size());
		try {
			int index = 0;
			for(DenominationQty item: contents)
			{
				DenominationQuantity native_item = new DenominationQuantity();
				com.evrivik.unmanaged.bcr.api.Denomination native_denomination = new com.evrivik.unmanaged.bcr.api.Denomination();
				native_denomination.setCurrencyCode(item.getDenomination().getCurrencyCode());
				native_denomination.setValue(item.getDenomination().getValue());
				native_item.setDenomination(native_denomination);
				native_item.setQuantity(item.getQty());
				CPIBCRAPI.DenominationQuantityArray_setitem(native_array, index++, native_item);
			}
			int result = nativeApi.CashStoreSetContents(this.handle, this.name, native_array, index);
			if(result < 0)
			{
				throw new DeviceException("Error Setting Cash Store Contents: " + result);
			}
		} finally {
			CPIBCRAPI.delete_DenominationQuantityArray(native_array);
		}
	}
	

	@Override
	public Boolean get_CanSetContents() {
		return this.canSetContents;
	}
	
}

/*
 * Serializable address record that can be passed as a Serializable extra. Ids, region keys,
 * receiver, phone, postcode, street and the default flag have setters, so they can be edited. The
 * three region names have getters only, so they are taken from the data as received. getCityName
 * never returns null, which lets the list row compare it directly.
 */
package com.bribedor.milangang.Models;

import java.io.Serializable;

/**
 * One delivery address of the user (GetDeliverAddressList, InitConfirmOrder.DefaultAddress).
 * AddrProvince, AddrCity and AddrArea are the region keys as text; the names are for display.
 */
public class AddressInfo implements Serializable {

	/**
	 * Kept fixed so that compatible field changes do not make earlier serialized copies
	 * unreadable.
	 */
	private static final long serialVersionUID = 1L;

	private int Id;

	private String AddrProvince;

	private String AddrCity;

	private String AddrArea;

	private String ProvinceName;

	/**
	 * The list row compares it with "市辖区", so it is never null.
	 */
	private String CityName = "";

	private String AreaName;

	private String Receiver;

	private String Phone;

	private String PostCode;

	private String Address;

	/**
	 * Primitive, so an address filled without this key reads as not the default.
	 */
	private boolean IsDefault;

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public String getAddrProvince() {
		return AddrProvince;
	}

	public void setAddrProvince(String addrProvince) {
		AddrProvince = addrProvince;
	}

	public String getAddrCity() {
		return AddrCity;
	}

	public void setAddrCity(String addrCity) {
		AddrCity = addrCity;
	}

	public String getAddrArea() {
		return AddrArea;
	}

	public void setAddrArea(String addrArea) {
		AddrArea = addrArea;
	}

	/**
	 * Like the city and area names, this has no setter; editing an address changes the keys, not
	 * these names.
	 */
	public String getProvinceName() {
		return ProvinceName;
	}

	public String getCityName() {
		// The field starts as "", but filling the object from data can still overwrite it with
		// null, so the getter turns null back into "".
		return CityName == null ? "" : CityName;
	}

	public String getAreaName() {
		return AreaName;
	}

	public String getReceiver() {
		return Receiver;
	}

	public void setReceiver(String receiver) {
		Receiver = receiver;
	}

	public String getPhone() {
		return Phone;
	}

	public void setPhone(String phone) {
		Phone = phone;
	}

	public String getPostCode() {
		return PostCode;
	}

	public void setPostCode(String postCode) {
		PostCode = postCode;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public boolean getIsDefault() {
		return IsDefault;
	}

	public void setIsDefault(boolean isDefault) {
		IsDefault = isDefault;
	}
}

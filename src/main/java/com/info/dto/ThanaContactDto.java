/*
 * Holder for one contact's number, name, category and designation, plus a local id.
 */
package com.info.dto;

/** A contact: NGO contacts and hospital contacts both use it. */
public class ThanaContactDto {
	/**
	 * id and designation can only be set through this class, and category can only be read.
	 */
	private int id;
	private String contactNo;
	private String name;
	private String category;
	private String designation;

	public void setId(int id) {
		this.id = id;
	}

	public String getContactNo() {
		return contactNo;
	}

	public void setContactNo(String contactNo) {
		this.contactNo = contactNo;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCategory() {
		return category;
	}

	public void setDesignation(String designation) {
		this.designation = designation;
	}
}

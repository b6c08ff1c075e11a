/*
 * Plain holder for one donor record. Apart from the two int ids, every value is kept as text
 * exactly as given, with no parsing or checking.
 */
package com.info.dto;

/** A donor as the donor table keeps it. */
public class DonerDto {
	/**
	 * id can only be set through this class, and doner_id can only be read.
	 */
	private int id;
	private int doner_id;
	private String doner_name;
	private String doner_contact;
	private String address;
	private String blood_group;
	/**
	 * The date of birth is a string, so no format is enforced here.
	 */
	private String dob;
	/**
	 * orgons and organsList are separate fields with their own accessors; setting one leaves the
	 * other unchanged.
	 */
	private String orgons;
	private String organsList;
	private String gender;
	/**
	 * status can only be read through this class.
	 */
	private String status;
	private String contactperson;

	public void setId(int id) {
		this.id = id;
	}

	public int getDoner_id() {
		return doner_id;
	}

	public String getDoner_name() {
		return doner_name;
	}

	public void setDoner_name(String doner_name) {
		this.doner_name = doner_name;
	}

	public String getDoner_contact() {
		return doner_contact;
	}

	public void setDoner_contact(String doner_contact) {
		this.doner_contact = doner_contact;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getBlood_group() {
		return blood_group;
	}

	public void setBlood_group(String blood_group) {
		this.blood_group = blood_group;
	}

	public String getDob() {
		return dob;
	}

	public void setDob(String dob) {
		this.dob = dob;
	}

	public String getOrgons() {
		return orgons;
	}

	public void setOrgons(String orgons) {
		this.orgons = orgons;
	}

	public String getOrgansList() {
		return organsList;
	}

	public void setOrgansList(String organsList) {
		this.organsList = organsList;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getStatus() {
		return status;
	}

	public String getContactperson() {
		return contactperson;
	}

	public void setContactperson(String contactperson) {
		this.contactperson = contactperson;
	}
}

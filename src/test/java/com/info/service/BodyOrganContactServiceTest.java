/*
 * Stores each kind of record through BodyOrganContactService and reads it back: contacts, hospital
 * contacts, doctors, donors, and news with a thumbnail and a main picture. Each kind is then
 * deleted and checked to be empty. A separate test opens the database handler at a new version and
 * checks that the upgrade empties a table and resets the stored data version to 0.
 */
package com.info.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;

import com.info.comman.SharedPreference;
import com.info.dbHandl.MyDbHandeler;
import com.info.dto.DoctorDto;
import com.info.dto.DonerDto;
import com.info.dto.ImageDto;
import com.info.dto.ThanaContactDto;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BodyOrganContactServiceTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final BodyOrganContactService store = new BodyOrganContactService(context);

	/**
	 * Builds a contact with only a name and a number set.
	 */
	private static ThanaContactDto contact(String name, String number) {
		ThanaContactDto contact = new ThanaContactDto();
		contact.setName(name);
		contact.setContactNo(number);
		return contact;
	}

	/**
	 * Makes a PNG with the given width and a height of 10, so tests can tell pictures apart by
	 * their width.
	 */
	private static byte[] picture(int width) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		Bitmap.createBitmap(width, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, bytes);
		return bytes.toByteArray();
	}

	@Test
	public void contactsAndHospitalContactsAreAddedListedAndDeleted() {
		// Contacts and hospital contacts go to separate lists, so each list shows only its own
		// entry.
		store.AddContact(contact("Helpline", "1800"));
		store.AddHospitalContact(contact("City Hospital", "0731-2000"));
		ArrayList<ThanaContactDto> contacts = store.ListContact();
		assertEquals(1, contacts.size());
		assertEquals("Helpline", contacts.get(0).getName());
		assertEquals("1800", contacts.get(0).getContactNo());
		ArrayList<ThanaContactDto> hospitals = store.getHospitalList();
		assertEquals("City Hospital", hospitals.get(0).getName());
		assertEquals("0731-2000", hospitals.get(0).getContactNo());

		// deleteNGO empties the list that ListContact returns.
		store.deleteNGO();
		store.deleteHospitalContact();
		assertEquals(0, store.ListContact().size());
		assertEquals(0, store.getHospitalList().size());
	}

	@Test
	public void doctorsAndDonorsAreAddedListedAndDeleted() {
		DoctorDto doctor = new DoctorDto();
		doctor.setDoctorName("Dr. Asha Menon");
		doctor.setDoctorContact("9000000101");
		doctor.setDoctorEmail("asha@clinic.example");
		store.AddDoctorContact(doctor);
		DoctorDto listed = store.getAllDoctorList().get(0);
		assertEquals("Dr. Asha Menon", listed.getDoctorName());
		assertEquals("9000000101", listed.getDoctorContact());
		assertEquals("asha@clinic.example", listed.getDoctorEmail());

		DonerDto donor = new DonerDto();
		donor.setDoner_name("Ravi");
		donor.setBlood_group("O+");
		donor.setDoner_contact("9000000001");
		donor.setOrgansList("Kidney, Eyes");
		store.AddDonar(donor);
		DonerDto donorListed = store.getAllDonarList().get(0);
		assertEquals("Ravi", donorListed.getDoner_name());
		assertEquals("O+", donorListed.getBlood_group());
		assertEquals("9000000001", donorListed.getDoner_contact());
		assertEquals("Kidney, Eyes", donorListed.getOrgansList());

		store.deleteDoctor();
		store.deleteDonar();
		assertEquals(0, store.getAllDoctorList().size());
		assertEquals(0, store.getAllDonarList().size());
	}

	@Test
	public void newsKeepsItsThumbnailAndMainPictureUnderItsId() {
		ImageDto item = new ImageDto();
		item.setId(4);
		item.setTitle("Camp");
		item.setMsg("Saturday");
		item.setImageNameThamb("camp_small.jpg");
		item.setImageName("camp.jpg");
		store.addNews(item);
		// The return value is the number of rows updated: 1 for id 4, which has a news row, and 0
		// for id 5, which has none.
		assertEquals(1, store.addThumbImage(picture(10), 4));
		assertEquals(0, store.addThumbImage(picture(10), 5));
		assertEquals(1, store.addMainImage(picture(30), 4));

		ImageDto stored = store.getNews().get(0);
		assertEquals("Camp", stored.getTitle());
		assertEquals("camp_small.jpg", stored.getImageNameThamb());
		assertEquals("camp.jpg", stored.getImageName());
		// The thumbnail comes back as the item's bitmap, 10 pixels wide, while the main picture is
		// fetched by id and is 30 pixels wide.
		assertEquals(10, stored.getImgBitMap().getWidth());
		assertEquals(30, store.getMainBitmapByID(4).getWidth());
		// An id with no stored row gives null, not an error.
		assertNull(store.getMainBitmapByID(5));

		store.deleteNews();
		assertEquals(0, store.getNews().size());
	}

	@Test
	public void upgradeEmptiesTheTablesAndResetsTheDataVersion() {
		store.AddContact(contact("Helpline", "1800"));
		// version_value starts at 6, so its reset to 0 can be seen.
		SharedPreference.setSharedPrefer(context, "version_value", 6);
		// Opening the handler at database version 2, over the database the store created above,
		// runs its upgrade. The upgrade empties the NGO contact table and sets version_value back
		// to 0.
		SQLiteDatabase upgraded = new MyDbHandeler(context, null, null, 2).getWritableDatabase();
		assertEquals(0, SharedPreference.getSharedPrefer(context, "version_value"));
		assertEquals(0, DatabaseUtils.queryNumEntries(upgraded, MyDbHandeler.TABLE_NGO_CONTACT));
		upgraded.close();
	}
}

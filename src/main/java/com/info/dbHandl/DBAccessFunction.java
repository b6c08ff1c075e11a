/*
 * Keeps departments and doctors in local SQLite tables. Each public method opens its own database
 * connection, does one insert, delete, count or query, and closes the connection before returning,
 * so no connection is held between calls. Departments link to doctors through the department's
 * server id, which is stored in both tables. The three doctor queries share one reader that maps
 * rows to DoctorDto.
 */
package com.info.dbHandl;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.info.dto.DepartmentDto;
import com.info.dto.DoctorDto;

import java.util.ArrayList;

/**
 * Departments and doctors in MyDbHandeler's tables; the database is opened with the package's
 * versionCode, as BodyOrganContactService opens it.
 */
public class DBAccessFunction {

	/**
	 * Used to find the package version and to build the database helper on each open.
	 */
	Context context;

	public DBAccessFunction(Context context) {
		this.context = context;
	}

	/**
	 * The package versionCode is passed as the database version, so a new app version makes the
	 * helper's upgrade path run on the first open after an update. If the package lookup fails,
	 * the error is only printed and the version stays 0.
	 */
	private SQLiteDatabase open() {
		int pversionCode = 0;
		try {
			pversionCode = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return new MyDbHandeler(context, null, null, pversionCode).getWritableDatabase();
	}

	/**
	 * Stores the name and server id; the local id column is left for the table to fill. The row id
	 * returned by insert is discarded.
	 */
	public void addDepartment(DepartmentDto dto) {
		ContentValues values = new ContentValues();
		values.put(MyDbHandeler.KEY_DEPARTMENT_NAME, dto.getDept_name());
		values.put(MyDbHandeler.KEY_DEPARTMENT_SERVER_ID, dto.getDept_server_id());
		SQLiteDatabase db = open();
		db.insert(MyDbHandeler.TABLE_DEPARTMENT, null, values);
		db.close();
	}

	/**
	 * Copies every DoctorDto field except the local id. The department link is written under the
	 * same column name that the department table uses for its server id.
	 */
	public void addDoctor(DoctorDto dto) {
		ContentValues values = new ContentValues();
		values.put(MyDbHandeler.KEY_DOCTOR_NAME, dto.getDoctorName());
		values.put(MyDbHandeler.KEY_DOCTOR_CONTACT, dto.getDoctorContact());
		values.put(MyDbHandeler.KEY_DOCTOR_EMAIL, dto.getDoctorEmail());
		values.put(MyDbHandeler.KEY_DOCTOR_QUALIFICATION, dto.getDoctorQualification());
		values.put(MyDbHandeler.KEY_DOCTOR_CATEGORY, dto.getDoctorCatagory());
		values.put(MyDbHandeler.KEY_DOCTOR_IMAGE_NAME, dto.getDoctorImageName());
		values.put(MyDbHandeler.KEY_DOCTOR_EXTENSION_NUMBER, dto.getDoctorExtension());
		values.put(MyDbHandeler.KEY_DOCTOR_ROOM, dto.getDoctorRoom());
		values.put(MyDbHandeler.KEY_DOCTOR_TIMING, dto.getDoctorTiming());
		values.put(MyDbHandeler.KEY_DOCTOR_SERVER_ID, dto.getDoctorServerId());
		values.put(MyDbHandeler.KEY_DEPARTMENT_SERVER_ID, dto.getDoctorDepartmentId());
		SQLiteDatabase db = open();
		db.insert(MyDbHandeler.TABLE_DOCTOR_DETAIL, null, values);
		db.close();
	}

	/**
	 * A null where clause deletes every row; the table itself is kept.
	 */
	public void deleteAllDepartment() {
		SQLiteDatabase db = open();
		db.delete(MyDbHandeler.TABLE_DEPARTMENT, null, null);
		db.close();
	}

	/**
	 * Deleting doctors does not touch departments, so callers that refresh both must clear each
	 * table.
	 */
	public void deleteAllDoctor() {
		SQLiteDatabase db = open();
		db.delete(MyDbHandeler.TABLE_DOCTOR_DETAIL, null, null);
		db.close();
	}

	public int getDepartmentCount() {
		SQLiteDatabase db = open();
		// queryNumEntries returns a long, narrowed here to int.
		int count = (int) DatabaseUtils.queryNumEntries(db, MyDbHandeler.TABLE_DEPARTMENT);
		db.close();
		return count;
	}

	public int getDoctorCount() {
		SQLiteDatabase db = open();
		int count = (int) DatabaseUtils.queryNumEntries(db, MyDbHandeler.TABLE_DOCTOR_DETAIL);
		db.close();
		return count;
	}

	public ArrayList<DepartmentDto> getAllDepartment() {
		ArrayList<DepartmentDto> list = new ArrayList<DepartmentDto>();
		SQLiteDatabase db = open();
		// Rows come back ordered by the local department id column, not by name or server id.
		Cursor cursor = db.query(MyDbHandeler.TABLE_DEPARTMENT, null, null, null, null, null,
				MyDbHandeler.KEY_DEPARTMENT_ID);
		// On an empty table the first moveToNext returns false, so an empty list is returned
		// rather than null.
		while (cursor.moveToNext()) {
			DepartmentDto dto = new DepartmentDto();
			dto.setDept_server_id(cursor.getInt(cursor
					.getColumnIndex(MyDbHandeler.KEY_DEPARTMENT_SERVER_ID)));
			dto.setDept_name(cursor.getString(cursor
					.getColumnIndex(MyDbHandeler.KEY_DEPARTMENT_NAME)));
			list.add(dto);
		}
		cursor.close();
		db.close();
		return list;
	}

	public ArrayList<DoctorDto> getAllDoctors() {
		// A null selection with null arguments selects every doctor row.
		return getDoctors(null, null);
	}

	public ArrayList<DoctorDto> getAllDoctorsByDepartment(int departmentServerId) {
		// The id is bound as a string argument; for example, 5 becomes "5" and compares against
		// the stored column.
		return getDoctors(MyDbHandeler.KEY_DEPARTMENT_SERVER_ID + "=?",
				new String[] { String.valueOf(departmentServerId) });
	}

	/** Doctors whose name contains the text, in any letter case. */
	public ArrayList<DoctorDto> getAllDoctorsByName(String name) {
		// The name is bound, so quotes in it cannot break the SQL, but % and _ typed by the user
		// still act as wildcards. For example, "ram" becomes "%ram%" and matches both "Ram" and
		// "Sriram".
		return getDoctors(MyDbHandeler.KEY_DOCTOR_NAME + " LIKE ?",
				new String[] { "%" + name + "%" });
	}

	/**
	 * Shared by the three doctor queries, with results ordered by the local id column. Column
	 * indexes are looked up by name for each row. No image bitmap is loaded here; only the image
	 * name is filled in.
	 */
	private ArrayList<DoctorDto> getDoctors(String selection, String[] selectionArgs) {
		ArrayList<DoctorDto> list = new ArrayList<DoctorDto>();
		SQLiteDatabase db = open();
		Cursor cursor = db.query(MyDbHandeler.TABLE_DOCTOR_DETAIL, null, selection,
				selectionArgs, null, null, MyDbHandeler.ID);
		while (cursor.moveToNext()) {
			DoctorDto dto = new DoctorDto();
			dto.setId(cursor.getInt(cursor.getColumnIndex(MyDbHandeler.ID)));
			dto.setDoctorName(cursor.getString(cursor.getColumnIndex(MyDbHandeler.KEY_DOCTOR_NAME)));
			dto.setDoctorContact(cursor.getString(cursor.getColumnIndex(MyDbHandeler.KEY_DOCTOR_CONTACT)));
			dto.setDoctorEmail(cursor.getString(cursor.getColumnIndex(MyDbHandeler.KEY_DOCTOR_EMAIL)));
			dto.setDoctorQualification(cursor.getString(cursor
					.getColumnIndex(MyDbHandeler.KEY_DOCTOR_QUALIFICATION)));
			dto.setDoctorCatagory(cursor.getString(cursor
					.getColumnIndex(MyDbHandeler.KEY_DOCTOR_CATEGORY)));
			dto.setDoctorImageName(cursor.getString(cursor
					.getColumnIndex(MyDbHandeler.KEY_DOCTOR_IMAGE_NAME)));
			dto.setDoctorExtension(cursor.getString(cursor
					.getColumnIndex(MyDbHandeler.KEY_DOCTOR_EXTENSION_NUMBER)));
			dto.setDoctorRoom(cursor.getString(cursor.getColumnIndex(MyDbHandeler.KEY_DOCTOR_ROOM)));
			dto.setDoctorTiming(cursor.getString(cursor.getColumnIndex(MyDbHandeler.KEY_DOCTOR_TIMING)));
			dto.setDoctorServerId(cursor.getInt(cursor
					.getColumnIndex(MyDbHandeler.KEY_DOCTOR_SERVER_ID)));
			dto.setDoctorDepartmentId(cursor.getInt(cursor
					.getColumnIndex(MyDbHandeler.KEY_DEPARTMENT_SERVER_ID)));
			list.add(dto);
		}
		cursor.close();
		db.close();
		return list;
	}
}

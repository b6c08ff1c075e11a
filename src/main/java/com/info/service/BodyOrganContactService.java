/*
 * Wraps the app's local SQLite database so that screens can store and reload NGO contacts,
 * hospital contacts, doctors, donors and news items. Every method follows the same pattern: it
 * reads the installed package's version code and builds a fresh MyDbHandeler with it. It then
 * opens a database, performs a single insert, delete, update or query, and closes the database
 * again. Inserts and queries copy values field by field between the DTOs and named table columns.
 * News rows are stored in steps: addNews writes the text and image names, then addThumbImage and
 * addMainImage attach image bytes to the row keyed by news_id. getNews and getMainBitmapByID
 * decode those bytes back into Bitmaps.
 */
package com.info.service;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.info.dbHandl.MyDbHandeler;
import com.info.dto.DoctorDto;
import com.info.dto.DonerDto;
import com.info.dto.ImageDto;
import com.info.dto.ThanaContactDto;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

/** class that performs transactions related to db
 * represents methods to manipulate database operations of contacts, doctors, donors and news
 * */
public class BodyOrganContactService {
	/**
	 * Used by every method both to look up the package version code and to build the database
	 * handler.
	 */
	Context context;
	/**
	 * Shared result cursor, reassigned by getAllDoctorList, ListContact and getAllDonarList.
	 * getHospitalList, getNews and getMainBitmapByID declare their own local cursor, which shadows
	 * this field.
	 */
	Cursor cursor;
/***
 * Constructor that initializes context
 */
	public BodyOrganContactService(Context context) {
		this.context = context;
	}

	
	/**
	 * Inserts one NGO contact row built from the DTO's contact number, name and category. It
	 * returns nothing; the new row id or failure shows only in the log.
	 */
	public void AddContact(ThanaContactDto contact) {
		
		/*Retrieve version code*/
        int pversionCode = 0;
		// If the package lookup fails, the stack trace is printed and pversionCode stays 0, which
		// is then passed to the handler as the database version.
		try {
			pversionCode = context.getPackageManager().
			getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
        
		// A new handler is created on every call. The name and factory arguments are passed as
		// null exactly as given, so any defaulting happens inside MyDbHandeler.
		MyDbHandeler dbHandeler = new MyDbHandeler(context, null, null, pversionCode);
		
		/** open database
		 * insertion of the record*/
		SQLiteDatabase db = dbHandeler.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("contactNo", contact.getContactNo());
		values.put("name", contact.getName());
		values.put("category", contact.getCategory());
		// SQLiteDatabase.insert returns the new row id, or -1 when the insert fails. It is only
		// logged, so callers cannot tell success from failure.
		long num=db.insert("NGO_CONTACT_Table", null, values);
		Log.e("Insert Contact", "yes"+num);
		// close db
		db.close();
	}
	/***
	 * method that deletes all NGO contact records
	 */
	public void deleteNGO()
	{
		int pversionCode = 0;
		try {
			pversionCode = context.getPackageManager().
			getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
        
		MyDbHandeler dbHandeler = new MyDbHandeler(context, null, null, pversionCode);
		SQLiteDatabase db = dbHandeler.getWritableDatabase();
		// With a null where clause, delete removes every row in the table and returns how many
		// were removed. For example, 5 stored NGO contacts log "Yes5".
		int num=db.delete("NGO_CONTACT_Table", null, null);
		Log.e("Doctor Deleted", "Yes"+num);
		db.close();
	}
	/***
	 * method that deletes all hospital contact records
	 */
	
	public void deleteHospital()
	{
		int pversionCode = 0;
		try {
			pversionCode = context.getPackageManager().
			getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
        
		MyDbHandeler dbHandeler = new MyDbHandeler(context, null, null, pversionCode);
		SQLiteDatabase db = dbHandeler.getWritableDatabase();
		// Clears the same table that deleteHospitalContact clears, so either method empties all
		// hospital contacts.
		int num=db.delete("hospital_contact_tb", null, null);
		Log.e("Doctor Deleted", "Yes"+num);
		db.close();
	}
	/***
	 * method that inserts doctor contact information record to database
	 */
	public void AddDoctorContact(DoctorDto doctorDto) {
		
		/*Retrieve version code*/
        int pversionCode = 0;
		try {
			pversionCode = context.getPackageManager().
			getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
        
		MyDbHandeler dbHandeler = new MyDbHandeler(context, null, null, pversionCode);
		
		/** open database
		 * insertion of the record*/
		SQLiteDatabase db = dbHandeler.getWritableDatabase();
		ContentValues values = new ContentValues();
		// Column names here must match the ones getAllDoctorList reads back: doctor_contact,
		// doctor_name and doctor_email.
		values.put("doctor_contact", doctorDto.getDoctorContact());
		values.put("doctor_name", doctorDto.getDoctorName());
		values.put("doctor_email", doctorDto.getDoctorEmail());
		
		long num=db.insert("doctor_detail", null, values);
		Log.e("Insert Doctor", "yes"+num);
		// close db
		db.close();
	}
	/***
	 * method that deletes all doctor records
	 */
	public void deleteDoctor()
	{
		int pversionCode = 0;
		try {
			pversionCode = context.getPackageManager().
			getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
        
		MyDbHandeler dbHandeler = new MyDbHandeler(context, null, null, pversionCode);
		SQLiteDatabase db = dbHandeler.getWritableDatabase();
		// Removes every doctor row, so a full refresh means calling this and then calling
		// AddDoctorContact once per doctor.
		int num=db.delete("doctor_detail", null, null);
		Log.e("Doctor Deleted", "Yes"+num);
		db.close();
	}
	/***
	 * method that fetches the list of all doctors
	 */
	public ArrayList<DoctorDto> getAllDoctorList()
    {
        // Starts empty and is returned empty when the table has no rows, so callers never receive
        // null.
        ArrayList<DoctorDto> list=new ArrayList<DoctorDto>();
        
        /*Retrieve version code*/
        int version_code=0;
        try
        {
            version_code = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        }
        catch(PackageManager.NameNotFoundException nnfex)
        {
            nnfex.printStackTrace();
        }
         
        MyDbHandeler dbHelper=new MyDbHandeler(context, null, null, version_code);
        
        SQLiteDatabase sqLiteDatabase=dbHelper.getWritableDatabase();
        
        // Queries all columns of every row with no filter or ordering, and stores the cursor in
        // the shared field.
        cursor=sqLiteDatabase.query("doctor_detail", null, null, null, null, null, null);
         
        // The count check and the moveToFirst check both guard the do-while loop, which would
        // otherwise read from a cursor positioned on no row.
        if(cursor.getCount()>0)
        {
            if(cursor.moveToFirst())
            {
                do
                {
                	DoctorDto doctorDto=new DoctorDto();
                    // The id column is read here although AddDoctorContact never sets it, so its
                    // value comes from the table definition in MyDbHandeler.
                    doctorDto.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    doctorDto.setDoctorContact(cursor.getString(cursor.getColumnIndex("doctor_contact")));
                    doctorDto.setDoctorEmail(cursor.getString(cursor.getColumnIndex("doctor_email")));
                    doctorDto.setDoctorName(cursor.getString(cursor.getColumnIndex("doctor_name")));
                    list.add(doctorDto);
                }
                while(cursor.moveToNext());         
            }
        }
        // The database is closed before the cursor. The list is already fully built from the
        // cursor at this point.
        sqLiteDatabase.close();
        cursor.close();
        Log.e("Donor List", " ----"+list.size());
        return list;
    }
	/***
	 *  fetches the list of all NGO contacts
	 * ****/
	public ArrayList<ThanaContactDto> ListContact() 
	{ 
		 // Rebuilt on every call from the NGO_CONTACT_Table rows, in the order the query returns
		 // them.
		 ArrayList<ThanaContactDto> list=new ArrayList<ThanaContactDto>();
		 
		 int version_code=0; 	
		 try
		 	{
		         version_code = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		     }
		     catch(PackageManager.NameNotFoundException nnfex)
		     {
		     	nnfex.printStackTrace();
		     }
		     
			MyDbHandeler dbHandeler = new MyDbHandeler(context, null, null, version_code);
		     SQLiteDatabase db = dbHandeler.getWritableDatabase();
		     // Reads every column of every NGO contact row into the shared cursor field.
		     cursor =db.query("NGO_CONTACT_Table", null, null, null, null, null, null);
		     Log.e(cursor.getCount()+"", cursor.getCount()+" in Thana contact service from database :"+"NGO_CONTACT_Table");
		     if (cursor.getCount() > 0) {

	             if (cursor.moveToFirst())
	             {
	                 do
	                 {
	                     ThanaContactDto obj=new ThanaContactDto();    
	                     obj.setId(cursor.getInt(cursor.getColumnIndex("id")));
	                     obj.setContactNo(cursor.getString(cursor.getColumnIndex("contactNo")));
	                     obj.setName(cursor.getString(cursor.getColumnIndex("name")));
	                     // The stored category column is copied into the DTO's designation, not
	                     // its category. A contact saved with category "X" therefore comes back
	                     // with designation "X".
	                     obj.setDesignation(cursor.getString(cursor.getColumnIndex("category")));
	                     list.add(obj);
	                     
	                 }
	                 while(cursor.moveToNext());         
	             }
	         }
		     
		     db.close(); 
		     cursor.close();
		     Log.e("List size of dto of objects of ThanaContactDto in thana contact service is:", " ----"+list.size());
	         return list;	 
	}  
	/*
	 * add donar to db
	 * */
	public void AddDonar(DonerDto doner)
	{
		int pversionCode = 0;
		try {
			pversionCode = context.getPackageManager().
			getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
        
		MyDbHandeler dbHandeler = new MyDbHandeler(context, null, null, pversionCode);
		
		/** open database
		 * insertion of the record*/
		SQLiteDatabase db = dbHandeler.getWritableDatabase();
		ContentValues values = new ContentValues();
		// The DTO's doner_id value is stored in the zone_id column. getAllDonarList does not read
		// zone_id back.
		values.put("zone_id", doner.getDoner_id());
		values.put("donar_name", doner.getDoner_name());
		values.put("donar_contact", doner.getDoner_contact());
		values.put("donar_address", doner.getAddress());
		values.put("donar_bg", doner.getBlood_group());
		values.put("donar_dob", doner.getDob());
		values.put("donar_orgons", doner.getOrgons());
		values.put("donar_orgons_list", doner.getOrgansList());
		values.put("donar_gender", doner.getGender());
		// donar_status is written here, but getAllDonarList does not copy it into the DTO it
		// returns.
		values.put("donar_status", doner.getStatus());
		values.put("contact_person", doner.getContactperson());
		long num=db.insert("donar_detail", null, values);
		Log.e("Insert DONOR", "yes"+num);
		// close db
		db.close();
	}
	/*
	 * add hospital contact to db
	 * */
	public void AddHospitalContact(ThanaContactDto contact) {
		int pversionCode = 0;
		try {
			pversionCode = context.getPackageManager().
			getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
        
		MyDbHandeler dbHandeler = new MyDbHandeler(context, null, null, pversionCode);		
		/** open database
		 * insertion of the record*/
		SQLiteDatabase db = dbHandeler.getWritableDatabase();
		ContentValues values = new ContentValues();
		
		// Reuses ThanaContactDto for hospitals: contactNo goes to hospital_number, name to
		// hospital_name, and category to hospital_address.
		values.put("hospital_number", contact.getContactNo());
		values.put("hospital_name", contact.getName());
		values.put("hospital_address", contact.getCategory());
		long num=db.insert("hospital_contact_tb", null, values);
		Log.e("Insert hospital  Contact", "yes"+num);
		// close db
		db.close();
	}
	/*
	 * get donar from  db
	 * */    
	public ArrayList<DonerDto> getAllDonarList()
    {
        ArrayList<DonerDto> list=new ArrayList<DonerDto>();
        
        /*Retrieve version code*/
        int version_code=0;
        try
        {
            version_code = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        }
        catch(PackageManager.NameNotFoundException nnfex)
        {
            nnfex.printStackTrace();
        }
         
        MyDbHandeler dbHelper=new MyDbHandeler(context, null, null, version_code);
        SQLiteDatabase sqLiteDatabase=dbHelper.getWritableDatabase();
        // Loads every donor row. Each row becomes one DonerDto in the loop below, in query order.
        cursor=sqLiteDatabase.query("donar_detail", null, null, null, null, null, null);
         
        if(cursor.getCount()>0)
        {
            if(cursor.moveToFirst())
            {
                do
                {
                    DonerDto donerDto=new DonerDto();
                    // Each column name must match the one AddDonar writes. If a name is absent
                    // from the table, getColumnIndex returns -1 and the read fails.
                    donerDto.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    donerDto.setAddress(cursor.getString(cursor.getColumnIndex("donar_address")));
                    donerDto.setBlood_group(cursor.getString(cursor.getColumnIndex("donar_bg")));
                    donerDto.setDob(cursor.getString(cursor.getColumnIndex("donar_dob")));
                    donerDto.setDoner_contact(cursor.getString(cursor.getColumnIndex("donar_contact")));
                    donerDto.setDoner_name(cursor.getString(cursor.getColumnIndex("donar_name")));
                    donerDto.setGender(cursor.getString(cursor.getColumnIndex("donar_gender")));
                    donerDto.setOrgons(cursor.getString(cursor.getColumnIndex("donar_orgons")));
                    donerDto.setOrgansList(cursor.getString(cursor.getColumnIndex("donar_orgons_list")));
                    donerDto.setContactperson(cursor.getString(cursor.getColumnIndex("contact_person")));
                    list.add(donerDto);
                }
                while(cursor.moveToNext());         
            }
        }
        sqLiteDatabase.close();
        cursor.close();
        Log.e("Donor List", " ----"+list.size());
        return list;
    }  
	//Get hospital contact information of db
	public ArrayList<ThanaContactDto> getHospitalList() 
	{
	
		ArrayList<ThanaContactDto> list = new ArrayList<ThanaContactDto>();
		int pversionCode = 0;
		try {
			pversionCode = context.getPackageManager().
			getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
        
		MyDbHandeler dBhandler = new MyDbHandeler(context,null,null,pversionCode);
		
		// get a readable instance of DataBase
		SQLiteDatabase db = dBhandler.getReadableDatabase();
		// A raw SELECT with no parameters. Its local cursor shadows the class field, so this
		// method leaves the shared cursor untouched.
		String queryToFetchAllNGO = "SELECT * FROM hospital_contact_tb";
		// getting CURSOR Object via query.
		Cursor cursor = db.rawQuery(queryToFetchAllNGO, null);
		
		// using if condition lets check if it has data or not.
		if (cursor.moveToFirst()) {
			// Loop to get Data until last one
			do {
				ThanaContactDto obj = new ThanaContactDto();
                // hospital_address is read back into designation, matching how ListContact fills
                // NGO contacts. Callers can read both lists the same way.
                obj.setId(cursor.getInt(cursor.getColumnIndex("id")));
				obj.setName(cursor.getString(cursor.getColumnIndex("hospital_name")));	
				obj.setContactNo(cursor.getString(cursor.getColumnIndex("hospital_number")));
				obj.setDesignation(cursor.getString(cursor.getColumnIndex("hospital_address")));
				list.add(obj);
			} while (cursor.moveToNext());
		}
		db.close();
		cursor.close();
		return list;
	}
	
	
	/*
	 * deletion of donar table data
	 * */
	public void deleteDonar()
	{
		int pversionCode = 0;
		try {
			pversionCode = context.getPackageManager().
			getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
        
		MyDbHandeler dbHandeler = new MyDbHandeler(context, null, null, pversionCode);
		SQLiteDatabase db = dbHandeler.getWritableDatabase();
		// Empties donar_detail entirely. The log tag here does not reflect which table was
		// cleared.
		int num=db.delete("donar_detail", null, null);
		Log.e("Deleted Zone", "Yes"+num);
		db.close();
	}
/**
 * Deletes every row from hospital_contact_tb and logs the count, the same effect as
 * deleteHospital.
 */
public void deleteHospitalContact()
{
	int pversionCode = 0;
	try {
		pversionCode = context.getPackageManager().
		getPackageInfo(context.getPackageName(), 0).versionCode;
	} catch (PackageManager.NameNotFoundException e) {
		e.printStackTrace();
	}
    
	MyDbHandeler dbHandeler = new MyDbHandeler(context, null, null, pversionCode);
	SQLiteDatabase db = dbHandeler.getWritableDatabase();
	int num=db.delete("hospital_contact_tb", null, null);
	Log.e("Deleted hospital contact", "Yes"+num);
	db.close();
}
/**
 * Inserts the text part of a news item. The image blobs are added afterwards by addThumbImage and
 * addMainImage, which locate the row by its news_id.
 */
public void addNews(ImageDto imagedto) {
	int pversionCode = 0;
	try {
		pversionCode = context.getPackageManager().
		getPackageInfo(context.getPackageName(), 0).versionCode;
	} catch (PackageManager.NameNotFoundException e) {
		e.printStackTrace();
	}
    
	MyDbHandeler dbHandeler = new MyDbHandeler(context, null, null, pversionCode);		
	
	SQLiteDatabase db = dbHandeler.getWritableDatabase();
	ContentValues values = new ContentValues();
	// The DTO id becomes news_id, the key that addThumbImage, addMainImage and getMainBitmapByID
	// later match against.
	values.put("news_id", imagedto.getId());
	values.put("news_title", imagedto.getTitle());
	values.put("description", imagedto.getMsg());
	values.put("news_date", imagedto.getMsgDate());
	values.put("news_thumb_image_name", imagedto.getImageNameThamb());
	values.put("news_main_image_name", imagedto.getImageName());
	

	long num=db.insert("news_table", null, values);
	Log.e("Insert news", "yes"+num);
	// close db
	db.close();
	
}

/**
 * Returns every news row with its text fields, and with a decoded thumbnail Bitmap when thumbnail
 * bytes are stored. The main image is not decoded here; getMainBitmapByID loads it separately by
 * id.
 */
public ArrayList<ImageDto> getNews() {
	ArrayList<ImageDto> listofnews = new ArrayList<ImageDto>();
	int pversionCode = 0;
	try {
		pversionCode = context.getPackageManager().
		getPackageInfo(context.getPackageName(), 0).versionCode;
	} catch (PackageManager.NameNotFoundException e) {
		e.printStackTrace();
	}
    
	MyDbHandeler dBhandler = new MyDbHandeler(context,null,null,pversionCode);
	
	// get a readable instance of DataBase
	SQLiteDatabase db = dBhandler.getReadableDatabase();
	String queryToFetchAllNews = "SELECT * FROM news_table";
	// getting CURSOR Object via query.
	Cursor cursor = db.rawQuery(queryToFetchAllNews, null);
	
	// using if condition lets check if it has data or not.
	if (cursor.moveToFirst()) {
		// Loop to get Data until last one
		do {
			
			
			ImageDto obj = new ImageDto();
			
			// The DTO id comes from news_id, not from any other id column, so it can be passed
			// straight to getMainBitmapByID.
			obj.setId(cursor.getInt(cursor.getColumnIndex("news_id")));
			obj.setTitle(cursor.getString(cursor.getColumnIndex("news_title")));
			obj.setMsg(cursor.getString(cursor.getColumnIndex("description")));
			obj.setMsgDate(cursor.getString(cursor.getColumnIndex("news_date")));
			obj.setImageNameThamb(cursor.getString(cursor.getColumnIndex("news_thumb_image_name")));
			obj.setImageName(cursor.getString(cursor.getColumnIndex("news_main_image_name")));
			// This blob stays null until addThumbImage has run for this news_id. In that case the
			// DTO keeps no Bitmap.
			byte[] thumimage=cursor.getBlob(cursor.getColumnIndex("news_thumb_image"));
			if(thumimage!=null){
				Log.e("In If", ""+thumimage.length);
			ByteArrayInputStream imageStream = new ByteArrayInputStream(thumimage);
			// BitmapFactory.decodeStream returns null when the bytes are not a decodable image, so
			// setImgBitMap can still receive null.
			Bitmap theImage = BitmapFactory.decodeStream(imageStream);
			obj.setImgBitMap(theImage);
			Log.e("In If", ""+theImage);
			
			}
			Log.e("image",""+obj.getImgBitMap());
			
			listofnews.add(obj);
			
		} while (cursor.moveToNext());
	}
	
	db.close();
	cursor.close();
	return listofnews;
}
/**
 * Stores thumbnail bytes on an existing news row and returns how many rows were updated. 0 means
 * no row had that news_id, for example when addNews has not run for it yet.
 */
public int addThumbImage(byte[] thumbimage,int newsid){
	int pversionCode = 0;
	try {
		pversionCode = context.getPackageManager().
		getPackageInfo(context.getPackageName(), 0).versionCode;
	} catch (PackageManager.NameNotFoundException e) {
		e.printStackTrace();
	}
    
	MyDbHandeler dBhandler = new MyDbHandeler(context,null,null,pversionCode);
	
	// get a readable instance of DataBase
	SQLiteDatabase db = dBhandler.getReadableDatabase();
	ContentValues values = new ContentValues();
	values.put("news_thumb_image", thumbimage);
	// The id is concatenated into the where clause. For newsid 7 the clause is "news_id=7", and
	// every row with news_id 7 is updated.
	int i =db.update("news_table", values,"news_id="+newsid, null);
	
	db.close();
	Log.e("Updated", newsid+" "+i);
	return i;
}

/**
 * Stores the full-size image bytes on the news row with this id and returns the number of updated
 * rows. It works like addThumbImage, but writes the news_main_image column.
 */
public int addMainImage(byte[] mainimage,int newsid){
	int pversionCode = 0;
	try {
		pversionCode = context.getPackageManager().
		getPackageInfo(context.getPackageName(), 0).versionCode;
	} catch (PackageManager.NameNotFoundException e) {
		e.printStackTrace();
	}
	// Reading mainimage.length requires a non-null array; a null argument throws before the
	// database is opened.
	Log.e("blob length", mainimage.length+"");
	MyDbHandeler dBhandler = new MyDbHandeler(context,null,null,pversionCode);
	
	// get a readable instance of DataBase
	SQLiteDatabase db = dBhandler.getReadableDatabase();
	ContentValues values = new ContentValues();
	values.put("news_main_image", mainimage);
	int i =db.update("news_table", values,"news_id="+newsid, null);
	
	db.close();
	Log.e("Updated", newsid+" "+i);
	return i;
}
/**
 * Returns the decoded main image for one news id. It returns null when no row matches, when no
 * main image is stored, or when the bytes cannot be decoded.
 */
public Bitmap getMainBitmapByID(int newsid){
	Bitmap mainimage = null;
	int pversionCode = 0;
	try {
		pversionCode = context.getPackageManager().
		getPackageInfo(context.getPackageName(), 0).versionCode;
	} catch (PackageManager.NameNotFoundException e) {
		e.printStackTrace();
	}
    
	MyDbHandeler dBhandler = new MyDbHandeler(context,null,null,pversionCode);
	
	// get a readable instance of DataBase
	SQLiteDatabase db = dBhandler.getReadableDatabase();
	// Builds the query by concatenation. For newsid 3 it reads "SELECT * FROM news_table where
	// news_id=3".
	String queryToFetchImage = "SELECT * FROM news_table where news_id="+newsid;
	Cursor cursor = db.rawQuery(queryToFetchImage, null);
	// using if condition lets check if it has data or not.
			if(cursor.moveToFirst()){
				// Only the first matching row is used. Any further rows with the same news_id are
				// ignored.
				byte[] mainimageBytes=cursor.getBlob(cursor.getColumnIndex("news_main_image"));
				if(mainimageBytes!=null){
					Log.e("In If", ""+mainimageBytes.length);
				ByteArrayInputStream imageStream = new ByteArrayInputStream(mainimageBytes);
				mainimage = BitmapFactory.decodeStream(imageStream);
				}	
			}			
	db.close();
	cursor.close();
	return mainimage;
}
/**
 * Clears the whole news table, including the stored thumbnail and main image blobs.
 */
public void deleteNews()
{
	int pversionCode = 0;
	try {
		pversionCode = context.getPackageManager().
		getPackageInfo(context.getPackageName(), 0).versionCode;
	} catch (PackageManager.NameNotFoundException e) {
		e.printStackTrace();
	}
    
	MyDbHandeler dbHandeler = new MyDbHandeler(context, null, null, pversionCode);
	SQLiteDatabase db = dbHandeler.getWritableDatabase();
	int num=db.delete("news_table", null, null);
	Log.e("Deleted news ", "Yes"+num);
	db.close();
}

}

/*
 * Creates and rebuilds the app's local SQLite schema through the SQLiteOpenHelper lifecycle, and
 * exposes table and column names as public constants so other code can build queries from the same
 * strings. The framework calls onCreate when the database file is first made, and it executes
 * create statements for eight tables. When the version given to the constructor is higher than the
 * one stored in the file, the framework calls onUpgrade instead. onUpgrade resets the
 * "version_value" preference, drops those same eight tables and runs onCreate again, so every
 * upgrade starts from empty tables.
 */
package com.info.dbHandl;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.info.comman.SharedPreference;

public class MyDbHandeler extends SQLiteOpenHelper {

    /**
     * Kept from the constructor so that onUpgrade can write to shared preferences, which need a
     * Context.
     */
    Context context;

    public static final String DATABASE_Image_TABLE = "ImageTable";
    /**
     * Only the image table uses this constant for its key column. The other tables either write
     * the literal id or use their own key constant, such as department_id or con_id.
     */
    public static final String ID = "id";

    public static final String TABLE_NAME = "SOS_Table";
    public static final String TABLE_NGO_CONTACT = "NGO_CONTACT_Table";
    public static final String TABLE_CONTACT = "contact";
    public static final String CON_ID = "con_id";
    public static final String CON_NAME = "con_name";
    public static final String CON_DESIGNATION = "con_designation";
    public static final String CON_CONTACT_NO = "con_contact_no";
    public static final String CON_SERVER_ID = "con_server_id";
    public static final String TABLE_DONAR_DETAIL = "donar_detail";

    public static final String KEY_AREA_ID = "area_id";
    public static final String TABLE_HOSPITAL_CONTACT = "hospital_contact_tb";

    public static final String TABLE_NEWS_TABLE = "news_table";

    public static final String TABLE_DEPARTMENT = "department_info";

    /**
     * news_id is a separate INTEGER column beside the table's own id primary key, so a news row
     * carries both a local row id and this value.
     */
    public static final String KEY_NEWS_ID = "news_id";

    public static final String KEY_NEWS_DATE = "news_date";

    public static final String KEY_NEWS_DESCRIPTION = "description";

    public static final String KEY_NEWS_TITLE = "news_title";

    public static final String KEY_NEWS_STATUS = "status";

    public static final String KEY_NEWS_THUMB_IMAGE_NAME = "news_thumb_image_name";

    public static final String KEY_NEWS_MAIN_IMAGE_NAME = "news_main_image_name";

    /**
     * The thumb and main image columns are declared blob and hold raw bytes. The matching _NAME
     * columns beside them hold only text.
     */
    public static final String KEY_NEWS_THUMB_IMAGE = "news_thumb_image";

    public static final String KEY_NEWS_MAIN_IMAGE = "news_main_image";

    public static final String DATABASE_NAME = "BombayHospital";

    public static final String KEY_DONAR_NAME = "donar_name";
    public static final String KEY_DONAR_CONTACT_PERSON = "contact_person";
    public static final String KEY_DONAR_BLOOD_GROUP = "donar_bg";
    public static final String KEY_DONAR_CONTACT = "donar_contact";
    public static final String KEY_DONAR_ADDRESS = "donar_address";
    public static final String KEY_DONAR_ORGONS_LIST = "donar_orgons_list";
    public static final String KEY_DONAR_GENDER = "donar_gender";
    public static final String KEY_DONAR_ORGONS = "donar_orgons";
    public static final String KEY_ZONE_ID = "zone_id";
    public static final String KEY_DONAR_DOB = "donar_dob";
    public static final String KEY_DONAR_STATUS = "donar_status";

    public static final String TABLE_DOCTOR_DETAIL = "doctor_detail";

    public static final String KEY_DOCTOR_NAME = "doctor_name";
    public static final String KEY_DOCTOR_CONTACT = "doctor_contact";
    public static final String KEY_DOCTOR_EMAIL = "doctor_email";
    public static final String KEY_DOCTOR_QUALIFICATION = "doctor_qualification";
    public static final String KEY_DOCTOR_CATEGORY = "doctor_category";
    public static final String KEY_DOCTOR_IMAGE_NAME = "doctor_image_name";
    public static final String KEY_DOCTOR_EXTENSION_NUMBER = "doctor_extension_number";
    public static final String KEY_DOCTOR_ROOM = "doctor_room";
    public static final String KEY_DOCTOR_TIMING = "doctor_timing";
    public static final String KEY_DOCTOR_SERVER_ID = "doctor_server_id";
    /**
     * The same column name appears in both the department and doctor tables, so rows of the two
     * can be matched on this value in a query.
     */
    public static final String KEY_DEPARTMENT_SERVER_ID = "department_server_id";

    public static final String KEY_HOSPITAL_ID = "hospital_id";
    public static final String KEY_CONTACT_ID = "hospital_contact_id";
    public static final String KEY_DEPARTMENT_ID = "department_id";
    public static final String KEY_HOSPITAL_NAME = "hospital_name";
    public static final String KEY_HOSPITAL_NUMBER = "hospital_number";
    public static final String KEY_HOSPITAL_ADDRESS = "hospital_address";

    public static final String KEY_AREA_NAME = "area_name";
    public static final String KEY_DEPARTMENT_NAME = "department_name";

    public static final String KEY_DOCTOR_ID = "doctor_id";

    public static final String KEY_T_I_NAME = "t_i_name";
    public static final String KEY_T_I_CONTACT_NO = "ti_contact_no";


    /**
     * When the database is opened, version is compared with the one stored in the file. A new file
     * gets onCreate, a higher version gets onUpgrade, and a lower one falls to the framework's
     * default downgrade handling, which this class does not override.
     */
    public MyDbHandeler(Context context, String name, SQLiteDatabase.CursorFactory factory,
                        int version) {
        super(context, DATABASE_NAME, factory, version);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // This is the only statement without IF NOT EXISTS, so it throws if the image table is
        // already present. onUpgrade drops that table before calling onCreate, which lets it
        // succeed there.
        db.execSQL("create table " + DATABASE_Image_TABLE + " ( " + ID
                + " INTEGER PRIMARY KEY ,Description text,CorpDate text,CorpTime text,name text,lat text,longi text,ImageName text,ContactInfo text,VideoName text,AudioName text,Category text);");

        db.execSQL("create table IF NOT EXISTS "
                + TABLE_NAME
                + " (id Integer primary key,contactNo text)");

        db.execSQL("create table IF NOT EXISTS "
                + TABLE_NGO_CONTACT
                + " (id Integer primary key,contactNo text,name txt,category txt)");


        // department_id is INTEGER PRIMARY KEY, which SQLite treats as an alias for the rowid, so
        // an insert that leaves it out gets the next free number. hospital_id and
        // department_server_id are plain integers with no constraint.
        String create_table_dept ="create table IF NOT EXISTS " + TABLE_DEPARTMENT + " (" + KEY_DEPARTMENT_ID + " INTEGER PRIMARY KEY,"
                + KEY_DEPARTMENT_NAME + " TEXT,"+
                KEY_HOSPITAL_ID+" INTEGER,"+
                KEY_DEPARTMENT_SERVER_ID+" INTEGER)";
        Log.e("create table department",create_table_dept);
        db.execSQL(create_table_dept);

        // This statement is only assembled here and runs further down with the other create
        // strings. donar_orgons and donar_orgons_list are both text columns, so whatever is stored
        // in them is kept as a single string.
        String SQL_CREATE_TABLE_DONAR_DETAIL = "create table IF NOT EXISTS " + TABLE_DONAR_DETAIL + " (id INTEGER PRIMARY KEY,"+ KEY_ZONE_ID
                + " INTEGER,"+ KEY_DONAR_NAME+" TEXT,"+
                KEY_DONAR_BLOOD_GROUP+" TEXT,"+
                KEY_DONAR_CONTACT+" TEXT,"+
                KEY_DONAR_GENDER+" TEXT,"+
                KEY_DONAR_CONTACT_PERSON+" TEXT,"+
                KEY_DONAR_ORGONS+" TEXT,"+
                KEY_DONAR_ORGONS_LIST + " TEXT,"+
                KEY_DONAR_DOB+" TEXT,"+
                KEY_DONAR_STATUS+" TEXT,"+
                KEY_DONAR_ADDRESS+" text)";

        String create_table_topContact ="create table IF NOT EXISTS "+TABLE_CONTACT +" ("+CON_ID+" INTEGER PRIMARY KEY,"+
                CON_NAME+" text,"+CON_DESIGNATION +" text, "+
                CON_CONTACT_NO+" text, "+CON_SERVER_ID+ " INTEGER)";
        Log.e("create table Top Contact",create_table_topContact);

        // Doctor rows carry department_server_id as a plain INTEGER with no foreign key, so
        // linking a doctor to a department is left entirely to queries.
        String SQL_CREATE_TABLE_DOCTOR_DETAIL = "create table IF NOT EXISTS " + TABLE_DOCTOR_DETAIL + " (id INTEGER PRIMARY KEY,"+ KEY_DOCTOR_NAME+ " TEXT,"+
                KEY_DOCTOR_CONTACT+" TEXT,"+
                KEY_DOCTOR_QUALIFICATION+" text,"+
                KEY_DOCTOR_CATEGORY+" text,"+
                KEY_DOCTOR_EMAIL+" text,"+
                KEY_DOCTOR_IMAGE_NAME+" text,"+
                KEY_DOCTOR_EXTENSION_NUMBER+" text,"+
                KEY_DOCTOR_ROOM+" text,"+
                KEY_DOCTOR_TIMING+" text,"+
                KEY_DOCTOR_SERVER_ID+" INTEGER,"+
                KEY_DEPARTMENT_SERVER_ID+" INTEGER)";

        String SQL_CREATE_TABLE_AREA_CONTACT = "create table IF NOT EXISTS " + TABLE_HOSPITAL_CONTACT + " (id INTEGER PRIMARY KEY,"+ KEY_HOSPITAL_NAME
                + " TEXT,"+ KEY_HOSPITAL_NUMBER+" TEXT,"+
                KEY_HOSPITAL_ADDRESS+" text)";

        String SQL_CREATE_TABLE_NEWS = "create table IF NOT EXISTS " + TABLE_NEWS_TABLE + " (id INTEGER PRIMARY KEY,"+ KEY_NEWS_ID
                + " INTEGER,"+ KEY_NEWS_TITLE+" TEXT,"+
                KEY_NEWS_DESCRIPTION+" TEXT,"+
                KEY_NEWS_DATE+" TEXT,"+
                KEY_NEWS_STATUS+" TEXT,"+
                KEY_NEWS_THUMB_IMAGE_NAME+" TEXT,"+
                KEY_NEWS_MAIN_IMAGE_NAME+" TEXT,"+
                KEY_NEWS_THUMB_IMAGE + " blob,"+
                KEY_NEWS_MAIN_IMAGE+" blob)";

        // The four strings assembled above run in this order. Each has IF NOT EXISTS, so running
        // onCreate on a database that still holds one of these tables leaves that table and its
        // rows unchanged.
        db.execSQL(SQL_CREATE_TABLE_DONAR_DETAIL);
        db.execSQL(SQL_CREATE_TABLE_DOCTOR_DETAIL);
        db.execSQL(SQL_CREATE_TABLE_AREA_CONTACT);
        db.execSQL(SQL_CREATE_TABLE_NEWS);

    }

    /**
     * Neither oldVersion nor newVersion is checked, so any upgrade discards all rows in these
     * tables. SQLiteOpenHelper runs this inside its upgrade transaction, and a failure partway
     * rolls the drops back.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Reset the stored data version so content is fetched again after the tables are rebuilt
        SharedPreference.setSharedPrefer(context, "version_value", 0);
        // IF EXISTS keeps each drop from failing when a table was never created. The eight drops
        // match the eight tables onCreate executes.
        db.execSQL("DROP TABLE IF EXISTS " + DATABASE_Image_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NGO_CONTACT);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_DONAR_DETAIL);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_DOCTOR_DETAIL);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_HOSPITAL_CONTACT);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NEWS_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_DEPARTMENT);
        // Recreates the schema with empty tables at the new version.
        onCreate(db);
    }

}

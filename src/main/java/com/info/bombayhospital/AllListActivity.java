/*
 * Lists the hospital's doctors, refreshing them from the server when a newer data version exists
 * and otherwise reading them from the local database. When the device is online, onCreate leads to
 * DownloadVersion, which posts to the version URL and compares the reply with the stored version.
 * If the versions differ, DownloadDepartmentAndDoctor replaces the stored departments and doctors,
 * and a DownloadImage task per doctor fetches and saves each thumbnail. Offline, or when the
 * version is unchanged, the list is built from the database with thumbnails decoded from saved
 * files. All paths share the static listDoctor, whose positions the adapter, the click handler and
 * the image tasks all index into.
 */
package com.info.bombayhospital;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;

import com.info.adapter.DoctorListAdapter;
import com.info.comman.CommanFunction;
import com.info.comman.CommonUtilities;
import com.info.comman.CustomHttpClient;
import com.info.comman.SharedPreference;
import com.info.comman.XMLfunctions;
import com.info.dbHandl.DBAccessFunction;
import com.info.dto.DepartmentDto;
import com.info.dto.DoctorDto;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class AllListActivity extends DashBoard {
/**
 * Static, so it outlives this activity; each load replaces the reference with a fresh database
 * list, and image tasks write bitmaps into its entries by position.
 */
static ArrayList<DoctorDto> listDoctor = new ArrayList<DoctorDto>();
	ListView listViewDoctor;
	DoctorListAdapter adapter;
	
	ProgressDialog pg;
	DBAccessFunction dbAccessFuncation;
	/**
	 * Starts as the stored preference value, is set to the server's version before a full
	 * download, and is written back to the preference only after that download succeeds.
	 */
	int versionForData = 0;
	String strSelectedDept;
	/**
	 * Both fields are overwritten by every parse method, which run on background threads.
	 */
	NodeList nodes;
	Document doc;
	DepartmentDto selectedDeptDto;
	int selectedDeptIndex;
	ArrayList<String> departmentNameList;
	ArrayList<DoctorDto> lstDrForImageDownload;
	Context context;
	ArrayList<DepartmentDto> departmentList;
	Dialog intentdialog;
	String number;
	Button btnHelp;
	private int selectedDeptId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_all_list);
		initialize();
	}
	public void initialize()
	{
		versionForData = SharedPreference.getSharedPrefer(getApplicationContext(), "version_value");
		departmentList = new ArrayList<DepartmentDto>();
		departmentNameList = new ArrayList<String>();
		listViewDoctor = (ListView)findViewById(R.id.lstDoctor);
		dbAccessFuncation = new DBAccessFunction(AllListActivity.this);  
		// Placeholder only; getDepartmentNames later replaces the whole list.
		this.departmentNameList.add(0, "Select");
		// Online, the list is filled later by the async tasks; offline, it is built here at once
		// from the database.
		if(haveInternet(AllListActivity.this))
		{	
			downLoadVersionNumber();
		}
		else
		{
			Log.e("version to preference", "" + versionForData);
			departmentList = dbAccessFuncation.getAllDepartment();
			// An empty department table offline means nothing was ever downloaded, so only a
			// message is shown.
			if(departmentList.size()!=0)
			{
			Log.e("dept list size", ""+departmentList.size());
			departmentNameList = getDepartmentNames(departmentList);
			adapter = new DoctorListAdapter(AllListActivity.this, listDoctor);
			listViewDoctor.setAdapter(adapter);
			// Replaces the static reference, so the adapter is created again below to point at the
			// new list.
			listDoctor = dbAccessFuncation.getAllDoctors();
			
			for(int i = 0;i<listDoctor.size();i++)
			{
				Log.e("for me", "for me");
				Log.e("image name before setting in list", "" + listDoctor.get(i).getDoctorImageName());
				// getBimapByName gives null when no saved file exists, so such doctors carry no
				// bitmap.
				listDoctor.get(i).setDoctorImageBitmap(getBimapByName(listDoctor.get(i).getDoctorImageName()));
			}
			Log.e("loop ke bahar", "loop ke bahar");
			adapter = new DoctorListAdapter(AllListActivity.this, listDoctor);
			listViewDoctor.setAdapter(adapter);
			listViewDoctor.setVisibility(View.VISIBLE);
			}
			else
			CommanFunction.AboutBox("Internet connection required!", AllListActivity.this);	
		}
		
		// Reads by position from listDoctor, so it relies on the adapter holding that same list in
		// the same order.
		listViewDoctor.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,long id) {
				
				Intent intent = new Intent(AllListActivity.this , DoctorDetailActvity.class);
				intent.putExtra("name", listDoctor.get(pos).getDoctorName());
				// Bitmap is Parcelable, so the thumbnail travels inside the intent itself.
				intent.putExtra("image", listDoctor.get(pos).getDoctorImageBitmap());
				intent.putExtra("Specility", listDoctor.get(pos).getDoctorCatagory());
				intent.putExtra("extn", listDoctor.get(pos).getDoctorExtension());
				intent.putExtra("consulting_time", listDoctor.get(pos).getDoctorTiming());
				intent.putExtra("consulting_room", listDoctor.get(pos).getDoctorRoom());
				intent.putExtra("qualification",listDoctor.get(pos).getDoctorQualification());
				intent.putExtra("imagename",listDoctor.get(pos).getDoctorImageName().trim());
				Log.e("doctorImagename", ""+listDoctor.get(pos).getDoctorImageName());
				startActivity(intent);

			
			}
		});
	}
	public void btnBackClick(View v)
	{
		finish();
	}
	public ArrayList<String> getDepartmentNames(ArrayList<DepartmentDto> list)
	{
		// "Select" and "All" always take positions 0 and 1, followed by every department of the
		// given list.
		ArrayList<String> deptNames = new ArrayList<String>();
		deptNames.add(0, "Select");
		deptNames.add(1, "All");
		for(int i = 0;i<list.size();i++)
		{
			String name = list.get(i).getDept_name();
			deptNames.add(name);
		}
		// With two stored departments the returned size is 4: "Select", "All" and the two names.
		Log.e("deptNames.size", ""+deptNames.size());
		return deptNames;
	}
	public void BtnClick(View view)
	{
		// Only the help icon is handled; any other view calls this method without effect.
		if(view.getId()==R.id.btnhelpicon)
		{
			Intent intent = new Intent(this, SearchDoctorActivity.class);
			startActivity(intent);
			
		}
	}
	public void downLoadVersionNumber()
	{
		// The empty string argument is not used by the task.
		DownloadVersion dv = new DownloadVersion();
		dv.execute("");
	}
	/**
	 * Shows a non-cancelable progress dialog, fetches the version off the UI thread, then chooses
	 * between a full download and the database on the UI thread.
	 */
	class DownloadVersion extends AsyncTask<String, String, String>
	{
	

		@Override
		protected void onPreExecute() {
		String downloading = "Loading..";
		String pleasewait = "Please wait";
		// Kept in the shared pg field so onPostExecute can dismiss it.
		pg = ProgressDialog.show(AllListActivity.this, downloading, pleasewait, true);

			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			return downloadVersion();
		}

		@Override
		protected void onPostExecute(String result) {
			try
			{
				pg.dismiss();
				
				Log.e("dv k post me", "dv k post me");
				// A failed download gives an empty result, which counts as the stored version, so
				// the stored rows are listed.
				int version = "".equals(result) ? versionForData : Integer.parseInt(result);
				Log.e("downloaded version From srever", "downloaded version From srever :" + version);
				Log.e("version from preference", "" + versionForData);
				// For example, stored 3 and server 4: versionForData becomes 4 and a full download
				// starts, but the preference keeps 3 until that download reports "ok", so a failed
				// download is retried next launch.
				if(version != versionForData)
				   {
					Log.e("version compair if", "version compair if");
					   versionForData = version;
					   DownloadDepartmentAndDoctor downloadDepartment = new DownloadDepartmentAndDoctor();
					   downloadDepartment.execute("");	
				   }
				else
				   {
					   // Cleared before reloading so no stale entries from a previous load remain.
					   departmentList.clear();
					   departmentNameList.clear();
					   departmentList = dbAccessFuncation.getAllDepartment();
				   
				if(departmentList.size()!=0)
				{
					departmentNameList = getDepartmentNames(departmentList);  
					
					departmentList = dbAccessFuncation.getAllDepartment();	  
					
					Log.e("dept list size", ""+departmentList.size());
				departmentNameList = getDepartmentNames(departmentList);
				adapter = new DoctorListAdapter(AllListActivity.this, listDoctor);
				listViewDoctor.setAdapter(adapter);
				listDoctor = dbAccessFuncation.getAllDoctors();
				
				for(int i = 0;i<listDoctor.size();i++)
					{
					Log.e("for me", "for me");
					Log.e("image name before setting in list", "" + listDoctor.get(i).getDoctorImageName());
						listDoctor.get(i).setDoctorImageBitmap(getBimapByName(listDoctor.get(i).getDoctorImageName()));
					}
				Log.e("loop ke bahar", "loop ke bahar");
				adapter = new DoctorListAdapter(AllListActivity.this, listDoctor);
				listViewDoctor.setAdapter(adapter);
				listViewDoctor.setVisibility(View.VISIBLE);
				}
				else
					CommanFunction.AboutBox("Internet connection Required", AllListActivity.this);
			}
			}
			catch(Exception e)
			{
				// A non-numeric reply makes parseInt throw here; it is only logged, and the dialog
				// is already gone.
				Log.e("exception", e.toString());
			}
			super.onPostExecute(result);
		}

	}
	public String downloadVersion()
	{   
		// A shared static field is reset, so this request posts no parameters.
		CommonUtilities.postParameters = new ArrayList<>();
		String ver = "";
		try 
		{
			String versionres=CustomHttpClient.executeHttpPost(CommonUtilities.BH_DEPARTMENT_VERSION_HandlerURL, CommonUtilities.postParameters);
			 Log.e("version Response",versionres);
			 // Any network or parse failure leaves ver as "", which onPostExecute treats as the
			 // stored version.
			 ver = parseversion(versionres);
		}
		catch (Exception e) 
		{
			
			Log.e("Problem IN DOWNLOADING", ""+e);
		}
		return ver;
		
		
	}
	/**
	 * Returns the "version" value of the first "dataset" element in the XML reply.
	 */
	public String parseversion(String version)
	{
		Log.e("In Parse Version", "In Parse Version");
		String ver="";
		doc = XMLfunctions.XMLfromString( version );
		nodes = doc.getElementsByTagName("dataset");
		Element e= (Element)nodes.item(0);
		ver=XMLfunctions.getValue(e,"version");
		return ver;
		
		
	}
	/**
	 * Builds one DoctorDto per "dataset" element, replaces the stored doctors, and returns the row
	 * count read back from the database. Non-numeric departmentId or doctorId values make parseInt
	 * throw, and the caller catches this.
	 */
	public int parseDoctor(String doctorres)
	{
		ArrayList<DoctorDto> doctorlist = new ArrayList<DoctorDto>();
		DoctorDto dto;
		doc = XMLfunctions.XMLfromString( doctorres );
		nodes = doc.getElementsByTagName("dataset");
		for (int i = 0; i < nodes.getLength(); i++) 
		{
			Element e= (Element)nodes.item(i);
		    dto=new DoctorDto();
		    dto.setDoctorDepartmentId(Integer.parseInt(XMLfunctions.getValue(e,"departmentId")));
		    dto.setDoctorServerId(Integer.parseInt(XMLfunctions.getValue(e,"doctorId")));
		    dto.setDoctorName(XMLfunctions.getValue(e,"doctorName"));
		    dto.setDoctorCatagory(XMLfunctions.getValue(e,"doctorCategory"));
		    dto.setDoctorQualification(XMLfunctions.getValue(e,"doctorQualification"));
		    dto.setDoctorExtension(XMLfunctions.getValue(e,"doctorExtNumber"));
		    dto.setDoctorTiming(XMLfunctions.getValue(e,"doctorTiming"));
		    dto.setDoctorRoom(XMLfunctions.getValue(e,"doctorRoom"));
		    dto.setDoctorImageName(XMLfunctions.getValue(e,"doctorImage"));
		    Log.e("doctor image name", dto.getDoctorImageName());
		    doctorlist.add(dto);
		}
		// An empty reply leaves the old rows in place, so the count below is then the earlier
		// count.
		if(doctorlist.size()>0)
		{
			DBAccessFunction dbAccessFunction = new DBAccessFunction(AllListActivity.this);
			dbAccessFunction.deleteAllDoctor();
			for(int i = 0;i<doctorlist.size();i++)
			dbAccessFunction.addDoctor(doctorlist.get(i));
		}
		int count = dbAccessFuncation.getDoctorCount();
		Log.e("dr count",""+count);
		return count;
	}
	/**
	 * Shows a cancelable progress dialog while departments and doctors download; cancelling stops
	 * the task and closes the activity.
	 */
	class DownloadDepartmentAndDoctor extends AsyncTask<String, String, String>
	{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pg = new ProgressDialog(AllListActivity.this);
			pg.show();
			pg.setCancelable(true);
			pg.setMessage("Please Wait...");	
			// Registered right after the dialog appears, so a cancel during the download is always
			// handled.
			cancelDownloading();
		}

		@Override
		protected String doInBackground(String... params) {
			return downloadDepartmentAndDoctors();
		}
		public void cancelDownloading()
		{
			pg.setCancelable(true);
			pg.setOnCancelListener(new DialogInterface.OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface dialog) {
					// true lets the running background thread be interrupted.
					cancel(true);
					finish();
				}
			});
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			Log.e("result at post", ""+result );
			try
			{
				pg.dismiss();
			}
			catch(Exception e){e.printStackTrace();}
			try {
				
				
			// "ok" arrives only when both tables hold at least one row after parsing.
			if(result.equals("ok"))
			{
				// Saving the version only here means a failed attempt keeps the old version, so
				// the next launch sees a difference and downloads again.
				SharedPreference.setSharedPrefer(getApplicationContext(), "version_value", versionForData);
				departmentList = dbAccessFuncation.getAllDepartment();
				departmentNameList = getDepartmentNames(departmentList);
				lstDrForImageDownload = dbAccessFuncation.getAllDoctors();
				listDoctor.clear();
				listDoctor = dbAccessFuncation.getAllDoctors();
				adapter = new DoctorListAdapter(AllListActivity.this, listDoctor);
				listViewDoctor.setAdapter(adapter);
				listViewDoctor.setVisibility(View.VISIBLE);
				// One task per doctor, each given its index so the fetched bitmap lands in the
				// right entry; doctors with a null image name get no task.
				for(int i = 0;i<listDoctor.size();i++)
				{
					DownloadImage di = new DownloadImage(i);
					if(listDoctor.get(i).getDoctorImageName()!=null)
			        di.execute(listDoctor.get(i).getDoctorImageName().trim());
				}
				}
			else
			{
				CommanFunction.AboutBox("Problem in loading try later!", AllListActivity.this);
			}
			
			
			} catch (Exception e) {
				Log.e("Exception", e.toString());
				CommanFunction.AboutBox("Problem in loading try later!", AllListActivity.this);
			}  

		}

	}
	/**
	 * Builds one DepartmentDto per "dataset" element, taking the department name from the
	 * "doctorcategory" tag, and replaces the stored departments only when at least one was parsed.
	 */
	public int parseDept(String deptrres)
	{
		ArrayList<DepartmentDto> deptlist = new ArrayList<DepartmentDto>();
		DepartmentDto dto;
		doc = XMLfunctions.XMLfromString( deptrres );
		nodes = doc.getElementsByTagName("dataset");
		for (int i = 0; i < nodes.getLength(); i++) 
		{
			Element e= (Element)nodes.item(i);
		    dto=new DepartmentDto();
		    dto.setDept_server_id(Integer.parseInt(XMLfunctions.getValue(e,"departmentId")));
		    dto.setDept_name(XMLfunctions.getValue(e,"doctorcategory"));
		    deptlist.add(dto);
		}
		if(deptlist.size()>0)
		{
			DBAccessFunction dbAccessFunction = new DBAccessFunction(AllListActivity.this);
			dbAccessFunction.deleteAllDepartment();
			for(int i = 0;i<deptlist.size();i++)
			dbAccessFunction.addDepartment(deptlist.get(i));
		}
		// Read from the database, so an empty reply still returns the previous count.
		int count = dbAccessFuncation.getDepartmentCount();
		Log.e("record count after insert intodb at parsedept", ""+count);
		return count;
	}
	/**
	 * Both requests are sent before any parsing; doctors are parsed and stored before departments,
	 * so a failure in parseDept leaves the new doctors already written. Any exception keeps
	 * "fail".
	 */
	public String downloadDepartmentAndDoctors()
	{   String resp = "fail";
		CommonUtilities.postParameters = new ArrayList<>();
		try 
		{
			String deptres=CustomHttpClient.executeHttpPost(CommonUtilities.BH_DEPT_HandlerURL, CommonUtilities.postParameters);
			String doctorres=CustomHttpClient.executeHttpPost(CommonUtilities.BH_DOCTOR_LIST_HandlerURL, CommonUtilities.postParameters);
			int doctorCount = parseDoctor(doctorres);
			int deptCount  = parseDept(deptres);
			// For example, 5 departments and 0 doctors give "fail".
			if(deptCount>0&&doctorCount>0)
			   resp = "ok";
			else
				resp = "fail";
		}
		catch (Exception e) 
		{
			
			Log.e("Problem IN DOWNLOADING", ""+e);
		}
		return resp;
		
		
	}
	/**
	 * Downloads one doctor's thumbnail in the background, then refreshes the list on the UI
	 * thread.
	 */
	class DownloadImage extends AsyncTask<String, String, String>
	{
		/**
		 * Index into listDoctor of the doctor whose image this task loads.
		 */
		int idPos = 0;
		public DownloadImage(int pos)
		{
			idPos = pos;
		}

		@Override
		protected String doInBackground(String... params) 
		{
			// The server name, trimmed by the caller, is appended straight to the thumbnail
			// handler URL.
			downloadFile(CommonUtilities.BH_DOCTOR_THUMB_IMAGE_HandlerURL+params[0], idPos);			
			return null;
		}

		@Override
		protected void onPostExecute(String result) 
		{
				// Runs on the UI thread, so the adapter redraws with the bitmap set by
				// downloadFile.
				adapter.notifyDataSetChanged();
			super.onPostExecute(result);
		}

	}
	/**
	 * Decodes the response into a bitmap, saves it as a JPEG at quality 85 under the doctor's
	 * local image name, and stores it on listDoctor[pos]. Errors are logged, and the bitmap,
	 * possibly null, is returned.
	 */
	@Override
	Bitmap downloadFile(String fileUrl, int pos) 
	{
		Log.e("in download file", "in download file");
        URL myFileUrl = null;          
        Bitmap bmImg = null;
        HttpURLConnection conn = null;
        try{
               myFileUrl= new URL(fileUrl);
        }catch (MalformedURLException e) {
               e.printStackTrace();
        }
        try{
               conn= (HttpURLConnection)myFileUrl.openConnection();
               conn.setDoInput(true);
               conn.connect();
               InputStream is = conn.getInputStream();
               Log.e("listDoctor.get(pos).getDoctorImageName()", listDoctor.get(pos).getDoctorImageName());
               // Trimming and removing all spaces gives the same name getBimapByName derives, so
               // the saved file is found on later offline loads.
               String localName = listDoctor.get(pos).getDoctorImageName().trim().replaceAll(" ", "");
               bmImg = BitmapFactory.decodeStream(is);
               is.close();
               try{
                      // Only a bare file name may become a file path; anything else skips the
                      // save.
                      if (!isPlainFileName(localName))
                          throw new IOException("Invalid image name: " + localName);
                      // Content that is not an image decodes to null, and no file is written.
                      if (bmImg == null)
                          throw new IOException("Not an image: " + localName);
                      File file = CommanFunction.getFileLocation(AllListActivity.this, localName);
                      FileOutputStream fOut = new FileOutputStream(file);
                      bmImg.compress(Bitmap.CompressFormat.JPEG, 85, fOut);
                      fOut.flush();
                      fOut.close();
                      }catch(Exception e)
                   {
                      Log.e("Exception", e.toString());
                   }
               try{
            	   // Set even when saving failed, so the list still shows the image for this
            	   // session.
            	   listDoctor.get(pos).setDoctorImageBitmap(bmImg);
                  
               }catch(Exception e)
                      {
                         Log.e("Exception", e.toString());
                      }
              
               
        } catch (IOException e) {
               Log.e("Exception", e.toString());
        } finally {
               // Runs on every path, releasing the connection whether or not decoding and saving
               // worked.
               if (conn != null)
                      conn.disconnect();
        }
        return bmImg;
 
 }
	/**
	 * Streams the raw bytes of ur plus fileName into a local file in 1024-byte chunks without
	 * decoding them; names that are not bare file names return silently, and errors are only
	 * logged.
	 */
	public void downloadFileFromServer(String ur, String fileName)
	  {
	    int count;
	    try {
	            if (!isPlainFileName(fileName))
	                return;
	            URL url = new URL(ur + fileName);
	            URLConnection conexion = url.openConnection();
	            conexion.connect();
	            int lenghtOfFile = conexion.getContentLength();
	            Log.d("ANDRO_ASYNC", "Lenght of file: " + lenghtOfFile);

	            // download the file
	 
	            File file = CommanFunction.getFileLocation(AllListActivity.this, fileName);
	            InputStream input = new BufferedInputStream(conexion.getInputStream());
	            OutputStream output = new FileOutputStream(file);
	            try {
		            byte data[] = new byte[1024];

		            long total = 0;

		            while ((count = input.read(data)) != -1) {
		                    total += count;
		                    output.write(data, 0, count);
		            }

		            output.flush();
	            } finally {

		            // Both streams are closed in finally, even when a read or write fails.
		            output.close();

		            input.close();
	            }
	    } catch (Exception e) {
	    	Log.e("Exception", e.toString());
	    }

	}
	
	/**
	 * Returns null for a null or empty name, a rejected name or a missing file; otherwise returns
	 * the saved image decoded at reduced size.
	 */
	public Bitmap getBimapByName(String ImageName)
	{
		Bitmap bitmap=null;
		if(ImageName!=null&&!ImageName.equals(""))
		{
		try 
		{
			Log.e("Image Name in getBimapByName","d"+ImageName);
			// Same space removal as downloadFile uses when saving, so both sides agree on the file
			// name.
			String localName = ImageName.replaceAll(" ", "").trim();
			if (!isPlainFileName(localName))
				return null;
			File profileImage = CommanFunction.getFileLocation(getApplicationContext(), localName);
			 if (profileImage.exists()) 
			 {
				bitmap = decodeUri(Uri.fromFile(profileImage));
			} 
			 else
			{
				Log.e("return bmp ke else me", "return bmp ke else me");	
			}
			return bitmap;
		}
		catch(IOException e)
		{
			Log.e("Exception", e.toString());
		}
		}
		return bitmap;
	}
	/**
	 * Accepts only a single path segment: File.getName keeps the last segment, so "a/b.jpg" gives
	 * "b.jpg", which differs from the input, and is rejected, as are "", "." and "..".
	 */
	private static boolean isPlainFileName(String name) {
		return name != null && name.length() > 0 && !name.equals(".") && !name.equals("..")
				&& new File(name).getName().equals(name);
	}
	/**
	 * Decodes in two passes: the first reads only the dimensions, and the second decodes pixels at
	 * the chosen power-of-two sample size, which keeps thumbnails small in memory.
	 */
	private Bitmap decodeUri(Uri selectedImage)throws IOException {
		int REQUIRED_SIZE = 40;
	    BitmapFactory.Options o = new BitmapFactory.Options();
	    o.inJustDecodeBounds = true;
	    InputStream bounds = getContentResolver().openInputStream(selectedImage);
	    BitmapFactory.decodeStream(bounds, null, o);
	    bounds.close();
	    int width_tmp = o.outWidth, height_tmp = o.outHeight;
	    int scale = 1;

	    // halve the sample size until either side would fall below REQUIRED_SIZE
	    while (true) {
	        // For a 400x300 image: 200x150 gives scale 2, 100x75 gives scale 4, then 75/2=37 falls
	        // below 40, so it stops at scale 4 and decodes about 100x75.
	        if (width_tmp / 2 < REQUIRED_SIZE || height_tmp / 2 < REQUIRED_SIZE) {
	            break;
	        }
	        width_tmp /= 2;
	        height_tmp /= 2;
	        scale *= 2;
	    }

	    BitmapFactory.Options o2 = new BitmapFactory.Options();
	    o2.inSampleSize = scale;
	    // The stream is opened again because the first one was consumed by the bounds pass.
	    InputStream pixels = getContentResolver().openInputStream(selectedImage);
	    Bitmap bitmap = BitmapFactory.decodeStream(pixels, null, o2);
	    pixels.close();
	    return bitmap;
	}
/**
 * Stretches to exactly newWidth by newHeight without keeping the aspect ratio; 100x50 to 50x50
 * scales x by 0.5 and y by 1.0. A null input returns null.
 */
public static Bitmap scaleBitmap(Bitmap bitmapToScale, float newWidth, float newHeight)
{  
if(bitmapToScale == null)
return null;
int width = bitmapToScale.getWidth();
int height = bitmapToScale.getHeight();
Matrix matrix = new Matrix();
matrix.postScale(newWidth / width, newHeight / height);
return Bitmap.createBitmap(bitmapToScale, 0, 0,
bitmapToScale.getWidth(), bitmapToScale.getHeight(), matrix, true);
}
/**
 * Shows a title-less dialog whose buttons start a phone call or an SMS to num. The number is kept
 * in a field and read when a button is clicked, so a later call to this method changes the target
 * of any open dialog.
 */
public void ShowMyDailog(String num)
{
	try {
		number = num;
		 intentdialog = new Dialog(AllListActivity.this);
		intentdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		   intentdialog.setContentView(R.layout.intentdialog);
		   intentdialog.show();
		   
		     ImageButton btncall = (ImageButton)intentdialog.findViewById(R.id.btncall);
			ImageButton btnmessage = (ImageButton)intentdialog.findViewById(R.id.btnsendmessage);
			btncall.setOnClickListener(new View.OnClickListener() {
		   	    	
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(Intent.ACTION_CALL);
						intent.setData(Uri.parse("tel:"+number));
						// Request codes 102 for calls and 110 for messages tell the results apart
						// in onActivityResult.
						startActivityForResult(intent, 102);
					}
				});

			btnmessage.setOnClickListener(new View.OnClickListener() {
		   	    	
					@Override
					public void onClick(View v) {
						Intent sms = new Intent();
						sms.setAction(Intent.ACTION_VIEW);
						sms.setData(Uri.parse("smsto:"+number));
						startActivityForResult(sms, 110);
					}
				});
	} catch (Exception e) {
		e.printStackTrace();
	}

}

}

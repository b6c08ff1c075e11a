/*
 * Searches doctors by name and shows the matches in a list. The search button trims the typed
 * name, looks up matching doctors in the local database through DBAccessFunction, attaches a small
 * bitmap decoded from each doctor's stored image file, and fills the list through
 * DoctorListAdapter while a progress dialog is shown. A second path builds a GET query from the
 * name, fetches XML from the server and turns each "dataset" element into a DoctorDto;
 * DownloadDoctorsAsynctask runs that path off the UI thread. A contact dialog keeps the chosen
 * number in a field that its call and message buttons read. The footer is hidden while the soft
 * keyboard takes up the screen.
 */
package com.info.bombayhospital;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.info.adapter.DoctorListAdapter;
import com.info.comman.CommanFunction;
import com.info.comman.CommonUtilities;
import com.info.comman.CustomHttpClient;
import com.info.comman.XMLfunctions;
import com.info.dbHandl.DBAccessFunction;
import com.info.dto.DoctorDto;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SearchDoctorActivity extends DashBoard {

	String drName = "";
	Context context;
	EditText edtDrName;
	ListView listViewDoctor;
	ProgressDialog pg;
	
	
	/**
	 * Static, so one list is shared by every instance of this activity and outlives any one of
	 * them.
	 */
	static ArrayList<DoctorDto> listDoctor = new ArrayList<DoctorDto>();
	
	DoctorListAdapter adapter;
	DBAccessFunction dbAccessFuncation;
	/**
	 * Holds the latest search results; each search with a non-empty name replaces it with the list
	 * returned by the database lookup.
	 */
	ArrayList<DoctorDto> result = new ArrayList<DoctorDto>();
	ImageButton btnSearch;
	Button btnHelpIcon;
	
	NodeList nodes;
	Document doc;
	LinearLayout fotterLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.search_doctor);
		btnHelpIcon=(Button)findViewById(R.id.btnhelpicon);
		btnHelpIcon.setVisibility(Button.INVISIBLE);
		TextView txtTitle=(TextView)findViewById(R.id.txtpagetitle);
		txtTitle.setText("Search Doctor");
		// Must come after setContentView, because hideFooter looks up the footer and header views
		// in the inflated layout.
		hideFooter();
		dbAccessFuncation = new DBAccessFunction(this);
		
		btnSearch = (ImageButton) findViewById(R.id.btnSearch);
		btnSearch.setOnClickListener(new OnButtonClick());
		edtDrName = (EditText) findViewById(R.id.edtDrName);
		listViewDoctor = (ListView) findViewById(R.id.lstDoctor);
		listViewDoctor.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int pos, long id) {
			}
		});
	}
	
	 Dialog intentdialog;
	 String number;
	 /**
	  * Stores num in the number field before building the dialog, so the call and message handlers
	  * use the number from the most recent call to this method; any failure while building the
	  * dialog is only printed.
	  */
	 public void ShowMyDailog(String num)
		{
		
			try {
				number = num;
				intentdialog = new Dialog(this);
				intentdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				intentdialog.setContentView(R.layout.intentdialog);
				intentdialog.show();
				// The buttons are looked up on the dialog, not the activity, because they live in
				// the dialog's own layout set just above.
				ImageButton btncall = (ImageButton) intentdialog.findViewById(R.id.btncall);
				ImageButton btnmessage = (ImageButton) intentdialog.findViewById(R.id.btnsendmessage);
				btncall.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						OnCallButtonClick();
					}
				});
				btnmessage.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						OnMessageButtonClick();
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	 private void OnCallButtonClick() 
	 {
			// ACTION_CALL places the call at once rather than only opening the dialer; the result
			// comes back under request code 102.
			Intent intentCall = new Intent(Intent.ACTION_CALL);
			intentCall.setData(Uri.parse("tel:"+number));
			startActivityForResult(intentCall, 102);
	 }

	 private void OnMessageButtonClick() 
	 {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			// The "smsto:" scheme opens a messaging screen addressed to the number; the result
			// comes back under request code 110.
			Uri uri = Uri.parse("smsto:"+number);
			intent.setData(uri);
			startActivityForResult(intent, 110);
	}
	/**
	 * Returns null when the name is null or empty, when no file exists for it, or when decoding
	 * throws IOException. Spaces are stripped from the name before CommanFunction resolves the
	 * file location.
	 */
	public Bitmap getBimapByName(String ImageName) {
		Bitmap bitmap = null;
		try {
			if (ImageName != null && !ImageName.equals("")) {
				Log.e("Image Name in getBimapByName", "d" + ImageName);
				File profileImage = CommanFunction.getFileLocation(
						getApplicationContext(),
						ImageName.replaceAll(" ", "").trim());
				if (profileImage.exists()) {
					bitmap = decodeUri(Uri.fromFile(profileImage));
				} else {
                   Log.e("return bmp ke else me", "return bmp ke else me");
				}
			}
		} catch (IOException e) {
			Log.e("Exception", e.toString());
		}
		return bitmap;
	}

	/**
	 * Decodes in two passes: first only the bounds, to learn the image size, then the pixels with
	 * a power-of-two sample size.
	 */
	private Bitmap decodeUri(Uri selectedImage) throws IOException {
		// Decode image size
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		InputStream bounds = getContentResolver().openInputStream(selectedImage);
		BitmapFactory.decodeStream(bounds, null, o);
		// The first stream has been read for the bounds, so a fresh stream is opened for the real
		// decode below.
		bounds.close();
		// The new size we want to scale to
		final int REQUIRED_SIZE = 40;

		// Find the correct scale value. It should be the power of 2.
		int scale = 1;
		int width_tmp = o.outWidth, height_tmp = o.outHeight;
		// Halves both sides while each half would stay at least 40. Example: 400x300 becomes
		// 200x150 (scale 2), then 100x75 (scale 4); the next halving gives 37 for the height, so
		// the loop stops and the image is decoded at a quarter of its size.
		while (true) {
			if (width_tmp / 2 < REQUIRED_SIZE || height_tmp / 2 < REQUIRED_SIZE) {
				break;
			}
			width_tmp /= 2;
			height_tmp /= 2;
			scale *= 2;
		}
		BitmapFactory.Options o2 = new BitmapFactory.Options();
		o2.inSampleSize = scale;
		InputStream pixels = getContentResolver().openInputStream(selectedImage);
		Bitmap bitmap = BitmapFactory.decodeStream(pixels, null, o2);
		pixels.close();
		return bitmap;
	}
	public void btnBackClick(View v) {
		finish();
	}
	

	/**
	 * Does network I/O, so it must run off the UI thread, as doInBackground does. It resets the
	 * shared CommonUtilities.postParameters list first. Any exception, including a parse failure,
	 * is logged and an empty list is returned, because doctor is only reassigned after parsing
	 * succeeds.
	 */
	public ArrayList<DoctorDto> downloadDoctors(String drName) {
		CommonUtilities.postParameters = new ArrayList<NameValuePair>();
		Log.e("doctor name at Download Dr method", drName);
		ArrayList<DoctorDto> doctor = new ArrayList<DoctorDto>();
		try {
			Log.e("download dr list", "download dr list");
			CommonUtilities.postParameters.add(new BasicNameValuePair("drname",""+ drName));
			String url = "";
			// Builds "name=value&" for each parameter, with the value URL-encoded, then drops the
			// trailing '&'. With one parameter this gives "drname=<name>".
			for (int i = 0; i < CommonUtilities.postParameters.size(); i++) {
				url = url + CommonUtilities.postParameters.get(i).getName()
						+ "=" + URLEncoder.encode(CommonUtilities.postParameters.get(i).getValue(), "UTF-8")
						+ "&";
			}
			if (url.length() > 0)
				url = url.substring(0, url.length() - 1);
			// Example: a name of "Amit Shah" yields the handler URL followed by
			// "?drname=Amit+Shah".
			url = CommonUtilities.BH_SEARCH_DOCTOR_HandlerURL + "?" + url;
			Log.e("url for dr data", url);
			String doctorres = CustomHttpClient.executeHttpGet(url);
			doctor = parseDoctor(doctorres);
			
		} catch (Exception e1) {
			Log.e("Problem IN DOWNLOADING", "" + e1);
		}
		return doctor;
	}

	/**
	 * Also stores the parsed document and node list in the doc and nodes fields. Integer.parseInt
	 * throws NumberFormatException when departmentId or doctorId is not numeric; inside
	 * downloadDoctors that exception is caught and yields an empty list.
	 */
	public ArrayList<DoctorDto> parseDoctor(String doctorres) {
		Log.e("In Parse doctor", "In Parse doctor");
		ArrayList<DoctorDto> doctorlist = new ArrayList<DoctorDto>();
		doc = XMLfunctions.XMLfromString(doctorres);
		nodes = doc.getElementsByTagName("dataset");
		for (int i = 0; i < nodes.getLength(); i++) {
			Element e = (Element) nodes.item(i);
			DoctorDto dto = new DoctorDto();
			dto.setDoctorDepartmentId(Integer.parseInt(XMLfunctions.getValue(e,"departmentId")));
			dto.setDoctorServerId(Integer.parseInt(XMLfunctions.getValue(e, "doctorId")));
			dto.setDoctorName(XMLfunctions.getValue(e,"doctorName"));
			
			dto.setDoctorCatagory(XMLfunctions.getValue(e,"doctorCategory"));
			dto.setDoctorQualification(XMLfunctions.getValue(e,"doctorQualification"));
			dto.setDoctorContact(XMLfunctions.getValue(e,"doctorNumber"));
			
			doctorlist.add(dto);
		}
		Log.e("dr list.size", "" + doctorlist.size());
		return doctorlist;
	}
	
	/**
	 * params[0] must be the doctor name. The progress dialog is created in onPreExecute on the UI
	 * thread, and the list or toast is shown in onPostExecute.
	 */
	class DownloadDoctorsAsynctask extends AsyncTask<String, String, ArrayList<DoctorDto>> 
	{
		@Override
		protected void onPreExecute() {
			String downloading = getResources().getString(R.string.loading);
			String pleasewait = getResources().getString(R.string.please_wait);
			pg = ProgressDialog.show(SearchDoctorActivity.this,downloading,pleasewait, true);
			
			super.onPreExecute();
		}

		@Override
		protected ArrayList<DoctorDto> doInBackground(String... params) {
			Log.e("param[0]", params[0]);
			return downloadDoctors(params[0]);
		}

		@Override
		protected void onPostExecute(ArrayList<DoctorDto> result) {
			try {
				// An empty result shows a toast instead of changing the list. Any exception in
				// this block is swallowed, and because pg.dismiss is inside the try, an exception
				// thrown earlier leaves the dialog open.
				if (result.size() != 0) 
				{
					adapter = new DoctorListAdapter(SearchDoctorActivity.this,result);
					listViewDoctor.setAdapter(adapter);
					listViewDoctor.setVisibility(View.VISIBLE);
				} 
				else
					Toast.makeText(SearchDoctorActivity.this,"No record Available", 1000).show();
				pg.dismiss();
			} catch (Exception e) {

			}
			super.onPostExecute(result);
		}
	}

	/**
	 * Runs the database lookup and every bitmap decode synchronously inside the click handler,
	 * then dismisses the progress dialog on each branch.
	 */
	public class OnButtonClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.btnSearch) {
					
					String downloading = "Loading..";
					String pleasewait = "Please wait";
					pg = ProgressDialog.show(SearchDoctorActivity.this,downloading,pleasewait, true);
					result.clear();
					drName = edtDrName.getText().toString().trim();

				// A name that is empty after trimming shows "Name Required!" and skips the lookup.
				if(!drName.equals("")) {
					result = dbAccessFuncation.getAllDoctorsByName(drName);
					if (result.size() != 0) 
					{
						for (int i = 0; i < result.size(); i++) 
						{
							Log.e("for me", "for me");
							Log.e("image name before setting in list",""+result.get(i).getDoctorImageName());
							// Doctors without a readable image file get a null bitmap from
							// getBimapByName.
							result.get(i).setDoctorImageBitmap(getBimapByName(result.get(i).getDoctorImageName()));
						}
						Log.e("loop ke bahar", "loop ke bahar");
						adapter = new DoctorListAdapter(SearchDoctorActivity.this,result);
						listViewDoctor.setAdapter(adapter);
						listViewDoctor.setVisibility(View.VISIBLE);
						pg.dismiss();
					}
					else
					{
						pg.dismiss();
						Toast.makeText(getApplicationContext(),"No Record Available", 1000).show();
					}
				} else {
					pg.dismiss();
					Toast.makeText(getApplicationContext(), "Name Required!", 1000).show();
				}
			}
		}
	}
	
	/**
	 * Handles the footer buttons. The help and feedback buttons open their screens on top of this
	 * one. The settings button finishes this activity, sends the user to the home screen and kills
	 * the app's own process.
	 */
	@Override
	public void onFooterButtonClick(View v) {

		switch (v.getId()) {

		case R.id.btnaboutmp:
			Intent intenHome = new Intent(getApplicationContext(),AboutActivityInner.class);
			intenHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intenHome);
			break;
		case R.id.btnhelp:
			Intent intent = new Intent(getApplicationContext(),HelpActivity.class);
			startActivity(intent);
			break;
		case R.id.btnfeedback:
			Intent intentdeclimer = new Intent(getApplicationContext(),AboutActivity.class);
			intentdeclimer.putExtra("which", 2);
			startActivity(intentdeclimer);
			break;
		case R.id.btnsettings:
			finish();
			Intent exitintent = new Intent(Intent.ACTION_MAIN);
			exitintent.addCategory(Intent.CATEGORY_HOME);
			exitintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// setFlags replaces the flags added on the line above, so this intent carries only
			// FLAG_ACTIVITY_NEW_TASK.
			exitintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(exitintent);   
            int pid = android.os.Process.myPid();   
            android.os.Process.killProcess(pid); 
			break;
		case R.id.btnhome:
			Intent intenthome=new Intent(getApplicationContext(),BombayHospitalActivity.class);
			intenthome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intenthome.addCategory(Intent.CATEGORY_HOME);
			startActivity(intenthome);
			break;
		
		}
	}
	/**
	 * The listener runs on every layout pass. It subtracts the height of the visible window frame
	 * from the root view's height and hides the footer when the gap is over 100 pixels. For
	 * example, a root 1280 pixels tall with a visible frame 700 pixels tall gives a gap of 580, so
	 * the footer is hidden; with no keyboard the gap is near 0 and the footer is shown.
	 */
	public void hideFooter() {
		 fotterLayout=(LinearLayout)findViewById(R.id.fotterLayout);
		 final View activityRootView = findViewById(R.id.headLinearLayout);
		 activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
		    new ViewTreeObserver.OnGlobalLayoutListener() {
		        @Override
		        public void onGlobalLayout() {
		            Rect r = new Rect();
		            activityRootView.getWindowVisibleDisplayFrame(r);

		            int heightDiff = activityRootView.getRootView().getHeight() - (r.bottom - r.top);
		            if (heightDiff > 100) { // if more than 100 pixels, its probably a keyboard...
		            	fotterLayout.setVisibility(LinearLayout.GONE);
		            }else{
		            	fotterLayout.setVisibility(LinearLayout.VISIBLE);
		            }
		        }
		 });
	}
}

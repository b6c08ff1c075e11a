/*
 * Shows doctors by department. Departments read through DBAccessFunction fill a spinner; picking
 * one loads that department's doctors, attaches a small bitmap decoded from each doctor's stored
 * image file, and shows them in a list. Tapping a row opens DoctorDetailActvity with that doctor's
 * fields as extras. downloadDepartmentAndDoctors posts to two server handlers, parses each XML
 * reply into records that replace the stored rows, and reports "ok" only when both stored counts
 * are positive. ShowMyDailog offers a call or an SMS to a number kept in a field.
 */
package com.info.bombayhospital;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.info.adapter.DoctorListAdapter;
import com.info.comman.CommanFunction;
import com.info.comman.CommonUtilities;
import com.info.comman.CustomHttpClient;
import com.info.comman.XMLfunctions;
import com.info.dbHandl.DBAccessFunction;
import com.info.dto.DepartmentDto;
import com.info.dto.DoctorDto;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SpecialistActivity  extends DashBoard{

	Spinner spnDepartment;
	DoctorListAdapter adapter;
    ListView listViewDoctor;
	NodeList nodes;
	Document doc;
	DBAccessFunction dbAccessFuncation;
	Button btnHelp;
	ArrayList<DepartmentDto> departmentList;
	/**
	 * Static, so every instance shares it; each department selection replaces it, and the row
	 * click handler indexes it by position.
	 */
	static ArrayList<DoctorDto> listDoctor=new ArrayList<DoctorDto>();
	String strSelectedDept;
	Context context;
	DepartmentDto selectedDeptDto;
	private int selectedDeptId;
	ArrayList<String> departmentNameList;
	ArrayAdapter<String> departmentAdapter;
	int selectedDeptIndex;
	ArrayList<DoctorDto> lstDrForImageDownload;
	Dialog intentdialog;
	String number;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.doctor_list);
		initialize();
	}

	public void initialize() 
	{
		departmentList=new ArrayList<DepartmentDto>();
		departmentNameList=new ArrayList<String>();
		listViewDoctor = (ListView) findViewById(R.id.lstDoctor);
		dbAccessFuncation = new DBAccessFunction(SpecialistActivity.this);
		spnDepartment=(Spinner)findViewById(R.id.spnDepartmentList);
		spnDepartment.setOnItemSelectedListener(new OnSpnItemSelected());
		// The spinner's positions come from this list's order, so the selection handler can index
		// it directly.
		departmentList=dbAccessFuncation.getAllDepartment();
		
		// With no departments the spinner gets no adapter, so no selection happens and no doctors
		// load; only the alert is shown.
		if(departmentList.size()==0){
			CommanFunction.AboutBox("Internet connection required!", SpecialistActivity.this);
		}
		else
		{
			Log.e("dept list size",departmentList.size()+"");
			departmentNameList=getDepartmentNames(departmentList);
			departmentAdapter = new ArrayAdapter<String>(this, R.layout.spn_style_singleline,departmentNameList);
			spnDepartment.setAdapter(departmentAdapter);
		}
		
		listViewDoctor.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int pos, long id) {

				Intent intent = new Intent(SpecialistActivity.this,DoctorDetailActvity.class);
				// pos is valid here because the adapter set on the list view was built from this
				// same listDoctor in the selection handler.
				intent.putExtra("name", listDoctor.get(pos).getDoctorName());
				intent.putExtra("image",listDoctor.get(pos).getDoctorImageBitmap());
				intent.putExtra("Specility",listDoctor.get(pos).getDoctorCatagory());
				intent.putExtra("extn",listDoctor.get(pos).getDoctorExtension());
				intent.putExtra("consulting_time",listDoctor.get(pos).getDoctorTiming());
				intent.putExtra("consulting_room",listDoctor.get(pos).getDoctorRoom());
				intent.putExtra("imagename",listDoctor.get(pos).getDoctorImageName().trim());
				intent.putExtra("qualification", listDoctor.get(pos).getDoctorQualification());
				Log.e("doctorImagename", listDoctor.get(pos).getDoctorImageName()+"");
				startActivity(intent);
				
			}
		});
	}
	
	public class OnSpnItemSelected implements AdapterView.OnItemSelectedListener {
		
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position,long id) 
		{
			strSelectedDept = departmentNameList.get(position);
			// This empties the list object from the previous selection before listDoctor is
			// pointed at the new department's list.
			listDoctor.clear();
			Log.e("position",position+"");
			// The names list follows departmentList, so the chosen position is the department's
			// index, even when two departments share a name.
			selectedDeptIndex=position;
			Log.e("selected Dept",strSelectedDept);
			selectedDeptDto=departmentList.get(selectedDeptIndex);
			selectedDeptId=selectedDeptDto.getDept_server_id();
			Log.e("selected dept name",selectedDeptDto.getDept_name());
			listDoctor=dbAccessFuncation.getAllDoctorsByDepartment(selectedDeptId);
		    
			if(listDoctor.size()==0){
				Toast.makeText(SpecialistActivity.this, "No Doctor Available!", Toast.LENGTH_SHORT).show();
				// adapter is null until a department with doctors has been shown, hence the check.
				if(adapter!=null)
				{
				  adapter.notifyDataSetInvalidated();
				}
				
			}
			else
			{
			
				for(int i=0;i<listDoctor.size();i++)
				{
					Log.e("image name before setting in list", listDoctor.get(i).getDoctorImageName()+"dfdfdfdfdfdfkjdkfjdkfj");
					// Spaces are removed inside the name as well as at the ends, matching the
					// space removal getBimapByName applies before the file lookup.
					String imageName=listDoctor.get(i).getDoctorImageName().trim().replaceAll(" ", "");
					if(imageName!="")
					{
						// The bitmap may be null, because getBimapByName returns null for an empty
						// name or a missing file.
						listDoctor.get(i).setDoctorImageBitmap(getBimapByName(imageName));
					}
				}
				// A new adapter is built on every non-empty selection instead of updating the old
				// one.
				adapter = new DoctorListAdapter(SpecialistActivity.this,listDoctor);
				listViewDoctor.setAdapter(adapter);
				listViewDoctor.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	}
	
	public void btnBackClick(View v) {
		finish();
	}
	
	/**
	 * Returns one name per department in the same order, which the selection handler relies on to
	 * map a spinner position back to a DepartmentDto.
	 */
	public  ArrayList<String> getDepartmentNames(ArrayList<DepartmentDto> list){
		
		ArrayList<String> deptNames=new ArrayList<String>();
		for(int i=0;i<list.size();i++){
			deptNames.add(list.get(i).getDept_name());
		}
		Log.e("deptNames.size",deptNames.size()+"");
		return deptNames;
	
	}

	public void BtnClick(View view) {
      if(view.getId()==R.id.btnhelpicon){
    	Intent intent = new Intent(SpecialistActivity.this, SearchDoctorActivity.class);
		startActivity(intent);
      }
	
	}
	
	/**
	 * Returns null when the name is null or empty, when the file is missing, or when reading it
	 * throws IOException.
	 */
	public Bitmap getBimapByName(String ImageName)
	  {
		  Bitmap bmp=null;
		  File profileImage = null;
		  
	  if(ImageName!=null && !ImageName.equals(""))
	  {
		  try {

		      Log.e("Image Name in getBimapByName","d"+ImageName);
		      // The file location comes from CommanFunction.getFileLocation, using the name with
		      // all spaces removed.
		      profileImage = CommanFunction.getFileLocation(getApplicationContext(),ImageName.replaceAll(" ","").trim());

              if(profileImage.exists())
              {
                 bmp = decodeUri(Uri.fromFile(profileImage));
              }
              else
              {
            	  Log.e("return bmp ke else me","return bmp ke else me");
              }


          } catch (IOException e) {

        	  Log.e("Exception",e.toString());
          }
	  }
	  return bmp;
	  }
	
	private Bitmap decodeUri(Uri selectedImage) throws IOException {
		// Decode image size
		BitmapFactory.Options o = new BitmapFactory.Options();
		// The first pass reads only the image dimensions into o without allocating pixels.
		o.inJustDecodeBounds = true;
		InputStream bounds = getContentResolver().openInputStream(selectedImage);
		BitmapFactory.decodeStream(bounds, null, o);
		bounds.close();
	
		// The new size we want to scale to
		final int requiredSize = 40;
		// Find the correct scale value. It should be the power of 2.
		int width_tmp = o.outWidth, height_tmp = o.outHeight;
		// The scale doubles while both halved sides stay at least 40. For a 300x200 image, the
		// halves 150x100 pass (scale 2), then 75x50 pass (scale 4), then 37 fails, so the result
		// is about 75x50. If the first pass could not read the size, outWidth is -1, the loop
		// stops at once and scale stays 1.
		int scale = 1;
		while (true) {
			if (width_tmp / 2 < requiredSize || height_tmp / 2 < requiredSize) {
				break;
			}
			width_tmp /= 2;
			height_tmp /= 2;
			scale *= 2;
		}
	
		// Decode with inSampleSize
		BitmapFactory.Options o2 = new BitmapFactory.Options();
		o2.inSampleSize = scale;
		// The stream is opened again because the first one was consumed and closed by the bounds
		// pass.
		InputStream pixels = getContentResolver().openInputStream(selectedImage);
		Bitmap bitmap = BitmapFactory.decodeStream(pixels, null, o2);
		pixels.close();
		return bitmap;
	}

	/**
	 * Stretches to the exact target size with independent factors. An 80x40 bitmap scaled to 40x40
	 * uses factors 0.5 and 1.0; a null input returns null.
	 */
	public static Bitmap scaleBitmap(Bitmap bitmapToScale, float newWidth, float newHeight) {
		  if(bitmapToScale == null)
		  return null;
		  //get the original width and height
		  int width = bitmapToScale.getWidth();
		  int height = bitmapToScale.getHeight();
		  // create a matrix for the manipulation
		  Matrix matrix = new Matrix();
		  // resize the bit map
		  matrix.postScale(newWidth / width, newHeight / height);

		  // recreate the new Bitmap and set it back
		  return Bitmap.createBitmap(bitmapToScale, 0, 0, bitmapToScale.getWidth(), bitmapToScale.getHeight(), matrix, true);
		}
	  
	  /**
	   * Each "dataset" element becomes one DoctorDto. Integer.parseInt throws
	   * NumberFormatException on a missing or non-numeric id, and that exception reaches the
	   * caller.
	   */
	  public int parseDoctor(String doctorres){
			
			int count;
			ArrayList<DoctorDto> doctorlist=new ArrayList<DoctorDto>();
			doc= XMLfunctions.XMLfromString(doctorres);
			nodes = doc.getElementsByTagName("dataset");
			
			for (int i = 0; i < nodes.getLength(); i++) 
			{
				Element e = (Element) nodes.item(i);
				DoctorDto dto=new DoctorDto();
				dto.setDoctorDepartmentId(Integer.parseInt(XMLfunctions.getValue(e, "departmentId")));
				dto.setDoctorServerId(Integer.parseInt(XMLfunctions.getValue(e, "doctorId")));
                
				dto.setDoctorName(XMLfunctions.getValue(e, "doctorName"));
                dto.setDoctorCatagory(XMLfunctions.getValue(e, "doctorCategory"));
                dto.setDoctorExtension(XMLfunctions.getValue(e, "doctorExtNumber"));
                dto.setDoctorTiming(XMLfunctions.getValue(e, "doctorTiming"));
                dto.setDoctorRoom(XMLfunctions.getValue(e, "doctorRoom"));
                dto.setDoctorImageName(XMLfunctions.getValue(e, "doctorImage"));
                Log.e("doctor image name",dto.getDoctorImageName());
                doctorlist.add(dto);
			}
			
			// Stored doctors are deleted and reinserted only when the reply held at least one
			// record, so an empty reply keeps the old rows.
			if(doctorlist.size()>0)
			{
				DBAccessFunction dbAccessFunction=new DBAccessFunction(SpecialistActivity.this);
				dbAccessFunction.deleteAllDoctor();
				for(int i=0;i<doctorlist.size();i++)
				 {
					 dbAccessFunction.addDoctor(doctorlist.get(i));
				 }
			}
			// The count is read back from the database, so after an empty reply it reports the
			// rows that were already stored.
			count=dbAccessFuncation.getDoctorCount();
			Log.e("dr count",count+"");
			return count;
		}

	  
	  /**
	   * Doctors are parsed before departments, so a failure in parseDept can leave new doctor rows
	   * stored alongside the old departments. Any exception leaves the result at "fail".
	   */
	  public String downloadDepartmentAndDoctors()
	  {
		  String res,deptres,doctorres;
		  int deptCount=0;
		  int doctorCount=0;
		  // One fresh, empty parameter list in the shared static field is sent with both requests.
		  CommonUtilities.postParameters = new ArrayList<>();
	
		  res="fail";
		  try 
		  {

			  deptres = CustomHttpClient.executeHttpPost(CommonUtilities.BH_DEPT_HandlerURL, CommonUtilities.postParameters);
			  doctorres = CustomHttpClient.executeHttpPost(CommonUtilities.BH_DOCTOR_LIST_HandlerURL, CommonUtilities.postParameters);
			  doctorCount=parseDoctor(doctorres);
			  deptCount=parseDept(deptres);
			  if(deptCount>0 && doctorCount>0)
			  {
				  res = "ok";
				  Log.e("dept dr Response..",res);
			  }
			  else
			  {
				  res = "fail";
				  Log.e("resp dept dr Response..",res);
			  }
		  } catch (Exception e) {
			  Log.e("Problem IN DOWNLOADING",""+e);
		  }
		
		  return res;
	  }
	  
public int parseDept(String deptrres){
		
		int count;
		ArrayList<DepartmentDto> deptlist=new ArrayList<DepartmentDto>();
		doc= XMLfunctions.XMLfromString(deptrres);
		nodes = doc.getElementsByTagName("dataset");
		
		for (int i = 0; i < nodes.getLength(); i++) 
		{
			Element e = (Element) nodes.item(i);
			DepartmentDto dto=new DepartmentDto();
			dto.setDept_server_id(Integer.parseInt(XMLfunctions.getValue(e, "departmentId")));
			// The department name is read from the "doctorcategory" tag.
			dto.setDept_name(XMLfunctions.getValue(e, "doctorcategory"));
			deptlist.add(dto);
		}
		
		if(deptlist.size()>0)
		{
			DBAccessFunction dbAccessFunction=new DBAccessFunction(SpecialistActivity.this);
			
			dbAccessFunction.deleteAllDepartment();
			for(int i=0;i<deptlist.size();i++)
			 {
				 dbAccessFunction.addDepartment(deptlist.get(i));
			 }
				
		}
		count=dbAccessFuncation.getDepartmentCount();
		Log.e("record count after insert intodb at parsedept",count+"");
		return count;
	}	  

   /**
    * The number is stored in a field and read only when a button is clicked, so calling this again
    * before a click changes the target of the earlier dialog too.
    */
   public void ShowMyDailog(String num){
    
	 try 
	 {
		number = num;		 
		 intentdialog=new Dialog(SpecialistActivity.this);
		 intentdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		 intentdialog.setContentView(R.layout.intentdialog);
		 intentdialog.show();
		 final ImageButton btncall   = (ImageButton)intentdialog.findViewById(R.id.btncall);
		 ImageButton btnmessage   = (ImageButton)intentdialog.findViewById(R.id.btnsendmessage);
		 btncall.setOnClickListener(new View.OnClickListener()
			{			
		    	@Override
			    public void onClick(View v) {

		    		// ACTION_CALL dials directly, which needs the CALL_PHONE permission; a missing
		    		// permission causes a SecurityException inside this click handler, outside the
		    		// surrounding try.
		    		Intent intent = new Intent(Intent.ACTION_CALL);
		    		intent.setData(Uri.parse("tel:" + number)); 
		    		startActivityForResult(intent,102);
					
		    	} 
			});
		 btnmessage.setOnClickListener(new View.OnClickListener()
			{			
		    	@Override
			    public void onClick(View v) {
		    		
		    		   // ACTION_VIEW with an smsto: URI opens a messaging app addressed to the
		    		   // number instead of sending anything.
		    		   Intent sms = new Intent();
		    		   sms.setAction(Intent.ACTION_VIEW);
		    		   sms.setData(Uri.parse("smsto:" + number)); 
		    		   startActivityForResult(sms,110);

			    } 
			});
		 
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
 }
   
}

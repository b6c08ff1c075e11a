/*
 * Shows one news item's title, text, date and main image. Text and the image name come from intent
 * extras, and the image is keyed by the static NewsActivity.newsid. A stored image is shown at
 * once; otherwise DownloadImage fetches it, stores it, scales it to the screen and stores the
 * scaled copy under the same id. The back button and back key return RESULT_OK only when the
 * "where" extra is "News".
 */
package com.info.bombayhospital;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.info.service.BodyOrganContactService;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class NewsDialogActivity extends DashBoard
{
	/**
	 * Default to empty strings, so they still hold text if reading the extras throws.
	 */
	String msg="",tit="",img="",date="";
	Bitmap bitmap;
	TextView txtMsg,txtTitle,txtDate;
	ImageView imgNotice;
	Button btnhelpicon;
	Dialog progDailog;
	BodyOrganContactService contactService;
	Dialog dialog;
	/**
	 * Value of the "where" extra; it decides whether a result is set when the screen closes.
	 */
	String fromwhere="";
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.push_dialog_page);
		
		contactService=new BodyOrganContactService(getApplicationContext());
		
		Initilize();
		try
		{
			// If there are no extras at all, the exception is logged and the fields keep their
			// empty defaults.
			msg =getIntent().getExtras().getString("msg");
			tit =getIntent().getExtras().getString("tit");
			img =getIntent().getExtras().getString("img");
			date =getIntent().getExtras().getString("date");
		}catch (Exception e)
		{
				e.printStackTrace();
		}
		try 
		{
			fromwhere=getIntent().getExtras().getString("where");
		} catch (Exception e) 
		{
		}
		
		txtMsg.setText(msg.trim());
		Log.e("Title", tit);
		txtTitle.setText(tit);
		txtDate.setText(date);
		// The lookup uses the id the list stored before starting this screen, not an extra.
		bitmap=contactService.getMainBitmapByID(NewsActivity.newsid);
		 if(null==bitmap)
		 {
			 // A null result means no main image is stored yet for this id, so it is downloaded by
			 // name.
			 DownloadImage imgtask=new DownloadImage();
		        imgtask.execute(img);
		 }
		 else
		 {
			 imgNotice.setImageBitmap(bitmap);
			 txtMsg.setText( msg);
				Log.e("Title", tit);
				txtTitle.setText(tit);
				// Clears the shared message and title fields of the main activity once the item
				// has been shown.
				BombayHospitalActivity.Msg="";
				BombayHospitalActivity.Tit="";
		 }
	}
	
	private void Initilize()
	{
		
		txtMsg=(TextView)findViewById(R.id.txtMsg);
		txtDate=(TextView)findViewById(R.id.txtDate);
		txtTitle=(TextView)findViewById(R.id.txtTitle);
		imgNotice = (ImageView) findViewById(R.id.imgNotice);
		btnhelpicon = (Button) findViewById(R.id.btnhelpicon);
		
		btnhelpicon.setVisibility(View.INVISIBLE);
		
		String pagetitle="News";
		TextView txtpagetitle=(TextView)findViewById(R.id.txtpagetitle);
		txtpagetitle.setText(pagetitle);
	}
	/**
	 * Sets RESULT_OK only for a launch from the news list, then closes the screen.
	 */
	public void btnBackClick(View v)
	{
		if("News".equalsIgnoreCase(fromwhere))
		{
			Intent intent=new Intent();
    		setResult(RESULT_OK, intent);
		}
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			if("News".equalsIgnoreCase(fromwhere))
			{
				Intent intent=new Intent();
	    		setResult(RESULT_OK, intent);
			}
			finish();
		}
		return true;
	}
	
	 /**
	  * Scales the width and height separately, so the aspect ratio is not kept. Example: an
	  * 800×600 bitmap with targets 1080 and 960 gets factors 1.35 and 1.6. A null input returns
	  * null.
	  */
	 public static Bitmap scaleBitmap(Bitmap bitmapToScale, float newWidth, float newHeight)
	 {  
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
	 * Runs on the background thread. It decodes the image, stores its full-size JPEG bytes under
	 * NewsActivity.newsid, and returns the bitmap, or null on a decode or I/O failure.
	 */
	Bitmap downloadFile(String fileUrl)
	{
		URL myFileUrl =null;
		Bitmap bmImg=null;
		HttpURLConnection conn=null;
	    try
	    {
	         myFileUrl= new URL(fileUrl);

	    } catch (MalformedURLException e)
	    {
	         e.printStackTrace();
	    }

	    try
	    {
	         conn= (HttpURLConnection)myFileUrl.openConnection();
	         conn.setDoInput(true);
	         conn.connect();
	         InputStream is = conn.getInputStream();

	         bmImg = BitmapFactory.decodeStream(is);
	         is.close();
	         // Content that is not an image decodes to null, and nothing is stored then.
	         if (bmImg == null)
	        	 return null;
	         ByteArrayOutputStream stream = new ByteArrayOutputStream();
	 		bmImg.compress(Bitmap.CompressFormat.JPEG, 100, stream);        
	         byte[] byteArray = stream.toByteArray();
	         contactService.addMainImage(byteArray,NewsActivity.newsid);
	    } catch (IOException e)
	    {
	         e.printStackTrace();
	    } finally
	    {
	         if (conn != null)
	        	 conn.disconnect();
	    }
	    	return bmImg;
	}
	
	/**
	 * Downloads the main image off the UI thread, then shows, scales and stores it on the UI
	 * thread.
	 */
	class DownloadImage extends AsyncTask<String, String, String>
	{
		 @Override
		protected String doInBackground(String... params)
		{
			Log.e("Image File", params[0]+"");
			// The image name is appended to a fixed base URL.
			bitmap=downloadFile("http://media.example/manage/"+params[0]);
		
		
		return null;
		}
	 
			
		@Override
		protected void onPostExecute(String result)
		{
			try 
			{
				// The dialog is dismissed first, so it closes even if the steps below throw.
				progDailog.dismiss();
				  imgNotice.setImageBitmap(bitmap);
				  Log.e("Size B change size", bitmap.getWidth()+" "+bitmap.getHeight());
				  WindowManager w = getWindowManager(); 
				  Display dd =w.getDefaultDisplay(); 
				  int width_screen=dd.getWidth();
				  int height_screen=dd.getHeight();
				  // The target size is the full screen width and half the screen height; for
				  // example, a 1080×1920 screen gives 1080×960.
				  bitmap = scaleBitmap(bitmap,width_screen,height_screen/2);
				  Log.e("Size B after change size", bitmap.getWidth()+" "+bitmap.getHeight());
				  ByteArrayOutputStream stream = new ByteArrayOutputStream();
				  bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);        
				  byte[] byteArray = stream.toByteArray();
				  // Stores the scaled copy under the same id that downloadFile used for the
				  // full-size bytes.
				  contactService.addMainImage(byteArray,NewsActivity.newsid);
				  imgNotice.setImageBitmap(bitmap);
				  txtMsg.setText( msg);
					Log.e("Title", tit);
					txtTitle.setText(tit);
					BombayHospitalActivity.Msg="";
					// Any exception here, such as a null bitmap after a failed download, skips the
					// remaining steps without a message.
					BombayHospitalActivity.Tit="";
			} catch (Exception e) 
			{
			}
			super.onPostExecute(result);
		}
		
		
		 @Override
			protected void onPreExecute()
			{
			 progDailog = ProgressDialog.show(NewsDialogActivity.this, "Downloading","Please wait....", true);
				super.onPreExecute();
			}
	}
}

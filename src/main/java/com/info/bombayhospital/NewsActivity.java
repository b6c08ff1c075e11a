/*
 * Shows a list of news items fetched from a server handler, keeps them and their thumbnails in a
 * local store, and opens a detail screen for a tapped item. DownloadNews posts to the handler off
 * the UI thread, parses the XML reply into downloadedNews and replaces the stored news. Back on
 * the UI thread it copies those rows into listNews and starts one DownloadImage per row that has a
 * thumbnail name. The isdownload flag keeps download() from starting a second fetch, and the
 * static newsid hands the tapped row's id to NewsDialogActivity.
 */
package com.info.bombayhospital;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.info.adapter.NewsAdapter;
import com.info.comman.CommonUtilities;
import com.info.comman.CustomHttpClient;
import com.info.comman.XMLfunctions;
import com.info.dto.ImageDto;
import com.info.service.BodyOrganContactService;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

@SuppressWarnings("deprecation")
public class NewsActivity extends DashBoard
{
   
	/**
	 * Help icon in the title bar; BtnClick opens the help dialog when it is pressed.
	 */
	Button btnMenu;
	/**
	 * Rows shown in the list; the adapter reads it on the UI thread, where DownloadNews's
	 * onPostExecute refills it from downloadedNews.
	 */
	ArrayList<ImageDto> listNews = new ArrayList<ImageDto>();
	/** Rows of the last download, filled off the UI thread by DownloadNewsToServer. */
	ArrayList<ImageDto> downloadedNews = new ArrayList<ImageDto>();
	/**
	 * Backed by listNews itself, so refilling that list and calling notifyDataSetChanged is enough
	 * to redraw it.
	 */
	NewsAdapter adapter;
	/**
	 * Dataset elements of the last parsed reply, kept as a field only because DownloadNewsToServer
	 * assigns it there.
	 */
	NodeList nodes;
	Document doc;
	/**
	 * Local store for news rows and for the thumbnail bytes that downloadFile saves.
	 */
	BodyOrganContactService contactService;
	ListView listViewNews;
	/**
	 * Id of the last tapped row. It is static so NewsDialogActivity can read it to look up and
	 * store that item's main image.
	 */
	public static int newsid=0;
	/**
	 * Progress dialog shown by DownloadNews.onPreExecute and dismissed in its onPostExecute.
	 */
	Dialog progDailog;
	/**
	 * True while a download started by download() is running. It is cleared when onPostExecute
	 * reaches the last row.
	 */
	public boolean isdownload=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		  requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.newslist);
		btnMenu=(Button)findViewById(R.id.btnhelpicon);
		btnMenu.setBackgroundResource(R.drawable.helpicon);
	    // Must run before setAdapter, because listViewNews is only assigned inside Initilize.
	    Initilize();	    
	    adapter = new NewsAdapter(NewsActivity.this, listNews);
        listViewNews.setAdapter(adapter);
        // With no connection the list stays empty, since nothing is read from the local store
        // here.
        if(haveInternet(getApplicationContext()))
        {        	
        	DownloadNews task=new DownloadNews();		        
		    task.execute("");
        }
        TimerMethod();
        listViewNews.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

			@Override
			public void onItemClick(AdapterView<?> adp, View v, int pos,long id) 
			{
				Intent intent=new Intent(NewsActivity.this, NewsDialogActivity.class);
				intent.putExtra("where", "News");
				// Set before the detail screen starts, because that screen reads it in its
				// onCreate.
				newsid=listNews.get(pos).getId();
				intent.putExtra("msg",  listNews.get(pos).getMsg());
				intent.putExtra("tit",  listNews.get(pos).getTitle());
				intent.putExtra("img",  listNews.get(pos).getImageName());
				intent.putExtra("date",  listNews.get(pos).getMsgDate());
				// The detail screen returns RESULT_OK when opened from this list; onActivityResult
				// only passes the result to the superclass.
				startActivityForResult(intent, 345);
			}
        	
        });
        listViewNews.setOnTouchListener(new View.OnTouchListener()
        {
        	@Override
            public boolean onTouch(View v, MotionEvent touchevent)
        	{
	        // Shares lastY with onTouchEvent, so a press recorded by either one is compared on the
	        // next release.
	        switch (touchevent.getAction())
	        {
	            // remember where the finger went down
	            case MotionEvent.ACTION_DOWN:
	            {
	                lastY = touchevent.getY();
	                
	                break;
	            }
	            case MotionEvent.ACTION_UP:
	            {
	                float currentY = touchevent.getY();
	                
	                // log a downward swipe
	                if (lastY < currentY-60)
	                {
	                	Log.e("last and current y", lastY+" "+currentY);
	                }
	                break;
	            }
	        }
        	// Returning false leaves the event unconsumed, so the list still scrolls and item
        	// clicks still fire.
        	return false;
        	}
        });
	}
	public void btnBackClick(View v)
	{
		finish();
	}
	/**
	 * Click handler for the reload control; it goes through download() so the isdownload guard
	 * applies.
	 */
	public void reloadNews(View v)
	{
		download();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
	}	
	
	
	/**
	 * Shared click handler; only the help icon has an action.
	 */
	public void BtnClick(View v)
	{
		switch (v.getId())
		{
		case R.id.btnhelpicon:
			 ShowHelpDailog("Latest News");
			break;
			
			default:
				break;
		}
	}

	// Show a popup message on click of icon
	Dialog helpDialog;
	/**
	 * Builds a new dialog on each call and replaces helpDialog, so the close button always
	 * dismisses the dialog that was just shown.
	 */
	private void ShowHelpDailog(String title)
	{
		helpDialog = new Dialog(NewsActivity.this); 
		helpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		helpDialog.setContentView(R.layout.helpdialog);
		Button btnCloseD = (Button) helpDialog.findViewById(R.id.btnCloseD);
		TextView txttitle=(TextView)helpDialog.findViewById(R.id.txttitle);
		TextView txtdetail=(TextView)helpDialog.findViewById(R.id.txtdetail);
		txttitle.setText(title);
		txtdetail.setText(R.string.News_Helpmsg);
		btnCloseD.setOnClickListener(new View.OnClickListener() 
    	{
	        @Override
	        public void onClick(View v)
	        {
	        	
	        	helpDialog.dismiss();
	        }
	    });
    	helpDialog.show();
	}
    /**
     * Starts a fetch only when none is running and a connection is available; otherwise it shows a
     * toast or just logs the flag.
     */
    public void download()
	{
		
		if(!isdownload)
		{
			if(haveInternet(getApplicationContext()))
	        {
				isdownload=true;
        		DownloadNews task=new DownloadNews();		        
			    task.execute("");
	        }
			else
			{
				isdownload=false;
				Toast.makeText(NewsActivity.this, "No Internet Connection",Toast.LENGTH_LONG).show();
			}
		}
		else
		{
			Log.e("is download", isdownload+"");
		}
	}
	
	/**
	 * Expects the launching intent to carry extras with a "pagetitle" entry, because getExtras()
	 * returns null when there are none and the getString call would then throw.
	 */
	private void Initilize()
	{
		listViewNews=(ListView)findViewById(R.id.listViewNews);
		TextView txtpagetitle=(TextView)findViewById(R.id.txtpagetitle);
		String pagetitle = getIntent().getExtras().getString("pagetitle");		
		txtpagetitle.setText(pagetitle);
		contactService=new BodyOrganContactService(getApplicationContext());
	}
	/**
	 * Runs on the DownloadNews background thread. It fills downloadedNews and rewrites the stored
	 * news, but never touches listNews.
	 */
	private void DownloadNewsToServer()
	{
		// The shared static parameter list is replaced with an empty one, so the post sends no
		// parameters.
		CommonUtilities.postParameters=new ArrayList<>();		
		try
		{
			// Cleared before the response arrives, so a failed request leaves it empty.
			downloadedNews.clear();
			CommonUtilities.postParameters=new ArrayList<>();
			String res=CustomHttpClient.executeHttpPost(CommonUtilities.BH_NEWS_HandlerURL,CommonUtilities.postParameters);
			Log.e("Responce News", ""+res);
            doc = XMLfunctions.XMLfromString(res);
                // Each dataset element becomes one row. A reply with three of them gives rows with
                // ids 0, 1 and 2.
                nodes = doc.getElementsByTagName("dataset");
                for(int i = 0; i < nodes.getLength(); i++)
                {
            	Log.e("nodes s",""+i);
                    Element e = (Element)nodes.item(i);
                    ImageDto imgdto=new ImageDto();
                    // The id is the element's position in the reply, so it is only stable while
                    // the server keeps the same order.
                    imgdto.setId(i);
                    // Title and detail go through Html.fromHtml, so markup and entities in the
                    // feed become plain text.
                    imgdto.setTitle(Html.fromHtml(XMLfunctions.getValue(e, "news_title")).toString());
                    imgdto.setMsg(Html.fromHtml(XMLfunctions.getValue(e, "news_detail")).toString());
                    imgdto.setMsgDate(XMLfunctions.getValue(e, "news_date"));
                    imgdto.setImageNameThamb(XMLfunctions.getValue(e, "news_thumb_image_name"));
                    imgdto.setImageName(XMLfunctions.getValue(e, "news_main_image_name"));
                    downloadedNews.add(imgdto);
                }
                // The stored news is replaced only when at least one row was parsed, so an empty
                // reply keeps the earlier stored items.
                if(downloadedNews.size()>0)
                 contactService.deleteNews();
	            for (int i = 0; i < downloadedNews.size(); i++)
	            {
	            	contactService.addNews(downloadedNews.get(i));
				}            
		}
		catch (Exception e)
		{
			// Any failure in the request, the parsing or the storing ends the method here, with
			// only a log entry.
			Log.e("Problem in downloading news", e.toString());
		}
	}
	
	/**
	 * Fills listNews with four fixed items, ids 1 to 4, with empty dates and no image names.
	 */
	public void setNews()
	{
		ImageDto imgdto=new ImageDto();
        imgdto.setId(1);
        imgdto.setTitle("Dad donates part of his liver to critically ill baby son in");
        imgdto.setMsg("A devoted dad has donated 20 per cent of his own liver to his critically ill son to provide him with a replacement which will eventually become a replica of the original organ. Little Leo Owen was poorly from birth, but was diagnosed with liver disease at just seven weeks old, and his only hope was an urgent transplant. But in what is the greatest gift of life, his father Owen Hale has given his son a portion of his liver, which means he now has a healthy organ that will get bigger as he gets older to match his dad’s. Mr Hale, 37, said: “Leo’s liver was taken away completely and replaced with 20 per cent of mine.\n “The idea is that my 20 per cent is the equivalent to his 100 per cent now. As he grows, the liver will regenerate with him and always be sufficient to do what he needs it to do. “It’s nothing short of an absolute miracle, and I struggle to comprehend how amazing it is. “We have got the same scars running down our chests and I will always remember being able to do this for him. Leo, from Nelson, Lancs, was born on 13 July 2012, but at just seven weeks old, he was diagnosed with liver disease");
        imgdto.setMsgDate("");
        listNews.add(imgdto);
        
        ImageDto imgdto1=new ImageDto();
        imgdto1.setId(2);
        imgdto1.setTitle("Website for organ donation to bridge gap between donor and receivers");
        imgdto1.setMsg("Arun M Rao,TNN Jan 9, 2014, 05.26 PM IST INDORE: A website for organ donation is in the offing to create awareness about organ donation and to bridge the gap between donor and receiver. The website to be developed by administration is expected to compile a data of people who are in need of organs and those willing to donate. T he website will be started on January 26 and it will be linked with all the hospitals and social organisations working in this field. Besides, family members of the person, who will donate organs, will be given insurance cover of Rs 5 lakh. After a review meeting on organ donation, divisional commissioner Sanjay Dubey on Wednesday said that a data base of organ donation and organ transplantation is being prepared to be hosted on the website. Every month, around two to three persons die a natural death and these people can donate their organs like kidney, liver, eyes, skin etc which can save life of other people. Explaining about the website, an official said it has a system for registration of people who are interested in organ donation and people who are in need of some organ.\n This website will be linked with social networking sites and mobile applications also to connect with large number of people. To facilitate organ donation through the website, a team comprising of collector, IG and other officials is being formed. The team will also have members from social organisations. It will ensure that the death certificate of the person who will make organ donation would be made without any hassle and MGM College will have a special department to look after the cases of organ donation. To make people aware about the benefits and needs of organ donation special awareness campaign will be carried out during which seminars will be organised at schools. To answer the queries of people related to organ donation a control room will be set up, besides every hospital will have to appoint a counsellor for organ donation.");
        imgdto1.setMsgDate("");
        listNews.add(imgdto1);
        
        ImageDto imgdto2=new ImageDto();
        imgdto2.setId(3);
        imgdto2.setTitle("Suicide victim's organs give life to 3");
        imgdto2.setMsg("BANGALORE: When 18-year-old Jeevitha (name changed) from East Bangalore was declared brain dead on December 20, four days after she tried to commit suicide, her parents decided not to resign to their fate. Amid numbing grief, they decided to donate her vital organs to needy patients and ensure their daughter lived on, albeit in other's bodies. Thanks to their brave and timely decision, Jeevitha's vital organs have been harvested. Her two kidneys and liver have given a fresh lease of life to three individuals, while her heart valve kept in a freezer is awaiting the fourth person. Cadaveric organ donations are not very popular in the country.\n Suicide victims' organs are rarely harvested as the decision-makers are rarely in the frame of mind or aware enough to make the crucial decision. Further, the state of the organs is subject to the method used to commit suicide. Only 5 of the 37 cadaveric organ donations recorded in Karnataka since 2007 are from suicide victims. Jeevitha's case is the fifth since 2007 in which the vital organs of a suicide victim have been donated to needy patients.");
        imgdto2.setMsgDate("");
        listNews.add(imgdto2);
        
        ImageDto imgdto3=new ImageDto();
        imgdto3.setId(4);
        imgdto3.setTitle("Kin of two brain dead men turn saviours for four patients at Jipmer");
        imgdto3.setMsg("UDUCHERRY: A team of doctors from Jawaharlal Institute of Postgraduate Medical Education and Research (Jipmer) has recently harvested kidneys and corneas from two brain dead men and transplanted them to six needy patients. This is the first time that organs from brain dead patients were harvested and transplanted to needy patients in the Union territory of Puducherry. P Raghavan, 51, an assistant in public works department, sustained severe brain injuries in a road accident on December 3. He was admitted to Jipmer and a series of tests over the next 24 hours confirmed that he had irreversible brain damage. The doctors explained his medical condition to his wife, R Lakshmi, and relatives and gave them an option of donating his organs to save the lives of other needy patients. Lakshmi expressed her willingness to donate the organs of her brain dead husband. In less than a month after our marriage, my husband (Raghavan) told me about his decision to donate his organs after death. He used to insist me to do the same. Now and then he reminded me about his decision. Last time when he spoke about the topic, I promised him I would abide by his decision and requested not to mention it again, Lakshmi said.");
        imgdto3.setMsgDate("");
        listNews.add(imgdto3);
	}
	
	
	
	/**
	 * Runs DownloadNewsToServer off the UI thread and then publishes its rows to the list on the
	 * UI thread.
	 */
	class DownloadNews extends AsyncTask <String, String, String>
	{		
		@Override
		protected String doInBackground(String... params)
		{
			DownloadNewsToServer();
			return null;
		}
		
		@Override
		protected void onPostExecute(String result)
		{
			// Closes the dialog opened in onPreExecute, so every run needs its own onPreExecute to
			// have run first.
			progDailog.dismiss();
			listNews.clear();
			// The rows are copied on the UI thread, because the adapter reads listNews while
			// drawing.
			listNews.addAll(downloadedNews);
			adapter.notifyDataSetChanged();			
			// Example: with three rows, image tasks start for positions 0, 1 and 2, and isdownload
			// is cleared at i == 2.
			for (int i = 0; i < listNews.size(); i++)
			{
				DownloadImage imagetask=new DownloadImage(i);
				// Rows without a thumbnail name get no task, but the last-row check below still
				// runs for them.
				if(listNews.get(i).getImageNameThamb() !=null)
        			imagetask.execute(listNews.get(i).getImageNameThamb().trim());
				if(i==listNews.size()-1)
        			isdownload=false;
			}
			super.onPostExecute(result);
			
		}
		@Override
		protected void onPreExecute()
		{
			progDailog = ProgressDialog.show(NewsActivity.this, "Loading","Please wait....", true);
			super.onPreExecute();
		}
	}
	
	
/**
 * Fetches one thumbnail for the row at the position given to the constructor.
 */
class DownloadImage extends AsyncTask <String, String, String>
{
	int idPos=0;
	public  DownloadImage(int pos)
	{
		idPos=pos;
	}
	@Override
	protected String doInBackground(String... params)
	{
		
		// The trimmed thumbnail name is appended to a fixed base URL.
		downloadFile("http://media.example/manage/"+params[0], idPos);
		
		return null;
	}
	
	@Override
	protected void onPostExecute(String result)
	{
		// Redraws the list so the bitmap that downloadFile attached to the row becomes visible.
		adapter.notifyDataSetChanged();		
		super.onPostExecute(result);
		
	}
}

/**
 * Runs on the image task's background thread. It decodes the image at fileUrl, attaches it to the
 * row at pos, and stores JPEG bytes under that row's id. It returns the bitmap, or null if
 * decoding failed or an IOException occurred.
 */
@Override
Bitmap downloadFile(String fileUrl,int pos)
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
         // Uses the URL built above; the connection is always released in the finally block.
         conn= (HttpURLConnection)myFileUrl.openConnection();
         conn.setDoInput(true);
         conn.connect();
         InputStream is = conn.getInputStream();

         // BitmapFactory reads the whole stream before it is closed.
         bmImg = BitmapFactory.decodeStream(is);
         is.close();
         // Content that is not an image decodes to null; nothing is attached or stored then.
         if (bmImg == null)
        	 return null;
         try 
         {
        	 // If the row at pos cannot be reached, the exception is ignored and the bytes are
        	 // still stored below.
        	 listNews.get(pos).setImgBitMap(bmImg);
		} catch (Exception e) 
		{
		}
         
         ByteArrayOutputStream stream = new ByteArrayOutputStream();
 		// Stores a quality-100 JPEG copy of the thumbnail, whatever format it was downloaded in.
 		bmImg.compress(Bitmap.CompressFormat.JPEG, 100, stream);        
         byte[] byteArray = stream.toByteArray();
         // The store key is the row's id, which equals its position in the reply.
         if (listNews.size() > 0)        	
         	contactService.addThumbImage(byteArray,listNews.get(pos).getId());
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
 * Click handler that opens the same help dialog as the help icon.
 */
public void showHelpDialog(View v)
{
	ShowHelpDailog("Latest News");
}
/**
 * Y position of the last ACTION_DOWN, shared by both touch handlers.
 */
private float lastY;
/**
 * Handles touches on the activity that no child view consumed, using a 40-pixel threshold instead
 * of the list's 60.
 */
@Override
public boolean onTouchEvent(MotionEvent touchevent)
{
    switch (touchevent.getAction())
    {
        // remember where the finger went down
        case MotionEvent.ACTION_DOWN:
        {
            lastY = touchevent.getY();
            
            break;
        }
        case MotionEvent.ACTION_UP:
        {
            // Example: down at y=50 and up at y=100 gives 50 < 60, which counts as a downward
            // swipe.
            float currentY = touchevent.getY();
            
            // log a swipe from top to bottom
            if (lastY < currentY-40)
            {
            	Log.e("last and current y", lastY+" "+currentY);
            }
            break;
        }
    }
	// Returns false, so the touch is reported as not handled.
	return false;
}
}

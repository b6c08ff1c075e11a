/*
 * Shows one of three text pages, chosen by the int extra "which" from the starting intent: 0 for
 * developer info, 1 for the hospital description and 2 for the disclaimer. Each page fills the
 * title, company and message views of aboutxml, and the message gets clickable email and web
 * links. The class extends DashBoard and overrides its footer-button handler: one button opens the
 * slide screen, one opens help, one returns home, and one sends the user to the launcher and then
 * ends the process.
 */
package com.info.bombayhospital;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.info.dto.MsgDto;

public class AboutActivity extends DashBoard{
	/**
	 * Page selector read in onCreate. Values other than 0, 1 or 2 leave the views with their
	 * layout text.
	 */
	int which;
	
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature has to be requested before setContentView, so it comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutxml);
		Button btnHelp = (Button) findViewById(R.id.btnhelpicon);
		btnHelp.setVisibility(View.INVISIBLE);
		// getExtras() is dereferenced directly, so starters must supply extras. If extras exist
		// but the "which" key is absent, getInt yields 0 and the developer page appears.
		which  = getIntent().getExtras().getInt("which");
		checkWhich();
		
	}
	private void checkWhich() {
		switch (which) {
		case 0:
			MsgDto developerMsg = new MsgDto();
			developerMsg.setMasg(getResources().getString(R.string.Developedby));
			// This url replaces the "{url}" placeholder in the Developedby string inside
			// ShowMyDailog.
			developerMsg.setUrl("http://www.devstudio.example/");
			ShowMyDailog("Developer Info","DEVSTUDIO/APPWORKS",R.drawable.logo,developerMsg);
			break;
		case 1:
			MsgDto aboutMsg = new MsgDto();
			aboutMsg.setMasg(getResources().getString(R.string.about_bh));
			// An empty url is still non-null, so any "{url}" in the message is replaced with
			// nothing rather than left in place.
			aboutMsg.setUrl("");
			ShowMyDailog("About Hospital","Northgate Clinic",R.drawable.logo,aboutMsg);
			break;
			
		case 2:
			MsgDto disclaimerMsg = new MsgDto();
			disclaimerMsg.setMasg(getResources().getString(R.string.Desclimer));
			disclaimerMsg.setUrl("");
			ShowMyDailog("Disclaimer","Northgate Clinic",R.drawable.logo,disclaimerMsg);
			// Only the disclaimer page recolours the footer feedback button's text.
			Button btnfeedback = (Button) findViewById(R.id.btnfeedback);
			btnfeedback.setTextColor(Color.parseColor("#BD317F"));
			break;
	
		default:
			break;
		}
		
	}
	private void ShowMyDailog(String about,String company, int imgLogo,MsgDto companyMsg) {
		TextView txtCompany = (TextView) findViewById(R.id.txtCompany);
		TextView txtAbout = (TextView) findViewById(R.id.txtpagetitle);
		TextView txtCompanyMsg = (TextView) findViewById(R.id.txtCompanyMsg);
		txtAbout.setText(about);
		txtCompany.setText(company);
		txtCompanyMsg.setLinksClickable(true);
		txtCompanyMsg.setAutoLinkMask(Linkify.EMAIL_ADDRESSES);
		// Each setAutoLinkMask replaces the previous mask, so this one links both kinds.
		txtCompanyMsg.setAutoLinkMask(Linkify.EMAIL_ADDRESSES | Linkify.WEB_URLS);
		txtCompanyMsg.setGravity(Gravity.LEFT);
		String url = companyMsg.getUrl();
		// Every case in checkWhich sets a non-null url, so the replace branch runs for all three
		// pages. A null url would show the raw message with its placeholder.
		if(url != null){
			String msg = companyMsg.getMasg().replace("{url}", url);
			txtCompanyMsg.setText(msg);
		}
		else {
			txtCompanyMsg.setText(companyMsg.getMasg());
		}
		
	}
	@Override
	public void onFooterButtonClick(View v) {
		switch (v.getId()) {
		case R.id.btnaboutmp: Intent intenHome = new Intent(getApplicationContext(),
				AboutActivityInner.class);
		// CLEAR_TOP closes any activities above an existing AboutActivityInner in this task
		// instead of stacking a second one.
		intenHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intenHome);
		
			break;
		case R.id.btnhelp:
			Intent intent = new Intent(getApplicationContext(),HelpActivity.class);
			startActivity(intent);
			break;
		case R.id.btnsettings:
			// The settings button exits. It finishes this page, brings up the home screen in a new
			// task, and then kills this app's own process.
			finish();
			  Intent exitintent = new Intent(Intent.ACTION_MAIN);  
		        exitintent.addCategory(Intent.CATEGORY_HOME);  
		       exitintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);  
		        // setFlags replaces the flags set on the line before, so only NEW_TASK stays on
		        // the intent.
		        exitintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
		      startActivity(exitintent);  
		      int pid=android.os.Process.myPid();  
		      android.os.Process.killProcess(pid); 
			break;
		case R.id.btnhome: 
			Intent intenthome = new Intent(getApplicationContext(),
			BombayHospitalActivity.class);
			intenthome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intenthome.addCategory(Intent.CATEGORY_HOME);
			startActivity(intenthome);
			break;
		default:
			break;
		}
	}

	public void btnBackClick(View v) {
		finish();
	}
	
	}

/*
 * Splash screen that clears the shared static addList, then after 3000 ms opens
 * BombayHospitalActivity and finishes itself.
 */
package com.info.bombayhospital;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;

import com.info.dto.AddDto;

import java.util.ArrayList;

public class Stratscreen extends DashBoard {

	static ArrayList<AddDto> addList=new ArrayList<AddDto>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.startscreen_new);
		addList.clear();
		addList.size();
		// Message 0 is the only code handleMessage acts on; onDestroy removes it by the same code.
		splashHandler.sendEmptyMessageDelayed(0, 3000);
	}
	
	Handler splashHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				startActivity(new Intent(Stratscreen.this,BombayHospitalActivity.class));
				finish();
				break;
			default:
				break;
			}
			
		}
	};

	@Override
	protected void onDestroy() {
		// A splash that is left before its three seconds opens nothing.
		splashHandler.removeMessages(0);
		super.onDestroy();
	}
	
	}

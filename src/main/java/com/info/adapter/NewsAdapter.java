/*
 * Supplies a list view with one row per ImageDto. Each row is inflated from news_holder and shows
 * the trimmed title, a message cut to 30 characters, the item's bitmap when it has one, and the
 * trimmed date. The row background alternates between two drawables by position.
 */
package com.info.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.info.bombayhospital.R;
import com.info.dto.ImageDto;

import java.util.ArrayList;

public class NewsAdapter extends BaseAdapter{
	ArrayList<ImageDto> list;
	
	Context context;
	public NewsAdapter(Context context,ArrayList<ImageDto> list){
		this.list = list;
		this.context = context;
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id comes from the DTO's own id, not from its position.
		return list.get(position).getId();
	}

	@Override
	public View getView(int pos, View v, ViewGroup parent) {
		// The recycled view v is not used, so a new row is inflated on each call.
		View view  = LayoutInflater.from(context).inflate(R.layout.news_holder, null);
		TextView txtTitle = (TextView) view.findViewById(R.id.txtTitle);
		TextView txtMsg = (TextView) view.findViewById(R.id.txtMsg);
		ImageView imgNews = (ImageView)view.findViewById(R.id.imgNews);
		TextView txtMsgDate = (TextView) view.findViewById(R.id.txtMsgDate);
		txtTitle.setText(list.get(pos).getTitle().trim());
		String msg = null;
		// Messages longer than 30 characters keep their first 30 and get "...." appended. A
		// 45-character message shows 34 characters before trimming, and a 30-character one is
		// shown whole.
		if(list.get(pos).getMsg().length() > 30 )
		{
			msg = list.get(pos).getMsg().substring(0, 30)+"....";
		}else{
			msg =list.get(pos).getMsg();
		}
		txtMsg.setText(msg.trim());
		// With no bitmap, imgNews keeps whatever the layout gives it, and only a log line is
		// written.
		if(list.get(pos).getImgBitMap() != null )
		{
			Log.e("In If", "TO SET IMAGE ON BITMAP");
			imgNews.setImageBitmap(list.get(pos).getImgBitMap());
		}
		else {
			Log.e("In else", "TO SET IMAGE ON BITMAP");
		}
		txtMsgDate.setText(list.get(pos).getMsgDate().trim());
		// Odd positions use gridgreen and even positions use gridgreen2, so position 0 gets
		// gridgreen2 and position 1 gets gridgreen.
		if(pos%2!= 0){
			view.setBackgroundResource(R.drawable.gridgreen);
		}else {
			view.setBackgroundResource(R.drawable.gridgreen2);
		}
		return view;
	}
}

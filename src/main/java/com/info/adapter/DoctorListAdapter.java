/*
 * Supplies a list view with one row per DoctorDto from the list given to the constructor, using
 * that list by position for the count, the item, the id and the row view. Each row shows the
 * doctor's photo bitmap or a default icon, the name, the category in brackets, the qualification
 * and the extension number.
 */
package com.info.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.info.bombayhospital.R;
import com.info.dto.DoctorDto;

import java.util.ArrayList;

public class DoctorListAdapter extends BaseAdapter {
	/**
	 * The constructor replaces this empty list with the caller's list, so the adapter shows that
	 * same list object.
	 */
	ArrayList<DoctorDto> list = new ArrayList<DoctorDto>();
	Context context ;
	
	public DoctorListAdapter(Context context,ArrayList<DoctorDto> list){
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
		// The row id is the DTO's own id, not the position, so a doctor keeps the same id wherever
		// it sits in the list.
		return list.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is not used, so every call inflates a new row from doctor_item_changed.
		View v  = LayoutInflater.from(context).inflate(R.layout.doctor_item_changed, null);
		TextView txtDoctorName = (TextView) v.findViewById(R.id.txtDoctorName);
		TextView txtQulification = (TextView) v.findViewById(R.id.txtQualification);
		TextView txtCategory= (TextView) v.findViewById(R.id.txtCategory);
		TextView txtDrNumber = (TextView) v.findViewById(R.id.txtDrNumber);
		ImageView imgDr = (ImageView) v.findViewById(R.id.imgDr);
		Bitmap bmp = list.get(position).getDoctorImageBitmap();
		// A null bitmap falls back to the bundled dr_icn drawable, so every row shows some image.
		if(bmp != null){
			imgDr.setImageBitmap(bmp);
		}
		else {
			imgDr.setImageResource(R.drawable.dr_icn);
		}
		txtDoctorName.setText(list.get(position).getDoctorName());
		// The extension is appended to whatever text the layout already puts in txtDrNumber. With
		// a layout text of "Ext " and extension 204, the row reads "Ext 204".
		String no = txtDrNumber.getText().toString();
		txtDrNumber.setText(no+list.get(position).getDoctorExtension());
		txtCategory.setText("("+list.get(position).getDoctorCatagory()+")");
		txtQulification.setText(list.get(position).getDoctorQualification());
		return v;
	}
}

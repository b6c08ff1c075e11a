/*
 * Holder for one news item: its id, title, message and date as text, the names of its full-size
 * and thumbnail pictures, and a decoded thumbnail filled in later.
 */
package com.info.dto;

import android.graphics.Bitmap;

/** One news item with the names of its pictures and its thumbnail once loaded. */
public class ImageDto {
	private int id;
	private String title;
	private String msg;
	private String msgDate;
	private String imageName;
	/**
	 * Holds the thumbnail picture's name, separate from imageName, which names the full-size
	 * picture.
	 */
	private String imageNameThamb;
	/**
	 * Stays null until a caller decodes and sets the picture, so readers must handle null. The
	 * bitmap stays in memory for as long as this object lives.
	 */
	private Bitmap imgBitMap;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getMsgDate() {
		return msgDate;
	}

	public void setMsgDate(String msgDate) {
		this.msgDate = msgDate;
	}

	public String getImageName() {
		return imageName;
	}

	public void setImageName(String imageName) {
		this.imageName = imageName;
	}

	public String getImageNameThamb() {
		return imageNameThamb;
	}

	public void setImageNameThamb(String imageNameThamb) {
		this.imageNameThamb = imageNameThamb;
	}

	public Bitmap getImgBitMap() {
		return imgBitMap;
	}

	public void setImgBitMap(Bitmap imgBitMap) {
		this.imgBitMap = imgBitMap;
	}
}

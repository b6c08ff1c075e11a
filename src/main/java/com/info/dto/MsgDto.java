package com.info.dto;

/** A text page's message and the url that fills its "{url}" placeholder. */
public class MsgDto {
	/**
	 * Holds the text that contains the "{url}" placeholder.
	 */
	private String masg;
	/**
	 * Null until set.
	 */
	private String url;

	public String getMasg() {
		return masg;
	}

	public void setMasg(String masg) {
		this.masg = masg;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}

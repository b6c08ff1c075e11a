package com.info.comman;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

/**
 * Addresses of the hospital's web handlers, all under one base address that the system property
 * "bombayhospital.server" sets, and the parameter list that the next post sends.
 */
public final class CommonUtilities {

	/**
	 * Used when the property is unset. The trailing "/" lets the handler names below be appended
	 * directly.
	 */
	public static final String SERVER_URL = System.getProperty("bombayhospital.server",
			"http://localhost:18080/");

	public static final String BodyOrganHandlerURL = SERVER_URL + "RegisterHandler.ashx";
	public static final String BH_DEPARTMENT_VERSION_HandlerURL = SERVER_URL + "VersionHandler.ashx";
	public static final String BH_DEPT_HandlerURL = SERVER_URL + "DepartmentHandler.ashx";
	public static final String BH_DOCTOR_LIST_HandlerURL = SERVER_URL + "DoctorHandler.ashx";
	/** The doctor's image name is appended to this address. */
	public static final String BH_DOCTOR_THUMB_IMAGE_HandlerURL = SERVER_URL + "DoctorImages/";
	public static final String BH_NEWS_HandlerURL = SERVER_URL + "NewsHandler.ashx";
	public static final String BH_SEARCH_DOCTOR_HandlerURL = SERVER_URL + "SearchDoctorHandler.ashx";

	/**
	 * One static list serves every post, so entries from an earlier request stay until someone
	 * removes them.
	 */
	public static ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();
}

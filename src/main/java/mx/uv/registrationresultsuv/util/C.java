/*
 * Gathers app-wide constants: the service address, debug settings, keys for extras, a request
 * code, two contact kinds, two serializable enums and dialog ids.
 */
package mx.uv.registrationresultsuv.util;

import java.io.Serializable;

public class C {

	// The system property registrationresults.url replaces this address, e.g. with the stand-in in stubs/.
	public static final String BASE_URL = System.getProperty("registrationresults.url", "https://registration-results.example/wsresultados/");
	public static final boolean DEBUG = true;
	public static final String DEBUG_TAG = "Ingreso UV 2012";				
	
	public static final String	JOB = "JOB";	
	public static final String	RIGHT_PANEL = "RIGHT_PANEL";
	public static final int 	PICK_CONTACT = 1111;
	public static final int		PHONE = 0;
	public static final int		EMAIL = 1;
	
	/**
	 * Because it is Serializable, a status value can be placed in an Intent or Bundle as a
	 * Serializable extra.
	 */
	public static enum ItemStatus implements Serializable {
		DOWNLOAD,
		IN_PROGRESS,
		NOT_PROCESSED		
	};	
	
	public static final String PARAM_OUT_SHOW_PI = "PARAM_SHOW_PI";
	public static final String PARAM_OUT_MSG = "PARAM_URL";
	public static final String PARAM_ITEMS = "PARAM_URL";
	public static final String PARAM_TYPE = "PARAM_TYPE";
	
	/**
	 * This enum is also Serializable, so a value can travel as an extra under the PARAM_TYPE key.
	 */
	public static enum ParamType implements Serializable {
		DO_NOTHING,
		PROGRESS_BAR,
		REFRESH_LIST		
	};	
	
	
	/**
	 * The dialog ids run from 1 to 9 with no gaps or repeats, so a single switch can tell every
	 * dialog apart.
	 */
	public static final int DLG_SEARCHING = 1;
	public static final int DLG_NO_RESOURCES = 2;	
	public static final int DLG_CLOSE_SEARCHING = 3;
	public static final int DLG_NOT_RESOURCES_PUBLISHED = 4;
	public static final int DLG_SERVICE_NOT_AVAILABLE = 5;
	public static final int DLG_SENDING_EMAIL = 6;
	public static final int DLG_CLOSE_SENDING_EMAIL = 7;
	public static final int DLG_EMAIL_SEND = 8;
	public static final int DLG_EMAIL_NOT_SEND = 9;
}

/*
 * Shows an Android toast of long or short duration, from either a string resource id or ready-made
 * text.
 */
package mx.uv.registrationresultsuv.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

	/**
	 * The int overloads look up the text through context first, so an unknown id throws before any
	 * toast is created.
	 */
	public static void longToast(Context context, int resid){
		Toast.makeText(context, 
				context.getResources().getString(resid), 
				Toast.LENGTH_LONG).show();
	}
	
	public static void shortToast(Context context, int resid){
		Toast.makeText(context, 
				context.getResources().getString(resid), 
				Toast.LENGTH_SHORT).show();
	}
	
	public static void longToast(Context context, CharSequence message){
		Toast.makeText(context, 
					   message, 
					   Toast.LENGTH_LONG).show();
	}
	
	public static void shortToast(Context context, CharSequence message){
		Toast.makeText(context, 
					   message, 
					   Toast.LENGTH_SHORT).show();
	}	
}

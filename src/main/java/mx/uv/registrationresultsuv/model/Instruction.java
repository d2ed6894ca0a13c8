/*
 * Holds a title, subtitle and URL triple and builds fixed lists of them from Android string
 * resources. Callers get a fresh list from getInstructions and pick one of two resource sets with
 * a flag. The getters and setters read and replace each field unchanged.
 */
package mx.uv.registrationresultsuv.model;

import android.content.Context;

import java.util.ArrayList;

import mx.uv.registrationresultsuv.R;

public class Instruction{

	private String title;
	private String subtitle;
	private String url;
	
	
	
	public String getSubtitle() {
		return subtitle;
	}
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}	
	
	/**
	 * Stores the three values as given without checking them, so any of them may be null.
	 */
	public Instruction(String title, String subtitle, String url) {
		super();
		this.title = title;
		this.subtitle = subtitle;
		this.url = url;
	}

	/**
	 * Returns a new list on every call, so a caller may change it without touching other callers'
	 * lists. When withRight is true the list holds four entries built from the tvw_con_* strings
	 * in order 1 to 4. Otherwise it holds two entries built from the tvw_sin_* strings. Entry N
	 * takes its title from the _N resource, its subtitle from _N_1 and its URL from _url_N.
	 * Resources.getString throws NotFoundException if an id cannot be resolved.
	 */
	public static ArrayList<Instruction> getInstructions(Context context, boolean withRight){
		ArrayList<Instruction> instructions = new ArrayList<Instruction>();		
		
		if(withRight){
			instructions.add(new Instruction(
					context.getResources().getString(R.string.tvw_con_1),
					context.getResources().getString(R.string.tvw_con_1_1),
					context.getResources().getString(R.string.tvw_con_url_1)
			   		)
					);
			
			instructions.add(new Instruction(
					context.getResources().getString(R.string.tvw_con_2),
					context.getResources().getString(R.string.tvw_con_2_1),
					context.getResources().getString(R.string.tvw_con_url_2)
			   		)
					);
			
			instructions.add(new Instruction(
					context.getResources().getString(R.string.tvw_con_3),
					context.getResources().getString(R.string.tvw_con_3_1),
					context.getResources().getString(R.string.tvw_con_url_3)
			   		)
					);			
			
			instructions.add(new Instruction(
					context.getResources().getString(R.string.tvw_con_4),
					context.getResources().getString(R.string.tvw_con_4_1),
					context.getResources().getString(R.string.tvw_con_url_4)
			   		)
					);			
		}
		else{
			
			instructions.add(new Instruction(
					context.getResources().getString(R.string.tvw_sin_1),
					context.getResources().getString(R.string.tvw_sin_1_1),
					context.getResources().getString(R.string.tvw_sin_url_1)
			   		)
					);
			
			instructions.add(new Instruction(
					context.getResources().getString(R.string.tvw_sin_2),
					context.getResources().getString(R.string.tvw_sin_2_1),
					context.getResources().getString(R.string.tvw_sin_url_2)
					)
					);
		}		
				
		return instructions;		
	}	
}

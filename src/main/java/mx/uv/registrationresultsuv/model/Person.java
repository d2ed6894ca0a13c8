package mx.uv.registrationresultsuv.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An applicant: folio, name and the results of each of the applicant's requests.
 */
public class Person implements Serializable {

	private static final long serialVersionUID = 1L;

	private String folio;
	private String name;
	private ArrayList<Result> results = new ArrayList<Result>();

	public String getFolio() {
		return folio;
	}
	public void setFolio(String folio) {
		this.folio = folio;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public ArrayList<Result> getResults() {
		return results;
	}
}

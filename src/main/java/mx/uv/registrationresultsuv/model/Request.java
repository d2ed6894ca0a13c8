package mx.uv.registrationresultsuv.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The service's answer to a request: its status and the persons it found. A new Request is NA
 * with no persons.
 */
public class Request implements Serializable {

	private static final long serialVersionUID = 1L;

	public static enum Status {
		OK,
		NA,
		TOO_MANY_RESULTS
	};

	private Status status = Status.NA;
	private ArrayList<Person> persons = new ArrayList<Person>();

	public Status getStatus() {
		return status;
	}
	public void setStatus(Status status) {
		this.status = status;
	}
	public ArrayList<Person> getPersons() {
		return persons;
	}
}

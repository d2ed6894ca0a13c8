package mx.uv.registrationresultsuv.model;

import java.io.Serializable;

/**
 * One result of an applicant: area, career, type, region, number and the accepted text.
 */
public class Result implements Serializable {

	private static final long serialVersionUID = 1L;

	private String accepted;
	private String area;
	private String career;
	private String number;
	private String region;
	private String type;

	public String getAccepted() {
		return accepted;
	}
	public void setAccepted(String accepted) {
		this.accepted = accepted;
	}
	public String getArea() {
		return area;
	}
	public void setArea(String area) {
		this.area = area;
	}
	public String getCareer() {
		return career;
	}
	public void setCareer(String career) {
		this.career = career;
	}
	public String getNumber() {
		return number;
	}
	public void setNumber(String number) {
		this.number = number;
	}
	public String getRegion() {
		return region;
	}
	public void setRegion(String region) {
		this.region = region;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
}

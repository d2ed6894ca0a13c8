package mx.uv.registrationresultsuv.util;

import java.util.regex.Pattern;

public class EmailValidator {

	/**
	 * local@domain.tld: a local part of letters, digits and . _ % + -, a domain of one or more
	 * dot-separated labels, and a top-level domain of at least two letters.
	 */
	private static final Pattern EMAIL = Pattern.compile(
			"^[A-Za-z0-9._%+-]+@([A-Za-z0-9-]+\\.)+[A-Za-z]{2,}$");

	public boolean validate(String email) {
		return EMAIL.matcher(email).matches();
	}
}

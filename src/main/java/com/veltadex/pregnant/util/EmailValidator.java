/*
 * Checks an address against one precompiled regular expression after trimming surrounding
 * whitespace.
 */
package com.veltadex.pregnant.util;

import java.util.regex.Pattern;

/**
 * Checks the form of an email address typed into the account forms (login, register, forgot
 * password). Callers use it both through an instance and statically.
 */
public class EmailValidator {

	private static final Pattern EMAIL = Pattern
			.compile("^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

	public EmailValidator() {
	}

	/**
	 * True for a non-null "name@domain.tld" address.
	 */
	public static boolean isValid(String email) {
		return email != null && EMAIL.matcher(email.trim()).matches();
	}
}

package com.obvaren.gespage.web.exceptions;

/** Code type for errors. */
public enum ErrorCodeType {
	/** Generate Server error. */
	INTERNAL_SERVER_ERROR("server.internal.error"),
	/** Find user error. */
	USER_NOT_FOUND("user.not.found"),
	/** Get unique user */
	USER_NOT_UNIQUE("user.not.unique"),
	/** Use only local accounts */
	USER_NOT_LOCAL("user.not.local"),
	/** Checkup user error */
	USER_NOT_EXISTS("user.not.exists"),
	USER_CREDITS_NOT_LIMITED("user.credits.not.limited"),
	/** Payment gateway authentication error. */
	PAYMENT_GATEWAY_AUTHENTICATION_ERROR("payment.gateway.authentication.error"),
	PAYMENT_UNKNOWN_ERROR("payment.error.unknown"),
	/** Error for registration not found request. */
	REGISTRATION_NOT_FOUND("registration.not.found"),
	DEFAULT_PRINTER_NOT_FOUND("default.printer.not.found"),
	PRINTER_UNAVAILABLE("printer.unavailable"),
	PRINTER_UNAUTHORIZED("printer.unauthorized");

	/**
	 * Key string held by each constant; it does not always mirror the constant name, e.g.
	 * PAYMENT_UNKNOWN_ERROR carries "payment.error.unknown".
	 */
	private final String code;

	private ErrorCodeType(String code) {
		this.code = code;
	}

	/**
	 * Returns the dotted key, not the enum name; code matching on text must use this value.
	 */
	public String getCode() {
		return code;
	}
}

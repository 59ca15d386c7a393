package com.quasavel.lovefingerscannerprank;

/**
 * Thrown by ConnectionUtil when a request fails; the message tells why.
 */
public class CustomException extends Exception {

	public CustomException(String message) {
		super(message);
	}
}

/*
 * Carries a response code and a header map; the one-argument constructor marks the code as unknown
 * with -1.
 */
package app.async;

import java.util.HashMap;
import java.util.Map;

/**
 * Response data
 */
public final class ResponseData {
	public final int code;
	public Map<String, String> headers;

	public ResponseData(int code, HashMap headers) {
		this.code = code;
		this.headers = headers;
	}

	public ResponseData(HashMap headers) {
		this.code = -1;
		this.headers = headers;
	}
}

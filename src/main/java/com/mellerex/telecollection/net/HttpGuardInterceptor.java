/*
 * Request interceptor that stops any outgoing HTTP request by throwing a RuntimeException while
 * HttpClientHelper.httpForbidden.get() returns Boolean true; null or false lets it pass.
 */
package com.mellerex.telecollection.net;

import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.protocol.HttpContext;

final class HttpGuardInterceptor implements HttpRequestInterceptor {
	public final void process(HttpRequest request,
							  HttpContext context) {
		if ((HttpClientHelper.httpForbidden.get() != null)
				&& (((Boolean) HttpClientHelper.httpForbidden.get())
				.booleanValue()))
			throw new RuntimeException("This thread forbids HTTP requests");
	}
}

/*
 * Interceptor that, when its client's logTag is set and loggable, writes a description of each URI
 * request through that tag, including auth details only when the tag allows auth logging; other
 * request types are skipped.
 */
package com.mellerex.telecollection.net;

import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.protocol.HttpContext;

final class LogInterceptor implements HttpRequestInterceptor {
	final HttpClientHelper client;

	LogInterceptor(HttpClientHelper client) {
		this.client = client;
	}

	public final void process(HttpRequest request,
			HttpContext context) {
		LogTag logTag = this.client.logTag;
		if ((logTag != null) && logTag.isLoggable()
				&& (request instanceof HttpUriRequest)) {
			logTag.println(HttpClientHelper.logRequest(
					(HttpUriRequest) request, logTag.isAuthLoggable()));
		}
	}
}

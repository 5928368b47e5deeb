/*
 * Builds one Apache HttpClient per helper, bounded by the AppConfig connect and socket timeouts
 * and limited to plain http over a single-connection manager. Every request from execute passes
 * the guard interceptor first and the log interceptor last. The log interceptor holds this helper,
 * so it reads logTag at each request. Once done, the caller must call release or shutdown, which
 * closes the whole client, so any later requests need a helper from create.
 */
package com.mellerex.telecollection.net;

import android.content.Context;

import com.mellerex.telecollection.common.AppConfig;

import java.io.IOException;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;

/**
 * Apache HttpClient 封装：每个实例一条连接，用完即释放。
 * HttpGuardInterceptor 拦截被禁止联网的线程，LogInterceptor 在设置了 logTag 时记录请求。
 */
public final class HttpClientHelper {
	/**
	 * Boolean.TRUE on a thread forbids it to send requests.
	 */
	static final ThreadLocal httpForbidden = new ThreadLocal();

	/**
	 * Package-private and set by code in the package after creation; LogInterceptor holds the
	 * helper itself, so it sees the value current at each request.
	 */
	LogTag logTag;

	private final CloseableHttpClient client;

	private HttpClientHelper() {
		// RequestConfig takes its timeouts as int milliseconds, hence the casts from the AppConfig
		// values.
		RequestConfig config = RequestConfig.custom()
				.setConnectTimeout((int) AppConfig.connectTimeout)
				.setSocketTimeout((int) AppConfig.socketTimeout)
				.build();
		// Only plain http: the gateway and update URLs are http, and building HttpClient's default
		// TLS socket factory fails beside the Apache classes that the Android platform keeps.
		Registry<ConnectionSocketFactory> schemes = RegistryBuilder.<ConnectionSocketFactory>create()
				.register("http", PlainConnectionSocketFactory.getSocketFactory())
				.build();
		// BasicHttpClientConnectionManager keeps a single connection, so a response should be
		// fully consumed before the same helper sends another request. The guard, added first,
		// stops a forbidden thread before any other processing. The logger, added last, sees the
		// headers that the builder's standard interceptors have already added.
		client = HttpClientBuilder.create()
				.setConnectionManager(new BasicHttpClientConnectionManager(schemes))
				.setDefaultRequestConfig(config)
				.addInterceptorFirst(new HttpGuardInterceptor())
				.addInterceptorLast(new LogInterceptor(this))
				.build();
	}

	public static HttpClientHelper getClient(Context context) {
		return create(context);
	}

	/**
	 * Each call makes a new helper with its own client and connection; nothing is pooled or shared
	 * between helpers.
	 */
	public static HttpClientHelper create(Context context) {
		return new HttpClientHelper();
	}

	/**
	 * Connection failures and timeouts reach the caller as IOException.
	 */
	public HttpResponse execute(HttpUriRequest request) throws IOException {
		return client.execute(request);
	}

	/**
	 * Frees the connection of the request made through this helper.
	 */
	public void release() {
		// Closes the entire client, the same as shutdown, so any further request needs a new
		// helper.
		shutdown();
	}

	public void shutdown() {
		try {
			// An IOException on close is only printed, so callers never learn that the release
			// failed.
			client.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 请求的一行日志：方法、地址及请求头；认证相关的头只在 withAuth 时写出。
	 */
	static String logRequest(HttpUriRequest request, boolean withAuth) {
		StringBuilder line = new StringBuilder(request.getMethod()).append(' ').append(request.getURI());
		for (Header header : request.getAllHeaders()) {
			String name = header.getName();
			// Header names are matched ignoring case, so "cookie" and "AUTHORIZATION" are both
			// hidden, while any other header, such as Set-Cookie, is always written.
			if (withAuth || !(name.equalsIgnoreCase("Authorization") || name.equalsIgnoreCase("Cookie"))) {
				line.append(" [").append(name).append(": ").append(header.getValue()).append(']');
			}
		}
		return line.toString();
	}
}

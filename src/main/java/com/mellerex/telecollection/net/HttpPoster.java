/*
 * Sends a UTF-8 form-encoded POST built from a map of fields and returns the response body as
 * text. post gets a client from HttpClientHelper for the given context, tags the request with
 * header X-ClientType 1, and on status 200 hands the body stream to readStream. Every failure, and
 * any status other than 200, yields the empty string, and each path after the client is obtained
 * calls release on it.
 */
package com.mellerex.telecollection.net;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

public final class HttpPoster {
	@SuppressWarnings("deprecation")
	public static String post(Context context, String url,
			HashMap params) {
		// Stays "" unless a 200 body is read successfully, so an empty body and a failure look
		// alike to the caller.
		String result = "";
		HttpClientHelper httpClientHelper = null;
	    HttpPost httpPost;
	    try
	    {
	      // HttpPost rejects a malformed URL with IllegalArgumentException; nothing is open yet,
	      // so returning "" needs no cleanup.
	      httpPost = new HttpPost(url);
	    }
	    catch (IllegalArgumentException e)
	    {
	      Log.d("BaseAcessor", "Arg exception trying to execute request for " + url + " : " + e);
	      return "";
	    }
	    httpPost.setHeader("X-ClientType","1");
	    HttpResponse response = null;
	    try
	    {
	    	httpClientHelper = HttpClientHelper.getClient(context);
	    
	      List<NameValuePair> pairs=new ArrayList<NameValuePair>();
	      // The raw map must hold String keys and values; any other type throws ClassCastException
	      // here, which the generic Exception branch turns into "".
	      for(Map.Entry<String, String> entry:(Set<Map.Entry<String, String>>) params.entrySet()){
	    	  pairs.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
	      }
	      
	      httpPost.setEntity(new UrlEncodedFormEntity(pairs,"UTF-8"));
	      response = httpClientHelper.execute(httpPost);
	    }
	    catch (IllegalArgumentException e)
	    {
	      Log.d("BaseAcessor", "Arg exception trying to execute request for " + url + " : " + e);
	      // abort ends the request; release is guarded because getClient may have thrown before
	      // the helper was assigned.
	      httpPost.abort();
	      
	      if (httpClientHelper != null){
	    	  httpClientHelper.release();
	      }
	     
	      return "";

	    }
	    catch (IOException e)
	    {
	      Log.d("BaseAcessor", "IOException trying to execute request for " + e);
	      e.printStackTrace();
	      httpPost.abort();
	      if (httpClientHelper != null){
	    	  httpClientHelper.release();
	      }
	    
	      return "";

	    }
	    catch (Exception e)
	    {
	      Log.d("BaseAcessor", "Exception trying to execute request for " + e);
	      e.printStackTrace();
	      httpPost.abort();
	      if (httpClientHelper != null){
	    	  httpClientHelper.release();
	      }
	     
	      return "";

	    }

	    // response is non-null here because every catch above returns; only status 200 reads the
	    // body, any other status keeps "" and just releases the helper.
	    if (response.getStatusLine().getStatusCode() == 200){
	      try
	      {
	        InputStream inputStream = response.getEntity().getContent();
	        result = HttpPoster.readStream(inputStream);
	      
	        if (httpClientHelper != null)
	        {
	          httpClientHelper.release();
	        }

	      }
	      catch (IOException e)
	      {
	        Log.d("BaseAcessor", "IOException getting entity for " + e);

	        if (httpClientHelper != null)
	        {
	          httpClientHelper.release();
	        }
	        httpPost.abort();
	        result = "";

	      }
	      catch (Exception e)
	      {

	        Log.d("BaseAcessor", "Exception getting entity for " + e);

	        if (httpClientHelper != null)
	        {
	          httpClientHelper.release();
	        }
	        httpPost.abort();
	        result = "";

	      }

	    }
	     else if (httpClientHelper != null)
	      {
	        httpClientHelper.release();
	      }

	    return result;




	}

	/**
	 * Reads UTF-8 lines and rejoins them with "\n", so a trailing newline is always added: body
	 * "ok" gives "ok\n", "a\r\nb" gives "a\nb\n". A read error empties the builder and returns "";
	 * the stream is closed in every case.
	 */
	private static String readStream(InputStream inputStream) {

		StringBuilder builder = new StringBuilder();
		try {
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(inputStream,"UTF-8"), 8192);
			for (String line = reader.readLine();; line = reader
					.readLine()) {
				if (line == null)
					return builder.toString();
				builder.append(line + "\n");
			}
		} catch (IOException e) {
			builder.delete(0, builder.length());
			Log.e("BaseAcessor", e.getMessage(), e);
			return builder.toString();
		} finally {
			try {
				inputStream.close();
			} catch (IOException e) {
				Log.e("BaseAcessor", e.getMessage(),
						e);
			}
		}

	}
}

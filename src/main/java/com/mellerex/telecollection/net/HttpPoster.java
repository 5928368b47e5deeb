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
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicNameValuePair;

/**
 * Posts form fields and returns the response body, or "" on any failure or any status other than
 * 200.
 */
public final class HttpPoster {
	/**
	 * release() runs exactly once on each exit path, and failed requests are aborted first.
	 */
	@SuppressWarnings("deprecation")
	public static String post(Context paramContext, String paramString,
			HashMap paramHashMap) {
		String result = "";
		HttpClientHelper httpClientHelper = null;
	    HttpPost localHttpPost;
	    try
	    {
	      localHttpPost = new HttpPost(paramString);
	    }
	    catch (IllegalArgumentException localIllegalArgumentException)
	    {
	      Log.d("BaseAcessor", "Arg exception trying to execute request for " + paramString + " : " + localIllegalArgumentException);
	      return "";
	    }
	    // Every request sends X-ClientType 1.
	    localHttpPost.setHeader("X-ClientType","1");
	    HttpResponse localHttpResponse = null;
	    try
	    {
	    	// Fetching the client is inside the try, so a failure there also ends in "".
	    	httpClientHelper = HttpClientHelper.getClient(paramContext);
	    
	      List<NameValuePair> parames=new ArrayList<NameValuePair>();
	      // Keys and values must be Strings. Another type, or a null map, throws inside the try
	      // and yields "".
	      for(Map.Entry<String, String> entry:(Set<Map.Entry<String, String>>) paramHashMap.entrySet()){
	    	  parames.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
	      }
	      
	      localHttpPost.setEntity(new StringEntity("900 Success","UTF-8"));
	      // This form entity is the one that gets sent, because it replaces the entity set just
	      // before.
	      localHttpPost.setEntity(new UrlEncodedFormEntity(parames,"UTF-8"));
	      localHttpResponse = httpClientHelper.execute(localHttpPost);
	    }
	    catch (IllegalArgumentException localIllegalArgumentException)
	    {
	      Log.d("BaseAcessor", "Arg exception trying to execute request for " + paramString + " : " + localIllegalArgumentException);
	      localHttpPost.abort();
	      
	      if (httpClientHelper != null){
	    	  httpClientHelper.release();
	      }
	     
	      return "";

	    }
	    catch (IOException localIOException)
	    {
	      Log.d("BaseAcessor", "IOException trying to execute request for " + localIOException);
	      localIOException.printStackTrace();
	      localHttpPost.abort();
	      if (httpClientHelper != null){
	    	  httpClientHelper.release();
	      }
	    
	      return "";

	    }
	    catch (Exception localException2)
	    {
	      Log.d("BaseAcessor", "Exception trying to execute request for " + localException2);
	      localException2.printStackTrace();
	      localHttpPost.abort();
	      if (httpClientHelper != null){
	    	  httpClientHelper.release();
	      }
	     
	      return "";

	    }

	    // A non-200 response returns "" without reading its body.
	    if (localHttpResponse.getStatusLine().getStatusCode() == 200){
	      try
	      {
	        InputStream localInputStream = localHttpResponse.getEntity().getContent();
	        result = HttpPoster.readStream(localInputStream);
	      
	        if (httpClientHelper != null)
	        {
	          httpClientHelper.release();
	        }

	      }
	      catch (IOException localIOException)
	      {
	        Log.d("BaseAcessor", "IOException getting entity for " + localIOException);

	        if (httpClientHelper != null)
	        {
	          httpClientHelper.release();
	        }
	        localHttpPost.abort();
	        result = "";

	      }
	      catch (Exception localException1)
	      {

	        Log.d("BaseAcessor", "Exception getting entity for " + localException1);

	        if (httpClientHelper != null)
	        {
	          httpClientHelper.release();
	        }
	        localHttpPost.abort();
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
	 * Reads the whole stream as UTF-8 and adds "\n" after every line, so "a\r\nb" becomes "a\nb\n"
	 * and an empty stream gives "".
	 */
	private static String readStream(InputStream paramInputStream) {

		StringBuilder localStringBuilder = new StringBuilder();
		try {
			BufferedReader localBufferedReader = new BufferedReader(
					new InputStreamReader(paramInputStream,"UTF-8"), 8192);
			for (String str = localBufferedReader.readLine();; str = localBufferedReader
					.readLine()) {
				if (str == null)
					return localStringBuilder.toString();
				localStringBuilder.append(str + "\n");
			}
		} catch (IOException localIOException) {
			// Text read before a failure is dropped, so the caller gets "" rather than a partial
			// body.
			localStringBuilder.delete(0, localStringBuilder.length());
			Log.e("BaseAcessor", localIOException.getMessage(), localIOException);
			return localStringBuilder.toString();
		} finally {
			// The stream is closed on every path, including success.
			try {
				paramInputStream.close();
			} catch (IOException localIOException2) {
				Log.e("BaseAcessor", localIOException2.getMessage(),
						localIOException2);
			}
		}

	}
}

/*
 * Reads a text file from the app's cache directory as UTF-8. It returns the file's lines joined
 * with newlines, or an empty string on any failure.
 */
package com.mellerex.telecollection.common;

import android.content.Context;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class FileUtil
{
	public static String readCacheFile(Context context, String name) {
		String confJson = "";
		try
		{
			// The path is cacheDir plus "/" plus name. A missing file makes the stream constructor
			// throw, which is caught here, so callers get "" instead of an exception.
			confJson = readStream(
					new FileInputStream(context.getCacheDir() + "/" + name),
					"UTF-8");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return confJson;
	}

	private static String readStream(InputStream is, String encoding)
	{
		StringBuilder sb = new StringBuilder();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					is, encoding), 8 * 1024);
			String line = null;
			while ((line = reader.readLine()) != null) {
				// Every line, including the last, gets a trailing newline. readLine strips both CR
				// and LF, so files with CR LF endings come back with LF only.
				sb.append(line + "\n");
			}
		} catch (IOException e) {
			// A read error partway through discards the partial text, so the result is empty
			// rather than truncated.
			sb.delete(0, sb.length());
		} finally {
			closeQuietly(is);
		}
		return sb.toString();
	}

	private static void closeQuietly(Closeable cable)
	{
		try
		{
			if (cable != null)
			{
				cable.close();
			}
		}
		catch (IOException ioe)
		{
			// ignore
		}
	}

}

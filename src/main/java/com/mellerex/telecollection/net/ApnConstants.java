/*
 * Holds the content URI of the preferred-APN row in the telephony carriers provider.
 */
package com.mellerex.telecollection.net;

import android.net.Uri;

public final class ApnConstants {
	public static Uri preferApnUri = Uri
			.parse("content://telephony/carriers/preferapn");
}

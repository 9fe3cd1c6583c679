/*
 * Loads the utilsHelper native library at class initialisation unless the skipLoadingUtilsHelper
 * system property is non-empty, and forwards verify to the native method.
 */
package com.zalrenex.maas360.android.utilities;

import android.content.Context;
import android.text.TextUtils;

public class MaaS360AppUtilsNative {

	static {
		if(TextUtils.isEmpty(System.getProperty("skipLoadingUtilsHelper"))) {
			System.loadLibrary("utilsHelper");
		}
	}
	
	public boolean verify(Context context, String accountType) {
		return ab(context, accountType);
	}
	
	private static native boolean ab(Context context, String accountType);
		
}

package com.zalrenex.maas360.android.control;

import android.content.Context;

import unnamed.StringUtils;

public class NativeHelper{

	static{
		// Loaded once, when the class initialises. A non-empty "skipLoadingNativeHelper" system
		// property skips loading, and any native method called after that throws
		// UnsatisfiedLinkError.
		if (StringUtils.isEmpty(
				System.getProperty( "skipLoadingNativeHelper" ) )){
			System.loadLibrary( "nativeHelper" );
		}
	}
	
	/**
	 * Public and mutable. Once it is non-null, resolve returns it no matter what arguments are
	 * passed.
	 */
	public static String cachedValue;
	
	/**
	 * Returns the cached value if set, otherwise resolves it natively.
	 */
	public static String resolve(String maiv, String ztdTokenString, String tpdk, String tdki, String selectionArg ){	
		
		// A cached value short-circuits the native call, so all five arguments are ignored here.
		if (cachedValue!=null) 
			return cachedValue;
		
		return f(maiv, ztdTokenString, tpdk, tdki, selectionArg);
	}

	private static native String f(String maiv, String ztdTokenString, String tpdk, String tdki, String selectionArg );
	private static native String gid();
	private static native String maiv();
	private static native String tPDK();
	private static native String tDCI();
	private static native String[] ztd();
	private static native String tDK();
	private static native String tDVI();
	private static native String zDK();
	private static native boolean hsv(Object log, String selectionArg);
	private static native boolean ksv(Object log, String selectionArg);
	private static native boolean lgsv(Object log, String selectionArg);
	private static native boolean lgv(Object log, String selectionArg);
	private static native boolean m3sv(Object log, String selectionArg);
	private static native boolean mv(Object log, String selectionArg);
	private static native boolean pansi(Object log, String selectionArg);

	private static final Object lock = new Object();

	private static String cachedId = null;

	/**
	 * Only a thread holding the lock calls gid(). A null result is not cached, so the next call
	 * tries gid() again.
	 */
	public static String getCachedId(){
      	if(cachedId == null){
      		synchronized(lock){
      			if(cachedId == null){
      				cachedId = gid();
      			}
      		}
      	}
      	return cachedId;
	}




	/**
	 * Native getter method for MAIV
	 * @return MAIV value
	 */
	public static String getMaivValue(){
		return maiv();
	}

	/**
	 * Native getter method for TPDK
	 * @return TPDK value
	 */
	public static String getTpdkValue(){
		return tPDK();
	}

	/**
	 * Native getter method for TDCI
	 * @return TDCI value
	 */
	public static String getTdciValue(){
		return tDCI();
	}

	/**
	 * Native getter method for ZTD list
	 * @return array of ZTD values
	 */
	public static String[] getZtdArray(){
		return ztd();
	}

	/**
	 * Native getter method for ZDK
	 * @return ZDK value
	 */
	public static String getZdkValue(){
		return zDK();
	}
	/**
	 * Native getter method for TDK
	 * @return TDK value
	 */
	public static String getTdkValue(){
		return tDK();
	}
	
	/**
	 * Native getter method for TDVI
	 * @return TDVI value
	 */
	public static String getTdviValue(){
		return tDVI();
	}
	
	/**
	 * The Context reaches the native side typed as a plain Object. The check* wrappers only
	 * forward their arguments.
	 */
	public static boolean checkLgv(Context log, String selectionArg_TdviTdkCk0) {
		return lgv(log,selectionArg_TdviTdkCk0);
	}
	
	
	public static boolean checkMv(Context log, String selectionArg_TdviTdkCkf) {
		return mv(log,selectionArg_TdviTdkCkf);
	}

	public static boolean checkHsv(Context log, String selectionArg_TdviTdkInstChk) {
		return hsv(log,selectionArg_TdviTdkInstChk);
	}

	public static boolean checkKsv(Context log, String selectionArg_TdviTdkPk0) {
		return ksv(log,selectionArg_TdviTdkPk0);
	}

	public static boolean checkLgsv(Context log, String selectionArg_TdviTdkCk0) {
		return lgsv(log,selectionArg_TdviTdkCk0);
	}
	
	public static boolean checkM3sv(Context log, String selectionArg_TdviTdkCk0) {
		return m3sv(log,selectionArg_TdviTdkCk0);
	}
	
	public static boolean checkPansi(Context log, String selectionArg_TchHashInstalledAppPkg) {
		return pansi(log,selectionArg_TchHashInstalledAppPkg);
	}

}

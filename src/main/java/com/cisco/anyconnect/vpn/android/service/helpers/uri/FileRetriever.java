/*
 * Fetches the bytes of a file named by a URI, picking a transport by scheme. http and ftp are read
 * through URLConnection. https first installs a TLS socket factory built with CustomTrustManager,
 * and file reads from the local filesystem. getFile is the entry point: it validates the scheme,
 * dispatches to getRemoteFile, getHttps or getLocalFile, and turns library exceptions into a
 * FileRetrieverException carrying a FileResultCode. Each reader holds the whole file in memory
 * and, given a positive maximum, rejects files larger than it.
 */
package com.cisco.anyconnect.vpn.android.service.helpers.uri;

import android.content.Context;

import com.cisco.anyconnect.vpn.android.util.AppLog;
import com.cisco.anyconnect.vpn.android.util.AppLog.Severity;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

public class FileRetriever {
    
	
	
	/**
	 * Failure reasons carried by FileRetrieverException; ProfileImporter maps three of them to
	 * specific user messages and treats failure_generic as a plain failure.
	 */
	public static enum FileResultCode{
		failure_generic,
		failure_file_too_big,
		failure_file_not_found,
		failure_invalid_uri
	}
	
	public static enum SupportedURISchemes{
		http,
		https,
		ftp,
		file;
		
		/**
		 * Matching ignores case, so "HTTPS" passes here, but callers still lowercase the scheme
		 * before valueOf, which needs the exact constant name.
		 */
		public static boolean isValid(String scheme){
			for(SupportedURISchemes s: SupportedURISchemes.values()){
				if(s.toString().equalsIgnoreCase(scheme)){
					return true;
				}
			}
			return false;
		}
	}
    
	private static final String ENTITY_NAME = "FileRetreiver";
	/**
	 * Chunk size for every read loop, and so also the step by which the remote byte count grows
	 * between limit checks.
	 */
	private static final int mReadBufferSize = 2048;
	
	
	
	
	
	
	/**
	 * A null uri, context or callback, or a scheme outside the enum, fails with failure_generic;
	 * scheme itself must be non-null because it is lowercased before any check. A fileSizeMax of
	 * zero or less means no limit.
	 */
	public static byte[] getFile(String uri, String scheme, Context context, IImportOperationCB callback, int fileSizeMax) throws FileRetrieverException{
		if(uri==null || context == null || callback == null){
			AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "Null param(s) passed to getFile()");
			throw new FileRetrieverException(FileResultCode.failure_generic);
		}

		SupportedURISchemes parsedScheme;
		
		if(SupportedURISchemes.isValid(scheme.toLowerCase())){
			parsedScheme = SupportedURISchemes.valueOf(scheme.toLowerCase());
		}
		else{
			AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "unexpected uri scheme");
			throw new FileRetrieverException(FileResultCode.failure_generic);
		}
		// A FileRetrieverException from the helpers is not caught here and reaches the caller with
		// its own code; only I/O and TLS setup errors are collapsed into failure_generic below.
		try {
			switch(parsedScheme)
			{
			
		
			case http:
			case ftp:{
				return getRemoteFile(uri, fileSizeMax);
			}
			case https:{
				return getHttps(uri, context, callback, fileSizeMax);
			}
			case file:{
				return getLocalFile(uri, fileSizeMax);
			}
			default:
				AppLog.logDebugMessage(Severity.DBG_ERROR, 
					ENTITY_NAME, "URI scheme: '" + parsedScheme.name().toString()
					+ "' not supported.");
			}
		} catch (IOException e) {
			AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "Failed to get " + uri, e);
		}
		 catch (KeyManagementException e) {
			 AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "Failed to set custom TrustManager, cannot get: " + uri, e);
		} catch (NoSuchAlgorithmException e) {
			AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "No https protocol present on system, cannot get: " + uri, e);
		}
		
		// Reached only after a catch above has logged the error, or after the default branch, so
		// each of those paths ends as failure_generic.
		throw new FileRetrieverException(FileResultCode.failure_generic);
	}
	
	public static class FileRetrieverException extends Exception{
		private static final long serialVersionUID = 1L;
		private FileResultCode mResult;
		private String mDetailMessage;
		
		public FileRetrieverException(FileResultCode result){
			super();
			mResult = result;
		}
		
		public FileRetrieverException(FileResultCode result, String message){
			super();
			mResult = result; 
			mDetailMessage = message;
		}
		
		public FileResultCode getResult(){
			return mResult;
		}
		
		/**
		 * Returns null when the one-argument constructor was used, since mDetailMessage is set
		 * only by the two-argument one.
		 */
		@Override
		public String getMessage(){
			return mDetailMessage;
		}
	}
	public static String getFileLocationFromUri(String uri, SupportedURISchemes scheme){
		switch(scheme){
		case file:{
			return uri.replaceFirst("file:[/]*", "/");
		}
		default:
			return uri;
		}
	}
	
	/**
	 * Parses and retrieves the file name from a URL, specified by the URL parameter. 
	 */
	public static String getFileNameFromUrl(String url, String scheme){
		String fileName = null;
		
		if(url==null){
			AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "unexpected null URL passed to getFileNameFromUrl()");
			return fileName;
		}
		
		SupportedURISchemes parsedScheme;
		
		if(SupportedURISchemes.isValid(scheme.toLowerCase())){
			parsedScheme = SupportedURISchemes.valueOf(scheme.toLowerCase());
		}
		else{
			AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "unexpected uri scheme: " + scheme);
			return fileName;
		}
		
		switch(parsedScheme){
		case file:{
			// Takes the last path segment, so "/sdcard/p.xml" gives "p.xml".
			File localFile = new File(url);
			fileName = localFile.getName();
			break;
		}
		case http:
		case https:
		case ftp:{
			URL netUrl;
			try {
				netUrl = new URL(url);
				fileName = netUrl.getFile();
				if(fileName==null || fileName.equals("")){
					fileName = null;
				}
			} catch (MalformedURLException e) {
				// A malformed URL is only logged, and fileName stays null.
				AppLog.logDebugMessage(Severity.DBG_ERROR,
						ENTITY_NAME, "MalformedURLException thrown: ",  e);
			}
			
			break;
		}
		default:
			break;
		}
		return fileName;
	}
           
	/**
	 * 
	 * This synchronous method retreives a file located remotely via the https protocol. 
	 * The file size can also be limited, preventing excessive memory usage on the handheld device 
	 * due to an unintentionally large external file.
	 */
	private static byte[] getHttps(String urlString, Context context, IImportOperationCB callback, int fileSizeMax) throws FileRetrieverException, IOException, KeyManagementException, NoSuchAlgorithmException {
		AppLog.logDebugBuildFunctionEntry(ENTITY_NAME, "getHttps()");

		if(urlString==null || context==null || callback == null){
			AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "Null param(s) passed to getHttps");
			throw new FileRetrieverException(FileResultCode.failure_generic);
		}
		SSLContext sc;

		// Null key managers and a null random source select the defaults; the only trust manager
		// is the CustomTrustManager built from the context and callback.
		sc = SSLContext.getInstance("TLS");
		sc.init(null, new TrustManager[] { new CustomTrustManager(context, callback) }, null);

		try{
			// This replaces the process-wide default factory for every later HttpsURLConnection.
			// That is how the plain URLConnection opened in getRemoteFile picks it up, so it must
			// run before that call.
			HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
		}catch(IllegalArgumentException e){
			AppLog.logDebugMessage(Severity.DBG_ERROR,
					ENTITY_NAME, "No socket factory found", e);

			throw new FileRetrieverException(FileResultCode.failure_generic);
		}

		return getRemoteFile(urlString, fileSizeMax);
	}

	/**
	 * This method, which is synchronous, retrieves a local file.
	 */
	private static byte[] getLocalFile(String uri, int fileSizeMax) throws FileRetrieverException, IOException {
		AppLog.logDebugBuildFunctionEntry(ENTITY_NAME, "getLocalFile()");
		
		if(uri == null){
			AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "file param was null");
			throw new FileRetrieverException(FileResultCode.failure_generic);
		}
		
		File f = new File(uri);
		
		if(!f.exists()){
			throw new FileRetrieverException(FileResultCode.failure_file_not_found);
		}
		// The limit is checked against the length File reports, before any byte is read; a limit
		// of zero or less skips the check.
		if(fileSizeMax > 0 && f.length() > fileSizeMax){
			AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "file size:" + f.length() + " exceeded max size " + fileSizeMax);
			throw new FileRetrieverException(FileResultCode.failure_file_too_big);
		}

		FileInputStream fis = new FileInputStream(f);
		ByteArrayOutputStream bis = new ByteArrayOutputStream();
		byte[] buf = new byte[mReadBufferSize];
		
		int numRead = 0;
		
		// read returns -1 only at end of file, so the loop copies every chunk, including a short
		// final one.
		while ((numRead = fis.read(buf, 0, mReadBufferSize)) >= 0) {
			bis.write(buf, 0, numRead);
		}
		bis.close();
		fis.close();
		return bis.toByteArray();

	}

	
	
	/**
	 * This private, synchronous method will attempt to retrieve a file from a remote peer.
	 * A positive fileSizeMaxBytes limits the number of bytes that may be read.
	 */
	private static byte[] getRemoteFile(String uri, int fileSizeMaxBytes) throws FileRetrieverException, IOException {
		
		AppLog.logDebugBuildFunctionEntry(ENTITY_NAME, "getRemoteFile()");

		if(uri == null){
			AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "uri param was null");
			throw new FileRetrieverException(FileResultCode.failure_generic);
		}
		
		int numRead = 0;
		
		//This is an internal flag indicating whether we need to limit the amount of bytes read.
		boolean bLimitRead = fileSizeMaxBytes > 0;
		
		// file size is initially unknown
		int fileSize = -1;
		
		// total number of bytes read into memory
		int totalRead = 0;

		
		URL url = new URL(uri);
		if (url.getHost().length() == 0) {
			AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "Invalid URL, " + uri
					+ ", no host specified.");
			throw new IOException("Invalid URL, no host specified.");
		}
		URLConnection con = url.openConnection();
		if(bLimitRead){
			try{	
				// getContentLength is -1 when the server sends no length, so this early check
				// covers only a known positive size; otherwise the limit is enforced while
				// reading.
				fileSize = con.getContentLength();
				if(fileSize > 0 && fileSize > fileSizeMaxBytes){
					AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "file size:" + fileSize + " exceeded max size " + fileSizeMaxBytes);
					throw new FileRetrieverException(FileResultCode.failure_file_too_big);
				}
			}catch(NullPointerException e){
				AppLog.logDebugMessage(Severity.DBG_INFO, ENTITY_NAME, "Invalid URI specified");
				throw new FileRetrieverException(FileResultCode.failure_invalid_uri); 
			}
		}
		 
		if(bLimitRead){
			if(fileSize < 0 ){
				// size unknown .. must count ourselves
				fileSize = 0;
			}
		}
	
		InputStream is = null;
		ByteArrayOutputStream baos = null;
		byte[] rsp = null;

		try{
			is = new BufferedInputStream(con.getInputStream());
			baos = new ByteArrayOutputStream();
			byte[] buf = new byte[mReadBufferSize];
			
			while ((numRead = is.read(buf, 0, mReadBufferSize)) >= 0) {

				baos.write(buf, 0, numRead);

				// The count is checked after each chunk is written. With a 256000 limit and
				// 2048-byte chunks, 125 chunks (exactly 256000) pass, and the 126th fails at
				// 258048.
				if( bLimitRead){
					totalRead += numRead;
					if(totalRead > fileSizeMaxBytes){
						AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "file size:" + totalRead + " exceeded max size " + fileSizeMaxBytes);
						throw new FileRetrieverException(FileResultCode.failure_file_too_big);
					}
				}
			}

			is.close();
			baos.close();
			rsp = baos.toByteArray();
		} catch (final FileNotFoundException e) {
			AppLog.logDebugMessage(Severity.DBG_INFO,
					ENTITY_NAME, "File Not Found");
			throw new FileRetrieverException(FileResultCode.failure_file_not_found);

		} catch (IOException e) {
			AppLog.logDebugMessage(Severity.DBG_INFO,
					ENTITY_NAME, "I/O Error");
			throw new FileRetrieverException(FileResultCode.failure_generic);

		} finally{ 
			// The finally block closes both streams on every path, including the thrown ones;
			// after the explicit closes above, closing again has no further effect.
			if(is!=null){
				is.close();
			}
			if(baos!=null){
				baos.close();
			}
		}

		return rsp;
	}
}

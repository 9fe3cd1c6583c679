/*
 * Gives a caller whose signature CallerValidator accepts a VPN key and initialization vector, as a
 * two-row DATA_KEY/DATA_VALUE cursor, for the single getinfo path. Each value's stored input is
 * generated only when its global setting is empty and is reused otherwise. The IV is 16 random
 * bytes stored as Base64. The key is derived from a stored random secret on every query. Every
 * other provider operation throws.
 */
package com.zalrenex.maas360.android.control.Dao.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Binder;
import android.text.TextUtils;
import android.util.Base64;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.security.SecureRandom;

import unnamed.CallerValidator;
import unnamed.DeviceCipherHelper;
import unnamed.SecureRandomBytes2;
import unnamed.SettingsStore7;

public class MaaS360VpnContentProvider extends ContentProvider {
	
	private static final String TAG = "MaaS360VpnContentProvider";
	
	/** URI matcher for the paths this provider supports */
	public static UriMatcher uriMatcher;
	
	static {
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		// Only getinfo under this authority maps to code 1; any other URI makes query return null.
		uriMatcher.addURI("com.zalrenex.maas360.android.control.dao.provider.maas360vpncontentprovider",
				"getinfo", 1);
	}
	
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("Content provider does not support this method");
	}

	@Override
	public String getType(Uri uri) {
		throw new UnsupportedOperationException("Content provider does not support this method");
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new UnsupportedOperationException("Content provider does not support this method");
	}

	@Override
	public boolean onCreate() {
		return true;
	}
	
	/**
	 * Creates the secret on the first call when the setting is empty, then re-reads it. It returns
	 * null only if the re-read value is still empty. Otherwise it passes the stored secret, the
	 * app uid, the name PBKDF2WithHmacSHA1 and 256 to DeviceCipherHelper.deriveKey and
	 * Base64-encodes the result.
	 */
	private String getEncryptionKey() {
		SettingsStore7 settings = ControlApplication.getInstance()
				.getSettingsManager().getGlobalSettings();
		String password = null;
		if(TextUtils.isEmpty(settings.getValue("trecnpv063saamyek"))) {
			settings.setValue("trecnpv063saamyek", 
					Base64.encodeToString(SecureRandomBytes2.generate(), Base64.DEFAULT));
			
		}
		
		password = settings.getValue("trecnpv063saamyek");
		if(!TextUtils.isEmpty(password)) {
			byte[] encryptionKey = DeviceCipherHelper.deriveKey(password, 
					String.valueOf(ControlApplication.getInstance().getApplicationInfo().uid), "PBKDF2WithHmacSHA1", 256);
			// Base64.DEFAULT wraps lines and ends the text with a newline, so consumers must
			// decode rather than compare the raw string.
			return Base64.encodeToString(encryptionKey, Base64.DEFAULT);
		}
		return null;
	}
	
	/**
	 * The IV is generated and stored only when the setting is empty; the stored Base64 text is
	 * returned as-is, with no derivation.
	 */
	private String getInitVector() {
		SettingsStore7 settings = ControlApplication.getInstance()
				.getSettingsManager().getGlobalSettings();
		if(TextUtils.isEmpty(settings.getValue("npv063saamiv"))) {
			SecureRandom random = new SecureRandom();
			byte[] iv = new byte[16];
			random.nextBytes(iv);
			settings.setValue("npv063saamiv", 
					Base64.encodeToString(iv, Base64.DEFAULT));
		}
		return settings.getValue("npv063saamiv");
	}
	
	private Cursor buildKeyValueCursor() {
		MatrixCursor keyValueCursor = new MatrixCursor(
				new String[]{"DATA_KEY", "DATA_VALUE"}, 2);
		keyValueCursor.addRow(new Object[]{"VPN_EKEY", getEncryptionKey()});
		keyValueCursor.addRow(new Object[]{"VPN_IV", getInitVector()});
		return keyValueCursor;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, 
			String[] selectionArgs, String sortOrder) {
		CallerValidator.validateSignature(getContext(), TAG + "#query");
		// Cleared so the settings access runs as this process; restored in finally whether a
		// cursor or null is returned.
		long callingIdentity = Binder.clearCallingIdentity();
		try {
			switch(uriMatcher.match(uri)) {
			case 1:
				return buildKeyValueCursor();
			default:
				break;
			}
			return null;
		} finally {
			Binder.restoreCallingIdentity(callingIdentity);	
		}
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("Content provider does not support this method");
	}
}

/*
 * Carries a Java Map<String,String> to native code as a flat array of key/value pairs. A null or
 * empty map, or any null key or value, is rejected with a checked exception.
 */
package com.cisco.anyconnect.vpn.jni;

import java.util.Map;

public class JniHashMap
{
	public static class JniHashMapException extends Exception
	{
		private static final long serialVersionUID = 1L;

		public JniHashMapException( String message )
		{
			super( message );
		}
	}
	public static class KeyValue
	{
		public KeyValue( String keyArg, String valueArg )
		{
			key = keyArg;
			value = valueArg;
			// The fields are set before this check, but the exception means no KeyValue is
			// returned.
			if( keyArg == null || valueArg == null )
			{
				throw new IllegalArgumentException( "Mapping cannot have null names/values" );
			}
		}
		public String key;
		public String value;
	}
	
		
	// This is null when the caller used the default ctor.
	public KeyValue[] map;
	
	public JniHashMap()
	{
		map = null;
	}
	
	public JniHashMap( Map<String, String> mapping ) throws JniHashMapException
	{
		if( mapping == null || mapping.size() < 1 )
		{
			throw new JniHashMapException( "Mapping passed in was null or empty" );
		}
		
		// The array size equals the entry count, and the loop fills index 0 up to size-1 in the
		// map's iteration order, so {a=1,b=2} gives two entries.
		map = new KeyValue[mapping.keySet().size()];
		int i = 0;
		for (Map.Entry<String, String> pair: mapping.entrySet()) 
		{
			// Checked here so that a null is reported as a JniHashMapException and not as the
			// KeyValue constructor's IllegalArgumentException.
			if( pair.getKey() == null || pair.getValue() == null )
			{
				throw new JniHashMapException( "mapping contained invalid data");
			}
			
			map[i] = new KeyValue( pair.getKey(), pair.getValue() );
			++i;
		}
	}
	
}

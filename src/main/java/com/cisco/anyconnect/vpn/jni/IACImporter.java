package com.cisco.anyconnect.vpn.jni;

/**
 * Importer interface.
 */
public interface IACImporter
{
	/* Callback for import */
	public interface IACImporterCB {
	}
	
	/* Imports from filename to profile name */
	boolean importFile( String sourceFilename, String profileName );
	
	/* Returns true if the service is ready for accepting an import */
	boolean isReady();
	
	/* Closes the importation connection */
	void close();
	
	/** 
	 * Load a named profile.
	 * @param profileName
	 * @return true on successful load
	 */
	boolean loadProfile( String profileName );

}

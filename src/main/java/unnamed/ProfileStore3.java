/*
 * Declares access to a certificate store. It can remove certificates, look them up by name or
 * alias, list them and replace them all as ArchiveEntry values. It can also return key stores as
 * EntryIterator2, hold ConfigurableParams, and put, remove or check string values by key.
 */
package unnamed;

public interface ProfileStore3 {

    void removeCertificate(ArchiveEntry cert);
    
    ArchiveEntry[] getCertificatesByName(String name);

    ArchiveEntry[] getAllCertificates();
    
    ArchiveEntry getCertificateByAlias(String alias);

    void setCertificates(ArchiveEntry[] certs);
    
    EntryIterator2 getKeyStoreByAlias(String alias);
    
    EntryIterator2 getKeyStore();
    
    void setParams(ConfigurableParams params);

    ProtocolVersion getStore();
    
    ConfigurableParams getParams();

	void putValue(String key, String value);

	void removeValue(String key);
	
	boolean hasValue(final String key);

    void setStringValue(String key,String value);
	
}

/*
 * SQL adding an integer encAlgo column to docKeyStore, with the AES_256_ECB_PKCS5 ordinal as its
 * default.
 */
package unnamed;

public interface DocKeyStoreSchema {
    String addEncAlgoSql = ("ALTER TABLE docKeyStore ADD encAlgo INTEGER DEFAULT " + CipherMode.AES_256_ECB_PKCS5.ordinal());
}

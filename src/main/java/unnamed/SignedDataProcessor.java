/*
 * Interface that processes signed data bytes given two algorithm identifiers, throwing
 * CmsException.
 */
package unnamed;

public interface SignedDataProcessor extends KeyProvider
{
    StreamHolder processSignedData(AlgorithmId cmsVersion, AlgorithmId digestAlgorithms, byte[] signedData) throws CmsException;
}

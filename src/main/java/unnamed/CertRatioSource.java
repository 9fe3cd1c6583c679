/*
 * Contract for resolving a HeaderSet, checking a certificate id and reporting a ratio.
 */
package unnamed;

public interface CertRatioSource
{
    StatusResult3 resolve (HeaderSet headerSet);

    boolean isValid (String certId);

    double getRatio ();
}

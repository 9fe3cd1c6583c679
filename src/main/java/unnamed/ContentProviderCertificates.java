/*
 * Holds the provider certificates that Gson maps to and from the "Certificates" JSON key. The map
 * constructor turns each alias and its entry into one ProviderCertificate. Equality, hashing and
 * the string form all compare or print the array element by element.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import java.util.Arrays;
import java.util.Map;

public class ContentProviderCertificates {

	@SerializedName("Certificates")
	ProviderCertificate[] certificates;

	public ContentProviderCertificates() { }

	public ContentProviderCertificates(Map<String, CertificateEntry> updatedCertificatesMap) {
		// The array follows the map's key-set iteration order, and Arrays.equals is
		// order-sensitive, so two maps with equal entries but different iteration orders give
		// unequal objects.
		this.certificates = updatedCertificatesMap.keySet().stream()
				.map(alias -> new ProviderCertificate(alias, updatedCertificatesMap.get(alias)))
				.toArray(ProviderCertificate[]::new);
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o)
		{
			return true;
		}
		if (o == null || getClass() != o.getClass())
		{
			return false;
		}
		ContentProviderCertificates that = (ContentProviderCertificates) o;
		return Arrays.equals(certificates, that.certificates);
	}

	@Override
	public int hashCode()
	{
		return Arrays.hashCode(certificates);
	}

	@Override
	public String toString()
	{
		return new StringBuffer()
				.append("AMAPIContentProviderCertificates{")
				.append("certificates=")
				.append(certificates == null ? "null" : Arrays.asList(certificates).toString())
				.append('}')
				.toString();
	}
}

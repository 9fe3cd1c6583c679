/*
 * Holds VPN vendor settings as strings, each field tagged with a config key, and turns some of
 * them into a configdata XML fragment. buildConfigXml takes the VPN level, timeouts and vendor
 * details from the caller and maps the level to a vpnType value. It then adds optional elements in
 * a fixed order and returns null on invalid input or error. The same twelve fields drive equals,
 * hashCode, toString and the Parcel round trip, which must write and read them in one order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.util.Objects;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class VpnVendorConfig implements Parcelable
{
    private static final String TAG = VpnVendorConfig.class.getSimpleName();

    /**
     * Every setting is stored as a string; numeric ones such as tlsAuthEnabled are parsed only
     * when the XML is built.
     */
    @ConfigKey("usetcp")
    private String useTcp;
    @ConfigKey("tlsAuth")
    private String tlsAuth;
    @ConfigKey("caCert")
    private String caCert;
    @ConfigKey("tlsAuthEnabled")
    private String tlsAuthEnabled;
    @ConfigKey("compLzo")
    private String compLzo;
    @ConfigKey("tunmtu")
    private String tunMtu;
    @ConfigKey("linkmtu")
    private String linkMtu;
    @ConfigKey("DNSDomains")
    private String dnsDomains;
    @ConfigKey("splitTunnelingEnabled")
    private String splitTunnelingEnabled;
    @ConfigKey("externalIP")
    private String externalIp;
    @ConfigKey("DNSServers")
    private String dnsServers;
    @ConfigKey("transportDetails")
    private String transportDetails;

    /**
     * Leaves every field null, so buildConfigXml then emits only vpnType and the timeout elements
     * supplied by the caller.
     */
    public VpnVendorConfig()
    {
    }

    public String getExternalIp()
    {
        return externalIp;
    }

    /**
     * Returns the XML text, or null when configType is empty or unrecognised or an exception
     * occurs; each null path is logged.
     */
    public String buildConfigXml(String configType, Integer ttl, boolean radius, String vendorName,Integer inactiveTimeout)
    {
        try
        {
            DocumentBuilderFactory documentFactory = DocumentBuilderFactory
                    .newInstance();
            DocumentBuilder documentBuilder = documentFactory
                    .newDocumentBuilder();
            Document doc = documentBuilder.newDocument();

            Element data = doc.createElement("configdata");
            doc.appendChild(data);

            if (!TextUtils.isEmpty(configType))
            {

                String vpnType = null;
                Element configTypeElem = doc.createElement("vpnType");
                // Matching ignores case, so "app_level" gives PerApp and "container_level" gives
                // Device; any other value returns null before anything is serialised.
                if ("APP_LEVEL".equalsIgnoreCase(configType))
                {
                    vpnType = "PerApp";
                }
                else if ("CONTAINER_LEVEL".equalsIgnoreCase(configType))
                {
                    vpnType = "Device";
                }
                else
                {
                    FileLogger.logErrorMessages(TAG,"Invalid VPN configuration type: " + configType);
                    return null;
                }
                configTypeElem.setTextContent(vpnType);
                data.appendChild(configTypeElem);


                if (!TextUtils.isEmpty(caCert))
                {
                    Element caCertEle = doc.createElement("caCert");
                    // The certificate goes in a CDATA section, so markup characters inside it are
                    // kept literally instead of being escaped.
                    caCertEle.appendChild(doc.createCDATASection(caCert));
                    data.appendChild(caCertEle);
                }

                if (!TextUtils.isEmpty(transportDetails))
                {
                    Element ports = doc.createElement("ports");
                    ports.setTextContent(transportDetails);
                    data.appendChild(ports);
                }

                // A TTL is written unless the vendor name equals that constant while radius is
                // true, and only when inactiveTimeout and ttl are both positive.
                if (!TextUtils.equals(vendorName, "MAAS360_VPN") || !radius)
                {
                    if ((inactiveTimeout != null) && inactiveTimeout > 0)
                    {
                        if(ttl != null && ttl > 0){
                            Element vpnTTL = doc.createElement("ttlMins");
                            // The written value is ttl times 60, so a ttl of 2 is written as 120.
                            vpnTTL.setTextContent(String.valueOf(ttl * 60));
                            data.appendChild(vpnTTL);
                        }
                    }
                }

                // Written unchanged whenever inactiveTimeout is positive, so 15 becomes "15"; null
                // or 0 leaves the element out.
                if ((inactiveTimeout != null) && inactiveTimeout > 0)
                {
                        Element vpnTTL = doc.createElement("inactivityMins");
                        vpnTTL.setTextContent(String.valueOf(inactiveTimeout));
                        data.appendChild(vpnTTL);

                }

                // tlsAuthEnabled must parse as a positive integer: "1" adds tlsAuth, "0" skips it,
                // and a non-numeric value throws NumberFormatException, which the outer catch
                // turns into a null result.
                if (tlsAuthEnabled != null && Integer.parseInt(tlsAuthEnabled) > 0)
                {
                    if (!TextUtils.isEmpty(tlsAuth))
                    {
                        Element tlsAuthEle = doc.createElement("tlsAuth");
                        tlsAuthEle.appendChild(doc.createCDATASection(tlsAuth));
                        data.appendChild(tlsAuthEle);
                    }
                }

                if (!TextUtils.isEmpty(compLzo))
                {
                    Element compLzoEle = doc.createElement("compLzo");
                    compLzoEle.setTextContent(compLzo);
                    data.appendChild(compLzoEle);
                }

                Transformer transformer = TransformerFactory.newInstance()
                        .newTransformer();
                // Leaving out the declaration makes the output start directly with the configdata
                // element.
                transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION,
                        "yes");
                DOMSource source = new DOMSource(doc);

                ByteArrayOutputStream xmlStream = new ByteArrayOutputStream();
                StreamResult result = new StreamResult(xmlStream);

                transformer.transform(source, result);
                // CRLF pairs are replaced by single newlines, so every line break in the returned
                // text is one newline character.
                return xmlStream.toString().replaceAll("\r\n", "\n");
            }
            else
            {
                FileLogger.logErrorMessages(TAG,"VPN configuration type is null");
            }

            return null;
        }
        catch (Exception e)
        {
            FileLogger.logErrorWithDetails(TAG, e,
                    "Exception creating MaaS360 VPN VendorConfig");
            return null;
        }
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Compares all twelve fields with Objects.equals, so two nulls match; hashCode hashes the same
     * fields, so equal objects always have equal hashes.
     */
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
        VpnVendorConfig that = (VpnVendorConfig) o;
        return Objects.equals(useTcp, that.useTcp) &&
                Objects.equals(tlsAuth, that.tlsAuth) &&
                Objects.equals(transportDetails, that.transportDetails) &&
                Objects.equals(caCert, that.caCert) &&
                Objects.equals(tlsAuthEnabled, that.tlsAuthEnabled) &&
                Objects.equals(compLzo, that.compLzo) &&
                Objects.equals(tunMtu, that.tunMtu) &&
                Objects.equals(linkMtu, that.linkMtu) &&
                Objects.equals(dnsDomains, that.dnsDomains) &&
                Objects.equals(splitTunnelingEnabled, that.splitTunnelingEnabled) &&
                Objects.equals(externalIp, that.externalIp) &&
                Objects.equals(dnsServers, that.dnsServers);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(
                useTcp,
                tlsAuth,
                transportDetails,
                caCert,
                tlsAuthEnabled,
                compLzo,
                tunMtu,
                linkMtu,
                dnsDomains,
                splitTunnelingEnabled,
                externalIp,
                dnsServers);
    }

    @Override
    public String toString()
    {
        // tlsAuth and caCert are shown only by length, so a 1200-character certificate prints as
        // <1200 chars> and its contents never appear in this text.
        final StringBuffer sb = new StringBuffer("AMAPIVpnMaaS360ProfileCertInfo{");
        sb.append("useTcp='").append(useTcp).append('\'');
        sb.append(", tlsAuth='").append(tlsAuth != null ? "<" + tlsAuth.length() + " chars>" : "null")
                .append('\'');
        sb.append(", transportDetails='").append(transportDetails).append('\'');
        sb.append(", caCert='").append(caCert != null ? "<" + caCert.length() + " chars>" : "null").append('\'');
        sb.append(", tlsAuthEnabled='").append(tlsAuthEnabled).append('\'');
        sb.append(", compLzo='").append(compLzo).append('\'');
        sb.append(", tunMtu='").append(tunMtu).append('\'');
        sb.append(", linkMtu='").append(linkMtu).append('\'');
        sb.append(", dnsDomains='").append(dnsDomains).append('\'');
        sb.append(", splitTunnelingEnabled='").append(splitTunnelingEnabled).append('\'');
        sb.append(", externalIp='").append(externalIp).append('\'');
        sb.append(", dnsServers='").append(dnsServers).append('\'');
        sb.append('}');
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // writeValue records a type marker with each value, so null fields survive the round trip;
        // this order must match the Parcel constructor exactly.
        dest.writeValue(this.useTcp);
        dest.writeValue(this.tlsAuth);
        dest.writeValue(this.transportDetails);
        dest.writeValue(this.caCert);
        dest.writeValue(this.tlsAuthEnabled);
        dest.writeValue(this.compLzo);
        dest.writeValue(this.tunMtu);
        dest.writeValue(this.linkMtu);
        dest.writeValue(this.dnsDomains);
        dest.writeValue(this.splitTunnelingEnabled);
        dest.writeValue(this.externalIp);
        dest.writeValue(this.dnsServers);
    }

    /**
     * Required by Parcelable; it rebuilds instances through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<VpnVendorConfig> CREATOR = new Parcelable.Creator<VpnVendorConfig>()
    {
        @Override
        public VpnVendorConfig createFromParcel(Parcel source)
        {
            return new VpnVendorConfig(source);
        }

        @Override
        public VpnVendorConfig[] newArray(int size)
        {
            return new VpnVendorConfig[size];
        }
    };

    /**
     * Reads the fields in the order writeToParcel wrote them. Because every field is a string,
     * swapping any two reads would silently put values into the wrong fields.
     */
    protected VpnVendorConfig(Parcel in)
    {
        this.useTcp = (String) in.readValue(String.class.getClassLoader());
        this.tlsAuth = (String) in.readValue(String.class.getClassLoader());
        this.transportDetails = (String) in.readValue(String.class.getClassLoader());
        this.caCert = (String) in.readValue(String.class.getClassLoader());
        this.tlsAuthEnabled = (String) in.readValue(String.class.getClassLoader());
        this.compLzo = (String) in.readValue(String.class.getClassLoader());
        this.tunMtu = (String) in.readValue(String.class.getClassLoader());
        this.linkMtu = (String) in.readValue(String.class.getClassLoader());
        this.dnsDomains = (String) in.readValue(String.class.getClassLoader());
        this.splitTunnelingEnabled = (String) in.readValue(String.class.getClassLoader());
        this.externalIp = (String) in.readValue(String.class.getClassLoader());
        this.dnsServers = (String) in.readValue(String.class.getClassLoader());
    }
}

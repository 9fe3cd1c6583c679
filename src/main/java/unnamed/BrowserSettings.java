package unnamed;

/**
 * The browser policy of a device-admin enrolment: cookies, pop-ups, JavaScript, autofill, the
 * forced fraud warning and the HTTP proxy (host and port) that the Samsung browser is given.
 */
public class BrowserSettings {
    public boolean cookies = true;
    public boolean popUps = true;
    public boolean javaScript = true;
    public boolean autoFill = true;
    public boolean forceFraudWarning = true;
    public boolean proxyEnabled;
    public String proxyHost;
    public int proxyPort = 80;

    public void setCookiesEnabled(boolean enabled) {
        cookies = enabled;
    }

    public void setPopUpsEnabled(boolean enabled) {
        popUps = enabled;
    }

    public void setJavaScriptEnabled(boolean enabled) {
        javaScript = enabled;
    }

    public void setAutoFillEnabled(boolean enabled) {
        autoFill = enabled;
    }

    public void setFraudWarningEnabled(boolean enabled) {
        forceFraudWarning = enabled;
    }

    public boolean isHttpProxyEnabled() {
        return proxyEnabled;
    }

    public void setHttpProxyEnabled(boolean enabled) {
        proxyEnabled = enabled;
    }

    public String getProxyIpAddress() {
        return proxyHost;
    }

    public void setProxyIpAddress(String address) {
        proxyHost = address;
    }

    public int getProxyPort() {
        return proxyPort;
    }

    public void setProxyPort(int port) {
        proxyPort = port;
    }
}

package unnamed;

/**
 * The Samsung browser settings of the work browser policy: whether pop-ups, JavaScript, cookies,
 * form autofill and the fraud warning are on. Each is on until the policy says otherwise.
 */
public class SamsungBrowserSettings {
    public boolean popups = true;
    public boolean javascript = true;
    public boolean cookies = true;
    public boolean autofill = true;
    public boolean fraudWarning = true;
}

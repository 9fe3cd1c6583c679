/*
 * Declares what callers need from an HTTP connection: connecting and disconnecting, setting
 * request headers and redirect handling, and reading the response code, header fields, body
 * stream, request method, URL and parameters.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public interface HttpConnection {
	  public void connect() throws IOException;
	   
	  public void disconnect();
	  
	  public InputStream getInputStream() throws IOException;
	  
	  public int getResponseCode();
	  
	  public boolean isConnected();
	  
	  public void setHeader(String headerName, String headerValue);
	  
	  public void setHeaders(String headerName, String[] headerValues);
	  
	  public void setFollowRedirects(boolean redirect);
	  
	  public String getHeaderField(String headerName);
	  
	  public String getRequestMethod();
	  
	  public String getUrl();
	  
	  public String[] getParams();
	  
}

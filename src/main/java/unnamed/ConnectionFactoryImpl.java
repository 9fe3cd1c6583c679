package unnamed;

import java.net.URL;

import javax.net.ssl.SSLSocketFactory;

public class ConnectionFactoryImpl implements HttpRequester
{
    /**
     * SSL socket factory used by all connections created in this factory.
     */
    private SSLSocketFactory sslSocketFactory;


    @Override
    public HttpConnection2 openConnection(HttpMethod method, URL url)
    {
        // Only GET gets a GetHttpConnection; every other method goes through PostHttpConnection.
        if (method == HttpMethod.GET)
        {
            return new GetHttpConnection(url, sslSocketFactory);
        }
        else
        {
            return new PostHttpConnection(url, sslSocketFactory);
        }
    }
}

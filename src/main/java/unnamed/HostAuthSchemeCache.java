/*
 * Keeps one auth scheme per HTTP host in a HashMap. complete stores a scheme and replaces any
 * earlier one for that host, evaluate looks it up, and prepare drops it. Every method rejects a
 * null host with IllegalArgumentException.
 */
package unnamed;

import java.util.HashMap;

public class HostAuthSchemeCache implements PolicyHandler
{
	private final HashMap<HttpHost, AuthChallenge2> schemes;
	
	public HostAuthSchemeCache()
	{
		this.schemes = new HashMap<HttpHost, AuthChallenge2>();
	}
	
	@Override
	public void prepare(HttpHost host)
	{
		if (host == null) {
			throw new IllegalArgumentException("HTTP host may not be null");
		}
		this.schemes.remove(host);
	}
	
	@Override
	public void complete(HttpHost host, AuthChallenge2 authScheme)
	{
		if (host == null) {
			throw new IllegalArgumentException("HTTP host may not be null");
		}
		// HashMap accepts null values, so complete(host, null) makes evaluate return null, just as
		// for a host never seen.
		this.schemes.put(host, authScheme);
	}
	
	@Override
	public AuthChallenge2 evaluate(HttpHost host)
	{
		if (host == null) {
			throw new IllegalArgumentException("HTTP host may not be null");
		}
		return this.schemes.get(host);
	}
	
	@Override
	public java.lang.String toString()
	{
		return this.schemes.toString();
	}
}

/*
 * Identifies a network resource by URL plus request headers, for use as a cache key and for
 * building the request. It accepts either a URL or a string, keeps exactly one of them, and
 * derives string form, escaped form, parsed URL, digest bytes and hash lazily on first use.
 * Equality, hashing and digests use the unescaped string and headers, while toUrl parses the
 * escaped form.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Map;

//A wrapper for a url pointing to a resource over the network with the headers that may modify the request for the resource.
public class UrlGlideKey implements DigestUpdatable {

  private final HeaderProvider headers;
  private final URL originalUrl;
  private final String stringUrl;
  /**
   * Cached UTF-8 bytes of the unescaped URL string fed to digests; volatile so a filled value is
   * visible across threads.
   */
  private volatile byte[] cacheKeyBytes;
  private String encodedUrl;
  private URL parsedUrl;
  private int cachedHash;

  public UrlGlideKey(URL url) {
    this(url, HeaderProvider.DEFAULT);
  }

  public UrlGlideKey(String url) {
    this(url, HeaderProvider.DEFAULT);
  }

  public UrlGlideKey(URL url, HeaderProvider headerProvider) {
    this.originalUrl = Preconditions.checkNotNull(url);
    this.stringUrl = null;
    this.headers = Preconditions.checkNotNull(headerProvider);
  }

  public UrlGlideKey(String url, HeaderProvider headerProvider) {
    this.originalUrl = null;
    // String input must be non-empty; the URL field is left null, so getUrlString uses this
    // string.
    this.stringUrl = Preconditions.checkNotEmpty(url);
    this.headers = Preconditions.checkNotNull(headerProvider);
  }

  private byte[] getCacheKeyBytes() {
    if (cacheKeyBytes == null) {
      cacheKeyBytes = getUrlString().getBytes(UTF8_CHARSET);
    }
    return cacheKeyBytes;
  }

  private String getEncodedUrl() {
    if (TextUtils.isEmpty(encodedUrl)) {
      String unencodedUrl = !TextUtils.isEmpty(stringUrl) ? stringUrl : Preconditions.checkNotNull(originalUrl).toString();
      // Characters in the allowed set stay as they are, including '%', so existing escape
      // sequences are not escaped twice; e.g. a space becomes %20.
      encodedUrl = Uri.encode(unencodedUrl, "@#&=*+-_.,:!?()/~'%;$[]");
    }
    return encodedUrl;
  }

  private URL parseUrl() throws MalformedURLException {
    if (parsedUrl == null) {
      // The parse result is cached, so later calls return the same URL instance.
      parsedUrl = new URL(getEncodedUrl());
    }
    return parsedUrl;
  }

  @Override
  public void updateDigest(MessageDigest messageDigest) {
    messageDigest.update(getCacheKeyBytes());
  }

  public String getUrlString() {
    return stringUrl != null ? stringUrl : Preconditions.checkNotNull(originalUrl).toString();
  }

  public Map<String, String> getHeaders() {
    return headers.getHeaders();
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof UrlGlideKey) {
      UrlGlideKey other = (UrlGlideKey) o;
      return getUrlString().equals(other.getUrlString()) && headers.equals(other.headers);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Zero marks "not computed", so a key whose hash really is 0 recomputes it on each call.
    if (cachedHash == 0) {
      int result = getUrlString().hashCode();
      result = 31 * result + headers.hashCode();
      cachedHash = result;
    }
    return cachedHash;
  }

  @Override
  public String toString() {
    return getUrlString();
  }

  public URL toUrl() throws MalformedURLException {
    return parseUrl();
  }
}

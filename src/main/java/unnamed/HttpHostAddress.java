/*
 * Holds an optional user-info part plus a HostInfo, written as user@host. parse and
 * parseWithCursor read it from text, appendTo and toString write it back, and the port and host
 * name come from the HostInfo.
 */
package unnamed;

import java.io.Serializable;
import java.net.URISyntaxException;
import java.util.Objects;

public final class HttpHostAddress implements NetworkEndpoint, Serializable{
    private static final long serialVersionUID = 1;
    private final HostInfo host;
    private final String userInfo;

    public HttpHostAddress(String userInfo, HostInfo host) {
        uu.g(host, "Host");
        this.userInfo = userInfo;
        this.host = host;
    }

    static String formatString(HttpHostAddress httpHostAddress) {
        StringBuilder builder = new StringBuilder();
        appendTo(builder, httpHostAddress);
        return builder.toString();
    }


    /**
     * Writes the user info followed by '@' only when user info is non-null, then delegates the
     * host part to HostInfo.appendHost.
     */
    static void appendTo(StringBuilder builder, HttpHostAddress httpHostAddress) {
        if (httpHostAddress.getUserInfo() != null) {
            builder.append(httpHostAddress.getUserInfo());
            builder.append("@");
        }
        HostInfo.appendHost(builder, httpHostAddress);
    }

    /**
     * Parses the whole sequence, from index 0 to its length.
     */
    static HttpHostAddress parse(CharSequence text) throws URISyntaxException {
        UriParser.ParseCursor cursor = new UriParser.ParseCursor(0, text.length());
        return parseWithCursor(text, cursor);
    }

    static HttpHostAddress parseWithCursor(CharSequence text, UriParser.ParseCursor cursor) throws URISyntaxException {
        UriParser parser = UriParser.INSTANCE;
        int posInit = cursor.getPos();
        String userInfoSegment = parser.parseSegment(text, cursor, UriCharSets.PATH_ENCODER);
        final String userInfo;
        if (!cursor.isAtEnd() && text.charAt(cursor.getPos()) == '@') {
            cursor.setPos(cursor.getPos() + 1);
            userInfo = StringUtils2.isBlank(userInfoSegment) ? null : userInfoSegment;
        } else {
            cursor.setPos(posInit);
            userInfo = null;
        }

        HostInfo host = HostInfo.parseHost(text, cursor);

        return new HttpHostAddress(userInfo, host);
    }


    @Override
    public int getPort() {
        return host.getPort();
    }

    @Override
    public String getHostName() {
        return host.getHostName();
    }

    public String getUserInfo() {
        return userInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if ((o instanceof HttpHostAddress)) {
            HttpHostAddress response = (HttpHostAddress) o;
            return (Objects.equals(this.userInfo, response.userInfo)) && (Objects.equals(this.host, response.host)) ;
        } else {
            return false;
        }
    }

    /**
     * Seeds with 17 and folds in the user info, then the host, through HashUtils2.combine,
     * matching the two fields equals compares.
     */
    @Override
    public int hashCode() {
        int result = 17;
        result = HashUtils2.combine(result, this.userInfo);
        result = HashUtils2.combine(result, this.host);
        return result;
    }

    @Override
    public String toString() {
        return formatString(this);
    }
}

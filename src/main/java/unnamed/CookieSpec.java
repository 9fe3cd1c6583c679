package unnamed;

import java.util.List;

/**
 * A cookie management specification: how Set-Cookie headers are read into cookies, which cookies
 * are valid for and match an origin, and how cookies are written back as Cookie headers.
 */
public interface CookieSpec {
    int getVersion();

    /**
     * The cookies a Set-Cookie header sets for the origin.
     */
    List<PolicyRule> parse(ArchiveEntry header, EditResult origin) throws MessageException2;

    /**
     * Throws when the cookie breaks the rules of this specification for the origin.
     */
    void validate(PolicyRule cookie, EditResult origin) throws MessageException2;

    boolean match(PolicyRule cookie, EditResult origin);

    List<ArchiveEntry> formatCookies(List<PolicyRule> cookies);

    /**
     * The Cookie2 header that announces the version, or null when none is sent.
     */
    ArchiveEntry getVersionHeader();
}

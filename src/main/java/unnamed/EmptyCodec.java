/*
 * A cookie spec with no behaviour: parsing yields an empty list, formatting yields an empty list,
 * the version is 0 and the version header is null, so callers must handle null.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * A spec that returns no entries and no keys.
 */
public class EmptyCodec extends BaseCookieSpec {

    public EmptyCodec() {
        super();
    }

    @Override
    public List<PolicyRule> parse(ArchiveEntry header, EditResult context) throws MessageException2 {
        return Collections.emptyList();
    }

    @Override
    public List<ArchiveEntry> formatCookies(List<PolicyRule> entries) {
        return Collections.emptyList();
    }

    @Override
    public ArchiveEntry getVersionHeader() {
        return null;
    }

    @Override
    public int getVersion() {
        return 0;
    }

}

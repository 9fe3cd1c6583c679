/*
 * A result mapper that ignores every ApiResult2 and always returns null.
 */
package unnamed;

final class NullResultMapper implements ResultMapping.ResultMapper {
    NullResultMapper() {
    }

    @Override
    public final Object map(ApiResult2 apiResult2) {
        return null;
    }
}

/*
 * Builder that keeps only the headers given to setPayloadInternal, with each later call replacing
 * the earlier one. build wraps them in a DefaultRequest whose second argument is null.
 */
package unnamed;

import javax.annotation.Nullable;

final class ResponseBuilder extends AccountSetupConfig.Challenge.ChallengeBuilder {
    private Headers2 headers;

    @Override
    final AccountSetupConfig.Challenge.ChallengeBuilder setPayloadInternal(@Nullable Headers2 headers) {
        this.headers = headers;
        return this;
    }

    @Override
    public final AccountSetupConfig.Challenge build() {
        return new DefaultRequest(this.headers, null);
    }
}

/*
 * Declares a readiness check plus accessors for a Message2 config and a ProtoSyntax source.
 */
package unnamed;

interface ProviderBinding {
    boolean isReady();
    Message2 getConfig();
    ProtoSyntax getSource();
}

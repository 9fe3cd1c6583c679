/*
 * Holds one ConnectionProfile and passes it to each visitor that accept receives.
 */
package unnamed;

public class SourceAcceptor implements Visitable {

    private final ConnectionProfile source;

    public SourceAcceptor(ConnectionProfile connectionProfile) {
        this.source = connectionProfile;
    }

    @Override
    public void accept(SourceVisitor sourceVisitor) {
        sourceVisitor.visit(source);
    }
}

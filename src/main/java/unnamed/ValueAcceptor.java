/*
 * Session action that carries one connection profile and passes it to the visitor's visitItem,
 * never calling visitList.
 */
package unnamed;

public class ValueAcceptor implements SessionAction {

    private final ConnectionProfile value;

    public ValueAcceptor(ConnectionProfile value) {
        this.value = value;
    }

    @Override
    public void accept(SessionVisitor visitor) {
        visitor.visitItem(value);
    }
}

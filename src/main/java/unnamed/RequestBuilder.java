/*
 * Concrete builder on AbstractBuilder whose static factories each create a new instance and apply
 * exactly one setter, returning that setter's RequestBuilder result so calls can be chained.
 */
package unnamed;

public class RequestBuilder extends AbstractBuilder<RequestBuilder> {

    @Override
    public boolean equals(Object obj) {
        // Only another RequestBuilder can be equal; the field comparison itself is left to
        // AbstractBuilder.
        return obj instanceof RequestBuilder ? super.equals(obj) : false;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    public static RequestBuilder forClass(Class<?> executor) {
        return new RequestBuilder().setClass(executor);
    }

    public static RequestBuilder forSource(DataSource source) {
        return new RequestBuilder().setSource(source);
    }

    public static RequestBuilder forModel(DigestUpdatable model) {
        return new RequestBuilder().setModel(model);
    }
}

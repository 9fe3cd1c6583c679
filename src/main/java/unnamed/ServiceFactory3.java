/*
 * Abstract factory whose create method returns an MvpInjectionImpl built with null.
 */
package unnamed;

public abstract class ServiceFactory3
{
    ServiceFactory3() {}

    public static ServiceFactory3 create() {
        return new MvpInjectionImpl(null);
    }
}

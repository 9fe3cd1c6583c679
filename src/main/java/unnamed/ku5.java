/*
 * Interface of seven abstract queries, among them the local InetAddress and an indexed lookup,
 * plus two enums with two values each.
 */
package unnamed;

import java.net.InetAddress;

public interface ku5 {

    int a();

    boolean b();

    ns2 c(int index);

    boolean e();

    ns2 f();

    InetAddress getLocalAddress();

    boolean i();

    enum a_2 {
        PLAIN, LAYERED
    }

    enum b_2 {
        PLAIN, TUNNELLED
    }

}

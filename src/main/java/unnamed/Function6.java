/*
 * Type with six parameter types and result R; adds no members of its own.
 */
package unnamed;

public interface Function6<P1, P2, P3, P4, P5, P6, R> extends ze2<R> {}

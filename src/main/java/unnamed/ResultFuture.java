/*
 * Joins Future and ImageTarget under one result type R and adds no members of its own.
 */
package unnamed;

import java.util.concurrent.Future;

public interface ResultFuture<R> extends Future<R>, ImageTarget<R> {

}

/*
 * Closeable database contract; by default it reports no per-connection SQL support, and the exec
 * call throws UnsupportedOperationException.
 */
package unnamed;

import android.annotation.SuppressLint;

import java.io.Closeable;

public interface SqlDatabase extends Closeable {
   default boolean isExecPerConnectionSQLSupported() {
      return false;
   }

   default void execPerConnectionSQL(String sql, @SuppressLint({"ArrayReturn"}) Object[] bindArgs) {
      throw new UnsupportedOperationException();
   }
}

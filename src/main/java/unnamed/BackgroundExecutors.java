/*
 * Builds an ExecutorWrapper around a new single-thread executor, so each call yields its own
 * one-worker pool.
 */
package unnamed;

import android.annotation.SuppressLint;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

abstract class BackgroundExecutors {
  @SuppressLint({"ThreadPoolCreation"})
  static Executor create() {
    return new ExecutorWrapper(Executors.newSingleThreadExecutor());
  }
}

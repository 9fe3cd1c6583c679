package unnamed;

import com.google.android.gms.common.ConnectionResult;
import androidx.collection.ArrayMap;

import java.util.Set;

/**
 * Collects responses. The remaining count starts at the number of responses we're expecting
 * and counts down to 0. When it hits zero, the callback gets either a failure wrapping all
 * results or the collected messages.
 *
 */
public final class ResultCollector {

  private ArrayMap responses;
  private ArrayMap names;
  private TaskCompletion callback;
  private int remaining;
  private boolean hasFailure;

  public final Set getKeys() {
    return this.responses.keySet();
  }

  /**
   * Every call counts down once, even when the key was already added; a repeated key overwrites
   * its earlier entry. The callback fires only on the call that brings the count to exactly 0.
   * Further calls go below zero and never fire again. A single failure turns the whole outcome
   * into an AggregateFailure that holds every result.
   */
  public final void addResult(ClientSettings key, ConnectionResult result, String message) {

    this.responses.put(key, result);
    this.names.put(key, message);
    --this.remaining;

    if (!result.isSuccess()) {
      this.hasFailure = true;
    }

    if (this.remaining == 0) {
      if (this.hasFailure) {
        ArrayMap responseMap = this.responses;
        AggregateFailure collected = new AggregateFailure(responseMap);
        this.callback.setException(collected);
      } else {
        this.callback.setResult(this.names);
      }
    }
  }
}

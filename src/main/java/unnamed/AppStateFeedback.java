package unnamed;

import android.os.Bundle;

/** Provides an abstraction of a keyed app state entry. */
public abstract class AppStateFeedback {

  /**
   * The package-private constructors keep implementations in this package. builder() returns
   * AppStateFeedbackValue.Builder.
   */
  AppStateFeedback() {}

  /** Builder for creating an {@link AppStateFeedback} instance */
  public abstract static class Builder {

    Builder() {}

    /** Sets the package name for this app state. */
    public abstract Builder setPackageName(String packageName);

    /** Sets the key for this app state. */
    public abstract Builder setAppState(String appState);

    /** Sets the message for this app state. */
    public abstract Builder setMessage(String message);

    /** Sets the severity. */
    public abstract Builder setSeverity(int severity);

    /** Sets the stored data. */
    public abstract Builder setData(String data);

    /** Sets the timestamp for when this message is received. */
    public abstract Builder setTimestamp(long timestamp);

    public abstract AppStateFeedback build();
  }

  /** Returns a builder for creating a {@link AppStateFeedback} instance. */
  public static Builder builder() {
    return new AppStateFeedbackValue.Builder();
  }

  /** The key of this app state. */
  public abstract String getAppState();

  /** The message describing this state. */
  public abstract String getMessage();

  /** The package name of the app that sent this state. */
  public abstract String getPackageName();

  /** Some data related to this feedback. */
  public abstract String getData();

  /** The severity of this app state. */
  public abstract int getSeverity();

  /** The time when this feedback is received. */
  public abstract long getTimestamp();


  /** Creates {@link AppStateFeedback} object by reading data from a {@link Bundle}. */
  static AppStateFeedback fromBundle(Bundle appStateBundle, String packageName, long timestamp) {
    // An invalid bundle throws instead of returning null, so callers must validate the bundle
    // first or catch the exception.
    if (AppStateValidator.isValidAppState(appStateBundle)) {
      return AppStateFeedback.builder()
          .setPackageName(packageName)
          .setTimestamp(timestamp)
          .setAppState(appStateBundle.getString("androidx.enterprise.feedback.APP_STATE_KEY"))
          .setSeverity(appStateBundle.getInt("androidx.enterprise.feedback.APP_STATE_SEVERITY"))
          .setMessage(appStateBundle.getString("androidx.enterprise.feedback.APP_STATE_MESSAGE"))
          .setData(appStateBundle.getString("androidx.enterprise.feedback.APP_STATE_DATA"))
          .build();
    }

    throw new IllegalArgumentException("Bundle is not valid");
  }

}

/*
 * Declares one deprecated operation that maps a profile request to a task.
 */
package unnamed;

public interface ProfileRequestApi {

    @Deprecated
    Task2<PendingIntentHolder> fetchProfile(ProfileRequest profileRequest);

}

/*
 * Reports whether account data exists and supplies a profile with name, email, phone, address and
 * title.
 */
package unnamed;

public interface AccountInfoProvider {
   boolean isAvailable();

   AccountInfoProvider.Profile getProfile();

   public interface Profile {
      String getName();

      String getEmail();

      String getPhone();

      String getAddress();

      String getTitle();
   }
}

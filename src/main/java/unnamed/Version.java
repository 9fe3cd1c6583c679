/*
 * Holds a three-part version number and packs it into one int used for ordering, equality and
 * hashing, so two versions are equal exactly when all three parts match.
 */
package unnamed;

import java.util.Objects;

public final class Version implements Comparable<Version> {
   private final int major;
   private final int minor;
   private final int patch;
   private final int packed;
   public static final Companion Companion = new Companion(null);
   public static final Version CURRENT = DefaultConfigs.createDefault();

   // Packs the three components into a single comparable value
   private int encode(int major, int minor, int patch) {
      // Each part must fit in 0..255; for example 1.2.3 packs to 65536 + 512 + 3 = 66051.
      if (major < 0 || major >= 256 || minor < 0 || minor >= 256 || patch < 0 || patch >= 256) {
         throw new IllegalArgumentException("Version components are out of range: " + major + "." + minor + "." + patch);
      }
      return (major << 16) + (minor << 8) + patch;
   }

   public Version(int major, int minor, int patch) {
      this.major = major;
      this.minor = minor;
      this.patch = patch;
      // Packing in the constructor makes out-of-range parts fail at creation.
      this.packed = encode(major, minor, patch);
   }

   // Comparison
   @Override
   public int compareTo(Version other) {
      Objects.requireNonNull(other, "other");
      // Packed values lie between 0 and 16,777,215, so the subtraction cannot overflow and its
      // sign orders versions by major, then minor, then patch.
      return this.packed - other.packed;
   }

   // Equality
   @Override
   public boolean equals(Object o) {
      if (this == o) return true;
      Version other = o instanceof Version ? (Version) o : null;
      if (other == null) return false;
      return this.packed == other.packed;
   }

   // Hash code
   @Override
   public int hashCode() {
      return this.packed;
   }

   // String representation
   @Override
   public String toString() {
      return major + "." + minor + "." + patch;
   }

   public static final class Companion {
      /**
       * The marker argument is ignored.
       */
      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      private Companion() {
      }
   }
}

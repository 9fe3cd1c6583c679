/*
 * Immutable value object holding twelve nullable Android client fields: SDK version, model,
 * hardware, device, product, OS build, manufacturer, fingerprint, locale, country, MCC/MNC and
 * application build. Instances are built through the nested b_2 builder because the constructor is
 * private. Field letters and accessor letters differ, so each getter overrides a qk method that
 * returns a field under another letter. equals and hashCode walk the same twelve fields in the
 * same order, and toString prints them with readable labels.
 */
package unnamed;

final class c00 extends qk {
   private final String l;
   private final String j;
   private final String d;
   private final String h;
   private final String c;
   private final String i;
   private final String g;
   private final String k;
   private final String b;
   private final String f;
   private final String e;
   /**
    * Holds the SDK version; it is the only non-String field and is compared and hashed first.
    */
   private final Integer a;

   /**
    * b() returns the application build, stored in field l.
    */
   @Override
   public String b() {
      return this.l;
   }

   /**
    * c() returns the country, field j.
    */
   @Override
   public String c() {
      return this.j;
   }

   @Override
   public String d() {
      return this.d;
   }

   @Override
   public String e() {
      return this.h;
   }

   /**
    * Accepts any qk, not only c00, and reads the other side through its accessors, so another
    * implementation with equal accessor values compares equal. Each pair is null-safe: two nulls
    * match, and null against non-null fails. Fields are checked from a to l in constructor order,
    * and the first mismatch returns false.
    */
   @Override
   public boolean equals(Object object) {
      if (object == this) {
         return true;
      } else if (object instanceof qk) {
         qk other = (qk)object;
         Integer number = this.a;
         if (number == null) {
            if (other.m() != null) {
               return false;
            }
         } else if (!number.equals(other.m())) {
            return false;
         }

         String value = this.b;
         if (value == null) {
            if (other.j() != null) {
               return false;
            }
         } else if (!value.equals(other.j())) {
            return false;
         }

         value = this.c;
         if (value == null) {
            if (other.f() != null) {
               return false;
            }
         } else if (!value.equals(other.f())) {
            return false;
         }

         value = this.d;
         if (value == null) {
            if (other.d() != null) {
               return false;
            }
         } else if (!value.equals(other.d())) {
            return false;
         }

         value = this.e;
         if (value == null) {
            if (other.l() != null) {
               return false;
            }
         } else if (!value.equals(other.l())) {
            return false;
         }

         value = this.f;
         if (value == null) {
            if (other.k() != null) {
               return false;
            }
         } else if (!value.equals(other.k())) {
            return false;
         }

         value = this.g;
         if (value == null) {
            if (other.h() != null) {
               return false;
            }
         } else if (!value.equals(other.h())) {
            return false;
         }

         value = this.h;
         if (value == null) {
            if (other.e() != null) {
               return false;
            }
         } else if (!value.equals(other.e())) {
            return false;
         }

         value = this.i;
         if (value == null) {
            if (other.g() != null) {
               return false;
            }
         } else if (!value.equals(other.g())) {
            return false;
         }

         value = this.j;
         if (value == null) {
            if (other.c() != null) {
               return false;
            }
         } else if (!value.equals(other.c())) {
            return false;
         }

         value = this.k;
         if (value == null) {
            if (other.i() != null) {
               return false;
            }
         } else if (!value.equals(other.i())) {
            return false;
         }

         value = this.l;
         if (value == null) {
            if (other.b() != null) {
               return false;
            }
         } else if (!value.equals(other.b())) {
            return false;
         }

         return true;
      } else {
         return false;
      }
   }

   /**
    * f() returns the hardware, field c; j() further down returns the model, field b.
    */
   @Override
   public String f() {
      return this.c;
   }

   @Override
   public String g() {
      return this.i;
   }

   @Override
   public String h() {
      return this.g;
   }

   /**
    * Starts from 1000003 and, for each field from a to l, multiplies by 1000003 and XORs in that
    * field's hash, with null counting as 0 and int overflow wrapping. Because it uses the same
    * fields as equals, equal objects hash alike. Example: with every field null the result is
    * 1000003 to the twelfth power, wrapped to 32 bits.
    */
   @Override
   public int hashCode() {
      Integer number = this.a;
      byte nullHash = 0;
      int numberHash;
      if (number == null) {
         numberHash = 0;
      } else {
         numberHash = number.hashCode();
      }

      // Same as starting at 1, multiplying by 1000003 and XORing in the SDK version hash.
      int result = (numberHash ^ 1000003) * 1000003;
      String value = this.b;
      int valueHash;
      if (value == null) {
         valueHash = 0;
      } else {
         valueHash = value.hashCode();
      }

      result ^= valueHash;
      value = this.c;
      if (value == null) {
         valueHash = 0;
      } else {
         valueHash = value.hashCode();
      }

      // The grouping differs between steps, but each field still gets exactly one multiply by
      // 1000003 before its XOR.
      result = (result * 1000003 ^ valueHash) * 1000003;
      value = this.d;
      if (value == null) {
         valueHash = 0;
      } else {
         valueHash = value.hashCode();
      }

      result ^= valueHash;
      value = this.e;
      if (value == null) {
         valueHash = 0;
      } else {
         valueHash = value.hashCode();
      }

      result = (result * 1000003 ^ valueHash) * 1000003;
      value = this.f;
      if (value == null) {
         valueHash = 0;
      } else {
         valueHash = value.hashCode();
      }

      result ^= valueHash;
      value = this.g;
      if (value == null) {
         valueHash = 0;
      } else {
         valueHash = value.hashCode();
      }

      result = (result * 1000003 ^ valueHash) * 1000003;
      value = this.h;
      if (value == null) {
         valueHash = 0;
      } else {
         valueHash = value.hashCode();
      }

      result = (result ^ valueHash) * 1000003;
      value = this.i;
      if (value == null) {
         valueHash = 0;
      } else {
         valueHash = value.hashCode();
      }

      result = (result ^ valueHash) * 1000003;
      value = this.j;
      if (value == null) {
         valueHash = 0;
      } else {
         valueHash = value.hashCode();
      }

      result = (result ^ valueHash) * 1000003;
      value = this.k;
      if (value == null) {
         valueHash = 0;
      } else {
         valueHash = value.hashCode();
      }

      result = (result ^ valueHash) * 1000003;
      // The last field is XORed in with no trailing multiply.
      String lastValue = this.l;
      valueHash = nullHash;
      if (lastValue != null) {
         valueHash = lastValue.hashCode();
      }

      return result ^ valueHash;
   }

   @Override
   public String i() {
      return this.k;
   }

   @Override
   public String j() {
      return this.b;
   }

   @Override
   public String k() {
      return this.f;
   }

   /**
    * l() returns the product, field e; m() below returns the SDK version, field a.
    */
   @Override
   public String l() {
      return this.e;
   }

   @Override
   public Integer m() {
      return this.a;
   }

   /**
    * Unset fields print as null through string concatenation.
    */
   @Override
   public String toString() {
      return "AndroidClientInfo{sdkVersion=" + this.a + ", model=" + this.b + ", hardware=" + this.c + ", device=" + this.d + ", product=" + this.e + ", osBuild=" + this.f + ", manufacturer=" + this.g + ", fingerprint=" + this.h + ", locale=" + this.i + ", country=" + this.j + ", mccMnc=" + this.k + ", applicationBuild=" + this.l + "}";
   }

   /**
    * Private, so instances come from b_2.a(); no argument is checked, so any field may be null.
    */
   private c00(Integer sdkVersion, String model, String hardware, String device, String product, String osBuild, String manufacturer, String fingerprint, String locale, String country, String mccMnc, String applicationBuild) {
      this.a = sdkVersion;
      this.b = model;
      this.c = hardware;
      this.d = device;
      this.e = product;
      this.f = osBuild;
      this.g = manufacturer;
      this.h = fingerprint;
      this.i = locale;
      this.j = country;
      this.k = mccMnc;
      this.l = applicationBuild;
   }

   /**
    * Mutable builder: each setter stores one value and returns this for chaining, and fields never
    * set stay null. a() copies the current values into a new c00, so one builder can produce
    * several instances that differ in a few fields.
    */
   static final class b_2 extends qk.a_2 {
      private String l;
      private String j;
      private String d;
      private String h;
      private String c;
      private String i;
      private String g;
      private String k;
      private String b;
      private String f;
      private String e;
      private Integer a;

      @Override
      public qk a() {
         return new c00(this.a, this.b, this.c, this.d, this.e, this.f, this.g, this.h, this.i, this.j, this.k, this.l);
      }

      /**
       * Setter letters follow the getter letters, not the field letters: b(...) sets the
       * application build in l.
       */
      @Override
      public qk.a_2 b(String applicationBuild) {
         this.l = applicationBuild;
         return this;
      }

      @Override
      public qk.a_2 c(String country) {
         this.j = country;
         return this;
      }

      @Override
      public qk.a_2 d(String device) {
         this.d = device;
         return this;
      }

      @Override
      public qk.a_2 e(String fingerprint) {
         this.h = fingerprint;
         return this;
      }

      @Override
      public qk.a_2 f(String hardware) {
         this.c = hardware;
         return this;
      }

      @Override
      public qk.a_2 g(String locale) {
         this.i = locale;
         return this;
      }

      @Override
      public qk.a_2 h(String manufacturer) {
         this.g = manufacturer;
         return this;
      }

      @Override
      public qk.a_2 i(String mccMnc) {
         this.k = mccMnc;
         return this;
      }

      @Override
      public qk.a_2 j(String model) {
         this.b = model;
         return this;
      }

      @Override
      public qk.a_2 k(String osBuild) {
         this.f = osBuild;
         return this;
      }

      @Override
      public qk.a_2 l(String product) {
         this.e = product;
         return this;
      }

      /**
       * Sets the SDK version, the only Integer field; null is accepted.
       */
      @Override
      public qk.a_2 m(Integer sdkVersion) {
         this.a = sdkVersion;
         return this;
      }
   }
}

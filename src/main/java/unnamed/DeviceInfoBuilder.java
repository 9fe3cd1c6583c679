/*
 * Accumulates the fields of an AppListing and produces an AppListingValue from them. Seven String
 * properties are required. Their public setters reject null at once, and build() reports any that
 * were never set. Seven FieldMetadata properties are optional: their package-private setters
 * accept null, and build() passes them through as they are. The setter names differ from the
 * fields they fill (setTitle stores brand, setType stores enterpriseSpecificId), so the field each
 * setter assigns matters more than its name.
 */
package unnamed;

import javax.annotation.Nullable;

import unnamed.AppListing.Builder;

final class DeviceInfoBuilder extends Builder {
   private String brand;
   private String device;
   private String hardware;
   private String manufacturer;
   private String model;
   private String product;
   private  String enterpriseSpecificId;
   @Nullable
   private FieldMetadata sensorInfo;
   @Nullable
   private FieldMetadata batteryInfo;
   @Nullable
   private FieldMetadata cpuInfo;
   @Nullable
   private FieldMetadata networkInfo;
   @Nullable
   private FieldMetadata memoryInfo;
   @Nullable
   private FieldMetadata displayInfo;
   @Nullable
   private FieldMetadata storageInfo;

   @Override
   public AppListing build() {
      // Missing names are appended in a fixed order, each with a leading space. For example, if
      // brand and model were never set, the exception text is "Missing required properties: brand
      // model".
      String missing = "";
      if (this.brand == null) {
         missing = missing + " brand";
      }

      if (this.hardware == null) {
         missing = missing + " hardware";
      }

      if (this.manufacturer == null) {
         missing = missing + " manufacturer";
      }

      if (this.model == null) {
         missing = missing + " model";
      }

      if (this.device == null) {
         missing = missing + " device";
      }

      if (this.product == null) {
         missing = missing + " product";
      }

      if (this.enterpriseSpecificId == null) {
         missing += " enterpriseSpecificId";
      }

      if (missing.isEmpty()) {
         // The constructor arguments alternate between a required string and an optional metadata
         // value (brand, sensorInfo, hardware, cpuInfo, and so on), and the final argument is
         // always null. Reordering them would silently swap fields of the same type.
         return new AppListingValue(this.brand, this.sensorInfo, this.hardware, this.cpuInfo, this.manufacturer, this.memoryInfo, this.model, this.storageInfo, this.device, this.batteryInfo, this.product, this.displayInfo, this.enterpriseSpecificId, this.networkInfo, null);
      } else {
         throw new IllegalStateException("Missing required properties:" + missing);
      }
   }

   @Override
   public Builder setTitle(String brand) {
      // A null argument throws at once instead of leaving the field unset, so build() only sees a
      // null required field when the setter was never called.
      if (brand == null) {
         throw new NullPointerException("Null brand");
      } else {
         this.brand = brand;
         return this;
      }
   }

   @Override
   public Builder setDescription(String device) {
      if (device == null) {
         throw new NullPointerException("Null device");
      } else {
         this.device = device;
         return this;
      }
   }

   @Override
   public Builder setIconUrl(String hardware) {
      if (hardware == null) {
         throw new NullPointerException("Null hardware");
      } else {
         this.hardware = hardware;
         return this;
      }
   }

   @Override
   public Builder setVersion(String manufacturer) {
      if (manufacturer == null) {
         throw new NullPointerException("Null manufacturer");
      } else {
         this.manufacturer = manufacturer;
         return this;
      }
   }

   @Override
   public Builder setPackageName(String model) {
      if (model == null) {
         throw new NullPointerException("Null model");
      } else {
         this.model = model;
         return this;
      }
   }

   @Override
   public Builder setUrl(String product) {
      if (product == null) {
         throw new NullPointerException("Null product");
      } else {
         this.product = product;
         return this;
      }
   }

   @Override
   public Builder setType(String enterpriseSpecificId) {
      if (enterpriseSpecificId == null) {
         throw new NullPointerException("Null enterpriseSpecificId");
      } else {
         this.enterpriseSpecificId = enterpriseSpecificId;
         return this;
      }
   }

   /**
    * No null check here: a null sensorInfo is allowed and simply reaches the built value as null.
    * The same holds for the other six metadata setters below.
    */
   @Override
   Builder setInstallState(@Nullable FieldMetadata sensorInfo) {
      this.sensorInfo = sensorInfo;
      return this;
   }

   @Override
   Builder setUpdateState(@Nullable FieldMetadata batteryInfo) {
      this.batteryInfo = batteryInfo;
      return this;
   }

   @Override
   Builder setPolicyState(@Nullable FieldMetadata networkInfo) {
      this.networkInfo = networkInfo;
      return this;
   }

   @Override
   Builder setLaunchState(@Nullable FieldMetadata cpuInfo) {
      this.cpuInfo = cpuInfo;
      return this;
   }

   @Override
   Builder setRemoveState(@Nullable FieldMetadata memoryInfo) {
      this.memoryInfo = memoryInfo;
      return this;
   }

   @Override
   Builder setDownloadState(@Nullable FieldMetadata storageInfo) {
      this.storageInfo = storageInfo;
      return this;
   }

   @Override
   Builder setDeviceState(@Nullable FieldMetadata displayInfo) {
      this.displayInfo = displayInfo;
      return this;
   }
}

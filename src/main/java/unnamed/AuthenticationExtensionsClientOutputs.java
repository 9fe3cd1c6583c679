/*
 * Holds four optional WebAuthn-style client extension outputs (user-verification entries, large
 * blob, credential properties and PRF) and gives them three forms: value equality, a JSON object
 * and a parcel. Equality, hashing and the parcel cover all four fields. JSON carries only
 * credProps, uvm and prf, each added only when it is non-null, so an instance with all fields null
 * encodes as an empty object.
 */
package unnamed;

import com.google.android.gms.common.internal.Objects;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthenticationExtensionsClientOutputs extends AbstractParcelable {
  public static final Parcelable.Creator<AuthenticationExtensionsClientOutputs> CREATOR = new AuthenticationExtensionsCreator();

  /**
   * Any of these four fields may be null; the constructor stores each argument as given.
   */
  private final UvmEntries uvmOutput;
  private final LargeBlobOutput largeBlobOutput;
  private final CredPropsOutput credPropsOutput;
  private final PrfOutput prfOutput;

  AuthenticationExtensionsClientOutputs(
      UvmEntries uvmAuthenticationExtensionOutput,
      LargeBlobOutput largeBlobAuthenticationExtensionOutput,
      CredPropsOutput credPropsAuthenticationExtensionOutput,
      PrfOutput prfExtensionOutput) {

    this.uvmOutput = uvmAuthenticationExtensionOutput;
    this.largeBlobOutput = largeBlobAuthenticationExtensionOutput;
    this.credPropsOutput = credPropsAuthenticationExtensionOutput;
    this.prfOutput = prfExtensionOutput;
  }

  public CredPropsOutput getCredPropsOutput() {
    return credPropsOutput;
  }

  public UvmEntries getUvmOutput() {
    return uvmOutput;
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof AuthenticationExtensionsClientOutputs)) {
      return false;
    }
    AuthenticationExtensionsClientOutputs that =
            (AuthenticationExtensionsClientOutputs) obj;
    // Objects.equal treats two nulls as equal, so two instances whose outputs are all null compare
    // equal.
    return Objects.equal(this.uvmOutput, that.uvmOutput)
        && Objects.equal(this.largeBlobOutput, that.largeBlobOutput)
        && Objects.equal(this.credPropsOutput, that.credPropsOutput)
        && Objects.equal(this.prfOutput, that.prfOutput);
  }

  /**
   * A JSONException from a nested toJson or put is rethrown unchecked, so callers never see a
   * checked exception here.
   */
  public final JSONObject toJson() {
    try {
      JSONObject json = new JSONObject();

      if (credPropsOutput != null) {
        json.put("credProps", credPropsOutput.toJson());
      }
      if (uvmOutput != null) {
        json.put("uvm", uvmOutput.toJson());
      }
      if (prfOutput != null) {
        json.put("prf", prfOutput.toJson());
      }
      return json;
    } catch (JSONException e) {
      throw new RuntimeException("Error encoding AuthenticationExtensionsClientOutputs to JSON object", e);
    }
  }

  @Override
  public int hashCode() {
    // Hashes the same four fields that equals compares, which keeps equal instances hashing
    // equally.
    return Objects.hashCode(uvmOutput, largeBlobOutput, credPropsOutput, prfOutput);
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    // beginHeader returns the start position that endHeader needs to close this object's section.
    // Fields go out under fixed ids 1 to 4, and changing an id changes the parcel layout.
    int start = ParcelWriter.beginHeader(out);
    ParcelWriter.writeParcelable(
            out, 1, this.getUvmOutput(), flags, false);
    ParcelWriter.writeParcelable(out, 2, largeBlobOutput, flags, false);
    ParcelWriter.writeParcelable(
            out, 3, this.getCredPropsOutput(), flags, false);
    ParcelWriter.writeParcelable(out, 4, prfOutput, flags, false);
    ParcelWriter.endHeader(out, start);
  }
}

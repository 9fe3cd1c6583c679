/*
 * Rebuilds a ResultData from a parcel written as a header-delimited section of tagged fields.
 * beginHeader returns the section's end offset. The loop reads each field header, dispatches on
 * its field ID and skips unknown IDs, so fields may arrive in any order. Fields that never appear
 * keep their initial null or 0.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public final class ResultCreator4 implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel in) {
    PendingIntent pendingIntent = null;
    String policyArn = null;
    Integer policyId = null;
    int policyVersionId = 0;
    int policyInstancesCount = 0;
    int headerPolicyArn = ParcelReader.beginHeader(in);
    while (in.dataPosition() < headerPolicyArn) {
      int header = ParcelReader.readHeader(in);
      int fieldId = ParcelReader.getFieldId(header);
      switch (fieldId) {
        case 1:
          policyInstancesCount = ParcelReader.readInt(in, header);
          break;
        case 2:
          policyVersionId = ParcelReader.readInt(in, header);
          break;
        case 3:
          pendingIntent = ParcelReader.readParcelable(in, header, PendingIntent.CREATOR);
          break;
        case 4:
          policyArn = ParcelReader.readString(in, header);
          break;
        case 5:
          policyId = ParcelReader.readInteger(in, header);
          break;
        default:
          ParcelReader.skipField(in, header);
      }
    }
    ParcelReader.finishHeader(in, headerPolicyArn);
    // Constructor arguments follow field IDs 1 to 5 in order.
    return new ResultData(policyInstancesCount, policyVersionId, pendingIntent, policyArn,
                          policyId);
  }

  @Override
  public final Object[] newArray(int size) {
    return new ResultData[size];
  }
}

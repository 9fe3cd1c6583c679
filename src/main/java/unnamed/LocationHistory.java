/*
 * A location event record holding latitude, longitude, accuracy, detection mechanism, an int
 * status, a last check-in location id and a timestamp, all strings except status. It can be turned
 * into bytes with Java serialization and back, into ContentValues for storage, and compared field
 * by field with another record.
 */
package unnamed;

import android.content.ContentValues;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class LocationHistory
{
  private static final String TAG;
  private String accuracy;
  private String eventTimestamp;
  private String latitude;
  private String lastCheckInLocId;
  private String locDetectionMechanism;
  private String longitude;
  /**
   * The only numeric field; it is written with writeInt, and the others are written as objects.
   */
  private int status;
  
  static
  {
    TAG = LocationHistory.class.getSimpleName();
  }
  
  public LocationHistory() {}
  
  public LocationHistory(String latitude, String longitude, String eventTimestamp, String locDetectionMechanism, int status, String lastCheckInLocId, String accuracy)
  {
      this.latitude = latitude;
      this.longitude = longitude;
      this.eventTimestamp = eventTimestamp;
      this.locDetectionMechanism = locDetectionMechanism;
      this.status = status;
      this.lastCheckInLocId = lastCheckInLocId;
      this.accuracy = accuracy;
  }
  
  public String getAccuracy()
  {
    return this.accuracy;
  }
  
  public int getStatus()
  {
    return this.status;
  }
  
  public String getEventTimestamp()
  {
    return this.eventTimestamp;
  }
  
  public String getLastCheckInLocId()
  {
    return this.lastCheckInLocId;
  }
  
  public String getLatitude()
  {
    return this.latitude;
  }
  
  public String getLocDetectionMechanism()
  {
    return this.locDetectionMechanism;
  }
  
  public String getLongitude()
  {
    return this.longitude;
  }
  
  /**
   * Reads fields in the same order toBytes writes them (latitude, longitude, accuracy, mechanism,
   * status, check-in id, timestamp), which differs from the constructor's order. Any change must
   * be made in both methods. On failure the error is logged, fields read before the failure keep
   * their new values, and the rest keep their old ones.
   */
  public void fromBytes(byte[] bytes)
  {
      try
      {
          ObjectInputStream objectInputStream = new ObjectInputStream(new ByteArrayInputStream(bytes));
          this.latitude = ((String)objectInputStream.readObject());
          this.longitude = ((String)objectInputStream.readObject());
          this.accuracy = ((String)objectInputStream.readObject());
          this.locDetectionMechanism = ((String)objectInputStream.readObject());
          this.status = objectInputStream.readInt();
          this.lastCheckInLocId = ((String)objectInputStream.readObject());
          this.eventTimestamp = ((String)objectInputStream.readObject());
          return;
      }
      catch (Exception e)
      {
          FileLogger.logError(TAG, e);
      }
  }
  
  /**
   * Returns null instead of throwing if serialization fails, so callers must check the result.
   */
  public byte[] toBytes()
  {
    try
    {
      ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
      ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
      objectOutputStream.writeObject(this.latitude);
      objectOutputStream.writeObject(this.longitude);
      objectOutputStream.writeObject(this.accuracy);
      objectOutputStream.writeObject(this.locDetectionMechanism);
      objectOutputStream.writeInt(this.status);
      objectOutputStream.writeObject(this.lastCheckInLocId);
      objectOutputStream.writeObject(this.eventTimestamp);
      objectOutputStream.flush();
      return byteArrayOutputStream.toByteArray();
    }
    catch (Exception e)
    {
      FileLogger.logError(TAG, e);
      return null;
    }
  }
  
  /**
   * Two records match only when all seven fields are equal, with strings compared by equals.
   */
  public boolean isSameAs(LocationHistory other)
  {
    try
    {
      if (!this.latitude.equals(other.latitude)) {
        return false;
      }
      if (!this.longitude.equals(other.longitude)) {
        return false;
      }
      if (!this.locDetectionMechanism.equals(other.locDetectionMechanism)) {
        return false;
      }
      if (this.status != other.status) {
        return false;
      }
      if (!this.eventTimestamp.equals(other.eventTimestamp)) {
        return false;
      }
      if (!this.lastCheckInLocId.equals(other.lastCheckInLocId)) {
        return false;
      }
      if (!this.accuracy.equals(other.accuracy)) {
        return false;
      }
    }
    catch (Exception e)
    {
      FileLogger.logErrorWithDetails(TAG, e, "LOC: Error in comparing LocationHistory ");
    }
    return true;
  }

  /**
   * Keys are column names and must match the table the values are written to; status is stored as
   * an integer and the rest as strings.
   */
  public ContentValues toContentValues() {
    ContentValues contentValues = new ContentValues();
    contentValues.put("latitude", this.latitude);
    contentValues.put("longitude", this.longitude);
    contentValues.put("eventTimestamp", this.eventTimestamp);
    contentValues.put("locDetectionMechanism", this.locDetectionMechanism);
    contentValues.put("status", this.status);
    contentValues.put("lastCheckInLocId", this.lastCheckInLocId);
    contentValues.put("accuracy", this.accuracy);
    return contentValues;
  }
}

/*
 * Describes one UI action for the enrollment screens: an event kind, the target activity, and an
 * optional message, error view key, data Bundle and finish flag. Static factories build the common
 * cases, and the fluent setters return this so calls can be chained. Each instance takes a number
 * from a process-wide AtomicLong. Equality and hashing use only that number, so two results are
 * equal only when they share it, as a parceled copy does. writeToParcel and the Parcel constructor
 * must keep the same field order.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.concurrent.atomic.AtomicLong;

public class EnrollmentUiResult
  implements Parcelable
{
  private ComponentName activityComponentName;
  private Bundle data;
  private String errorViewKey;
  private int fragmentKey;
  private String message;
  private boolean shouldFinishActivity;
  private UiEventType uiEventType;
  private long uniqueId;
  /**
   * Shared counter starting at 0; getAndIncrement gives each instance built by the public
   * constructor a distinct id within this process.
   */
  private static AtomicLong uniqueIdSource = new AtomicLong();
  
  public static final Parcelable.Creator<EnrollmentUiResult> CREATOR = new Parcelable.Creator<EnrollmentUiResult>()
  {
    @Override
    public EnrollmentUiResult createFromParcel(Parcel paramAnonymousParcel)
    {
      return new EnrollmentUiResult(paramAnonymousParcel);
    }
    
    @Override
    public EnrollmentUiResult[] newArray(int paramAnonymousInt)
    {
      return new EnrollmentUiResult[paramAnonymousInt];
    }
  };
  
  public EnrollmentUiResult(UiEventType paramUiEventType, ComponentName paramComponentName)
  {
    this.data = new Bundle();
    this.uiEventType = paramUiEventType;
    this.activityComponentName = paramComponentName;
    this.uniqueId = uniqueIdSource.getAndIncrement();
  }
  
  /**
   * Reads fields in exactly the order writeToParcel writes them. The id is restored, not drawn
   * anew, so the copy equals the original.
   */
  protected EnrollmentUiResult(Parcel paramParcel)
  {
    this.data = new Bundle();
    this.data = paramParcel.readBundle(getClass().getClassLoader());
    // The enum arrives as its ordinal, so an out-of-range int throws
    // ArrayIndexOutOfBoundsException.
    this.uiEventType = UiEventType.values()[paramParcel.readInt()];
    this.activityComponentName = ((ComponentName)paramParcel.readParcelable(ComponentName.class.getClassLoader()));
    this.message = paramParcel.readString();
    this.errorViewKey = paramParcel.readString();
    this.fragmentKey = paramParcel.readInt();
    // Only 1 reads as true; any other int reads as false.
    this.shouldFinishActivity = paramParcel.readInt() == 1;
    this.uniqueId = paramParcel.readLong();
  }
  
  /**
   * Delegates with no data, which the callee replaces with an empty Bundle.
   */
  public static EnrollmentUiResult launchOrUpdateActivity(Context paramContext, Class<? extends Activity> paramClass)
  {
    return launchOrUpdateActivityWithData(paramContext, paramClass, null);
  }
  
  /**
   * A null Bundle is replaced by an empty one, so these results start with non-null data.
   */
  public static EnrollmentUiResult launchOrUpdateActivityWithData(Context paramContext, Class<? extends Activity> paramClass, Bundle paramBundle)
  {
    Bundle localBundle = paramBundle;
    if (paramBundle == null) {
      localBundle = new Bundle();
    }
    return new EnrollmentUiResult(UiEventType.LAUNCH_OR_UPDATE_ACTIVITY, new ComponentName(paramContext, paramClass)).setData(localBundle).setShouldFinishActivity(true);
  }
  
  /**
   * The four texts and the key go in as strings and the int goes in under DIALOG_EXECUTOR. They
   * all go into a fresh Bundle that replaces the constructor's empty one.
   */
  public static EnrollmentUiResult showDialog(Context paramContext, Class<? extends Activity> paramClass, String paramString1, String paramString2, String paramString3, String paramString4, int paramInt, String paramString5)
  {
    EnrollmentUiResult localResult = new EnrollmentUiResult(UiEventType.SHOW_DIALOG, new ComponentName(paramContext, paramClass));
    Bundle localBundle = new Bundle();
    localBundle.putString("DIALOG_TITLE", paramString1);
    localBundle.putString("DIALOG_DESCRIPTION", paramString2);
    localBundle.putString("DIALOG_OK_BUTTON_TEXT", paramString3);
    localBundle.putString("DIALOG_CANCEL_BUTTON_TEXT", paramString4);
    localBundle.putString("DIALOG_KEY", paramString5);
    localBundle.putInt("DIALOG_EXECUTOR", paramInt);
    localResult.setData(localBundle);
    return localResult.setShouldFinishActivity(true);
  }
  
  public static EnrollmentUiResult showError(Context paramContext, Class<? extends Activity> paramClass, String paramString1, String paramString2)
  {
    // The first string becomes the message and the second becomes the error view key.
    return new EnrollmentUiResult(UiEventType.SHOW_ERROR, new ComponentName(paramContext, paramClass)).setMessage(paramString1).setErrorViewKey(paramString2).setShouldFinishActivity(true);
  }
  
  public static EnrollmentUiResult showToast(Context paramContext, Class<? extends Activity> paramClass, String paramString)
  {
    return new EnrollmentUiResult(UiEventType.SHOW_TOAST, new ComponentName(paramContext, paramClass)).setMessage(paramString).setShouldFinishActivity(true);
  }
  
  public ComponentName getActivityComponentName()
  {
    return this.activityComponentName;
  }
  
  public Bundle getData()
  {
    return this.data;
  }
  
  public String getErrorViewKey()
  {
    return this.errorViewKey;
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  public boolean equals(Object paramObject)
  {
    if (this == paramObject) {
      return true;
    }
    if (paramObject == null) {
      return false;
    }
    if (!(paramObject instanceof EnrollmentUiResult)) {
      return false;
    }
    paramObject = (EnrollmentUiResult)paramObject;
    return this.uniqueId == ((EnrollmentUiResult)paramObject).uniqueId;
  }
  
  public int getFragmentKey()
  {
    return this.fragmentKey;
  }
  
  public String getMessage()
  {
    return this.message;
  }
  
  public int hashCode()
  {
    // Folds the 64-bit id into an int by XORing its high and low halves; for example, id 5 gives
    // 31 + (5 ^ 0) = 36.
    return 31 * 1 + (int)(this.uniqueId ^ this.uniqueId >>> 32);
  }
  
  public UiEventType getUiEventType()
  {
    return this.uiEventType;
  }
  
  public boolean shouldFinishActivity()
  {
    return this.shouldFinishActivity;
  }
  
  /**
   * Stores the given reference as is, so passing null leaves data null.
   */
  public EnrollmentUiResult setData(Bundle paramBundle)
  {
    this.data = paramBundle;
    return this;
  }
  
  public EnrollmentUiResult setErrorViewKey(String paramString)
  {
    this.errorViewKey = paramString;
    return this;
  }
  
  public EnrollmentUiResult setMessage(String paramString)
  {
    this.message = paramString;
    return this;
  }
  
  public String toString()
  {
    return "EnrollmentUIResult [uiEventType=" + this.uiEventType + ", activityComponentName=" + this.activityComponentName + ", message=" + this.message + ", errorViewKey=" + this.errorViewKey + ", fragmentKey=" + this.fragmentKey + ", shouldFinishActivity=" + this.shouldFinishActivity + ", data=" + this.data + ", uniqueId=" + this.uniqueId + "]";
  }
  
  public EnrollmentUiResult setShouldFinishActivity(boolean paramBoolean)
  {
    this.shouldFinishActivity = paramBoolean;
    return this;
  }
  
  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    paramParcel.writeBundle(this.data);
    // Only the ordinal is written, so reader and writer depend on the same UiEventType constant
    // order.
    paramParcel.writeInt(this.uiEventType.ordinal());
    paramParcel.writeParcelable(this.activityComponentName, 0);
    paramParcel.writeString(this.message);
    paramParcel.writeString(this.errorViewKey);
    paramParcel.writeInt(this.fragmentKey);
    paramParcel.writeInt(this.shouldFinishActivity ? 1 : 0);
    paramParcel.writeLong(this.uniqueId);
  }
}

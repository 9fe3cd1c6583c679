/*
 * Holds an app's id, name and version as a Gson-mapped value object. Equality and hashing cover
 * all three fields and treat two null fields as equal, so instances can serve as keys in
 * hash-based collections. Only the id has a setter, so name and version come from Gson or from the
 * three-argument constructor.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class AppInfo
{
	@SerializedName(value = "appId")
	private String appId;
	@SerializedName(value = "appName")
	private String appName;
	@SerializedName(value = "appVersion")
	private String appVersion;
	
	public AppInfo()
	{
		
	}

	/**
	 * @return the appId
	 */
	public String getAppId()
	{
		return appId;
	}

	/**
	 * @return the appName
	 */
	public String getAppName()
	{
		return appName;
	}

	/**
	 * @return the appVersion
	 */
	public String getAppVersion()
	{
		return appVersion;
	}

	/**
	 * @param appId the appId to set
	 */
	public void setAppId(String appId)
	{
		this.appId = appId;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode()
	{
		// All-null fields give 31*(31*(31*1+0)+0)+0 = 29791; each non-null field adds its own hash
		// before the next multiply.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((appId == null) ? 0 : appId.hashCode());
		result = prime * result + ((appName == null) ? 0 : appName.hashCode());
		result = prime * result + ((appVersion == null) ? 0 : appVersion.hashCode());
		return result;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Using instanceof instead of a class comparison lets subclass instances compare equal on
		// the same three fields.
		if (!(obj instanceof AppInfo))
			return false;
		AppInfo other = (AppInfo) obj;
		if (appId == null)
		{
			if (other.appId != null)
				return false;
		}
		else if (!appId.equals(other.appId))
			return false;
		if (appName == null)
		{
			if (other.appName != null)
				return false;
		}
		else if (!appName.equals(other.appName))
			return false;
		if (appVersion == null)
		{
			if (other.appVersion != null)
				return false;
		}
		else if (!appVersion.equals(other.appVersion))
			return false;
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		// Null fields print as the text null, e.g. appId=a;appName=null;appVersion=1.
		return "appId=" + appId + ";appName=" + appName + ";appVersion=" + appVersion;
	}

	public AppInfo(String appId, String appName, String appVersion)
	{
		super();
		this.appId = appId;
		this.appName = appName;
		this.appVersion = appVersion;
	}
	
}

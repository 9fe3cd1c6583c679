package com.zalrenex.maas360.android.webservices.resources.v20.policies;

/**
 * One policy of a PolicyDetailsV2 reply: its id, name, version, type, last update, the Base64
 * policy text and the MD5 hex of the decoded text.
 */
public class PolicyData
{
	private String id;
	private String name;
	private String version;
	private PolicyType type;
	private String lastUpdatedDate;
	private String data;
	private String crc;

	public String getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public String getVersion()
	{
		return version;
	}

	public PolicyType getType()
	{
		return type;
	}

	public String getLastUpdatedDate()
	{
		return lastUpdatedDate;
	}

	public String getData()
	{
		return data;
	}

	public String getCrc()
	{
		return crc;
	}

	@Override
	public String toString()
	{
		return "PolicyData [id=" + id + ", name=" + name + ", version=" + version + ", type=" + type
				+ ", lastUpdatedDate=" + lastUpdatedDate + ", crc=" + crc + "]";
	}
}

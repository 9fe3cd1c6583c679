package com.cisco.anyconnect.vpn.android.service;

import android.content.Context;
import android.content.Intent;

import com.cisco.anyconnect.vpn.android.localization.UITranslator;
import com.cisco.anyconnect.vpn.android.util.AppLog;

import java.io.Serializable;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import unnamed.CertAuthMode;
import unnamed.VpnType;
import unnamed.UserAuthType;
import unnamed.VpnState;

/**
 * Holds the connection entries keyed by name and the active connection. Each stored entry's id
 * equals its name, so the key, id and name always agree after save.
 */
public class VpnConnectionListImpl implements Serializable
{
	private static final String ENTITY_NAME = "VpnConnectionList";
	/**
	 * Instances are serialized, so changing this or the field names stops stored lists from being
	 * read back.
	 */
	private static final long serialVersionUID = 1L;

	public interface IVpnConnectionListCB
	{
		public void OnConnectionsChanged();
		public void OnActiveConnectionRemoved();

		public void SwitchActiveConnection(String connectionName);
	}

	private TreeMap<String, VpnConnection> mConnectionMap;
	private VpnConnection mActiveConn;

	/**
	 * Null after deserialization until OnDeserialize supplies it; any callback use before then
	 * throws NullPointerException.
	 */
	private transient IVpnConnectionListCB mCallback; // transient since it is set later on OnDeserialize()

	public VpnConnectionListImpl(IVpnConnectionListCB listener)
	{
		if (listener == null)
			throw new IllegalArgumentException("unexpected null callback");
		mCallback = listener;
		mConnectionMap = new TreeMap<String, VpnConnection>();
	}

	private boolean connectionNameExistsandIsManual(String conName)
	{
		VpnConnection conn = mConnectionMap.get(conName);

		if (conn != null && ConnectionType.Manual == conn.GetType())
			return true;
		else
			return false;
	}

	/**
	 * Turns a validation bitmask into flags. Unknown is added when that bit is set or no known bit
	 * matched, so the result is never empty.
	 */
	private EnumSet<VpnConnectionValidationError> getErrorEnum(int errorBits)
	{
		EnumSet<VpnConnectionValidationError> errors = EnumSet.noneOf(VpnConnectionValidationError.class);

		if (errorBits ==VpnConnectionValidationError.None.GetBitmask())
			errors.add(VpnConnectionValidationError.None);

		if ((errorBits & VpnConnectionValidationError.InvalidName.GetBitmask()) != 0)
			errors.add(VpnConnectionValidationError.InvalidName);

		if ((errorBits & VpnConnectionValidationError.DuplicateName.GetBitmask()) != 0)
			errors.add(VpnConnectionValidationError.DuplicateName);

		if ((errorBits & VpnConnectionValidationError.InvalidHost.GetBitmask()) != 0)
			errors.add(VpnConnectionValidationError.InvalidHost);

		if ((errorBits & VpnConnectionValidationError.InvalidState.GetBitmask()) != 0)
			errors.add(VpnConnectionValidationError.InvalidState);

		if ((errorBits & VpnConnectionValidationError.InvalidCertificate.GetBitmask()) != 0)
			errors.add(VpnConnectionValidationError.InvalidCertificate);

		if ((errorBits & VpnConnectionValidationError.Unpopulated.GetBitmask()) != 0)
			errors.add(VpnConnectionValidationError.Unpopulated);

		if ((errorBits & VpnConnectionValidationError.Unknown.GetBitmask()) != 0 || errors.isEmpty())
			errors.add(VpnConnectionValidationError.Unknown);

		return errors;
	}

	// Checks if the keys or their connections changed from the previous map.
	private boolean hasExistingConnectionsChange(TreeMap<String, VpnConnection> previousMap, TreeMap<String, VpnConnection> currentMap)
	{
		// Equal sizes plus every old key found with an equal entry means the key sets are
		// identical too.
		if(previousMap.keySet().size() != currentMap.keySet().size())
			return true;

		for(Map.Entry<String, VpnConnection> previousEntry : previousMap.entrySet())
		{
			String key = previousEntry.getKey();
			VpnConnection oldCon = previousEntry.getValue();
			VpnConnection newCon = currentMap.get(key);

			// if the values do not exist anymore or were changed
			if(!oldCon.equalsIgnoreIDInequality(newCon))
				return true;
		}

		return false;
	}

	/**
	 * Validates first and stores nothing on failure. A null id marks a new entry; otherwise the id
	 * is the map key the entry was stored under. Unlike Save, it fires no callback.
	 */
	private int save(VpnConnection connection)
	{
		int userInputValidation = Validate(connection);

		if (userInputValidation != VpnConnectionValidationError.None.GetBitmask() )
		{
			AppLog.logDebugMessage(AppLog.Severity.DBG_WARN, ENTITY_NAME, "Failed to save VpnConnection due to invalid user input:" + userInputValidation);
			return userInputValidation;
		}

		String connectionId = connection.GetId();

		if(connectionId == null)
		{
			connection.SetId(connection.GetName());
			mConnectionMap.put(connection.GetName(), connection);
		}
		else
		{
			VpnConnection curConn = mConnectionMap.get(connectionId);

			if (curConn == null)
			{
				AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR, ENTITY_NAME, "Failed to modify existing Connection due to invalid id");
				return VpnConnectionValidationError.InvalidState.GetBitmask();
			}

			//
			// We are editing the active connection; swap out with the updated value
			//
			if (mActiveConn != null && curConn.GetId().equals(mActiveConn.GetName()))
			{
				mActiveConn = connection;
			}

			// remove old (may have different name) and put new entry
			mConnectionMap.remove(curConn.GetId());
			connection.SetId(connection.GetName());
			mConnectionMap.put(connection.GetName(), connection);
		}

		return VpnConnectionValidationError.None.GetBitmask();
	}

	public void ClearActiveConnection()
	{
		mActiveConn = null;
        mCallback.OnConnectionsChanged();
	}

	/**
	 * Matches by name, not id. The active connection is left set here; the callback is told
	 * instead.
	 */
	public boolean Delete(VpnConnection connection)
	{
		if (mConnectionMap.remove(connection.GetName()) == null)
		{
			AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR, ENTITY_NAME, "cannot delete non-existing connection");
			return false;
		}

		if (mActiveConn != null && connection.GetName().equals(mActiveConn.GetName()))
		{
			mCallback.OnActiveConnectionRemoved();
		}

		mCallback.OnConnectionsChanged();
		return true;
	}

	public String GetActiveConnectionName()
	{
		if (mActiveConn == null)
		{
			return null;
		}

		return mActiveConn.GetName();
	}

	public List<String> GetAllConnectionNames()
	{
		ArrayList<String> result = new ArrayList<String>();
		Set<String> keySet = mConnectionMap.keySet();
		result.addAll(keySet);
		return result;
	}

	public List<VpnConnection> GetAllConnectionsOfType(final ConnectionType conn_type)
	{
		List<VpnConnection> retList = new ArrayList<VpnConnection>();
		for (String connName : GetAllConnectionNames())
		{
			VpnConnection entry = mConnectionMap.get(connName);
			final ConnectionType conType = entry.GetType();
			if (conn_type == conType)
				retList.add(entry);
		}
		return retList;
	}

	/**
	 * Returns a new VpnConnection built from the stored one, so callers do not change the map's
	 * instance. The active connection is still found when it is no longer in the map, for example
	 * after an import or Delete.
	 */
	public VpnConnection GetConnection(String name)
	{
		VpnConnection returnConnection = mConnectionMap.get(name);

		// We might be dealing with an active connection that is no longer in the map
		if (returnConnection == null)
		{
			// The requested connection is the active one
			if (mActiveConn != null && mActiveConn.GetName().equals(name))
			{
				returnConnection = new VpnConnection(mActiveConn);
			}
			// More than likely requested a non-existent connection
			else
			{
				return null;
			}
		}
		else
		{
			returnConnection = new VpnConnection(returnConnection);
		}
		return returnConnection;

	}

	/**
	 * Applies a profile push. Manual entries that share a name with an incoming one are renamed,
	 * and imported entries not matching the active connection are dropped. The incoming entries
	 * are then saved, and the result is true if the entries that existed before were changed.
	 */
	public boolean ImportProfileConnections(List<VpnConnection> connectionsToImport, Context svcContext)
	{
		//keep a backup copy of the original map for verification purposes.
		TreeMap<String, VpnConnection> tempCopy = (TreeMap<String, VpnConnection>) mConnectionMap.clone();
		boolean duplicateFound = false;

		String duplicateConnectionName = "";
		final String manualTag = UITranslator.getString(2131427622);
		final String duplicateConNamePopupMsg = UITranslator.getString(2131427751);
		HashMap<String,String> duplicateConnectionHashMap = new HashMap<String,String>();

		ArrayList<VpnConnection> newConnectionsTobeSaved = new ArrayList<VpnConnection>();
		int bitMask;
		EnumSet<VpnConnectionValidationError> ErrorSet;

		//
		// duplicate search..
		//
		for (VpnConnection newCon:connectionsToImport)
		{
			// Set only when the active connection is itself profile imported and matches an
			// incoming entry.
			if (mActiveConn != null && mActiveConn.IsProfileImportDupeOf(newCon))
			{
				if (ConnectionType.Profile_Imported == mActiveConn.GetType())
				{
					duplicateFound = true;
				}
			}

			//
			// profile push connection has the same name as the manual connection, change the name of the manual connection.
			//
			if (connectionNameExistsandIsManual(newCon.GetName()))
			{
				int connectionIncrementor = 1;
				final VpnConnection duplicateConnection = mConnectionMap.get(newCon.GetName());
				duplicateConnectionName = duplicateConnection.GetName();
				//Remove the connection that has the same name as the new profile connection that may need inclusion
				mConnectionMap.remove(duplicateConnection.GetName());

				final String manualAppended = duplicateConnectionName + manualTag;

				if (connectionNameExistsandIsManual(manualAppended))
				{
					// The tagged name is taken as well, try numbered variants
					while(connectionIncrementor < 100)
					{
						// With original name "Work", the candidates are "Work"+tag, then
						// "Work"+tag+" 1" up to " 99".
						final String manualAppendedIncremented = duplicateConnectionName + manualTag + " " + connectionIncrementor;
						if (!connectionNameExistsandIsManual(manualAppendedIncremented))
						{
							duplicateConnectionName = duplicateConnectionName + manualTag + " " + connectionIncrementor;
							break;
						}
						connectionIncrementor++;
					}

					if (connectionIncrementor == 100)
					{
						// no free numbered name was found
						duplicateConnectionName = "";
					}

				}
				else
				{
					duplicateConnectionName = duplicateConnectionName + manualTag;
				}

				duplicateConnectionHashMap.put(duplicateConnection.GetName(), duplicateConnectionName);
				duplicateConnection.SetName(duplicateConnectionName);

				//clear the id as on the application client we do not have an id, we keep the name as the id
				duplicateConnection.SetId(null);

				// add this connection to the process list.
				newConnectionsTobeSaved.add(duplicateConnection);
			}
		}

		//
		// Clean up the old profile imported connections
		// Full profile push, we need to delete any imported
		// connections currently on the device.  They should
		// be the incoming list, or the active connection
		//
		for (String connectionName : GetAllConnectionNames())
		{
			VpnConnection con = mConnectionMap.get(connectionName);
			if (ConnectionType.Profile_Imported == con.GetType())
			{
				//
				// duplicateFound means it also exists in incoming connections list.  (Skip) or active connection (Skip)
				//
				if ((mActiveConn != null) && mActiveConn.IsProfileImportDupeOf(con) && (true == duplicateFound))
				{
					continue;
				}
				else
				{
					// remove this connection as it will not be a part of a profile client list
					mConnectionMap.remove(con.GetName());
				}
			}
		}

		//
		//Save all new connections (including ones changed in last step)
		// unless they are active and already exist.
		//
		for (VpnConnection con : connectionsToImport)
		{
			if((mActiveConn != null) && mActiveConn.IsProfileImportDupeOf(con) && (true == duplicateFound))
			{
				// An incoming entry matching the active connection is skipped only when a manual
				// entry already holds its name.
				if(connectionNameExistsandIsManual(con.GetName()))
				{
					continue;
				}
			}

			newConnectionsTobeSaved.add(con);
		}


		// Save all new connections.
		for (VpnConnection con : newConnectionsTobeSaved)
		{
			bitMask = save(con);

			//
			// Convert the bitmask to an enum set of errors, and retry with the host as name if only the name is invalid
			//
			ErrorSet = getErrorEnum(bitMask);

			// Retries only on InvalidName with a usable host. Once the name is set to the host it
			// is non-empty, so InvalidName cannot recur and the loop ends either on success or on
			// a break. Retries go through Save, which fires the callback on success.
			while(!ErrorSet.contains(VpnConnectionValidationError.None))
			{
				if (ErrorSet.contains(VpnConnectionValidationError.InvalidName))
				{
					if (!ErrorSet.contains(VpnConnectionValidationError.InvalidHost))
					{
						AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR, ENTITY_NAME, "Invalid connection name, setting to hostname (" + con.GetHost() + ")");
						con.SetName(con.GetHost());
					}
					else
					{
						AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR, ENTITY_NAME, "Connection save failed invalid name and invalide host, skipping...");
						break;
					}
				}
				else
				{
					AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR, ENTITY_NAME, "Connection save failed due to: " + ErrorSet.toString());
					break;
				}
				ErrorSet = getErrorEnum(Save(con));
			}
		}

		// Give the user a popup indicating the connection names that were changed in case of conflict
		if(duplicateConnectionHashMap.isEmpty() == false)
		{
			// Each line reads "old --> new" for a renamed manual connection.
			String duplicatePopUpInfo = duplicateConNamePopupMsg + "\n" + " \n";
			for (Map.Entry<String, String> mapEntry : duplicateConnectionHashMap.entrySet()) {

				// append with old
				duplicatePopUpInfo = duplicatePopUpInfo + mapEntry.getKey() + " --> " + mapEntry.getValue() + "\n";
			}
			Intent intent = new Intent("com.cisco.anyconnect.vpn.android.ACTION_SHOW_POPUP");
			// Required to start an activity from a non-activity context such as a service.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("com.cisco.anyconnect.vpn.android.POPUP_TEXT_KEY", duplicatePopUpInfo);
			intent.putExtra("com.cisco.anyconnect.vpn.android.POPUP_TEXT_IS_ERROR_KEY", false);
			svcContext.startActivity(intent);
		}

		// notify listeners that the connections changed
		mCallback.OnConnectionsChanged();

		return hasExistingConnectionsChange(tempCopy, mConnectionMap);
	}

	// Restores the callback after deserialization and fills in fields missing from older data
	public void OnDeserialize(IVpnConnectionListCB listener)
	{
		if(listener == null)
		{
			throw new IllegalArgumentException("unexpected null callback");
		}

		mCallback = listener;

		if(mConnectionMap == null)
		{
			mConnectionMap = new TreeMap< String, VpnConnection>();
		}

		for(Map.Entry<String, VpnConnection> entry : mConnectionMap.entrySet())
		{
			final VpnConnection connection = entry.getValue();
			if(connection.GetIPsecAuthMode() == null)
			{
				// Default to EAP-AnyConnect
				connection.SetIPsecAuthMode(UserAuthType.USER_AUTH_IKE_EAP_ANYCONNECT);
			}

			if( connection.GetIKEIdentity() == null )
			{
				// No IKE identity stored, use an empty one
				connection.SetIKEIdentity("");
			}
			if( connection.GetConnectProtocol() == null )
			{
				// No protocol stored, make it SSL
				connection.SetConnectProtocolType(VpnType.Ssl);
			}

			// Handle FIPS mode not being present
			if (connection.GetFipsMode() == null)
			{
				connection.SetFipsMode(VpnConnection.FipsMode.Default);
			}

		}
	}

	/**
	 * Fires OnConnectionsChanged only when the save succeeded.
	 */
	public int Save(VpnConnection connection)
	{
		final int bitMask = save(connection);

		if (VpnConnectionValidationError.None.GetBitmask() == bitMask)
		{
			mCallback.OnConnectionsChanged();
		}

		return bitMask;
	}

	/**
	 * The name must be in the map. When disconnected or forced, the active connection is replaced
	 * locally with a copy. Otherwise the switch is handed to the callback and mActiveConn is not
	 * changed here.
	 */
	public boolean SetActive(String connectionName, VpnState vpnState, boolean forceLocalUpdate)
	{
		if (!mConnectionMap.containsKey(connectionName))
		{
			AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR, ENTITY_NAME, "SetActive with invalid connection name");
			return false;
		}

		if (mActiveConn != null && mActiveConn.GetName() != null && mActiveConn.GetName().equals(connectionName))
		{
			// NOOP, already the active connection
			return true;
		}

		//Verify the current state is not disconnected to consider this update
		//If the current service state is disconnected, we want to update the
		//local connection with this active connection.  Otherwise we want to kick off a disconnect followed by connect.
		if((VpnState.DISCONNECTED == vpnState) || forceLocalUpdate == true)
		{
			//Service state is disconnected, just save the new connection locally and notify gui.
			AppLog.logDebugMessage(AppLog.Severity.DBG_INFO, ENTITY_NAME, "Setting active connection to: "+ connectionName + " forced? " + forceLocalUpdate);
			mActiveConn = GetConnection(connectionName);
			mCallback.OnConnectionsChanged();
		}
		else
		{
			//Service state is someother state, we want disconnect, update active connection and then reconnect.
			AppLog.logDebugMessage(AppLog.Severity.DBG_INFO, ENTITY_NAME, "Transitioning active connection to: " + connectionName);
			mCallback.SwitchActiveConnection(connectionName);
		}

		return true;
	}

	/**
	 * Returns None's bitmask with every failing check ORed in, so several errors can be reported
	 * at once.
	 */
	public int Validate(VpnConnection connection)
	{
		int error = VpnConnectionValidationError.None.GetBitmask();

		// A new entry without name and host is reported as unpopulated
		if (connection.GetId() == null && (connection.GetName() == null || connection.GetName().length() == 0) && (connection.GetHost() == null || connection.GetHost().length() == 0))
		{
			error |= VpnConnectionValidationError.Unpopulated.GetBitmask();

		}
		// A new entry may not reuse any stored name. An existing entry may keep its own name,
		// since that equals its id.
		if (connection.GetId() == null)
		{
			// This is a new connection entry, check for name validity and duplicate names
			if (connection.GetName() == null || connection.GetName().length() == 0)
			{
				error |= VpnConnectionValidationError.InvalidName.GetBitmask();
			}

			else if (mConnectionMap.containsKey(connection.GetName()))
			{
				error |= VpnConnectionValidationError.DuplicateName.GetBitmask();
			}
		}
		else
		{
			// This is an existing connection entry, check for name validity and duplicate names
			if (connection.GetName() == null || connection.GetName().length() == 0)
			{
				error |= VpnConnectionValidationError.InvalidName.GetBitmask();
			}
			else if (mConnectionMap.containsKey(connection.GetName()))
			{
				if (!connection.GetName().equals(connection.GetId()))
				{
					// If we are here, this means that we are trying to modify an existing connection entry and change its name to one which exists already
					error |= VpnConnectionValidationError.DuplicateName.GetBitmask();
				}
			}
		}

		if (connection.GetHost() == null || connection.GetHost().length() == 0)
		{
			error |= VpnConnectionValidationError.InvalidHost.GetBitmask();
		}

		//
		// Manual certificate auth needs a certificate hash at least as long as a SHA-1 digest
		//
		if (connection.GetCertAuthMode() != null && CertAuthMode.Manual == connection.GetCertAuthMode())
		{
			int sha1DigestSize;
			try
			{
				// SHA-1 digests are 20 bytes, so a manual certificate hash must have at least 20
				// bytes.
				sha1DigestSize = MessageDigest.getInstance("SHA-1").getDigestLength();
			}
			catch (NoSuchAlgorithmException e)
			{
				AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR, ENTITY_NAME, "Could not find SHA-1 algorithm to compare cert hash to.");
				// Without SHA-1, any non-empty hash passes the length check.
				sha1DigestSize = 1;
			}

			if (Arrays.equals(connection.GetCertHash(), null) || connection.GetCertHash().length < sha1DigestSize)
			{
				error |=  VpnConnectionValidationError.InvalidCertificate.GetBitmask();
			}
		}

		return error;
	}

	public VpnConnection getActiveConnection() {
		return mActiveConn;
	}
}

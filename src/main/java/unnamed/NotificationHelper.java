/*
 * Wraps an Android NotificationManager so that each notification posted through it is also
 * recorded in a static map from a type string to the set of tag and id pairs posted under that
 * type. Posting and cancelling build the platform tag from the type alone, or as "type:tag" when a
 * tag is given. Posting adds a record and a single cancel removes one. Cancelling by type walks
 * that type's recorded set, and a null type clears every record and cancels everything. All map
 * access goes through synchronized static methods.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class NotificationHelper {

	private static final String tag = NotificationHelper.class.getSimpleName();

	private static final HashMap<String, Set<NotificationRecord>> recordsByType = new HashMap<>();

	/**
	 * Creates the set on a type's first post; because records compare by tag and id, posting the
	 * same tag and id twice keeps one record.
	 */
	private static synchronized void recordNotification(String type, String tag, int id) {
		Set<NotificationRecord> records = recordsByType.get(type);
		if (records == null) {
			records = new HashSet<>();
		}
		records.add(new NotificationRecord(tag, id));
		recordsByType.put(type, records);
	}

	public static void cancelType(NotificationManager notificationManager, String type, int id) {
		cancelTagged(notificationManager, type, null, id);
	}

	public static void cancelTagged(NotificationManager notificationManager, String type, String tag, int id) {
		// The log tag is qualified with the class name because the tag parameter shadows the
		// static field.
		FileLogger.logInfoMessages(NotificationHelper.tag, "cancel type=", type, " tag=", tag, " id=" + id);
		// For example, type "sync" with tag "a" gives platform tag "sync:a", while a null tag
		// gives just "sync"; notifyTagged builds the same string so the two match.
		notificationManager.cancel(type + (tag != null ? (":" + tag) : ""), id);
		removeRecord(type, tag, id);
	}

	public static void cancelAll(NotificationManager notificationManager) {
		FileLogger.logInfoMessages(NotificationHelper.tag, "cancelAll");
		cancelAllOfType(notificationManager, null);
	}

	public static void cancelAllOfType(NotificationManager notificationManager, String type) {
		FileLogger.logInfoMessages(NotificationHelper.tag, "cancelAll type=", type);
		cancelRecorded(notificationManager, type);
	}

	public static void replaceNotification(NotificationManager notificationManager, String type, String tag, int id, Notification notification) {
		// Cancelling first removes the old record, and the post then adds it back.
		cancelTagged(notificationManager, type, tag, id);
		notifyTagged(notificationManager, type, tag, id, notification);
	}

	public static void createChannel(NotificationManager notificationManager, String channelId, String channelName, int importance) {
		notificationManager.createNotificationChannel(NotificationChannels.createNotificationChannel(channelId,channelName,importance));
	}

	public static void notifyType(NotificationManager notificationManager, String type, int id, Notification notification) {
		notifyTagged(notificationManager, type, null, id, notification);
	}

	public static void notifyTagged(NotificationManager notificationManager, String type, String tag, int id, Notification notification) {
		FileLogger.logInfoMessages(NotificationHelper.tag, "notify type=", type, " tag=", tag, " id=" + id);
		notificationManager.notify(type + (tag != null ? (":" + tag) : ""), id, notification);
		recordNotification(type, tag, id);
	}

	private static synchronized void removeRecord(String type, String tag, int id) {
		Set<NotificationRecord> records = recordsByType.get(type);
		if (records != null) {
			// Removal relies on NotificationRecord equality, so a null tag matches only a record
			// whose tag is also null.
			records.remove(new NotificationRecord(tag, id));
			recordsByType.put(type, records);
		}
	}

	private static synchronized void cancelRecorded(NotificationManager notificationManager, String type) {
		if (type == null) {
			// A null type drops every record and calls the platform cancelAll, which also reaches
			// notifications never recorded here.
			recordsByType.clear();
			notificationManager.cancelAll();
		} else {
			Set<NotificationRecord> records = recordsByType.get(type);
			if (records != null) {
				for (NotificationRecord record : records) {
					if (record.tag != null)
						notificationManager.cancel(type + ":" + record.tag, record.id);
					else
						notificationManager.cancel(type, record.id);
				}
			}
			// The type's entry is removed even if it had no records.
			recordsByType.remove(type);
		}
	}

	private static class NotificationRecord {
		public String tag;
		public int id;

		public NotificationRecord(String tag, int id) {
			this.tag = tag;
			this.id = id;
		}

		@Override
		public boolean equals(Object obj) {
			if (obj == null || !(obj instanceof NotificationRecord))
				return false;
			NotificationRecord other = (NotificationRecord) obj;
			if (id != other.id)
				return false;
			if (tag == null && other.tag == null)
				return true;
			if (tag == null || other.tag == null)
				return false;
			return tag.equals(other.tag);
		}

		@Override
		public int hashCode() {
			// Builds the hash from the same tag and id that equals compares, so equal records
			// always hash alike.
			return (tag + ":" + id).hashCode();
		}
	}

}

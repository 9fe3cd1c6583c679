/*
 * Maps rows of secondaryAccountCerts to and from ParcelableSetting objects through a
 * ControlDatabaseHelper, serving as the SecurityEventDao for these certificates. Writes open the
 * database with openReadable and run in one transaction per call. setTransactionSuccessful is
 * reached only after every statement runs, and endTransaction in finally then commits, or rolls
 * everything back if anything threw. Reads open it with openEncrypted, bind their filters as query
 * arguments and turn each row into an object through readCert. No method rethrows: failures are
 * logged, reads return whatever list they built, and a failed write leaves the table unchanged.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

// Saves, deletes and reads certificate details in the secondaryAccountCerts table
public class SecondaryAccountCertStore implements SecurityEventDao
{
    private static final String TAG = "g36";
    private ControlDatabaseHelper dbHelper;

    SecondaryAccountCertStore (final ControlDatabaseHelper dbHelper)
    {
        this.dbHelper = dbHelper;
    }

    @Override
    public void onSuccess() {
        // No implementation needed
    }

    @Override
    public void onError() {
        // No implementation needed
    }

    /**
     * Copies one cursor row into a new ParcelableSetting. The cursor must already sit on a row,
     * and its query must select every column named here, since getColumnIndex returns -1 for a
     * missing one. The long _id and the text cert_request_id go to separate setValue overloads; on
     * write, getValue supplies _id and getValue2 supplies cert_request_id.
     */
    private ParcelableSetting readCert (final Cursor c) {
        ParcelableSetting settings = new ParcelableSetting ();
        settings.setValue (c.getLong (c.getColumnIndex ("_id")));
        settings.setTemplateId (c.getString (c.getColumnIndex ("template_id")));
        settings.setCertDataNew (c.getString (c.getColumnIndex ("cert_data_new")));
        settings.setCertName (c.getString (c.getColumnIndex ("cert_name")));
        settings.setCertPassword (c.getString (c.getColumnIndex ("cert_password")));
        settings.setCertData (c.getString (c.getColumnIndex ("cert_data")));
        settings.setTemplateName (c.getString (c.getColumnIndex ("template_name")));
        settings.setCertSource (c.getString (c.getColumnIndex ("cert_source")));
        settings.setLabel (c.getString (c.getColumnIndex ("email_address")));
        settings.setValue (c.getString (c.getColumnIndex ("cert_request_id")));
        // The writers store the retry count as text (priority 3 is bound as "3"), and it is read
        // back here as an int.
        settings.setPriority (c.getInt (c.getColumnIndex ("cert_request_retry_attempt")));
        return settings;
    }

    @Override
    public void saveEvents(List<ParcelableSetting> certList)
    {
        SQLiteDatabase db = null;
        try
        {
            db = dbHelper.openReadable();
            // The transaction makes the whole list atomic: if the third of five inserts throws,
            // setTransactionSuccessful is skipped and endTransaction undoes the first two as well.
            db.beginTransaction();
            for (ParcelableSetting cert : certList)
            {
                // The ten values bind by position, so the order of the Object array must follow
                // the column list; _id is not in that list.
                db.execSQL ("INSERT INTO secondaryAccountCerts (template_id,cert_data,cert_name," +
                                "cert_password,cert_data_new,template_name,cert_source,email_address," +
                                "cert_request_id,cert_request_retry_attempt) VALUES (?,?,?,?,?,?,?,?,?,?)",
                        new Object[]{cert.getTemplateId (),
                                cert.getCertData (),
                                cert.getCertName (),
                                cert.getCertPassword (),
                                cert.getCertDataNew (),
                                cert.getTemplateName (),
                                cert.getCertSource (),
                                cert.getLabel (),
                                cert.getValue2 (),
                                String.valueOf (cert.getPriority ())
                        });
            }
            db.setTransactionSuccessful ();
        }
        catch (Exception ex)
        {
            // db is null only when opening failed, so the lock diagnostic is logged only when
            // there is a connection to ask.
            if (db != null)
            {
                FileLogger.logErrorMessages(TAG, "Exception in thread " + Thread.currentThread ().getId () + " " + db.isDbLockedByCurrentThread ());
            }

            FileLogger.logError(TAG, ex);
        }
        finally
        {
            if (db != null)
            {
                // endTransaction runs on success and on failure, and commits or rolls back
                // depending on whether setTransactionSuccessful was reached.
                db.endTransaction();
            }
        }
    }

    @Override
    public List<ParcelableSetting> getEventsByFilter(final String templateId, final String certLabel)
    {
        List<ParcelableSetting> settingsList = new ArrayList<> ();
        Cursor c = null;
        try
        {
            SQLiteDatabase db = dbHelper.openEncrypted();
            // Both filters must match exactly; a row whose template_id matches but whose
            // email_address differs is not returned.
            c = db.rawQuery ("SELECT _id,template_id,template_name,cert_data,cert_name,cert_password," +
                            "cert_data_new,cert_source,email_address,cert_request_id,cert_request_retry_attempt FROM secondaryAccountCerts where template_id=? AND email_address=?",
                    new String[] {templateId, certLabel});
            // An empty cursor leaves the empty list created above as the result.
            if (c.getCount () > 0)
            {
                for (c.moveToFirst (); !c.isAfterLast (); c.moveToNext ())
                {
                    settingsList.add (readCert (c));
                }
            }
        }
        catch (Exception ex)
        {
            FileLogger.logError(TAG, ex);
        }
        finally
        {
            // The cursor is closed even when mapping throws partway, and the rows read before the
            // failure are still returned.
            if (c != null) {
                c.close ();
            }
        }
        return settingsList;
    }

    @Override
    public void deleteEvent(String emailAddress)
    {
        SQLiteDatabase db = null;
        try
        {
            db = dbHelper.openReadable ();
            db.beginTransaction();
            // Removes every row for the address at once; if nothing matches, the table is
            // unchanged and the transaction still commits.
            db.execSQL ("DELETE FROM secondaryAccountCerts WHERE email_address=?", new String[]{emailAddress});
            db.setTransactionSuccessful();
        }
        catch (Exception ex)
        {
            if (db != null)
            {
                FileLogger.logErrorMessages(TAG, "Exception in thread " + Thread.currentThread ().getId ()
                        + " " + db.isDbLockedByCurrentThread ());
            }
            FileLogger.logDebug(TAG, ex);
        }
        finally
        {
            if (db != null)
            {
                db.endTransaction ();
            }
        }

    }

    @Override
    public List<ParcelableSetting> getEvents (String certRequestId)
    {
        List<ParcelableSetting> settingsList = new ArrayList<> ();
        Cursor c = null;
        try
        {
            SQLiteDatabase db = dbHelper.openEncrypted();
            // Looks rows up by cert_request_id, the value written from getValue2, so every row
            // sharing a request id comes back.
            c = db.rawQuery ("SELECT _id,template_id,template_name,cert_data,cert_name,cert_password," +
                            "cert_data_new,cert_source,email_address,cert_request_id,cert_request_retry_attempt " +
                            "FROM secondaryAccountCerts where cert_request_id=?",
                    new String[] {certRequestId});
            if (c.getCount () > 0)
            {
                for (c.moveToFirst (); !c.isAfterLast (); c.moveToNext ())
                {
                    settingsList.add (readCert (c));
                }
            }
        }
        catch (Exception ex)
        {
            FileLogger.logError(TAG, ex);
        }
        finally
        {
            if (c != null) {
                c.close ();
            }
        }
        return settingsList;
    }

    @Override
    public void updateEvents (List<ParcelableSetting> certList)
    {
        SQLiteDatabase db = null;
        try
        {
            db = dbHelper.openReadable();
            db.beginTransaction();
            for (ParcelableSetting cert : certList)
            {
                // Rows are addressed by _id, so a cert whose id is below 1 has no row to update.
                // The exception is thrown inside the try, so it is caught and logged below and the
                // whole batch rolls back: with ids [5, 0], the update to row 5 runs and is then
                // undone.
                if (cert.getValue() < 1L)
                {
                    throw new IllegalArgumentException("updateSecondaryAccountCerts can only be used to update " +
                            "existing certs");
                }
                // An _id that matches no row updates nothing and raises no error; the id is bound
                // last, after the ten new column values.
                db.execSQL ("UPDATE secondaryAccountCerts SET template_id=?,cert_data=?,cert_name=?," +
                                "cert_password=?,cert_data_new=?,template_name=?,cert_source=?,email_address=?," +
                                "cert_request_id=?,cert_request_retry_attempt=? WHERE _id=?",
                        new Object[]{cert.getTemplateId (),
                                cert.getCertData (),
                                cert.getCertName (),
                                cert.getCertPassword (),
                                cert.getCertDataNew (),
                                cert.getTemplateName (),
                                cert.getCertSource (),
                                cert.getLabel (),
                                cert.getValue2(),
                                String.valueOf (cert.getPriority ()),
                                String.valueOf (cert.getValue ())
                        });
            }
            db.setTransactionSuccessful ();
        }
        catch (Exception ex)
        {
            if (db != null)
            {
                FileLogger.logErrorMessages(TAG, "Exception in thread " + Thread.currentThread ().getId () + " " + db.isDbLockedByCurrentThread ());
            }

            FileLogger.logError(TAG, ex);
        }
        finally
        {
            if (db != null)
            {
                db.endTransaction();
            }
        }
    }
}

/*
 * Security-status section that lists the phishing emails reported by MtdFacade, one card per
 * email, but only while protection is enabled. The first card carries a plural count header and
 * the last carries a delete button. Confirming the delete runs the delete command on a background
 * thread, shows the outcome in a toast on the UI thread, and navigates back.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Toast;

import com.zalrenex.maas360.mobilethreatdetectionsdk.model.MTDPhishingEmail;

import java.util.ArrayList;
import java.util.List;

public class PhishingEmailSection extends SecurityStatusFragment {
    private static final String LOG_TAG = "m56";

    @Override
    public String getTag() {
        return LOG_TAG;
    }

    @Override
    protected String getTitleText() {
        return activity.getString(StringResourceIds2.mtd_email_security_section_header);
    }

    @Override
    protected List<SecurityStatusItem> loadItems() {
        List<SecurityStatusItem> items = new ArrayList<>();
        // With protection disabled the section gets an empty list.
        if (MtdFacade.isProtectionEnabled())
        {
            List<MTDPhishingEmail> phishingEmails = MtdFacade.getPhishingEmails();
            for (int i = 0; i < phishingEmails.size(); i++) {
                MTDPhishingEmail email = phishingEmails.get(i);
                // With a single email, isFirst and isLast are both true, so one card carries both
                // the count header and the delete button.
                addPhishingEmailEntry(items, email.getFrom(), email.getReceivedTime(), email.getSubject(),
                        phishingEmails.size(), i == 0, i == phishingEmails.size() - 1);
            }
        }
        return items;
    }

    private void addPhishingEmailEntry(List<SecurityStatusItem> items, String from, long receivedTime, String subject,
                                       int totalCount, boolean isFirst, boolean isLast) {
        // The plural form is picked by totalCount and then filled with the same number, so 3
        // emails select the plural form and show 3.
        String countString = isFirst
                ? String.format(activity.getResources().getQuantityString(PluralResourceIds.mtd_malicious_emails_found, totalCount), totalCount)
                : null;

        String descriptionTemplate = activity.getString(StringResourceIds2.mtd_malicious_email_description);
        // A null sender or subject becomes an empty string. Sender, date and subject are all
        // HTML-escaped before being put into the description template.
        String safeFrom = from != null ? Html.escapeHtml(from) : "";

        // Shows date, year and time with abbreviated weekday and month, using the 24-hour or
        // 12-hour clock according to the device setting.
        int flags = DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE
                | DateUtils.FORMAT_ABBREV_WEEKDAY | DateUtils.FORMAT_ABBREV_MONTH;
        if (DateFormat.is24HourFormat(activity)) {
            flags |= DateUtils.FORMAT_24HOUR;
        } else {
            flags |= DateUtils.FORMAT_12HOUR;
        }
        String formattedDate = DateUtils.formatDateTime(activity, receivedTime, flags);

        String safeSubject = subject != null ? Html.escapeHtml(subject) : "";
        String description = String.format(descriptionTemplate, safeFrom, Html.escapeHtml(formattedDate), safeSubject);

        String deleteLabel = isLast ? activity.getString(StringResourceIds2.mtd_delete_emails_button) : null;

        View.OnClickListener deleteListener = null;
        // Only the last card gets a click listener.
        if (isLast) {
            deleteListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final AlertDialog.Builder dialog = new AlertDialog.Builder(PhishingEmailSection.this.activity);
                    dialog.setMessage(StringResourceIds2.mtd_malicious_email_delete_message);
                    dialog.setNegativeButton(StringResourceIds2.no, null);
                    dialog.setPositiveButton(StringResourceIds2.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The delete command runs off the UI thread, and its boolean result is
                            // passed back to the UI thread for the toast.
                            new Thread() {
                                @Override
                                public void run() {
                                    Context context = PhishingEmailSection.this.activity;
                                    boolean deleteSuccess = new DeletePhishingEmailsCommand(context, AppPackageHelper.forPackage(context.getPackageName())).execute();
                                    PhishingEmailSection.this.activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(PhishingEmailSection.this.activity, deleteSuccess ? StringResourceIds2.mtd_malicious_email_delete_success
                                                    : StringResourceIds2.mtd_malicious_email_delete_failed, Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            }.start();
                            // Back navigation is dispatched right after the thread starts, without
                            // waiting for the delete to finish.
                            PhishingEmailSection.this.activity.getOnBackPressedDispatcher().onBackPressed();
                        }
                    });
                    dialog.show();
                }
            };
        }

        items.add(new SecurityStatusCardItem(countString, description, deleteLabel, deleteListener));
    }
}

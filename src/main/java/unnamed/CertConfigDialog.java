/*
 * Walks the user through installing one or more certificates, one dialog per certificate.
 * showCertificateDialog must run first: it keeps the configuration intent in a field, loads the
 * certificate names and data, fills the intent for the first certificate and shows its dialog.
 * Each later installNextCertificate call reloads the same lists and uses the index field to offer
 * the next certificate. Certificate content reaches the launched intent Base64-encoded, under CERT
 * for root identities or PKCS12 for user identities, together with a name extra. Every dialog also
 * copies the certificate name to the clipboard.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Help show dialog to configure certificates.
 * Set certificate configuration intent passed as an argument to the method showCertificateDialog.
 */
class CertConfigDialog {

    //Index to keep track of certificates for which dialogs have been shown.
    private int index = 0;

    //Certificate configuration intent
    private Intent intent = null;

    /**
     * Replaces the primary clip with textToCopy as plain text that has no label.
     */
    private void copyToClipboard(final Activity activity, CharSequence textToCopy) {
        ClipboardManager clipboard = (ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(null,textToCopy);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * Method to display certificate configuration instructions dialog.
     * @param certConfigIntent - Certificate configuration intent - The extras fields should contain
     *                         - CERT_ID_LIST - List of certificate IDs
     *                         - CERTTYPES - Types of certificates to be configured
     * @param fragment - Fragment used to start the certificate configuration intent.
     */
    public void showCertificateDialog(final Activity activity, final Fragment fragment, Intent certConfigIntent) {
        final ControlApplication controlApplication = ControlApplication.getInstance();
        // Stored so that installNextCertificate and the OK listeners later reuse and refill this
        // same Intent object.
        this.intent = certConfigIntent;
        final List<CharSequence> certNames = new ArrayList<>();
        final List<CharSequence> certData = new ArrayList<>();
        ArrayList<CharSequence> certIdsList = intent.getCharSequenceArrayListExtra("CERT_ID_LIST");
        List<CharSequence> certTypesList = intent.getCharSequenceArrayListExtra("CERTTYPES");

        // CERTTYPES must hold at least one entry. Only its first entry decides whether names and
        // data come from the intent's own list extras or from the vault certificate store.
        if ("RootIdentity".equals(certTypesList.get(0))) {
            certNames.addAll(intent.getCharSequenceArrayListExtra("EXTRA_CERT_NAME_LIST"));
            certData.addAll(intent.getCharSequenceArrayListExtra("EXTRA_CERT_DATA_LIST"));
        } else {
            SettingsStore2 certStore = controlApplication.getVaultHelper().getCertificateStore();
            // Ids with no stored entry are skipped, so the lists can be shorter than the id list.
            // For example, three ids with one unknown give two names.
            for (CharSequence certId : certIdsList) {
                CertificateEntry entry = certStore.getCertificate(certId.toString());
                if(entry != null) {
                    certNames.add(entry.getName());
                    certData.add(entry.getData());
                }
            }
        }
        // When no certificate is found, no dialog is shown and index keeps its previous value.
        if(certNames.size() > 0) {
            intent.putExtra("name", certNames.get(0));
            if (certTypesList.get(0).equals("RootIdentity")) {
                // The data is converted to bytes with the default charset before Base64 encoding.
                // A type other than these two adds neither extra.
                intent.putExtra("CERT", Base64Codec2.encode(certData.get(0).toString().getBytes()));
            } else if (certTypesList.get(0).equals("UserIdentity")) {
                intent.putExtra("PKCS12", Base64Codec2.encode(certData.get(0).toString().getBytes()));
            }
            // The first certificate is handled here, so the next installNextCertificate call
            // starts from the second one.
            index = 1;
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
            String email = controlApplication.getSettingsManager().getSettings().getValue("CorporateId");
            String cert  = controlApplication.getString(StringResourceIds2.configure_cert_msg1);
            // The message is msg1, then the name, then msg2 formatted with the CorporateId
            // setting. Html.fromHtml renders any markup these resources contain.
            String string = cert+certNames.get(0)+String.format(controlApplication.getString(StringResourceIds2.configure_cert_msg2), email);
            copyToClipboard(activity, certNames.get(0));
            View viewInflater = LayoutInflater.from(activity).inflate(LayoutResources.edit_text_as_text_view_layout, null);
            EditText input = (EditText) viewInflater.findViewById(ViewIds4.showText);
            input.setText((Html.fromHtml(string)));
            alertDialog.setTitle(StringResourceIds2.configure_cert);
            alertDialog.setView(viewInflater);
            alertDialog.setPositiveButton(activity.getString(StringResourceIds2.ok),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The intent is launched through the fragment with request code 1, so
                            // the result returns to that fragment.
                            if(intent != null) {
                                fragment.startActivityForResult(intent, 1);
                            }
                        }
                    }
            );
            // Cancel only closes the dialog. The intent already holds the first certificate's
            // extras, and index stays at 1.
            alertDialog.setNegativeButton(activity.getString(StringResourceIds2.cancel),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }
            );
            alertDialog.create().show();

        }
    }

    /**
     * Method to prompt user to install next certificate
     * @param activity Activity used to show the dialog and start the configuration intent.
     */
    public void installNextCertificate(final Activity activity){
        // Does nothing unless showCertificateDialog has stored an intent. The lists are rebuilt
        // from that intent by the same rules on every call, so positions line up only while the
        // store's contents stay the same.
        final ControlApplication controlApplication = ControlApplication.getInstance();
        if (intent != null){
            final List<CharSequence> certNames = new ArrayList<>();
            final List<CharSequence> certData = new ArrayList<>();
            ArrayList<CharSequence> certIdsList = intent.getCharSequenceArrayListExtra("CERT_ID_LIST");
            List<CharSequence> certTypesList = intent.getCharSequenceArrayListExtra("CERTTYPES");
            if ("RootIdentity".equals(certTypesList.get(0))) {
                certNames.addAll(intent.getCharSequenceArrayListExtra("EXTRA_CERT_NAME_LIST"));
                certData.addAll(intent.getCharSequenceArrayListExtra("EXTRA_CERT_DATA_LIST"));
            } else {
                SettingsStore2 certStore = controlApplication.getVaultHelper().getCertificateStore();
                for (CharSequence certId : certIdsList) {
                    CertificateEntry entry = certStore.getCertificate(certId.toString());
                    if(entry != null) {
                        certNames.add(entry.getName());
                        certData.add(entry.getData());
                    }
                }
            }
            // Shows a dialog only while index is in range. For example, with two names, index 1
            // shows the second certificate and index 2 shows nothing, so every later call does
            // nothing.
            if (index < certNames.size()) {
                View viewInflater = LayoutInflater.from(activity).inflate(LayoutResources.edit_text_as_text_view_layout, null);
                EditText input = (EditText) viewInflater.findViewById(ViewIds4.showText);
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                String email = controlApplication.getSettingsManager().getSettings().getValue("CorporateId");
                String cert = controlApplication.getString(StringResourceIds2.configure_cert_msg1);
                String string = cert + certNames.get(index) + String.format(controlApplication.getString(StringResourceIds2.configure_cert_msg2), email);
                input.setText((Html.fromHtml(string)));
                copyToClipboard(activity, certNames.get(index));
                alertDialog.setView(viewInflater);
                alertDialog.setPositiveButton(activity.getString(StringResourceIds2.ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The extras are filled at click time from the current index,
                                // overwriting the previous certificate's name and data in the
                                // shared intent.
                                intent.putExtra("name", certNames.get(index));
                                // Here the type is read at the same index as the certificate.
                                if (certTypesList.get(index).equals("RootIdentity")) {
                                    intent.putExtra("CERT", Base64Codec2.encode(certData.get(index).toString().getBytes()));
                                } else if (certTypesList.get(index).equals("UserIdentity")) {
                                    intent.putExtra("PKCS12", Base64Codec2.encode(certData.get(index).toString().getBytes()));
                                }
                                // This launch goes through the activity rather than the fragment,
                                // with request code 1, and index advances only after the launch
                                // call.
                                activity.startActivityForResult(intent, 1);
                                index++;
                            }
                        }
                );
                alertDialog.setNegativeButton(activity.getString(StringResourceIds2.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancel also advances index, so a skipped certificate is not
                                // offered again.
                                index++;
                            }
                        }
                );
                alertDialog.create().show();
            }
        }
    }
}

/*
 * Shows the details of an identity certificate in an alert dialog. show serializes the model into
 * the fragment arguments, and onCreateDialog rebuilds the model from those bytes. It then fills
 * the items list with labelled values and binds that list to a ListView through the inner adapter.
 * The items list is state shared between populateItems and the adapter, which reads it on each
 * getCount and getView call.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog fragment that displays details of an identity certificate.
 */
public class CertificateDetailDialog extends DialogFragment {

  /**
   * Null until populateItems runs; the adapter is attached to a list only after that, because
   * getCount reads this list directly.
   */
  private List<DetailItem> items;
  private DetailAdapter adapter = new DetailAdapter();

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Activity activity = getActivity();

    // A model exists only when arguments were set, as show does, and its fields come from the byte
    // array stored under ARG_ID_CERT_DATA.
    IdCertModel idCertModel = null;
    if (getArguments() != null) {
      idCertModel = new IdCertModel();
      idCertModel.fromBytes(getArguments().getByteArray(
        "ARG_ID_CERT_DATA"));
    }

    AlertDialog.Builder builder = new AlertDialog.Builder(activity);

    // Without a model or a host activity there is nothing to display, so the dialog is dismissed
    // and is built with only an OK button.
    if (idCertModel != null && activity != null) {
      populateItems(activity, idCertModel);
      View layout = activity.getLayoutInflater().inflate(
              R.layout.idcert_detail_dialog_layout, null);
      ListView listView = (ListView) layout.findViewById(android.R.id.list);
      listView.setAdapter(adapter);
      builder.setTitle(R.string.id_cert_single_title);
      builder.setPositiveButton(R.string.ok, null);
      builder.setView(layout);
    } else {
      dismiss();
      builder.setPositiveButton(R.string.ok, null);
    }

    return builder.create();
  }

  /**
   * Null or empty values are skipped so that optional certificate fields leave no blank rows; -1
   * marks a row without an icon.
   */
  private void addItem(String title, String value) {
    if (!TextUtils.isEmpty(value)) {
      items.add(new DetailItem(title, value, -1));
    }
  }

  /**
   * Same rule as addItem, but the row also shows the given drawable.
   */
  private void addItemWithIcon(String title, String value, int iconResId) {
    if (!TextUtils.isEmpty(value)) {
      items.add(new DetailItem(title, value, iconResId));
    }
  }

  /**
   * Rebuilds the rows in display order. The issued-to and template id rows are added even when
   * empty, and the dates appear only when their millis are positive. Every other field goes
   * through addItem or addItemWithIcon, so it appears only when present.
   */
  private void populateItems(Activity activity, IdCertModel idCertModel) {
    items = new ArrayList<DetailItem>();
    items.add(new DetailItem(activity.getString(R.string.id_cert_issued_to), idCertModel
      .getIssuedTo(), -1));
    if (idCertModel.getStartDateMillis() > 0) {
      String startDate = formatDate(idCertModel.getStartDateMillis());
      items.add(new DetailItem(activity.getString(R.string.id_cert_issued_on), startDate, -1));
    }

    if (idCertModel.getEndDateMillis() > 0) {
      String endDate = formatDate(idCertModel.getEndDateMillis());
      items.add(new DetailItem(activity.getString(R.string.id_cert_expires_on), endDate, -1));
    }

    items.add(new DetailItem(activity.getString(R.string.id_cert_template_id), idCertModel
      .getCertTemplateId(), -1));

    addItem(activity.getString(R.string.id_cert_issuer_common_name), idCertModel
      .getIssuerCommonName());
    addItem(activity.getString(R.string.id_cert_issuer_organization), idCertModel
      .getIssuerOrganization());
    addItem(activity.getString(R.string.id_cert_issuer_organization_unit),
      idCertModel.getIssuerOrganizationUnit());
    addItem(activity.getString(R.string.id_cert_email_address), idCertModel
      .getEmailAddresses());
    addItem(activity.getString(R.string.id_cert_subject_common_name), idCertModel
      .getSubjectCommonName());
    addItem(activity.getString(R.string.id_cert_subject_organization), idCertModel
      .getSubjectOrganization());
    addItem(activity.getString(R.string.id_cert_subject_organization_unit), idCertModel
      .getSubjectOrganizationUnit());
    addItem(activity.getString(R.string.id_cert_sha1_fingerprint), idCertModel.getSha1Fingerprint
      ());
    addItem(activity.getString(R.string.id_cert_sha256_fingerprint), idCertModel
      .getSha256Fingerprint());
    addItemWithIcon(activity.getString(R.string.id_cert_private_key_fingerprint), idCertModel
        .getSha256PrivateKeyFingerprint(), R.drawable.ic_key);

    addItem(activity.getString(R.string.id_cert_serial_number), idCertModel.getSerialNumber());
    addItem(activity.getString(R.string.id_cert_policy_heading), idCertModel.getExtraDisplayString
      ());

    // Tells the attached list that the rows changed so it reads the new items.
    adapter.notifyDataSetChanged();
  }

  /**
   * Uses the application context and shows the date with its year but no time of day, in the
   * device's locale format.
   */
  private String formatDate(long millis) {
    ControlApplication controlApplication = ControlApplication.getInstance();
    return DateUtils.formatDateTime(controlApplication, millis,
                                        DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
  }

  /**
   * Reads straight from the enclosing dialog's items list, and each position doubles as the row
   * id.
   */
  private class DetailAdapter extends BaseAdapter {

    @Override
    public int getCount() {
      return items.size();
    }

    @Override
    public Object getItem(int position) {
      return items.get(position);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

      // A recycled row view is reused when one is passed in; a new one is inflated only otherwise.
      if (convertView == null) {
        convertView = LayoutInflater.from(getActivity()).inflate(
          R.layout.idcert_detail_dialog_item, null);
      }

      DetailItem detailItem = (DetailItem) getItem(position);
      TextView title = (TextView) convertView.findViewById(R.id.cert_detail_title);
      TextView value = (TextView) convertView.findViewById(R.id.cert_detail_value);
      ImageView detailIcon = (ImageView) convertView.findViewById(R.id.cert_detail_icon);

      title.setText(detailItem.title);
      value.setText(detailItem.value);

      // Any value above -1 is a drawable id. Recycled rows must have the icon hidden again, or an
      // icon from an earlier row would stay visible.
      if (detailItem.iconResId > -1) {
        detailIcon.setVisibility(View.VISIBLE);
        detailIcon.setImageResource(detailItem.iconResId);
      } else {
        detailIcon.setVisibility(View.GONE);
      }

      return convertView;
    }
  }

  /**
   * One label and value row; iconResId is -1 for rows without an icon.
   */
  private static class DetailItem {
    private String title;
    private String value;
    private int iconResId;

    private DetailItem(String title, String value, int iconResId) {
      this.title = title;
      this.value = value;
      this.iconResId = iconResId;
    }
  }

  /**
   * The certificate travels as bytes in the fragment arguments, which a Bundle keeps across
   * fragment recreation, and onCreateDialog reads them back with IdCertModel.fromBytes.
   */
  public static void show(AppCompatActivity hostActivity, IdCertModel idCertModel) {
    Bundle args = new Bundle();
    args.putByteArray("ARG_ID_CERT_DATA", idCertModel.toBytes());

    CertificateDetailDialog dialog = new CertificateDetailDialog();
    dialog.setArguments(args);
    dialog.show(hostActivity.getSupportFragmentManager(), "TAG");
  }
}

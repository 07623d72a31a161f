/*
 * Shows one CertificateInfo as a themed scrolling list of rows, each pairing a title, a value and
 * a description resource. onCreateView inflates and themes the root view, and calls fillRows only
 * when info is already set. fillRows can also be called later, but it does nothing until rootView
 * exists. Dates use a pattern chosen by the default locale's country.
 */
package app.appinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import v4.AppConfig;
import app.theme.DialogTheme;
import app.theme.DialogUtils;

import com.braronor.deviceinfp.R;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class CertificateFragment extends Fragment {

  public View rootView;
  public CertificateInfo info;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // init view
    rootView = (ScrollView) inflater.inflate(R.layout.appi_appinfo_certificate, container, false);
    DialogUtils.applyTheme((ScrollView) rootView, ((DialogTheme) AppConfig.ThemeHolder.current));
    // With no certificate assigned the view stays empty, and rows appear once fillRows runs after
    // info is set.
    if (info == null) {
      return rootView;
    }
    fillRows();
    return rootView;
  }

  public final void fillRows() {
    // Guards against calls made before onCreateView. info must be non-null past this point because
    // its fields are read directly.
    if (rootView == null) return;
    CertificateInfo certificate = info;
    // Rows go into the R.id.content container inside the scroll view.
    LinearLayout container = rootView.findViewById(R.id.content);
    // create & add rows
    LayoutInflater inflater = LayoutInflater.from(container.getContext());
    // Country CN gets a year-first pattern with the AM/PM marker before a 12-hour time. Every
    // other country gets day/month/two-digit-year with the marker after the time.
    String dateFormat = Intrinsics.areEqual("CN", Locale.getDefault().getCountry())
        ? "yyyy-MM-dd a hh:mm" : "dd/MM/yy hh:mm a";
    // The formatter uses the default locale, so the AM/PM marker text follows it. One instance
    // formats both the start and end dates.
    final SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.getDefault());
    // Twelve rows are added in a fixed display order, each from a title resource, a certificate
    // value and a description resource.
    InfoRows.addRow(inflater, container, R.string.appi_sign_algorithm,
        certificate.signAlgorithm, R.string.appi_sign_algorithm_description);
    InfoRows.addRow(inflater, container, R.string.appi_start_date,
        sdf.format(certificate.startDate), R.string.appi_start_date_description);
    InfoRows.addRow(inflater, container, R.string.appi_end_date,
        sdf.format(certificate.endDate), R.string.appi_end_date_description);
    InfoRows.addRow(inflater, container, R.string.appi_public_key_md5,
        certificate.publicKeyMd5, R.string.appi_public_key_md5_description);
    InfoRows.addRow(inflater, container, R.string.appi_cert_md5,
        certificate.certMd5, R.string.appi_cert_md5_description);
    InfoRows.addRow(inflater, container, R.string.appi_serial_number,
        certificate.serialNumber, R.string.appi_serial_number_description);
    InfoRows.addRow(inflater, container, R.string.appi_issuer_name,
        certificate.issuerName, R.string.appi_issuer_name_description);
    InfoRows.addRow(inflater, container, R.string.appi_issuer_organization,
        certificate.issuerOrganization, R.string.appi_issuer_organization_description);
    InfoRows.addRow(inflater, container, R.string.appi_issuer_country,
        certificate.issuerCountry, R.string.appi_issuer_country_description);
    InfoRows.addRow(inflater, container, R.string.appi_subject_name,
        certificate.subjectName, R.string.appi_subject_name_description);
    InfoRows.addRow(inflater, container, R.string.appi_subject_organization,
        certificate.subjectOrganization, R.string.appi_subject_organization_description);
    InfoRows.addRow(inflater, container, R.string.appi_subject_country,
        certificate.subjectCountry, R.string.appi_subject_country_description);
  }
}

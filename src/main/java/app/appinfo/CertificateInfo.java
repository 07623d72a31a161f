/*
 * Plain holder for the signing certificate's fields that also serves as a tab page. createFragment
 * makes one CertificateFragment lazily, then reuses it and points it back at this object on each
 * call. getName reads the tab title through AppConfig's context.
 */
package app.appinfo;

import androidx.fragment.app.Fragment;

import com.braronor.deviceinfp.R;

import java.util.Date;

import v4.AppConfig;

/**
 * Slot 1 of the loaded app details: the first signing certificate of the package.
 */
public final class CertificateInfo implements TabPage {

    public String signAlgorithm;
    public String certMd5;
    public String publicKeyMd5;
    /**
     * The validity bounds stay as Date objects, unlike the string fields, so the screen that shows
     * them does the formatting.
     */
    public Date startDate;
    public Date endDate;
    public String serialNumber;
    public String issuerName;
    public String issuerOrganization;
    public String issuerCountry;
    public String subjectName;
    public String subjectOrganization;
    public String subjectCountry;

    public CertificateFragment fragment;

    @Override
    public Fragment createFragment() {
        if (fragment == null) {
            fragment = new CertificateFragment();
        }
        fragment.info = this;
        return fragment;
    }

    @Override
    public String getName() {
        return AppConfig.context.getString(R.string.appi_certificate);
    }
}

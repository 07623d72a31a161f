package agreement;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;

import com.braronor.deviceinfp.R;

import app.login.LinkSpan;

/** The agreement line of the log-in and register screens, with its two links. */
public final class ContinuationKey {
    private ContinuationKey() {
    }

    /** "I have read and agree to the Privacy Policy and the Terms of Service", both linked. */
    public static CharSequence agreementText(Context context) {
        String privacy = context.getString(R.string.privacy_policy);
        String terms = context.getString(R.string.term_of_service);
        String text = context.getString(R.string.agree_privacy_and_terms, privacy, terms);
        SpannableString spannable = new SpannableString(text);
        int p = text.indexOf(privacy);
        if (p >= 0) {
            spannable.setSpan(new LinkSpan(context, 0), p, p + privacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        int t = text.indexOf(terms);
        if (t >= 0) {
            spannable.setSpan(new LinkSpan(context, 1), t, t + terms.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}

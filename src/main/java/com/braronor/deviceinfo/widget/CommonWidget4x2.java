/*
 * Provides a 4x2 widget whose refresh is delegated to UiUpdateTask, plus helpers that format the
 * current time and date from Calendar. getTimeText follows the device's 12- or 24-hour setting and
 * shrinks the am/pm suffix with a span. getDateText spells out the weekday and month in the
 * default locale.
 */
package com.braronor.deviceinfo.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.AbsoluteSizeSpan;

import com.braronor.deviceinfo.DeviceInfoApp;

import app.card.runnables.UiUpdateTask;

import java.util.Calendar;
import java.util.Locale;

import task.BackgroundTaskRunner;

public class CommonWidget4x2 extends AppWidgetProvider {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onUpdate(Context context, final AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // The provider itself and the value 10 go to UiUpdateTask, which OverViewWidget4x2 calls
        // with 11.
        BackgroundTaskRunner.execute(new UiUpdateTask(CommonWidget4x2.this, appWidgetIds, context, appWidgetManager, 10));
    }

    /**
     * In 12-hour mode, hours above 12 drop by 12 and get "pm", hour 12 gets "pm", and earlier
     * hours get "am", hour 0 showing as 12. For example, 15:07 becomes "03:07pm". In 24-hour mode
     * a plain String with no suffix is returned.
     */
    public static CharSequence getTimeText() {
        Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        String amPm = "";
        if (!DateFormat.is24HourFormat(DeviceInfoApp.instance)) {
            if (hour > 12) {
                hour -= 12;
                amPm = "pm";
            } else {
                amPm = hour == 12 ? "pm" : "am";
                if (hour == 0) {
                    hour = 12;
                }
            }
        }
        // Hour and minute are both padded to two digits, so 9:05 becomes 09:05.
        String hourStr = hour < 10 ? "0" + hour : String.valueOf(hour);
        int minute = cal.get(Calendar.MINUTE);
        String minuteStr = minute < 10 ? "0" + minute : String.valueOf(minute);
        String hourAndMinute = hourStr + ":" + minuteStr + amPm;
        if (TextUtils.isEmpty(amPm)) {
            return hourAndMinute;
        }
        Spannable spannable = new SpannableString(hourAndMinute);
        // The span covers only the suffix: for "03:07pm", a length of 7 minus 2 gives start 5 and
        // end 7.
        int start = hourAndMinute.length() - amPm.length();
        int end = hourAndMinute.length();
        // The true flag makes 10 a dip size, so the suffix scales with screen density.
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(10, true);
        spannable.setSpan(sizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public static String getDateText() {
        Calendar cal = Calendar.getInstance();
        String dayOfWeek = cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
        String month = cal.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
        int date = cal.get(Calendar.DATE);
        // There is no padding and no year here: the day of the month is appended as a plain int
        // after the month name.
        return dayOfWeek + ", " + month + " " + date;
    }
}

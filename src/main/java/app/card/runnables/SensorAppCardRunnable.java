/*
 * Counts installed apps, and in mode 0 also sensors, onto a SensorAppCard, then posts the card's
 * updateTask through BackgroundTaskRunner. Mode 0 sets both count and total, while any other mode
 * refreshes only count and leaves total untouched. The counts are written before updateTask is
 * posted, so the task is queued only after the new values are in place.
 */
package app.card.runnables;

import android.content.pm.ApplicationInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.braronor.deviceinfo.card.SensorAppCard;

import app.display.ScreenSize;
import task.BackgroundTaskRunner;

import java.util.List;

public final class SensorAppCardRunnable implements Runnable {

    public final int mode;
    public final SensorAppCard card;

    public SensorAppCardRunnable(SensorAppCard sensorAppCard, int mode) {
        this.mode = mode;
        this.card = sensorAppCard;
    }

    @Override
    public final void run() {
        int appCount;
        int mode = this.mode;
        SensorAppCard sensorAppCard = this.card;
        switch (mode) {
            case 0:
                sensorAppCard.getClass();
                boolean largeScreen = ScreenSize.isLargeScreen;
                // Any exception from the package query is swallowed, and the card's count keeps its
                // previous value. A null list counts as 0.
                try {
                    // Flag 0 asks for no extra package details, since only the size of the list is
                    // used.
                    List<ApplicationInfo> installedApplications = sensorAppCard.getContext().getPackageManager().getInstalledApplications(0);
                    if (installedApplications == null) {
                        appCount = 0;
                    } else {
                        appCount = installedApplications.size();
                    }
                    sensorAppCard.count = appCount;
                } catch (Exception ignored) {
                }
                // "sensor" is the value of Context.SENSOR_SERVICE.
                SensorManager sensorManager = (SensorManager) sensorAppCard.getContext().getSystemService("sensor");
                // Without a SensorManager, the card's total is left unchanged. A null sensor list sets
                // it to 0.
                if (sensorManager != null) {
                    int sensorCount = 0;
                    // Type -1 is Sensor.TYPE_ALL, so the total counts sensors of every type, e.g.
                    // a list of 25 sets total to 25.
                    List<Sensor> sensorList = sensorManager.getSensorList(-1);
                    if (sensorList != null) {
                        sensorCount = sensorList.size();
                    }
                    sensorAppCard.total = sensorCount;
                }
                BackgroundTaskRunner.post(sensorAppCard.updateTask);
                return;
            default:
                sensorAppCard.getClass();
                boolean largeScreen2 = ScreenSize.isLargeScreen;
                try {
                    List<ApplicationInfo> installedApplications2 = sensorAppCard.getContext().getPackageManager().getInstalledApplications(0);
                    // Uses the same rules as mode 0: a null list counts as 0, and a failure leaves
                    // count unchanged.
                    sensorAppCard.count = installedApplications2 == null ? 0 : installedApplications2.size();
                } catch (Exception ignored) {
                }
                BackgroundTaskRunner.post(sensorAppCard.updateTask);
                return;
        }
    }
}

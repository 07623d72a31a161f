/*
 * Runs one of five background jobs on its own thread, chosen by the int tag given at construction.
 * Tag 0 sets the thread priority and runs a wrapped Runnable. Tag 1 sends a ping request built
 * from a map of parameters. Tags 2 and 3 flip a fragment's Bluetooth adapter or Wi-Fi and flip it
 * back after two seconds. Any other tag prunes stored local data and hands recent crash records to
 * an uploader. Every branch casts the target slot to its own type, so each tag needs a matching
 * target.
 */
package app.threads;

import android.net.Uri;
import android.util.Log;

import com.tencent.bugly.proguard.ag;
import com.tencent.bugly.proguard.al;
import com.tencent.bugly.proguard.ap;
import com.tencent.bugly.proguard.as;
import com.tencent.bugly.proguard.at;

import lordetor.ContainerFragment;
import fragment.ContainerRunnable;
import lordetor.WifiTestFragment;
import task.BackgroundTaskRunner;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ThreadFactory;

public final class BackgroundTask extends Thread {
    public final int kind;
    public final Object target;

    public BackgroundTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The runnable goes to Thread's own constructor so that super.run() in the tag 0 branch
     * executes it; the factory is only kept as the target.
     */
    public BackgroundTask(ThreadFactory threadFactory, Runnable runnable) {
        super(runnable);
        this.kind = 0;
        this.target = threadFactory;
    }

    public BackgroundTask(HashMap hashMap) {
        this.kind = 1;
        this.target = hashMap;
    }

    /**
     * Bugly's store of local data (ag's singleton). Bugly keeps it behind a synthetic accessor,
     * ag$a.a(), that Java source can't name, so it is looked up by reflection.
     */
    private static ag localDataStore() {
        try {
            return (ag) Class.forName("com.tencent.bugly.proguard.ag$a").getMethod("a").invoke(null);
        } catch (ReflectiveOperationException e) {
            // Any failure to find or call the accessor becomes an IllegalStateException, which
            // ends the calling branch.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public final void run() {
        int i = 0;
        switch (this.kind) {
            case 0:
                // Applies to the calling thread, which is this thread when it was started with
                // start(), and happens before the wrapped runnable runs.
                android.os.Process.setThreadPriority(9);
                super.run();
                return;
            case 1: {
                // Sends the map entries as query parameters of a ping request
                Uri.Builder buildUpon = Uri.parse("https://pagead2.googlesyndication.com/pagead/gen_204?id=gmob-apps").buildUpon();
                Set<String> keySet = ((Map) this.target).keySet();
                for (String str : keySet) {
                    // A non-String value throws ClassCastException here, before the try block, so
                    // that error is not caught or logged below.
                    buildUpon.appendQueryParameter(str, (String) ((Map) this.target).get(str));
                }
                String uri = buildUpon.build().toString();
                Throwable error;
                String message;
                StringBuilder sb;
                String prefix;
                try {
                    HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(uri).openConnection();
                    try {
                        int responseCode = httpURLConnection.getResponseCode();
                        // A response code outside 200–299 is only logged; the request is not
                        // retried and run still returns normally.
                        if (responseCode < 200 || responseCode >= 300) {
                            Log.w("HttpUrlPinger", "Received non-success response code " + responseCode + " from pinging URL: " + uri);
                        }
                    } finally {
                        // Disconnects whether or not reading the response code throws.
                        httpURLConnection.disconnect();
                    }
                    return;
                } catch (IndexOutOfBoundsException e2) {
                    error = e2;
                    message = e2.getMessage();
                    // The capacity is the URI length plus 32, which covers the 30-character prefix
                    // and the two characters of ". ", plus the message length, which counts "null"
                    // when there is no message.
                    sb = new StringBuilder(uri.length() + 32 + String.valueOf(message).length());
                    prefix = "Error while parsing ping URL: ";
                } catch (IOException | RuntimeException e3) {
                    error = e3;
                    message = e3.getMessage();
                    // Same sizing, with 27 covering the 25-character prefix plus ". ".
                    sb = new StringBuilder(uri.length() + 27 + String.valueOf(message).length());
                    prefix = "Error while pinging URL: ";
                }
                Log.w("HttpUrlPinger", sb.append(prefix).append(uri).append(". ").append(message).toString(), error);
                return;
            }
            case 2:
                // Toggles the adapter, then switches it back after two seconds
                try {
                    if (((ContainerFragment) this.target).bluetoothAdapter.isEnabled()) {
                        ((ContainerFragment) this.target).bluetoothAdapter.disable();
                    } else {
                        ((ContainerFragment) this.target).bluetoothAdapter.enable();
                    }
                    // The ContainerRunnable with 0 is posted right after the toggle, before the
                    // two-second wait.
                    BackgroundTaskRunner.post(new ContainerRunnable(this, 0));
                    Thread.sleep(2000);
                    // If the fragment reports itself finished after the wait, the adapter is left
                    // in its toggled state.
                    if (((ContainerFragment) this.target).isFinished()) {
                        return;
                    }
                    // state records the restore direction: 1 when the adapter is found on and
                    // turned off, 0 when it is found off and turned on.
                    if (((ContainerFragment) this.target).bluetoothAdapter.isEnabled()) {
                        ((ContainerFragment) this.target).state = 1;
                        ((ContainerFragment) this.target).bluetoothAdapter.disable();
                        return;
                    }
                    ((ContainerFragment) this.target).state = 0;
                    ((ContainerFragment) this.target).bluetoothAdapter.enable();
                    return;
                } catch (Exception e) {
                    BackgroundTaskRunner.post(new ContainerRunnable(this, 1));
                    return;
                }
            case 3:
                // Toggles Wi-Fi, then switches it back after two seconds
                if (((WifiTestFragment) this.target).wifiManager.isWifiEnabled()) {
                    ((WifiTestFragment) this.target).wifiManager.setWifiEnabled(false);
                } else {
                    ((WifiTestFragment) this.target).wifiManager.setWifiEnabled(true);
                }
                BackgroundTaskRunner.post(new androidx.constraintlayout.helper.widget.TaskRunnable(26, this));
                // Unlike the Bluetooth branch, an interrupted sleep is ignored and the restore
                // step still runs, and no other exception is caught.
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException unused) {
                }
                if (((WifiTestFragment) this.target).isFinished()) {
                    return;
                }
                if (((WifiTestFragment) this.target).wifiManager.isWifiEnabled()) {
                    ((WifiTestFragment) this.target).state = 1;
                    ((WifiTestFragment) this.target).wifiManager.setWifiEnabled(false);
                    return;
                }
                ((WifiTestFragment) this.target).state = 0;
                ((WifiTestFragment) this.target).wifiManager.setWifiEnabled(true);
                return;
            default: {
                at crashUploader = (at) this.target;
                // When ap.a returns false the branch stops before touching local data or crashes,
                // and the ap.b call at the end is not made.
                if (!ap.a(crashUploader.c, "local_crash_lock")) {
                    al.c("Failed to lock file for uploading local crash.");
                    return;
                }
                ag store = localDataStore();
                List<ag.b> localData = ag.a();
                if (localData != null && !localData.isEmpty()) {
                    al.c("sla load local data list size:%s", Integer.valueOf(localData.size()));
                    Iterator<ag.b> it = localData.iterator();
                    ArrayList<ag.b> expired = new ArrayList<>();
                    while (it.hasNext()) {
                        ag.b next = it.next();
                        // Entries older than seven days are removed
                        if (next.b < ap.b() - 604800000) {
                            al.c("sla local data is expired:%s", next.c);
                            expired.add(next);
                            // Removing through the iterator keeps the loop valid while the list
                            // shrinks, so localData ends up holding only the entries that were
                            // kept.
                            it.remove();
                        }
                    }
                    // The removed entries go to ag.d first, then the kept ones to store.b.
                    ag.d(expired);
                    store.b(localData);
                } else {
                    al.c("sla local data is null");
                }
                List crashList = as.a();
                if (crashList != null && crashList.size() > 0) {
                    al.c("Size of crash list: %s", Integer.valueOf(crashList.size()));
                    int size = crashList.size();
                    // Only the last 20 crashes after sorting are uploaded
                    if (size > 20) {
                        ArrayList latest = new ArrayList();
                        // Sorting reorders the list returned by as.a() in place.
                        Collections.sort(crashList);
                        // Example: with 25 crashes, i runs from 0 to 19 and picks sorted indices
                        // 24 down to 5, so latest holds 20 entries in reverse sorted order.
                        while (((long) i) < 20) {
                            latest.add(crashList.get((size - 1) - i));
                            i++;
                        }
                        crashList = latest;
                    }
                    // A list of 20 or fewer is passed whole and unsorted.
                    crashUploader.s.a(crashList, 0L, false, false, false);
                } else {
                    al.c("no crash need to be uploaded at this start");
                }
                // Reached only on the path where ap.a succeeded, with the same file argument and
                // key.
                ap.b(crashUploader.c, "local_crash_lock");
                return;
            }
        }
    }
}

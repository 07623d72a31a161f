/*
 * Runs one of seven unrelated jobs behind a single Runnable: the integer what picks a branch in
 * run, and the five Any? slots are cast to whatever that branch expects. A caller must therefore
 * put the matching types in the matching slots, or the cast throws ClassCastException. Branch 0
 * applies an update-by-name to existing WorkManager work and reports through an OperationImpl.
 * Branches 1 to 3 read system properties and files and fill card views. Branch 4 is one worker of
 * a parallel storage scan joined by a CountDownLatch. The last two branches write to a document
 * Uri and post a numeric code to a StateListener through a Handler.
 */
package androidx.work.impl

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.provider.DocumentsContract
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.work.Operation
import androidx.work.WorkInfo
import androidx.work.WorkRequest
import androidx.work.impl.model.WorkSpec
import com.bumptech.glide.l_2
import com.braronor.deviceinfo.DeviceInfoApp
import com.braronor.deviceinfo.card.GpuCard
import com.braronor.deviceinfo.card.SystemInfoCard
import com.braronor.deviceinfo.card.SystemOverviewCard
import com.braronor.deviceinfo.clean.StorageCleanActivity
import com.braronor.deviceinfp.R
import app.card.runnables.CardLayoutRunnable
import h5.ListenerRunnable
import h5.SaveTask
import scan.ScanTask
import app.listener.StateListener
import app.common.AppPreferences
import util.BuildFlags
import o4.CheckedChangeRunnable
import utils.DeviceInfoUtils
import o4.Filter
import o4.VintfUtils
import task.BackgroundTaskRunner
import util.Assertions
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.util.ArrayList
import java.util.UUID
import kotlin.jvm.internal.Ref
import java.util.concurrent.CountDownLatch

// 0 -> WorkManagerImpl
// 1 -> GpuCard
// 2 -> SystemInfoCard
// 3 -> SystemOverviewCard
// 4 -> StorageCleanActivity
// 5 -> save drawable as PNG
// 6 -> write string to uri
class MultiTaskRunnable(
    @JvmField val firstArg: Any?,
    @JvmField val thirdArg: Any?,
    @JvmField val secondArg: Any?,
    @JvmField val fourthArg: Any?,
    @JvmField val fifthArg: Any?,
    @JvmField val what: Int
) : Runnable {
    /**
     * Builds the what-6 job with a shuffle in the slots: title lands in thirdArg and uri in
     * secondArg, because the primary constructor lists thirdArg before secondArg. The else branch
     * of run reads them back from those same slots.
     */
    constructor(
        card: SaveTask?,
        uri: Uri?,
        title: String?,
        handlerRef: Handler?,
        callback: StateListener?
    ) : this(card, title, uri, handlerRef, callback, 6)

    /**
     * Dispatches on what and runs the chosen branch on the calling thread. Branches that report a
     * result do so through the OperationImpl, a Handler post, BackgroundTaskRunner or the latch,
     * never through a return value.
     */
    override fun run() {
        when (what) {
            // Updates the single existing spec enqueued under a unique name, or invokes enqueueNew
            // when there is nothing to update.
            0 -> {
                val workManager = firstArg as WorkManagerImpl
                val name = thirdArg as String

                val operation = secondArg as OperationImpl
                val enqueueNew = fourthArg as () -> Unit
                val workRequest = fifthArg as WorkRequest
                // Fetches every id and state stored under the name; more than one entry means a
                // chain, which this update path refuses.
                val workSpecDao = workManager.workDatabase.workSpecDao()
                val workSpecIdAndStates = workSpecDao.getWorkSpecIdAndStatesForName(name)
                var error: UnsupportedOperationException? = null
                if (workSpecIdAndStates.size > 1)
                    error = UnsupportedOperationException("Can't apply UPDATE policy to the chains of work.")
                else {
                    // At most one entry is left here. None means nothing is stored under the name,
                    // so enqueueNew is invoked and the operation is left for that lambda to
                    // settle.
                    val idAndState = workSpecIdAndStates.firstOrNull()
                    if (idAndState != null) {
                        val workSpec = workSpecDao.getWorkSpec(idAndState.id)
                        // A null spec means the name lookup returned an id whose row can't be
                        // loaded; the operation then fails with IllegalStateException instead of
                        // enqueuing.
                        if (workSpec != null) {
                            // Only an existing periodic spec is updated. Any other existing spec
                            // falls through to the type-mismatch error that is marked at the end
                            // of the branch.
                            if (workSpec.isPeriodic) {
                                // A cancelled periodic spec is not revived: its row is deleted and
                                // enqueueNew runs instead.
                                if (idAndState.state == WorkInfo.State.CANCELLED) {
                                    workSpecDao.delete(idAndState.id)
                                    enqueueNew.invoke()
                                    return
                                } else {
                                    // The request's spec is copied under the existing id, so the
                                    // update targets that row rather than adding one.
                                    val newWorkSpec = workRequest.workSpec.copy(idAndState.id)
                                    // WorkManager's public update entry takes a request: the new
                                    // spec goes in one that carries the existing id (WorkRequest's
                                    // constructor is internal to WorkManager's Kotlin code).
                                    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
                                    val update = object : WorkRequest(UUID.fromString(idAndState.id), newWorkSpec, workRequest.tags) {}
                                    // updateWork returns a future. The listener runs on the serial
                                    // task executor once the future completes and turns the
                                    // outcome into the operation's state, and the return after it
                                    // leaves the operation pending until then.
                                    val result = workManager.updateWork(update)
                                    result.addListener({
                                        try {
                                            result.get()
                                            operation.markState(Operation.SUCCESS)
                                        } catch (throwable: Throwable) {
                                            // get wraps a failure in an ExecutionException, so its
                                            // cause is reported when present. For example, an
                                            // ExecutionException caused by
                                            // IllegalArgumentException marks
                                            // FAILURE(IllegalArgumentException).
                                            operation.markState(Operation.State.FAILURE(throwable.cause ?: throwable))
                                        }
                                    }, workManager.workTaskExecutor.serialTaskExecutor)
                                    return
                                }
                            } else
                                error = UnsupportedOperationException("Can't update OneTimeWorker to Periodic Worker. Update operation must preserve worker's type.")
                        } else {
                            operation.markState(
                                Operation.State.FAILURE(
                                    IllegalStateException(
                                        "WorkSpec with " + idAndState.id + ", that matches a name " +
                                                "\"" + name + "\", wasn't found"
                                    )
                                )
                            )
                            return
                        }
                    } else {
                        enqueueNew.invoke()
                        return
                    }

                }
                // Reached only when error was set for a chain or a non-periodic spec; every other
                // path has already returned, which is what keeps the !! from throwing.
                operation.markState(Operation.State.FAILURE(error!!))
            }
            // Fills the GPU views only while the placeholder is still attached. It is removed and
            // nulled at the end, so a later run with the same card does nothing.
            1 -> {
                val gpuCard = firstArg as GpuCard
                val renderer = thirdArg as String?
                val version = fifthArg as String?

                val placeholder = gpuCard.placeholder
                if (placeholder != null) {
                    placeholder.visibility = View.GONE
                    var text1 = gpuCard.findViewById<TextView>(R.id.gpu_renderer)!!
                    var color = gpuCard.textColor
                    text1.setTextColor(color)
                    text1.text = renderer
                    // Each shown value is also saved to preferences under its own key with apply,
                    // which writes asynchronously; a null value clears the key, as
                    // SharedPreferences treats that like remove.
                    AppPreferences.preferences.edit().putString("gpu_render", renderer).apply()

                    val moduleName = secondArg as String?
                    val text2 = gpuCard.findViewById<TextView>(R.id.gpu_vendor)!!
                    text2.setTextColor(color)
                    text2.text = moduleName
                    AppPreferences.preferences.edit().putString("gpu_vendor", moduleName).apply()

                    val context = gpuCard.context
                    val str2: String? = fourthArg as String?
                    var str: String? = version
                    // The fourthArg text is prefixed only when it is present and differs from the
                    // localized unknown string. For example, "A" and "B" give "A B", while the
                    // unknown string leaves "B".
                    if (str2 != null && context.getString(R.string.unknown) != str2) {
                        str = "$str2 $str"
                    }
                    val text3 = gpuCard.findViewById<TextView>(R.id.gpu_version)!!
                    text3.setTextColor(color)
                    text3.text = str
                    AppPreferences.preferences.edit().putString("gpu_version", str).apply()
                    gpuCard.removeView(gpuCard.placeholder)
                    gpuCard.placeholder = null
                }
            }
            // Reads boot and partition properties, then hands the results to view-updating
            // runnables through BackgroundTaskRunner; this branch touches no view itself.
            2 -> {
                val sysCard = firstArg as SystemInfoCard
                val googleCard = thirdArg as TextView?
                val rootCard = secondArg as TextView?
                val vabCard = fourthArg as TextView?
                val dynCard = fifthArg as TextView?

                val slotSuffixStr = DeviceInfoUtils.getSystemProperty("ro.boot.slot_suffix")
                // Holds three values: null when ro.boot.slot_suffix is absent, true when it is
                // non-empty, and false when it is present but empty.
                var flag: Boolean? = if (slotSuffixStr != null) (!TextUtils.isEmpty(slotSuffixStr)) else null

                // Null when the property is absent; otherwise true only for "true" in any letter
                // case.
                var flag2: Boolean? = DeviceInfoUtils.getSystemProperty("ro.boot.dynamic_partitions")?.equals("true", true)

                // True at once when either property reads "true". Otherwise the value comes from
                // the parsed /proc/mounts lines, and it is null when the file can't be read or
                // reading throws IOException.
                val active: Boolean? = if ("true".equals(DeviceInfoUtils.getSystemProperty("ro.build.system_root_image"), true) || "true".equals(DeviceInfoUtils.getSystemProperty("ro.boot.dynamic_partitions"), true)) true else {
                    val file = File("/proc/mounts")
                    if (file.exists() && file.canRead()) {
                        var reader: BufferedReader? = null
                        try {
                            reader = BufferedReader(FileReader(file))
                            val list = ArrayList<CheckedChangeRunnable>()
                            var line = reader.readLine()
                            while (line != null) {
                                // Lines for which parseMountLine returns null are skipped.
                                Assertions.parseMountLine(line)?.let {
                                    list.add(it)
                                }
                                line = reader.readLine()
                            }
                            // The result of this call is the value of the try expression, so it
                            // becomes active.
                            androidx.constraintlayout.core.state.b.b(list)
                        } catch (e: IOException) {
                            null
                        } finally {
                            Assertions.closeQuietly(reader)
                        }
                    } else null
                }

                BackgroundTaskRunner.post(
                    CardLayoutRunnable(
                        sysCard,
                        googleCard,
                        flag,
                        rootCard,
                        flag2,
                        vabCard,
                        active
                    )
                )

                val trebleEnable = DeviceInfoUtils.getSystemProperty("ro.treble.enabled")
                // Without ro.treble.enabled no l_2 is built, and null is posted below. Otherwise
                // its fields are filled from properties and files in the steps that follow.
                val fragmentInfo = if (trebleEnable == null) null else l_2().apply {
                    a = "true".equals(trebleEnable, true)
                    DeviceInfoUtils.getSystemProperty("ro.vndk.lite")?.let {
                        b = "true".equals(it, true)
                    }
                    val fileList = mutableListOf<File>()
                    // A SKU-specific vendor manifest wins over the generic one; an empty or absent
                    // SKU property goes straight to the generic path.
                    val vendorSkuVintfManifest = DeviceInfoUtils.getSystemProperty("ro.boot.product.vendor.sku").let {
                        if (TextUtils.isEmpty(it)) null else VintfUtils.findFile("/vendor/etc/vintf/manifest_$it.xml")
                    }
                    val vendorVintfManifest = vendorSkuVintfManifest ?: VintfUtils.findFile("/vendor/etc/vintf/manifest.xml")

                    // Readable files under /vendor/etc/manifest are gathered only when a vendor
                    // manifest was found.
                    if (vendorVintfManifest != null) {
                        fileList.add(vendorVintfManifest)
                        val vendorVintfManifestDir = File("/vendor/etc/manifest")
                        if (vendorVintfManifestDir.exists()) {
                            vendorVintfManifestDir.listFiles()?.let {
                                it.filter { it.canRead() }.forEach {
                                    fileList.add(it)
                                }
                            }
                        }
                    }

                    val hardwareSku = DeviceInfoUtils.getSystemProperty("ro.boot.product.hardware.sku")
                    // The ODM lookup order is manifest_<sku>.xml under vintf, then
                    // vintf/manifest.xml, then <sku>.xml under /odm/etc (only with a SKU), then
                    // /odm/etc/manifest.xml; the first hit is used.
                    val odmSku = hardwareSku.let {
                        if (TextUtils.isEmpty(it)) null else VintfUtils.findFile("/odm/etc/vintf/manifest_$it.xml")
                    } ?: VintfUtils.findFile("/odm/etc/vintf/manifest.xml")

                    val manifest = odmSku ?: if (!TextUtils.isEmpty(hardwareSku)) VintfUtils.findFile("/odm/etc/" + hardwareSku + ".xml") else null

                    val odmVintfManifest = manifest ?: VintfUtils.findFile("/odm/etc/manifest.xml")
                    if (odmVintfManifest != null) {
                        fileList.add(odmVintfManifest)
                        val odmVintfManifestDir = File("/odm/etc/manifest")
                        if (odmVintfManifestDir.exists()) {
                            odmVintfManifestDir.listFiles()?.let {
                                it.filter { it.canRead() }.forEach {
                                    fileList.add(it)
                                }
                            }
                        }
                    }
                    // /vendor/manifest.xml is added whenever it is readable, no matter what was
                    // found before, and it also sets d.
                    File("/vendor/manifest.xml").let {
                        if (it.exists() && it.canRead()) {
                            d = true
                            fileList.add(it)
                        }
                    }

                    // c takes its string from the first source that yields a version: the
                    // compatibility matrix, the sepolicy version file or folder, the collected
                    // manifests, then ro.vndk.version. Each result is formatted as major.minor, so
                    // Pair(4, 1) becomes "4.1".
                    val compatibilityMatrix = File("/vendor/etc/vintf/compatibility_matrix.xml")
                    val matrixVersion = if (compatibilityMatrix.exists() && compatibilityMatrix.canRead())
                        VintfUtils.parseXmlVersion(compatibilityMatrix, androidx.constraintlayout.core.state.b(15)) else null
                    if (matrixVersion != null) {
                        c = "${matrixVersion.first}.${matrixVersion.second}"
                    } else {
                        var f: Pair<Int, Int>? = null
                        // the selinux folder is only scanned when plat_sepolicy_vers.txt is missing or holds no version
                        var scanSelinuxDir = true
                        val platSepolicyVers = File("/vendor/etc/selinux/plat_sepolicy_vers.txt")
                        // A parsed first line skips the folder scan. A line that doesn't parse
                        // leaves the scan on, while an IOException turns it off and leaves f null.
                        if (platSepolicyVers.exists() && platSepolicyVers.canRead()) {
                            var reader: BufferedReader? = null
                            try {
                                reader = BufferedReader(FileReader(platSepolicyVers))
                                f = VintfUtils.parseVersion(reader!!.readLine())
                                scanSelinuxDir = f == null
                            } catch (e: IOException) {
                                f = null
                                scanSelinuxDir = false
                            } finally {
                                Assertions.closeQuietly(reader)
                            }
                        }

                        if (scanSelinuxDir) {
                            // Files are chosen by Filter; a null or empty listing leaves f null.
                            val files = File("/vendor/etc/selinux/").listFiles(Filter())
                            if (files != null && files.isNotEmpty()) {
                                // f restarts from null and is folded through VintfUtils.maxVersion
                                // across every regex match on every line of every listed file.
                                f = null
                                for (file in files) {
                                    if (file != null) {
                                        var reader: BufferedReader? = null
                                        try {
                                            // A file that fails to read is skipped, and f keeps
                                            // whatever earlier files gave.
                                            reader = BufferedReader(FileReader(file))
                                            var line = reader!!.readLine()
                                            while (line != null) {
                                                for (match in VintfUtils.VERSION_REGEX.findAll(line)) {
                                                    val groups = match.groupValues
                                                    // groupValues holds the whole match plus each group,
                                                    // so fewer than three entries means there is no
                                                    // second group to read.
                                                    if (groups.size < 3) {
                                                        continue
                                                    }
                                                    // Groups "12" and "3" give Pair(12, 3). A number too
                                                    // large for Int throws NumberFormatException, and
                                                    // only that match is dropped.
                                                    try {
                                                        val major = groups[1].toInt()
                                                        val minor = groups[2].toInt()
                                                        f = VintfUtils.maxVersion(f, Pair(major, minor))
                                                    } catch (ignored: NumberFormatException) {
                                                    }
                                                }
                                                line = reader!!.readLine()
                                            }
                                        } catch (ignored: IOException) {
                                        } finally {
                                            Assertions.closeQuietly(reader)
                                        }
                                    }
                                }
                            } else {
                                f = null
                            }
                        }

                        // Only when the matrix and the sepolicy sources all gave nothing does this
                        // fold the parsed versions of the collected manifests, and after those
                        // ro.vndk.version.
                        f?.let {
                            c = "${it.first}.${it.second}"
                        } ?: run {
                            for (file in fileList) {
                                f = VintfUtils.maxVersion(f, VintfUtils.parseXmlVersion(file, androidx.constraintlayout.core.state.b(16)))
                            }
                            f?.let {
                                c = "${it.first}.${it.second}"
                            } ?: run {
                                DeviceInfoUtils.getSystemProperty("ro.vndk.version")?.let {
                                    VintfUtils.parseVersion(it)?.let {
                                        c = "${it.first}.${it.second}"
                                    }
                                }
                            }
                        }
                    }

                }
                // Posted whether or not fragmentInfo was built.
                BackgroundTaskRunner.post(androidx.room.e(sysCard, fragmentInfo, dynCard, 8))
            }
            // Sets the overview icon, version, version name and release date synchronously from
            // Build.VERSION.SDK_INT and RELEASE.
            3 -> {
                val overviewCard = firstArg as SystemOverviewCard
                val androidStableIcon = thirdArg as ImageView
                val androidStableVersion = secondArg as TextView
                val androidReleaseName = fourthArg as TextView
                val androidReleaseDate = fifthArg as TextView

                val sdkInt = Build.VERSION.SDK_INT
                val defaultLogoId = Assertions.getAndroidIcon(sdkInt)
                androidStableIcon.setImageResource(defaultLogoId)
                androidStableVersion.text =
                    overviewCard.resources.getString(R.string.android) + " " + Build.VERSION.RELEASE
                androidReleaseName.text = BuildFlags.getVersionName(sdkInt)
                val context = DeviceInfoApp.appContext
                val releaseTimes = context.resources.getStringArray(R.array.android_release_time)
                // The release-time array is read from index 0 for SDK 1, so SDK 34 reads index 33.
                // An SDK past the array's end, or below 1, shows the unknown string instead.
                val index = sdkInt - 1
                val releaseTime = if (index >= 0 && index < releaseTimes.size) {
                    releaseTimes[index]
                } else {
                    context.getString(R.string.bu_unknown)
                }
                androidReleaseDate.text =
                    overviewCard.resources.getString(R.string.release_date) + releaseTime
            }
            // One worker of a parallel scan. It scans without the lock, then merges its count and
            // items under clean.lock, so concurrent workers don't interleave writes to the shared
            // LongRef and list.
            4 -> {
                val scanCard = firstArg as ScanTask
                val clean = thirdArg as StorageCleanActivity
                val countDownLatch = secondArg as CountDownLatch
                val scanResult = fourthArg as Ref.LongRef
                val tempScanList = fifthArg as ArrayList<Any?>
                val scanItemList = scanCard.scan()
                synchronized(clean.lock) {
                    scanResult.element += scanCard.count
                    tempScanList.addAll(scanItemList)
                }

                Log.i("StorageCleanActivity", "startScan: " + Thread.currentThread() + " countdown")
                // Counted down only after the merge, so a thread waiting on the latch sees this
                // worker's results once the count reaches zero.
                countDownLatch.countDown()
            }
            // Writes the drawable as a PNG to the Uri and posts a code to the callback through the
            // handler: 3 on success, 4 when writing fails, and 2 when the conversion call returns
            // null.
            5 -> {
                val saveTask = firstArg as SaveTask
                val drawable = thirdArg as Drawable
                val handler = secondArg as Handler
                val callback = fourthArg as StateListener
                val uri = fifthArg as Uri
                val bitmap = com.bumptech.glide.c_2.x(drawable, null)
                if (bitmap != null) {
                    val contentResolver = saveTask.context.contentResolver
                    if (contentResolver != null) {
                        try {
                            // use closes the stream even when the return inside the lambda leaves
                            // run. openOutputStream may give null, which falls through to the
                            // failure path.
                            contentResolver.openOutputStream(uri).use { stream ->
                                if (stream != null) {
                                    var flag = false
                                    try {
                                        // PNG is lossless, so the quality of 100 has no effect.
                                        // Success needs compress to return true and flush not to
                                        // throw.
                                        val compressed = bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                                        stream.flush()
                                        flag = compressed
                                    } catch (ignored: IOException) {
                                    } finally {
                                        Assertions.closeQuietly(stream)
                                    }
                                    if (flag) {
                                        handler.post(ListenerRunnable(callback, 3))
                                        // This return exits run itself and skips the delete and
                                        // the failure post.
                                        return
                                    }
                                }
                            }
                        } catch (ignored: IOException) {
                        }
                        // A failed write deletes the target document, so no partial file is kept.
                        // Any exception from the delete is swallowed, and the failure code is
                        // still posted.
                        try {
                            DocumentsContract.deleteDocument(contentResolver, uri)
                        } catch (ignored: java.lang.Exception) {
                        }
                    }
                    handler.post(ListenerRunnable(callback, 4))
                } else {
                    handler.post(ListenerRunnable(callback, 2))
                }
            }
            else -> {
                // Handles what 6 and any other value not matched above: it writes the string to
                // the Uri, posting 0 on success and 1 otherwise.
                val saveTask = firstArg as SaveTask
                val uri = secondArg as Uri
                // A null string is passed on as empty through orEmpty.
                val regionOfInterest = thirdArg as String?
                val handler = fourthArg as Handler
                val callback = fifthArg as StateListener
                val contentResolver = saveTask.context.contentResolver
                if (contentResolver != null) {
                    try {
                        contentResolver.openOutputStream(uri).use { stream ->
                            if (stream != null) {
                                // Success depends only on D0 returning true. A false result, a
                                // null stream or an IOException all lead to deleting the document.
                                if (com.bumptech.glide.d_2.D0(stream, regionOfInterest.orEmpty())) {
                                    handler.post(ListenerRunnable(callback, 0))
                                    return
                                }
                            }
                        }
                    } catch (ignored: IOException) {
                    }
                    // Reached on every failure path; deletion errors are ignored before code 1 is
                    // posted.
                    try {
                        DocumentsContract.deleteDocument(contentResolver, uri)
                    } catch (ignored: java.lang.Exception) {
                    }
                }

                handler.post(ListenerRunnable(callback, 1))
            }
        }
    }
}

package opener

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import app.ui.AppUtils
import com.bumptech.glide.d_2
import com.braronor.deviceinfp.R
import java.io.File

/** Opening a file in another app, and showing a file's properties. */
object FileOpener {
    /** The authority of the app's FileProvider (declared in the manifest). */
    @JvmStatic
    fun authority(context: Context): String = context.packageName + ".fileprovider"

    /** Offers the apps that can view the file; a toast when none can. */
    @JvmStatic
    fun open(context: Context, file: File) {
        val uri = try {
            FileProvider.getUriForFile(context, authority(context), file)
        } catch (e: IllegalArgumentException) {
            Toast.makeText(context, R.string.fa_failed, Toast.LENGTH_SHORT).show()
            return
        }
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, d_2.S(file.name))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val chooser = Intent.createChooser(intent, file.name)
        if (context !is Activity) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            context.startActivity(chooser)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, R.string.fa_failed, Toast.LENGTH_SHORT).show()
        }
    }

    /** The properties dialog of the file. */
    @JvmStatic
    fun showInfo(activity: Activity, file: File) {
        if (activity is FragmentActivity) {
            AppUtils.showFileDetail(activity.supportFragmentManager, file)
        }
    }
}

/** Opens the file at this path in another app. */
fun Context.launchFile(path: String) {
    FileOpener.open(this, File(path))
}

/*
 * Builds a properties dialog for one path passed in the fragment arguments. onCreate reads the
 * path, then onCreateDialog inflates the layout, checks that each needed child view exists, wraps
 * them in FileDetailBinding and fills in name, parent folder, modified time, size and type right
 * away. Slower work goes to BackgroundTaskRunner as AnalyzeTask or FileInfoTask objects that
 * receive this fragment, and Glide loads the thumbnail with a ThumbLoadListener on the binding.
 * The result is an AlertDialog whose positive button passes the path to launchFile.
 */
package app.analyzer

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import apk.ApkModel
import com.bumptech.glide.Glide
import com.bumptech.glide.d_2
import com.braronor.deviceinfo.view.CircleColorView
import com.braronor.deviceinfp.R
import mime.MimeTypes
import task.BackgroundTaskRunner
import ui.layout.FileDetailBinding
import opener.launchFile
import java.io.File
import java.util.Locale

class FileDetailDialog : AppCompatDialogFragment() {
    /**
     * Assigned in onCreateDialog before any background task is started with this fragment, so it
     * is already set when those tasks are created.
     */
    lateinit var binding: FileDetailBinding
    lateinit var filePath: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The argument is required, because a missing "file_path" key makes !! throw. The fragment
        // lifecycle runs onCreate before onCreateDialog, so filePath is set by the time the dialog
        // is built.
        filePath = requireArguments().getString("file_path")!!
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated without a parent because the view is handed to the AlertDialog builder below
        // rather than attached here.
        val view = layoutInflater.inflate(R.layout.dialog_file_detail, null, false)

        // Looks up a child of the inflated layout, failing with the resource name of the first missing one
        fun <T : View> findRequiredView(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val apkDetails = findRequiredView<LinearLayout>(R.id.apk_details)
        val apkInstalledVersion = findRequiredView<AppCompatTextView>(R.id.apk_installed_version)
        val apkName = findRequiredView<TextView>(R.id.apk_name)
        val apkPackage = findRequiredView<TextView>(R.id.apk_package)
        val apkVersion = findRequiredView<AppCompatTextView>(R.id.apk_version)
        val contents = findRequiredView<TextView>(R.id.contents)
        val contentsLayout = findRequiredView<LinearLayout>(R.id.contents_layout)
        val dividerApk = findRequiredView<View>(R.id.divider_apk)
        val iconMime = findRequiredView<ImageView>(R.id.icon_mime)
        val iconMimeBackground = findRequiredView<CircleColorView>(R.id.icon_mime_background)
        val iconThumb = findRequiredView<ImageView>(R.id.icon_thumb)
        val installedInfoLayout = findRequiredView<LinearLayout>(R.id.installed_info_layout)
        val labelApkName = findRequiredView<TextView>(R.id.label_apk_name)
        val labelApkVersion = findRequiredView<TextView>(R.id.label_apk_version)
        val labelInstalledVersion = findRequiredView<TextView>(R.id.label_installed_version)
        val labelPackage = findRequiredView<TextView>(R.id.label_package)
        // Looked up only so that a missing view fails at once, as with the path and size layout
        // lookups below. The result is neither kept nor passed to the binding.
        findRequiredView<TextView>(R.id.label_type)
        val modified = findRequiredView<TextView>(R.id.modified)
        val nameView = findRequiredView<AppCompatTextView>(R.id.name)
        val pathView = findRequiredView<TextView>(R.id.path)
        findRequiredView<LinearLayout>(R.id.path_layout)
        val resolution = findRequiredView<TextView>(R.id.resolution)
        val resolutionLayout = findRequiredView<LinearLayout>(R.id.resolution_layout)
        val sizeView = findRequiredView<TextView>(R.id.size)
        findRequiredView<LinearLayout>(R.id.size_layout)
        val typeView = findRequiredView<TextView>(R.id.type)
        // The root is cast to ScrollView, so the layout's root element must be one, or this throws
        // ClassCastException.
        binding = FileDetailBinding(
            view as ScrollView, apkDetails, apkInstalledVersion, apkName,
            apkPackage, apkVersion, contents, contentsLayout, dividerApk,
            iconMime, iconMimeBackground, iconThumb, installedInfoLayout, labelApkName,
            labelApkVersion, labelInstalledVersion, labelPackage, modified, nameView,
            pathView, resolution, resolutionLayout, sizeView, typeView
        )
        val file = File(filePath)
        val mimeType = d_2.S(file.name)
        // Lowercased with Locale.ROOT so the comparisons with "apk", "video" and "image" below do
        // not depend on the device language.
        val type = MimeTypes.getTypeNameFromMimeType(mimeType).lowercase(Locale.ROOT)
        // A colon is appended to each label's inflated text. Because the view is freshly inflated
        // on every onCreateDialog call, each dialog gets exactly one colon.
        binding.labelApkName.text = "${binding.labelApkName.text}:"
        binding.labelApkVersion.text = "${binding.labelApkVersion.text}:"
        binding.labelInstalledVersion.text = "${binding.labelInstalledVersion.text}:"
        binding.labelPackage.text = "${binding.labelPackage.text}:"
        binding.name.text = file.name

        binding.iconMimeBackground.setColor(d_2.y(requireContext(), android.R.attr.colorPrimary))
        binding.path.text = file.parent
        // This branch depends only on the name-derived type. A directory whose name maps to apk
        // therefore shows the APK section and starts this AnalyzeTask as well as the one started
        // below for non-files.
        if (type == "apk") {
            binding.apkDetails.visibility = View.VISIBLE
            binding.dividerApk.visibility = View.VISIBLE
            BackgroundTaskRunner.runInBackground(AnalyzeTask(file, this, 1))
        } else {
            binding.apkDetails.visibility = View.GONE
            binding.dividerApk.visibility = View.GONE
        }
        binding.modified.text = d_2.L(file.lastModified(), false, true)
        if (file.isFile) {
                binding.size.text = d_2.v(file.length())
                // Capitalizes only the first character, so "image" becomes "Image". An empty type
                // is shown as the empty string.
                binding.type.text = if (type.isNotEmpty()) {
                    val first = type[ZERO]
                    (if (first.isLowerCase()) first.toString().uppercase(Locale.ROOT) else first.toString()) +
                        type.substring(1)
                } else {
                    type
                }
                binding.contentsLayout.visibility = View.GONE
        } else {
                if (file.isDirectory) {
                    binding.contentsLayout.visibility = View.VISIBLE
                    // Shows a placeholder string. No size is computed in this method.
                    binding.size.setText(R.string.fa_calculating)
                    binding.type.setText(R.string.folder)
                } else {
                    // The path is neither a file nor a directory, for example because it does not
                    // exist. Size shows "0" and the type shows unknown.
                    binding.contentsLayout.visibility = View.GONE
                    binding.size.text = "0"
                    binding.type.setText(R.string.unknown)
                }
        }
        binding.iconMime.setImageResource(MimeTypes.getIconResource(mimeType))
        // APK files are loaded through ApkModel, and every other path is loaded as the File
        // itself.
        Glide.with(binding.iconThumb)
            .load(if (type == "apk") ApkModel(file.path) else file)
            .listener(ThumbLoadListener(binding))
            .into(binding.iconThumb)

        // The resolution row appears only for video and image types. FileInfoTask gets that type
        // name and this fragment.
        if (type == "video" || type == "image") {
            binding.resolutionLayout.visibility = View.VISIBLE
            BackgroundTaskRunner.runInBackground(FileInfoTask(type, this))
        } else {
            binding.resolutionLayout.visibility = View.GONE
        }
        // Runs for directories and for paths that are neither, so regular files never start this
        // task.
        if (!file.isFile) {
            BackgroundTaskRunner.runInBackground(AnalyzeTask(file, this, 0))
        }
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.properties)
            .setView(binding.root)
            .setPositiveButton(R.string.action_open) { _, _ ->
                requireContext().launchFile(filePath)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
        // Attached after create() because the listener needs the built dialog instance.
        dialog.setOnShowListener(DialogShowListener(dialog, 0))
        return dialog
    }

    companion object {
        /**
         * Index of the first character of the type name when it is capitalized.
         */
        const val ZERO = 0
    }
}

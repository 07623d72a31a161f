/*
 * Turns the results of a junk scan or a clean into on-screen state for the StorageCleanActivity it
 * holds, and is meant to be posted as a Runnable so that the view work happens wherever it is run.
 * Mode 0 shows how much was freed, then either hands off to the activity's cleanHandler or calls
 * showCleanResult. Any other mode shows one of two states: a trophy screen with a close button
 * when the activity's scanItems list is empty, or a populated list. The populated list gets a
 * CleanAdapter, a pinned group header and a total-size headline. Both result paths finish with the
 * same footer fade-in and hide the scanning layout.
 */
package app.clean.ui

import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.helper.widget.TaskRunnable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.animation.ClickActionListener
import app.theme.DialogUtils
import colors.ColorUtils
import com.braronor.deviceinfo.clean.StorageCleanActivity
import com.braronor.deviceinfp.R
import kotlin.jvm.internal.Ref
import app.common.AppPreferences
import sticky.StickyHeaderHelper
import sticky.StickyHeaderObserver
import ui.layout.DialogBinding

class CleanUiUpdater : Runnable {

    private val activity: StorageCleanActivity
    /**
     * A shared Ref.LongRef rather than a plain Long, so run() reads whatever was written to
     * element before it ran, not the value at construction time.
     */
    private val total: Ref.LongRef
    /**
     * 0 selects the "cleaned" result; every other value selects the scan-result branch.
     */
    private val mode: Int

    constructor(activity: StorageCleanActivity, total: Ref.LongRef, mode: Int) {
        this.activity = activity
        this.total = total
        this.mode = mode
    }

    override fun run() {
        when (this.mode) {
            0 -> {
                // Both lifecycle checks must pass before any view is touched; otherwise run()
                // returns without changing anything.
                if (!activity.isFinishing) {
                    if (!activity.isDestroyed) {
                        val valueOf = com.bumptech.glide.d_2.v(total.element)
                        val fullText = activity.getString(R.string.trash_has_been_cleaned, valueOf)
                        val binding = this.activity.binding
                        // Leaves primaryText fully transparent; nothing in this runnable fades it
                        // back in.
                        binding.primaryText.setAlpha(0.0f)
                        val spannableString = SpannableString(fullText)
                        // The colour span starts at the first occurrence of the size string in the
                        // formatted text. For example, if valueOf is "12 MB" and it first appears
                        // at index 6, the span covers indices 6 to 11.
                        val locations: Int = fullText.indexOf(valueOf)
                        spannableString.setSpan(
                            ForegroundColorSpan(-65536),
                            locations,
                            valueOf.length + locations,
                            17
                        )
                        binding.primaryText.setText(spannableString)
                        // The handler is used once: after it receives a CleanDialogCallback it is
                        // cleared, so a later mode-0 run falls through to showCleanResult instead.
                        val callback = activity.cleanHandler
                        if (callback != null) {
                            callback.showInterstitial(
                                CleanDialogCallback(
                                    this.activity
                                )
                            )
                            activity.cleanHandler = null
                        } else {
                            activity.showCleanResult()
                        }
                        return
                    }
                }
            }
            else -> {
                if (!activity.isFinishing) {
                    if (!activity.isDestroyed) {
                        // The activity's scan list decides which result is shown; an empty list
                        // means there is nothing to clean.
                        val groupItems = activity.scanItems
                        if (groupItems.isEmpty()) {
                            if (!activity.isFinishing) {
                                if (!activity.isDestroyed) {
                                    val binding = this.activity.binding
                                    // Without a title, the detail text becomes the only message,
                                    // and it is restyled with a fixed typeface style and a 16
                                    // size.
                                    binding.titleText.setVisibility(View.GONE)
                                    val string = activity.getString(R.string.disk_is_clean)
                                    val detailText: TextView = binding.detailText
                                    detailText.text = string
                                    detailText.setTypeface(Typeface.DEFAULT, 3)
                                    detailText.setTextSize(16.0f)
                                    val button = binding.actionButton
                                    button.setText(R.string.close)
                                    // The button now closes the screen through a
                                    // ClickActionListener bound to the activity, replacing any
                                    // earlier click action.
                                    button.setOnClickListener(ClickActionListener(4, activity))
                                    val lottieAnimationView = binding.loadingAnimation
                                    // The trophy animation is loaded from assets and made visible;
                                    // the follow-up step is posted so that it runs after the view
                                    // has been queued for layout.
                                    lottieAnimationView.setAnimation("lottie/trophy.json")
                                    lottieAnimationView.setVisibility(View.VISIBLE)
                                    lottieAnimationView.post(TaskRunnable(17, lottieAnimationView))
                                    activity.scanningBinding.root.setVisibility(
                                        View.GONE
                                    )
                                    // Footer entrance: it starts invisible and 10% larger, then
                                    // animates to alpha 1 and scale 1, for example from 1.1 down
                                    // to 1.0 on both axes.
                                    val footerLayout = binding.footerLayout
                                    footerLayout.setAlpha(0.0f)
                                    footerLayout.scaleX = 1.1f
                                    footerLayout.scaleY = 1.1f
                                    footerLayout.visibility = View.VISIBLE
                                    footerLayout.animate().alpha(1.0f)
                                        .scaleX(1.0f)
                                        .scaleY(1.0f).start()
                                    return
                                }
                            }
                        } else {
                            // The total is read once here and used later only for the headline
                            // text.
                            val totalCleanedSize = this.total.element
                            val binding = this.activity.binding
                            val recyclerView = binding.itemList
                            val callback = CleanDialogCallback(this.activity)
                            val cleanAdapter = CleanAdapter(this.activity, recyclerView, callback)
                            // The adapter is stored on the activity first, and every later step
                            // reads it back from there, so the activity and the RecyclerView share
                            // the same instance.
                            activity.adapter = cleanAdapter
                            binding.itemList.setAdapter(activity.adapter)
                            val linearLayoutManager = LinearLayoutManager(
                                activity
                            )
                            binding.itemList.setLayoutManager(linearLayoutManager)
                            val groupItems1 = activity.adapter.items
                            // The adapter's own list is refilled in place from scanItems, and then
                            // a full notifyDataSetChanged redraws every row.
                            groupItems1.clear()
                            groupItems1.addAll(groupItems)
                            activity.adapter.notifyDataSetChanged()
                            // A pinned group header is built from a StickyHeaderHelper and a
                            // HeaderController; the controller reaches the layout manager through
                            // a ListManagerHolder.
                            val stickyHeader = StickyHeaderHelper()
                            val recyclerView2 = binding.itemList
                            val listViewHolder: RecyclerView.Adapter<out RecyclerView.ViewHolder> =
                                activity.adapter
                            val managerHolder = ListManagerHolder(
                                activity,
                                linearLayoutManager
                            )
                            val headerController = HeaderController(
                                activity, managerHolder
                            )
                            stickyHeader.callback = headerController
                            // A labelled block, so that return@attach leaves only the header
                            // wiring and the headline and footer code below still runs.
                            run attach@{
                                // When the RecyclerView's parent is not a ViewGroup, no header
                                // container is built, and control goes straight to listener
                                // registration.
                                if (recyclerView2.getParent() is ViewGroup) {
                                    val context = recyclerView2.context
                                    val frameLayout = FrameLayout(context)
                                    stickyHeader.headerContainer = frameLayout
                                    // The container copies the list's left, top and right padding,
                                    // so the pinned header lines up with the rows; bottom padding
                                    // is forced to 0.
                                    frameLayout.setPadding(
                                        recyclerView2.paddingLeft,
                                        recyclerView2.paddingTop,
                                        recyclerView2.paddingRight,
                                        0
                                    )
                                    val headerContainer = stickyHeader.headerContainer
                                    // The header row is inflated only while the controller has no
                                    // binding, so a binding from an earlier run is reused as is.
                                    if (headerController.headerViewBinding == null) {
                                        val inflate = LayoutInflater.from(headerContainer.context)
                                            .inflate(R.layout.clean_result_group_item, headerContainer, false)
                                        headerContainer.addView(inflate)
                                        val checkBox =
                                            ViewBindings.findChildViewById<AppCompatCheckBox>(
                                                inflate,
                                                R.id.checkbox
                                            )
                                        val constraintLayout =
                                            ViewBindings.findChildViewById<ConstraintLayout>(
                                                inflate,
                                                R.id.content_container
                                            )
                                        val imageView =
                                            ViewBindings.findChildViewById<ImageView>(
                                                inflate,
                                                R.id.expand_arrow
                                            )
                                        val imageView2 =
                                            ViewBindings.findChildViewById<ImageView>(
                                                inflate,
                                                R.id.icon
                                            )
                                        val textView =
                                            ViewBindings.findChildViewById<TextView>(
                                                inflate,
                                                R.id.title
                                            )
                                        val textView2 =
                                            ViewBindings.findChildViewById<TextView>(
                                                inflate,
                                                R.id.tv_size
                                            )

                                        // First required view that is missing, 0 when all are present
                                        val missingId = if (checkBox == null) {
                                            R.id.checkbox
                                        } else if (constraintLayout == null) {
                                            R.id.content_container
                                        } else if (imageView == null) {
                                            R.id.expand_arrow
                                        } else if (imageView2 == null) {
                                            R.id.icon
                                        } else if (textView == null) {
                                            R.id.title
                                        } else if (textView2 == null) {
                                            R.id.tv_size
                                        } else 0

                                        // Fails fast with the resource name of the first missing
                                        // view, in the order checked above, rather than building a
                                        // binding with null views.
                                        if (missingId != 0) {
                                            val resourceName = inflate.resources!!.getResourceName(missingId)
                                            throw NullPointerException("Missing required view with ID: $resourceName")
                                        } else {
                                            // The non-null assertions hold here because every
                                            // lookup was checked just above; the root is cast to
                                            // FrameLayout, so the layout's root must be one.
                                            val newBinding =
                                                DialogBinding(
                                                    inflate as FrameLayout,
                                                    checkBox!!,
                                                    constraintLayout!!,
                                                    imageView!!,
                                                    imageView2!!,
                                                    textView!!,
                                                    textView2!!
                                                )
                                            headerController.headerViewBinding = newBinding
                                            val color: Int = AppPreferences.iconColor()
                                            val tintColor: Int = AppPreferences.accentColor()
                                            val headerBinding = headerController.headerViewBinding!!
                                            // The binding's positiveText is the header checkbox,
                                            // and it is tinted with the accent colour.
                                            val checkbox = headerBinding.positiveText as AppCompatCheckBox
                                            checkbox.buttonTintList = DialogUtils.tintList(
                                                activity,
                                                tintColor
                                            )
                                            // Taps on the header row go to the HeaderController,
                                            // the same object that serves as the sticky helper's
                                            // callback.
                                            headerBinding.rootView.setOnClickListener(
                                                headerController
                                            )
                                            val imageView3 =
                                                headerBinding.progressIndicator as ImageView
                                            // The icon's current background is replaced with the
                                            // result of c_2.V for that background and
                                            // ColorUtils.tintColor, and then the icon colour is
                                            // applied as a filter.
                                            val background = imageView3.getBackground()
                                            imageView3.setBackground(
                                                com.bumptech.glide.c_2.V(
                                                    background,
                                                    ColorUtils.tintColor(
                                                        activity
                                                    )
                                                )
                                            )
                                            val imageView4 =
                                                headerBinding.progressIndicator as ImageView
                                            imageView4.setColorFilter(color)
                                        }
                                    }
                                    val headerView = headerController.headerViewBinding!!.rootView as FrameLayout
                                    stickyHeader.headerView = headerView
                                    val layoutParams = headerView.layoutParams
                                    val params = layoutParams as FrameLayout.LayoutParams
                                    // Only a header without positive top or bottom margins is
                                    // attached. If either margin is positive, return@attach skips
                                    // adding the container and registering any listeners.
                                    val noMargins = params.topMargin <= 0 && params.bottomMargin <= 0
                                    headerView.layoutParams = layoutParams
                                    if (noMargins) {
                                        val parent: ViewGroup = recyclerView2.getParent() as ViewGroup
                                        parent.addView(stickyHeader.headerContainer, -1, -2)
                                        // The container takes the list's background, so the header
                                        // area matches the list behind it.
                                        stickyHeader.headerContainer.setBackground(recyclerView2.getBackground())
                                        val headerParent = stickyHeader.headerView.getParent()
                                        // A newly inflated header is already inside this
                                        // container, so the move happens only when a reused
                                        // binding's view still sits in another parent.
                                        if (headerParent != stickyHeader.headerContainer && headerParent is ViewGroup) {
                                            headerParent.removeView(stickyHeader.headerView)
                                            stickyHeader.headerContainer.addView(stickyHeader.headerView, -1, -2)
                                        }
                                    } else {
                                        return@attach
                                    }
                                }
                                // The helper follows scrolling, and the observer is told about
                                // adapter data changes, so the pinned header can track which group
                                // is on top.
                                recyclerView2.addOnScrollListener(stickyHeader)
                                listViewHolder.registerAdapterDataObserver(
                                    StickyHeaderObserver(
                                        stickyHeader,
                                        headerController
                                    )
                                )
                                val container = stickyHeader.headerContainer
                                // The container is shown only while the controller has a selected
                                // group; INVISIBLE keeps its layout space.
                                val i = if (headerController.selectedGroup != null) View.VISIBLE else View.INVISIBLE
                                container.setVisibility(i)
                            }
                            val spannableStringBuilder = SpannableStringBuilder()
                            // The size is split into string parts. The first part is emphasized,
                            // and all parts are joined with spaces into the template, so parts
                            // ["12.5", "MB"] become "12.5 MB" inside the headline.
                            val sizeParts: Array<String> = com.bumptech.glide.d_2.w(totalCleanedSize, 1024L)
                            val value = sizeParts.get(0)
                            val format =
                                activity.getString(R.string.junk_scan_result_template)
                                    .format(sizeParts.joinToString(" "))
                            spannableStringBuilder.append(format as CharSequence)
                            val absoluteSizeSpan = RelativeSizeSpan(2.0f)
                            // Both indices are the first occurrence of the first part in the final
                            // text, so the size span and the style span cover exactly the same
                            // range.
                            val startIndex = format.indexOf(value)
                            val sizeIndex = format.indexOf(value)
                            spannableStringBuilder.setSpan(
                                absoluteSizeSpan, startIndex,
                                value.length + sizeIndex,
                                33
                            )
                            val styleSpanBlack = StyleSpan(1)
                            val valStartIndex =
                                format.indexOf(value)
                            val spanEnd =
                                format.indexOf(value)
                            spannableStringBuilder.setSpan(
                                styleSpanBlack, valStartIndex,
                                value.length + spanEnd,
                                33
                            )
                            binding.detailText.setText(spannableStringBuilder)
                            // The scanning layout is hidden just before the footer animates in,
                            // the same entrance used for the empty-list state.
                            activity.scanningBinding.root.setVisibility(
                                View.GONE
                            )
                            val footerLayout = binding.footerLayout
                            footerLayout.setAlpha(0.0f)
                            footerLayout.setScaleX(1.1f)
                            footerLayout.setScaleY(1.1f)
                            footerLayout.setVisibility(View.VISIBLE)
                            footerLayout.animate().alpha(1.0f)
                                .scaleX(1.0f)
                                .scaleY(1.0f).start()
                            return
                        }
                    }
                }
            }
        }
    }
}

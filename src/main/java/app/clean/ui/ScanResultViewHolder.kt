/*
 * Binds one row of the clean-result list, either a GroupItem or a ChildItem taken from the
 * CleanAdapter's items, and turns taps on the row into changes to the model. bind() does a full
 * redraw when there are no payloads. With payloads, it reads only the first one: 0 refreshes the
 * checkbox, and 1 refreshes the expand arrow. When a child is checked or unchecked, the nearest
 * group above it is recomputed, and that group's row refresh is posted to the RecyclerView. Views
 * are looked up by id through a per-holder cache. The checkbox listener is detached for the whole
 * of bind(), so redraws never feed back into the model.
 */
package app.clean.ui

import android.util.SparseArray
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.theme.DialogUtils
import app.ui.AppUtils
import colors.ColorUtils
import com.bumptech.glide.Glide
import com.braronor.deviceinfp.R
import app.common.AppPreferences
import java.io.File

class ScanResultViewHolder(private val adapter: CleanAdapter, viewType: Int, view: View) :
    RecyclerView.ViewHolder(view), CompoundButton.OnCheckedChangeListener, View.OnClickListener
{
    // Caches views by id; a null lookup result is not stored, so an id missing from the layout is
    // searched again on every call.
    private val viewCache = SparseArray<View>()
    // Set to the item shown by the last bind() call.
    @JvmField var currentItem: ListItem? = null

    val checkBox: CheckBox

    init {
        val color: Int = AppPreferences.iconColor()
        val tintColor: Int = AppPreferences.accentColor()
        // Only rows of view type 0 get the icon background treatment and the icon colour filter.
        if (viewType == 0) {
            val view2: ImageView = findCachedView(R.id.icon) as ImageView
            val background = view2.background
            view2.setBackground(com.bumptech.glide.c_2.V(background, ColorUtils.tintColor(adapter.context)))
            view2.setColorFilter(color)
        }
        checkBox = findCachedView(R.id.checkbox) as CheckBox
        checkBox.setButtonTintList(DialogUtils.tintList(adapter.context, tintColor))
        checkBox.setOnCheckedChangeListener(this)
        // The holder serves both as the checkbox listener and as the click handler for the whole
        // row.
        view.setOnClickListener(this)
    }

    fun bind(i: Int, payloads: MutableList<Any?>?) {
        val obj = adapter.items[i]
        this.currentItem = obj
        val checkBox = this.checkBox
        // Detached before any setChecked call, so that binding does not trigger onCheckedChanged
        // and rewrite the model; it is re-attached at the end.
        checkBox.setOnCheckedChangeListener(null)
        // Null or empty payloads mean a full redraw; otherwise only the first payload is looked
        // at.
        var fullBind: Boolean = payloads.isNullOrEmpty()
        if (fullBind) {
            val imageView = findCachedView(R.id.icon) as ImageView
            // The list item itself is passed to Glide as the load model.
            Glide.with(imageView).asDrawable().load(obj).into(imageView)
            (findCachedView(R.id.title) as TextView).setText(obj.name())
            (findCachedView(R.id.desc) as TextView?)?.setText(obj.description())
            (findCachedView(R.id.tv_size) as TextView).setText(com.bumptech.glide.d_2.v(obj.size()))
            // The item's visible flag is what this list uses as its checked state.
            checkBox.setChecked(obj.visible)
            if (obj is GroupItem) {
                val imageView2 = findCachedView(R.id.expand_arrow) as ImageView?
                if (imageView2 != null) {
                    // An expanded group's arrow points at -90 degrees and a collapsed group's at
                    // 90 degrees; the arrow is optional in this layout.
                    imageView2.setRotation(if (obj.expanded) -90.0f else 90.0f)
                }
            }
            val extraInfo = findCachedView(R.id.extra_info) as TextView?
            if (extraInfo != null) {
                if (obj.hasExtraInfo()) {
                    extraInfo.setVisibility(View.VISIBLE)
                } else {
                    extraInfo.setVisibility(View.GONE)
                }
            }
        } else {
            // Partial update: payload 0 refreshes the check state, 1 the expand arrow
            val payload = payloads!!.get(0)
            if (payload is Int) {
                val intValue = payload.toInt()
                if (intValue == 0) {
                    checkBox.setChecked(obj.visible)
                } else if (intValue == 1 && obj is GroupItem) {
                    val imageView3 = findCachedView(R.id.expand_arrow) as ImageView
                    val groupItem = obj
                    imageView3.setRotation(if (groupItem.expanded) -90.0f else 90.0f)
                }
            }
        }
        // An expanded group gets a top-rounded background so its children can continue the card,
        // and a collapsed group gets a fully rounded one.
        if (obj is GroupItem) {
            (findCachedView(R.id.content_container) as View).setBackgroundResource(if (obj.expanded) R.drawable.bg_common_card_ripple_topradiusbg_radiusripple else R.drawable.bg_common_card_ripple_radius)
        } else if (obj is ChildItem) {
            val childItem = obj
            // A child whose index is its parent's last one gets the bottom-rounded background;
            // with 3 children, only index 2 does.
            val bottomParent = childItem.index == childItem.parent!!.children.size - 1
            this.itemView.setBackgroundResource(if (bottomParent) R.drawable.bg_common_card_ripple_bottomradius else R.drawable.bg_common_card_ripple)
        }
        checkBox.setOnCheckedChangeListener(this)
    }

    // Returns the cached view for the id, or looks it up in itemView and caches it if it is found.
    private fun findCachedView(i: Int): View? {
        val view = this.viewCache.get(i)
        if (view == null) {
            val findViewById: View? = this.itemView.findViewById(i)
            if (findViewById != null) {
                this.viewCache.put(i, findViewById)
                return findViewById
            }
        }
        return view
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val bindingAdapterPosition = getBindingAdapterPosition()
        // A position of -1 means the holder is not bound to an adapter position, and the change is
        // ignored.
        if (bindingAdapterPosition == -1) {
            return
        }
        val obj: ListItem = adapter.items[bindingAdapterPosition]
        obj.visible = isChecked
        if (obj is GroupItem) {
            // A group's own check change is handed to the adapter along with its position.
            adapter.postGroupUpdate(obj, bindingAdapterPosition)
        } else if (obj is ChildItem) {
            // Walk up to the owning group and sync its check state with its children
            var i = bindingAdapterPosition
            while (true) {
                if (i < 0) {
                    break
                }
                val candidate = adapter.items[i]
                // The backward scan stops at the first GroupItem it meets, whether or not it is
                // expanded; if it finds none, nothing is updated.
                if (candidate is GroupItem) {
                    val groupItem2 = candidate as GroupItem
                    // Only an expanded group is recomputed. Its check state becomes true only when
                    // every child is checked, so children checked [true, false] leave it
                    // unchecked.
                    if (groupItem2.expanded) {
                        val iterator = groupItem2.children.iterator()
                        var allChecked = true
                        while (true) {
                            if (iterator.hasNext()) {
                                if (!iterator.next().visible) {
                                    allChecked = false
                                }
                            } else {
                                break
                            }
                        }
                        groupItem2.visible = allChecked
                        val cleanAdapter = adapter
                        // The group's row refresh is posted to the RecyclerView rather than run
                        // inside this checkbox callback.
                        cleanAdapter.recyclerView.post(
                            NotifyItemRunnable(
                                cleanAdapter, i, 1
                            )
                        )
                    }
                    break
                }
                i--
            }
        }
    }

    override fun onClick(view: View) {
        val bindingAdapterPosition = getBindingAdapterPosition()
        if (bindingAdapterPosition == -1) {
            return
        }
        val obj: ListItem = adapter.items[bindingAdapterPosition]
        if (obj is GroupItem) {
            // Only taps on the row itself count; a group toggles its expanded flag, and the
            // adapter updates the rows below it.
            if (view === this.itemView) {
                val groupItem = obj
                groupItem.expanded = !groupItem.expanded
                this.adapter.updateGroupItems(groupItem, bindingAdapterPosition)
            }
        } else if (view === this.itemView) {
            val childItem = obj
            val path = childItem.path()
            if (path != null) {
                // A child opens the file detail only when its path is non-null and non-empty,
                // using the activity's support fragment manager.
                if (!path.isEmpty()) {
                    val file = File(path)
                    val callbacks = this.adapter.callbacks
                    callbacks.activity.getSupportFragmentManager().let { supportFragmentManager -> AppUtils.showFileDetail(supportFragmentManager, file) }
                }
            }
        }
    }
}

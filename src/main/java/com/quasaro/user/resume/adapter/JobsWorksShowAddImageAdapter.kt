/*
 * Shows up to three picked image paths as rows followed by an add slot, which appears only while
 * fewer than three are picked. getItemCount adds that slot at the position equal to the list size,
 * and getItemViewType marks it so onCreateViewHolder and onBindViewHolder pick the matching layout
 * and behaviour. The add slot opens the photo picker for the remaining count, and each image row
 * loads its path with Glide and removes it on delete. Paths come in through setData and are read
 * back through getData, and every use of the activity checks the weak reference for null first.
 */
package com.quasaro.user.resume.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import java.lang.ref.WeakReference
import com.bumptech.glide.load.engine.DiskCacheStrategy
import unnamed.PhotoPicker
import unnamed.ResourceIds2

class JobsWorksShowAddImageAdapter(activity: AppCompatActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Both the picker click and the Glide load skip their work when this returns null.
     */
    var activityRef: WeakReference<AppCompatActivity> = WeakReference(activity)

    private var mLocalMediaList = ArrayList<String>()

    private val maxImageCount = 3

    val upImageType = 1

    val imageType = 2

    override fun getItemCount(): Int {

        // With 2 paths the count is 3 (two images plus the add slot); with 3 paths it is also 3,
        // and there is no add slot.
        return if (mLocalMediaList.size < maxImageCount) {
            mLocalMediaList.size + 1
        } else {
            mLocalMediaList.size
        }

    }

    override fun getItemViewType(position: Int): Int {
        return if (isAddItem(position)) {
            upImageType
        } else {
            imageType
        }
    }

    fun isAddItem(position: Int): Boolean {
        // The add slot is the position just past the last path; at 3 paths the count equals the
        // size, so no bound position matches.
        return position == mLocalMediaList.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (getItemViewType(position) == upImageType) {
            val holder1 = holder as UpImageHolder
            holder1.itemLayout.setOnClickListener {

                val activity = activityRef.get()

                if (activity != null) {
                    // Asks only for what is left, e.g. 1 path picked gives maxCount 2.
                    PhotoPicker.openPicker(activity, maxCount = (maxImageCount - mLocalMediaList.size))
                }

            }
            // Start of if #1
        } else if (getItemViewType(position) == imageType) {
            // Start of if #2
            if (mLocalMediaList.size > 0) {

                val holder1 = holder as Holder

                // The position indexes the list directly because the add slot always comes last.
                var imageUrl = mLocalMediaList[position]
                if (!TextUtils.isEmpty(imageUrl)) {
                    // Paths without an http or https prefix are taken as relative and joined to a
                    // fixed image host base; empty paths are left as they are.
                    if (!(imageUrl.startsWith("http://") || imageUrl.startsWith("https://"))) {
                        imageUrl = "http://s.imagehost.example/" + mLocalMediaList[position]
                    }
                }

                val activity = activityRef.get()

                if (activity != null) {

                    Glide
                            .with(activity)
                            .load(imageUrl.trim())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(holder1.image)

                }

                holder1.deleteLayout.setOnClickListener {


                    // Reads the holder's position at click time rather than the bound one, since
                    // earlier removals shift rows; it is -1 when the holder is no longer attached.
                    val position = holder.adapterPosition

                    if ((position != -1) && mLocalMediaList.size > position) {
                        mLocalMediaList.removeAt(position)
                        // Removing one at the 3-image limit brings the add slot back, so the count may
                        // stay the same: every row is bound again.
                        notifyDataSetChanged()
                    }


                }

                // End of if #2
            }

            // End of if #1
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return if (viewType == upImageType) {
            val upImageItemView = LayoutInflater.from(parent.context).inflate(ResourceIds2.LayoutIds.jobs_up_image_item, parent, false)

            UpImageHolder(upImageItemView)
        } else {
            val itemView = LayoutInflater.from(parent.context).inflate(ResourceIds2.LayoutIds.jobs_add_works_show_image_item, parent, false)
            Holder(itemView)
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<String>) {
        // The list must be an ArrayList at runtime or the cast throws; an empty list is ignored,
        // and a non-empty one is appended, not swapped in.
        val paths = list as ArrayList<String>
        if (paths.size > 0) {
            mLocalMediaList.addAll(paths)
            notifyDataSetChanged()
        }
    }

    fun getData(): List<String> {
        // Returns the backing list itself, so the caller sees later deletions.
        return mLocalMediaList
    }


    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var image: ImageView = itemView.findViewById(ResourceIds2.ViewIds.work_images)

        var deleteLayout: ConstraintLayout = itemView.findViewById(ResourceIds2.ViewIds.work_images_del)
    }

    class UpImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var itemLayout: ConstraintLayout = itemView.findViewById(ResourceIds2.ViewIds.up_image_item)
    }

}

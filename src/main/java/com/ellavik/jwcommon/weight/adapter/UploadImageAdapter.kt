/*
 * Shows the uploaded images in a RecyclerView followed by one trailing add tile. The tile opens a
 * PictureSelector image gallery that compresses picks with Luban and hands them to the caller's
 * listener. Deleting a tile sends a soft-delete request, removes the image from `images` and calls
 * `deleteImageListener`. All behaviour reads the shared `images` list and the `mContext` captured
 * when holders are created. With `maxImage` set, the add tile is hidden once the cap is reached.
 */
package com.ellavik.jwcommon.weight.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ellavik.jwcommon.bean.UploadImageBean
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.utils.DateUtils
import unnamed.CommonApi
import unnamed.DensityUtil
import top.zibin.luban.Luban
import unnamed.ImageEngineFactory
import unnamed.ImagePreviewer
import unnamed.IoScheduler
import unnamed.R
import unnamed.RequestBuilder

class UploadImageAdapter(
    val maxImage: Int?,
    val listener: OnResultCallbackListener<LocalMedia>,
    val deleteImageListener: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list. The add tile sits at position `images.size`.
     */
    val images: MutableList<UploadImageBean> = mutableListOf()

    val addViewType = 0x1
    val selectViewType = 0x2

    /**
     * Assigned in onCreateViewHolder, so `deleteRemoteImage` and the click handlers need at least
     * one holder to have been created first.
     */
    lateinit var mContext: Context

    class AddImageHolder(view: View) : RecyclerView.ViewHolder(view) {}

    class SelectImageHolder(view: View) : RecyclerView.ViewHolder(view) {}

    /**
     * Returns the backing list itself, so it reflects later changes.
     */
    fun getImageList(): List<UploadImageBean> {
        return images;
    }

    private fun openGallery2(view: View) {
        // The two branches differ only in the selection limit, which is the number of slots left.
        // For example, `maxImage` 9 with 4 images allows 5 more.
        val model = if (maxImage != null) {
            PictureSelector.create(mContext).openGallery(SelectMimeType.ofImage())
                .setImageEngine(ImageEngineFactory.create()).isPreviewImage(true)
                .setCompressEngine(CompressFileEngine { context, source, call ->
                    compressImages(
                        context,
                        source,
                        call
                    )
                }).setMaxSelectNum(maxImage - images.size)
        } else {
            PictureSelector.create(mContext).openGallery(SelectMimeType.ofImage())
                .setImageEngine(ImageEngineFactory.create()).isPreviewImage(true)
                .setCompressEngine(CompressFileEngine { context, source, call ->
                    compressImages(
                        context,
                        source,
                        call
                    )
                })
        }
        // Picks go straight to the caller's listener. The adapter does not add them itself, so the
        // caller must call addImage, addImages or setData.
        model.forResult(listener)
    }

    private fun compressImages(
        context: Context,
        list: ArrayList<Uri>,
        listener: OnKeyValueResultCallbackListener
    ) {
        // Luban leaves files under 500 KB uncompressed.
        Luban.with(context).load(list).ignoreBy(500).setRenameListener { path ->
            // Keep the source file's extension, falling back to .jpg
            val result = path.lastIndexOf(".")
            val extension =
                if (result != -1) {
                    path.substring(result)
                } else {
                    ".jpg"
                }
            // "/sdcard/a.png" gives index 9, so ".png" is appended to the generated name.
            DateUtils.getCreateFileName("jw_form_image") + extension
        }.setCompressListener(CompressCallback(listener)).launch()
    }

    private fun onDeleteImageClick(holder: RecyclerView.ViewHolder, position: Int, view: View) {
        // Uses the holder's current position, not the bound one, because earlier removals shift
        // items. The value is -1 when the holder has no position.
        val index = (holder as SelectImageHolder).adapterPosition

        if (index == -1 || images.size <= index) {
            return
        }

        // The request is not awaited, and UploadCallback ignores its outcome. The local removal
        // happens either way.
        deleteRemoteImage(images[index])

        images.removeAt(index)

        notifyItemRemoved(index)
        // At the cap the add tile was hidden; it comes back at the end, so the count stays.
        if (images.size + 1 == maxImage) notifyItemInserted(images.size)
        // Rebinds the shifted items so their Glide loads and click handlers use the new positions.
        notifyItemRangeChanged(index, images.size)

        deleteImageListener.invoke()
    }

    private fun onSelectImageClick(holder: RecyclerView.ViewHolder, view: View) {
        val index = (holder as SelectImageHolder).adapterPosition
        // All links go to the previewer, and `index` selects the one shown first.
        val urls = ArrayList<String>(images.size)
        for (item in images) {
            urls.add(item.link)
        }

        val view = ImageView(mContext)
        view.layoutParams =
            LinearLayout.LayoutParams(
                DensityUtil.width,
                DensityUtil.height
            )
        view.setImageResource(R.drawable.ic_def)

        ImagePreviewer.show(mContext, view, urls, index)
    }


    /**
     * With `maxImage` 3, 2 images give 3 items (including the tile) and 3 images give 3 items (no
     * tile). With no cap, the tile is always added.
     */
    override fun getItemCount(): Int {
        val result =
            if (maxImage != null) {
                if (images.size < maxImage) {
                    images.size + 1;
                } else {
                    images.size
                }
            } else {
                images.size + 1;
            }
        return result;
    }

    /**
     * At the cap, `position` never equals `images.size`, so every item is an image.
     */
    override fun getItemViewType(position: Int): Int {
        val result =
            if (position == images.size) {
                addViewType
            } else {
                selectViewType
            }
        return result;
    }

    fun addImage(url: UploadImageBean) {
        images.add(url)

        // A full refresh also shows or hides the add tile when the count crosses `maxImage`.
        notifyDataSetChanged()
    }

    fun addImages(list: List<UploadImageBean>) {
        images.addAll(list)

        notifyDataSetChanged()
    }

    fun clearImages() {
        images.clear()

        notifyDataSetChanged()
    }

    /**
     * Replaces the list locally only. No delete requests are sent for dropped images.
     */
    fun setData(list: List<UploadImageBean>) {
        images.clear()
        images.addAll(list)

        notifyDataSetChanged()
    }

    // Asks the backend to soft-delete the uploaded file
    fun deleteRemoteImage(bean: UploadImageBean) {
        // Sends the image's `key` as "filename" with soft set to "true". The call is composed with
        // IoScheduler and subscribed through UploadCallback.
        val jwBaseNetRequest = RequestBuilder()
        jwBaseNetRequest.addParam("filename", bean.key)
        jwBaseNetRequest.addParam("soft", "true")
        jwBaseNetRequest.requestBody
            .let {
                CommonApi.Companion.getService().deleteFile(it).compose(IoScheduler.get())
                    .subscribe(UploadCallback(mContext))
            }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Click handlers are set again on every bind because holders are recycled.
        if (getItemViewType(position) == addViewType) {
            val view: View = (holder as AddImageHolder).itemView
            view.setOnClickListener {
                openGallery2(it)
            }
        } else if (getItemViewType(position) == selectViewType) {
            val inner = holder as SelectImageHolder

            // Loads the link at the bound `position`, which is why deletion rebinds the shifted
            // range.
            Glide.with(mContext).load(images[position].link)
                .into(inner.itemView.findViewById<ImageView>(R.id.form_select_image))
            inner.itemView.findViewById<ImageView>(R.id.form_delete_image).setOnClickListener {
                onDeleteImageClick(holder, position, it)
            }
            inner.itemView.setOnClickListener {
                onSelectImageClick(holder, it)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The captured context is reused later for the gallery, the previewer, Glide and delete
        // requests.
        mContext = parent.context

        val view: RecyclerView.ViewHolder
        // Any type other than `addViewType` gets the image layout.
        if (viewType == addViewType) {
            val inner =
                LayoutInflater.from(parent.context).inflate(
                    R.layout.upload_image_add_item,
                    parent,
                    false
                )
            view = AddImageHolder(inner)
        } else {
            val inner =
                LayoutInflater.from(parent.context).inflate(
                    R.layout.upload_select_image_item,
                    parent,
                    false
                )
            view = SelectImageHolder(inner)
        }
        return view;
    }
}

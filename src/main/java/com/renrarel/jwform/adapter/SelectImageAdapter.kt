/*
 * Shows a grid of picked images followed by an "add" tile that opens a gallery picker with
 * compression, and lets each image be previewed or deleted. The add tile is a virtual last row:
 * item count and view type are both derived from fileList size and maxImage, so the tile
 * disappears once the cap is reached. Picker results go to the constructor's listener rather than
 * into fileList, so the caller must push them back through addItem, addItems or setData. mContext
 * is only set in onCreateViewHolder, so uploadFile and the click handlers depend on a holder
 * having been created first.
 */
package com.renrarel.jwform.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.renrarel.jwform.R
import com.renrarel.jwform.bean.SelectFileBean
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.utils.DateUtils
import java.io.File
import unnamed.AppResources
import top.zibin.luban.OnNewCompressListener
import top.zibin.luban.Luban
import unnamed.DensityUtil
import unnamed.ImageEngineFactory
import unnamed.ImagePreviewer
import unnamed.IoScheduler
import unnamed.NetClient
import unnamed.RequestBuilder2
import unnamed.ResponseCallback

class SelectImageAdapter(
    val mimeType: String,
    val maxImage: Int?,
    val listener: OnResultCallbackListener<LocalMedia>,
    val deleteImageListener: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val addViewType = 1
    val selectViewType = 2
    /**
     * Backing list for every image row; row index equals list index, which the bind and delete
     * logic relies on.
     */
    val fileList: MutableList<SelectFileBean> = mutableListOf()
    lateinit var mContext: Context

    /**
     * Read-only view of the same list, not a copy.
     */
    val files: List<SelectFileBean>
        get() = fileList

    override fun getItemCount(): Int {
        // With maxImage 3, two files give 3 rows (two images plus add tile), while three files
        // give 3 rows with no tile; a null maxImage always adds the tile.
        return maxImage?.let {
            if (fileList.size < it) {
                fileList.size + 1
            } else {
                fileList.size
            }
        }?: (fileList.size + 1)
    }

    override fun getItemViewType(position: Int): Int {
        // The add tile only exists at index fileList.size, which is past the end once the cap
        // hides it.
        return if(position == fileList.size) {
            addViewType
        }else{
            selectViewType
        }
    }

    fun addItem(url: SelectFileBean){
        fileList.add(url)
        notifyDataSetChanged()
    }

    fun addItems(list: List<SelectFileBean>) {
        fileList.addAll(list)
        notifyDataSetChanged()
    }

    fun clearItems(){
        fileList.clear()
        notifyDataSetChanged()
    }

    /**
     * Posts the bean's key with soft set to true through dealFile; both outcomes are ignored, so
     * the local removal never waits on it.
     */
    fun uploadFile(bean: SelectFileBean){
        val jwBaseNetRequest = RequestBuilder2()
        jwBaseNetRequest.addParam("filename", bean.key)
        jwBaseNetRequest.addParam("soft", "true")
        NetClient.createV3().dealFile(jwBaseNetRequest.requestBody)
            .compose(IoScheduler.create())
            .subscribe(object : ResponseCallback<String>(mContext) {
                override fun onError(errorMessage: String) {
                    //NOP
                }

                override fun onSuccess(data: String) {
                    //NOP
                }
            })
    }

    //只是需要一个UI
    class AddImageHolder(view: View) : RecyclerView.ViewHolder(view)

    class SelectImageHolder(view: View) : RecyclerView.ViewHolder(view)


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        //添加图片布局
        if (getItemViewType(position) == addViewType) {
            //选择器布局被点击
            (holder as AddImageHolder).itemView.setOnClickListener {
                // Images are compressed by Luban before being returned, and the result goes
                // straight to the external listener.
                PictureSelector.create(mContext)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(ImageEngineFactory.create())
                    .isPreviewImage(true)
                    .setCompressEngine(CompressFileEngine { context, source, call ->
                        Luban.with(context)
                            .load(source)
                            .ignoreBy(500) //单位kb
                            .setRenameListener {
                                // The suffix runs from the last dot, so "a.b.jpg" keeps ".jpg".
                                // A name with no dot gets ".jpg".
                                val index = it.lastIndexOf(".")
                                var suffix = if (index != -1) {
                                    it.substring(index)
                                } else {
                                    ".jpg"
                                }

                                // The new file name is the selector's generated name with the
                                // jw_form_image prefix plus the original suffix.
                                DateUtils.getCreateFileName("jw_form_image") + suffix
                            }
                            .setCompressListener(object : OnNewCompressListener {
                                override fun onStart() {

                                }

                                override fun onSuccess(source: String, compressFile: File) {
                                    // Hands the selector the compressed path for this source.
                                    call.onCallback(source, compressFile.absolutePath)
                                }

                                override fun onError(source: String, e: Throwable?) {
                                    // On failure, reports a null compressed path for the source.
                                    call.onCallback(source, null)
                                }

                            })
                            .launch()
                    })
                    .apply {
                        maxImage?.let {
                            // Limits the picker to the remaining slots, e.g. maxImage 9 with 3
                            // files allows 6 more; with no maxImage, the picker's own default
                            // applies.
                            setMaxSelectNum(it - fileList.size)
                        } //可以选择的最大数量
                    }
                    .forResult(listener)
            }

        } else if (getItemViewType(position) == selectViewType) {
            //加载图片
            Glide.with(mContext)
                .load(fileList[position].link)
                .into((holder as SelectImageHolder).itemView.findViewById<ImageView>(R.id.form_select_image))

            //删除图片
            holder.itemView.findViewById<ImageView>(R.id.form_delete_image).setOnClickListener {
                // Reads the live position at click time because earlier deletions shift rows after
                // this holder was bound.
                val adapterPosition = holder.adapterPosition
                // Skips clicks when the holder is detached (-1) or the index no longer maps into
                // fileList.
                if(adapterPosition != -1 && fileList.size > adapterPosition){
                    //删除服务器图片
                    uploadFile(fileList[adapterPosition])
                    //移除图片
                    fileList.removeAt(adapterPosition)
                    //刷新
                    notifyItemRemoved(adapterPosition)
                    // At the cap the add tile was hidden; it comes back at the end.
                    if (fileList.size + 1 == maxImage) notifyItemInserted(fileList.size)
                    // Rebinds rows from the removed index onward so their later clicks see shifted
                    // positions.
                    notifyItemRangeChanged(adapterPosition, fileList.size)
                    // Tells the owner after the list has already shrunk.
                    deleteImageListener()
                }
            }

            //大图预览
            holder.itemView.setOnClickListener {
                // Previews every image link, opening at the clicked row.
                val imageList = fileList.map { it.link }
                val imageView = ImageView(mContext)
                imageView.layoutParams = LinearLayout.LayoutParams(
                    DensityUtil.width,
                    DensityUtil.height
                )
                // Gives the previewer a default drawable on a full-screen-sized ImageView.
                imageView.setImageResource(AppResources.DrawableRes2.ic_def)
                ImagePreviewer.show(
                    mContext,
                    imageView,
                    imageList,
                    holder.adapterPosition
                )
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Captures the context used by binding, picking and uploadFile.
        mContext = parent.context
        return if (viewType == addViewType) {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.add_image_item, parent, false)
            AddImageHolder(view)
        } else {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.select_image_item, parent, false)
            SelectImageHolder(view)
        }
    }

    /**
     * Replaces the whole list in one refresh rather than merging with current items.
     */
    fun setData(list: List<SelectFileBean>){
        fileList.clear()
        fileList.addAll(list)
        notifyDataSetChanged()
    }
}

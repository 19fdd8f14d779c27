/*
 * Lists chosen files by fname, with a delete icon on each row. Tapping the icon does not remove
 * anything here; it only reports the file to fileDeleteListener, which may then call removeFile.
 * setData, addFile, clearFiles and removeFile each change the files list and then refresh every
 * row.
 */
package com.renrarel.jwform.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renrarel.jwform.R
import com.renrarel.jwform.bean.SelectFileBean

class SelectFileAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val files: MutableList<SelectFileBean> = mutableListOf()

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<SelectFileBean>) {
        files.clear()
        files.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Optional; when it is null, taps on the delete icon do nothing.
     */
    var fileDeleteListener: OnFileDeleteListener? = null

    class HolderView(view: View): RecyclerView.ViewHolder(view)

    @SuppressLint("NotifyDataSetChanged")
    fun addFile(data: SelectFileBean) {
        files.add(data)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearFiles() {
        files.clear()
        notifyDataSetChanged()
    }

    interface OnFileDeleteListener {
        fun onFileDelete(data: SelectFileBean)
    }

    

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.select_file_item, parent, false)

        return HolderView(view)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.file_text).text = files[position].fname
        // Only the delete icon gets a click handler, so tapping elsewhere in the row has no effect
        // here.
        holder.itemView.findViewById<ImageView>(R.id.delete_file).setOnClickListener {
            fileDeleteListener?.onFileDelete(files[position])
        }
    }

    override fun getItemCount(): Int = files.size

    @SuppressLint("NotifyDataSetChanged")
    fun removeFile(data: SelectFileBean) {
        // This drops the first element equal to data and does nothing if none matches. The refresh
        // runs either way.
        files.remove(data)
        notifyDataSetChanged()
    }
}

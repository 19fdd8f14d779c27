/*
 * Shows resume attachments in a header/footer recycler list, picking an icon by file suffix and
 * marking the default attachment. Each row's more button opens a menu dialog. The dialog's
 * listener calls back into the row holder to delete the attachment or make it the default through
 * a network request. On success the holder edits the adapter's shared list and redraws every row.
 * When a delete leaves the list empty, the owner is told through AnnexClearListener.
 */
package com.quasaro.user.resume.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.quasaro.user.bean.ResumeAnnexDeleteBean
import com.quasaro.user.bean.ResumeAnnexList
import com.ellavik.jwcommon.view.ptr.recyclerview.RecvHolder
import com.ellavik.jwcommon.view.ptr.recyclerview.headerfooter.adapter.RecvHeaderFooterAdapter

import unnamed.ApiClient
import unnamed.AnnexMenuDialog
import unnamed.DateUtils
import unnamed.IoScheduler
import unnamed.LoadingDialog
import unnamed.RequestParams
import unnamed.ResourceIds2
import unnamed.ResponseCallback
import com.alibaba.android.arouter.launcher.ARouter

class ResumeAnnexAdapter(val annexClearListener: AnnexClearListener) : RecvHeaderFooterAdapter() {
    /**
     * Shared state: setData refills it, and both network success callbacks edit it in place.
     * Holders read it by position.
     */
    private val annexes: MutableList<ResumeAnnexList> = ArrayList()
    override fun onCreateContentViewHolder(parent: ViewGroup, viewType: Int): RecvHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(ResourceIds2.LayoutIds.resume_annex_item, parent, false)
        return Holder(view, viewType)
    }

    override fun getContentItemCount(): Int {
        return annexes.size
    }

    /**
     * Copies the elements into the adapter's own list, so later removals after a delete change
     * that list and not the caller's.
     */
    fun setData(list: List<ResumeAnnexList>) {
        annexes.clear()
        annexes.addAll(list)
        notifyDataSetChanged()
    }

    inner class Holder(view: View, viewType: Int) : RecvHolder(view, viewType) {
        override fun onBindViewHolder(holder: RecvHolder, i: Int) {
            val annex = annexes[i]
            // Recycled rows keep old listeners, and only the pdf branch sets a new one. Without
            // this reset, a doc row reusing a former pdf row would still open that pdf.
            holder.itemView.setOnClickListener(null)
            // The match is exact and case-sensitive. For example, "PDF" falls to the else branch:
            // it gets the default icon and has no click action.
            when (annex.suffix) {
                "pdf" -> {
                    holder.itemView.findViewById<ImageView>(ResourceIds2.ViewIds.annex_type_image)
                            .setImageResource(ResourceIds2.DrawableIds.annex_pdf_image)
                    holder.itemView.setOnClickListener { v -> openPdf(annex, v) }
                }
                "doc" -> holder.itemView.findViewById<ImageView>(ResourceIds2.ViewIds.annex_type_image)
                        .setImageResource(ResourceIds2.DrawableIds.annex_doc_image)
                "docx" -> holder.itemView.findViewById<ImageView>(ResourceIds2.ViewIds.annex_type_image)
                        .setImageResource(ResourceIds2.DrawableIds.annex_doc_image)
                else -> holder.itemView.findViewById<ImageView>(ResourceIds2.ViewIds.annex_type_image)
                        .setImageResource(ResourceIds2.DrawableIds.default_annex)
            }
            holder.itemView.findViewById<TextView>(ResourceIds2.ViewIds.annex_name).text = annex.file_name
            // created_at is formatted with the pattern shown, then a fixed label is appended.
            holder.itemView.findViewById<TextView>(ResourceIds2.ViewIds.annex_time).text = DateUtils.format(annex.created_at, "yyyy.MM.dd HH:mm") + " 上传"
            // Both branches set visibility because a recycled row may still show the badge from a
            // previous default item.
            if (annex.active) {
                holder.itemView.findViewById<TextView>(ResourceIds2.ViewIds.default_resume).visibility = View.VISIBLE
            } else {
                holder.itemView.findViewById<TextView>(ResourceIds2.ViewIds.default_resume).visibility = View.GONE
            }
            // Passes the bound index i, which the menu listener later uses to look up the item in
            // annexes.
            holder.itemView.findViewById<ImageView>(ResourceIds2.ViewIds.annex_more).setOnClickListener { showAnnexMenu(holder, i) }
        }

        /**
         * Only routes to the pdf screen, passing the name and download URL as string extras. The
         * view argument is not read.
         */
        private fun openPdf(annex: ResumeAnnexList, v: View) {
            ARouter.getInstance().build("/common/pdf")
                    .withString("pdftitle", annex.file_name)
                    .withString("pdfurl", annex.download_url)
                    .navigation()
        }

        /**
         * A new listener and dialog are built on each tap, tied to this holder and the tapped
         * position.
         */
        private fun showAnnexMenu(holder: RecvHolder, position: Int) {
            val context = holder.itemView.context

            val listener = AnnexMenuListener(
                    this,
                    holder,
                    position)
            val dialog = AnnexMenuDialog(
                    context,
                    listener)

            dialog.show()
        }

        /**
         * The loading dialog is dismissed in both onSuccess and onError. On error the list is left
         * as it was.
         */
        fun deleteAnnex(context: Context, resumeAnnexBean: ResumeAnnexList) {
            val loadingDialog = LoadingDialog.with(context).setMessage("删除中...").build()
            loadingDialog.show()
            val rp = RequestParams()
            rp["attachment_id"] = resumeAnnexBean.attachment_id.toString()
            val apiService = ApiClient.create()
            apiService.deleteAttachment(rp.requestBody)
                    .compose(IoScheduler.transformer())
                    .subscribe(object : ResponseCallback<ResumeAnnexDeleteBean>(context) {
                        override fun onSuccess(data: ResumeAnnexDeleteBean) {
                            // remove finds the entry by equality and drops the first match.
                            annexes.remove(resumeAnnexBean)
                            if (annexes.isEmpty()) {
                                // Runs before notifyDataSetChanged, so the owner hears of the
                                // empty state before the redraw.
                                annexClearListener.clear()
                            }
                            // The removed default annex passes its default flag on to the last remaining one
                            if (resumeAnnexBean.active && !annexes.isEmpty()) {
                                // Example: with A (default), B, C, deleting A leaves B, C, and C
                                // becomes the default, not B.
                                annexes.last().active = true
                            }
                            notifyDataSetChanged()
                            loadingDialog.dismiss()
                        }

                        override fun onError(errorMessage: String) {
                            loadingDialog.dismiss()
                        }
                    })
        }

        fun setDefaultAnnex(context: Context, resumeAnnexBean: ResumeAnnexList) {
            val loadingDialog = LoadingDialog.with(context).setMessage("设置中...").build()
            loadingDialog.show()
            val rp = RequestParams()
            rp["attachment_id"] = resumeAnnexBean.attachment_id.toString()
            val apiService = ApiClient.create()
            apiService.setDefaultAttachment(rp.requestBody)
                    .compose(IoScheduler.transformer())
                    .subscribe(object : ResponseCallback<ResumeAnnexDeleteBean>(context) {
                        override fun onSuccess(data: ResumeAnnexDeleteBean) {
                            // Every flag is cleared before the chosen one is set, so at most one
                            // item shows the default badge. Example: with B default, choosing C
                            // gives B false and C true.
                            for (temp in annexes) {
                                temp.active = false
                            }
                            resumeAnnexBean.active = true
                            notifyDataSetChanged()
                            loadingDialog.dismiss()
                        }

                        override fun onError(errorMessage: String) {
                            loadingDialog.dismiss()
                        }
                    })
        }

        // Looks the annex up by position when a menu entry is chosen
        internal inner class AnnexMenuListener(
                private val holder: Holder,
                private val itemHolder: RecvHolder,
                private val position: Int) : AnnexMenuDialog.Listener {
            /**
             * Passes the index captured when the menu opened into the holder's request method,
             * along with the row's context for the loading dialog.
             */
            override fun onSetDefault() {
                holder.setDefaultAnnex(itemHolder.itemView.context, annexes[position])
            }

            override fun onDelete() {
                holder.deleteAnnex(itemHolder.itemView.context, annexes[position])
            }
        }
    }

    /**
     * Called only from a successful delete that leaves no attachments.
     */
    interface AnnexClearListener {
        fun clear()
    }
}

/*
 * Builds and shows a confirmation AlertDialog whose buttons report to a Listener; Builder gathers
 * the same values and passes them to the constructor. show creates a fresh AlertDialog on each
 * call and keeps it in dialog for dismiss. It wires the button handlers after showing, so the
 * Listener's answer decides whether the dialog closes.
 */
package unnamed

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

/**
 * Asks the user to confirm: a message (and an optional title) with a cancel and a confirm button.
 * Each button asks its Listener; the dialog closes when the answer is true. Without cancel text
 * (the constructor's default) only the confirm button shows.
 * Built either with the constructor or with Builder.with(context)/Builder.create(context).
 */
open class ConfirmDialog @JvmOverloads constructor(
    private val context: Context,
    private val message: CharSequence?,
    private val cancelText: CharSequence? = null,
    private val confirmText: CharSequence? = "确定",
    private val confirmListener: Listener? = null,
    private val title: CharSequence? = null,
    private val cancelable: Boolean = true
) {
    /**
     * The last dialog shown; null until show, so dismiss does nothing before then.
     */
    var dialog: AlertDialog? = null
    /**
     * Follows cancelable unless changed; it must be set before show to affect that call.
     */
    private var canceledOnTouchOutside = cancelable

    fun setCanceledOnTouchOutside(cancel: Boolean) {
        canceledOnTouchOutside = cancel
    }

    fun show(): ConfirmDialog {
        val builder = AlertDialog.Builder(context).setMessage(message).setCancelable(cancelable)
        if (title != null) builder.setTitle(title)
        // The buttons get null listeners here; the real handlers are attached after show.
        builder.setPositiveButton(confirmText, null)
        if (cancelText != null) builder.setNegativeButton(cancelText, null)
        val shown = builder.create()
        shown.setCanceledOnTouchOutside(canceledOnTouchOutside)
        shown.show()
        // getButton is only filled once the dialog is shown. A missing Listener gives null, and
        // null != false, so the dialog closes; only an explicit false keeps it open.
        shown.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
            if (confirmListener?.onConfirm() != false) shown.dismiss()
        }
        // No negative button exists without cancel text, hence the safe call.
        shown.getButton(DialogInterface.BUTTON_NEGATIVE)?.setOnClickListener {
            if (confirmListener?.onCancel() != false) shown.dismiss()
        }
        dialog = shown
        return this
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    /** The answer to a button: true lets the dialog close. */
    interface Listener {
        /**
         * Cancel closes by default; implementers must answer onConfirm.
         */
        fun onCancel(): Boolean = true
        fun onConfirm(): Boolean
    }

    interface Callback : Listener

    /** message/setMessage/setContent, cancelable/setCancelable and listener/setListener/setCallback/setOnClickListener are the same setters under their callers' names. */
    open class Builder {
        private var context: Context? = null
        private var title: CharSequence? = null
        private var message: CharSequence? = null
        /**
         * Unlike the constructor, the Builder defaults the cancel text to 取消, so Builder-made
         * dialogs show both buttons.
         */
        private var cancelText: CharSequence? = "取消"
        private var confirmText: CharSequence? = "确定"
        private var cancelable = true
        private var listener: Listener? = null

        fun setContext(context: Context) = apply { this.context = context }
        fun setTitle(title: CharSequence?) = apply { this.title = title }
        /**
         * Passing false clears the title; true changes nothing, so a cleared title stays cleared.
         */
        fun setTitleVisible(visible: Boolean) = apply { if (!visible) title = null }
        fun setMessage(message: CharSequence?) = apply { this.message = message }
        fun message(message: CharSequence?) = setMessage(message)
        fun setContent(content: CharSequence?) = setMessage(content)
        fun setConfirmText(text: CharSequence?) = apply { confirmText = text }
        fun setCancelText(text: CharSequence?) = apply { cancelText = text }
        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }
        fun cancelable(cancelable: Boolean) = setCancelable(cancelable)
        fun setListener(listener: Listener?) = apply { this.listener = listener }
        fun listener(listener: Listener?) = setListener(listener)
        fun setCallback(listener: Listener?) = setListener(listener)
        fun setOnClickListener(listener: Listener?) = setListener(listener)

        /**
         * Needs a context from with, create or setContext; without one, the !! throws.
         */
        fun build() = ConfirmDialog(context!!, message, cancelText, confirmText, listener, title, cancelable)

        fun show() = build().show()

        companion object {
            @JvmStatic
            fun with(context: Context) = Builder().setContext(context)

            @JvmStatic
            fun create(context: Context) = with(context)
        }
    }
}

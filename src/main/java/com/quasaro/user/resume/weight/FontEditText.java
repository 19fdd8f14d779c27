/*
 * An AppCompatEditText that shows its text in bold whenever it is not empty. Only the two-argument
 * constructor, which is the one used when the view is inflated from XML, installs the style
 * watcher; the other two constructors leave the text unstyled.
 */
package com.quasaro.user.resume.weight;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class FontEditText extends AppCompatEditText {

    public FontEditText(Context context) {
        super(context);
    }

    public FontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addStyleWatcher();
    }

    public FontEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Each call registers one more FontStyleWatcher on this view.
     */
    public void addStyleWatcher() {
        addTextChangedListener(new FontStyleWatcher());
    }

    public class FontStyleWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // After every edit, a bold span is set over the whole text. In the empty case, the
            // normal-style span covers zero characters.
            if (editable.toString().length() > 0) {
                editable.setSpan(new StyleSpan(Typeface.BOLD), 0, editable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                editable.setSpan(new StyleSpan(Typeface.NORMAL), 0, editable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

}

/*
 * An AppCompatEditText that strips line breaks as soon as they appear, whether typed or pasted,
 * and shows any non-empty text in bold. Only the two-argument constructor installs the watcher
 * that does both.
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

/**
 * 禁止回车实现
 */

public class NoEnterFontEditText extends AppCompatEditText {

    public NoEnterFontEditText(Context context) {
        super(context);
    }

    public NoEnterFontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addStyleWatcher();
    }

    public NoEnterFontEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addStyleWatcher() {
        addTextChangedListener(new NoEnterStyleWatcher());
    }

    public class NoEnterStyleWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Calling setText from inside onTextChanged runs this watcher again on the new text.
            // That text holds no newline, so the nesting stops after one round. For example,
            // pressing Enter after "ab" gives "ab\n", which is reset to "ab" with the cursor
            // placed after the last character.
            if (s.toString().contains("\n")) {
                //禁止回车
                NoEnterFontEditText.this.setText(s.toString().replace("\n", ""));
                //移动光标到末位
                NoEnterFontEditText.this.setSelection(NoEnterFontEditText.this.getText().length());
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // This also runs for the text written back by setText above, so the bold span covers
            // the cleaned text.
            if (editable.toString().length() > 0) {
                editable.setSpan(new StyleSpan(Typeface.BOLD), 0, editable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                editable.setSpan(new StyleSpan(Typeface.NORMAL), 0, editable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
}

/*
 * Stand-in for Marqueen's SimpleMF (com.gongwen.marqueen, not served by Maven Central): each item
 * shown as a line of text.
 */
package com.gongwen.marqueen;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class SimpleMF<E extends CharSequence> extends MarqueeFactory<TextView, E> {
    public SimpleMF(Context context) {
        super(context);
    }

    @Override
    protected TextView generateMarqueeItemView(E data) {
        TextView view = new TextView(mContext);
        view.setText(data);
        view.setSingleLine();
        view.setGravity(Gravity.CENTER_VERTICAL);
        return view;
    }
}

/*
 * Wraps a single-line EditText that stretches across the layout. getText returns the typed words
 * trimmed, while setText and setHint pass straight through to the field.
 */
package com.nortefen.kanpianzhushou.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * The search box: one line of text with a hint.
 */
public class CustomSearchView extends LinearLayout {
    private final EditText editText;

    public CustomSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        editText.setSingleLine(true);
        // Zero width with weight 1 makes the field take all of the row's free width.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    /** The typed words, trimmed. */
    public String getText() {
        return editText.getText().toString().trim();
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }
}

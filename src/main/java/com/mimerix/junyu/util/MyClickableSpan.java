package com.mimerix.junyu.util;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Link span drawn in the link colour without underline. Subclasses add what a tap does and call
 * super.onClick, which drops the tap highlight.
 */
public class MyClickableSpan extends ClickableSpan {

    /**
     * The text the span covers.
     */
    protected final String link;

    public MyClickableSpan(String link) {
        this.link = link;
    }

    @Override
    public void onClick(@NonNull View widget) {
        if (widget instanceof TextView) {
            ((TextView) widget).setHighlightColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false);
    }
}

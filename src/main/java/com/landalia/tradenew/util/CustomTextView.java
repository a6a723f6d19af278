package com.landalia.tradenew.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.landalia.tradenew.R;

public class CustomTextView extends AppCompatTextView {

    /**
     * Without an AttributeSet no custom font can be read, so this view keeps the default typeface.
     */
    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        applyAttributes(context, attributeSet);
    }

    public CustomTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        applyAttributes(context, attributeSet);
    }

    /**
     * Only styleable index 0 is read, as a font asset path; any other attribute in the set is
     * ignored.
     */
    private void applyAttributes(Context context, AttributeSet attributeSet) {
        Typeface createFromAsset;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.CustomTextView);
        int indexCount = obtainStyledAttributes.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = obtainStyledAttributes.getIndex(i);
            // First styleable attribute holds the font asset path
            if (index == 0) {
                // A missing or unreadable asset throws a RuntimeException; catching it lets
                // inflation continue with the default typeface.
                try {
                    createFromAsset = Typeface.createFromAsset(getResources().getAssets(), obtainStyledAttributes.getString(index));
                    if (createFromAsset != null) {
                        setTypeface(createFromAsset);
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

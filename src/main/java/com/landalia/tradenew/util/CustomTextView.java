/*
 * A text view that, when inflated from XML, loads a font from the app's assets and applies it,
 * using the path given in its customFont attribute. The two- and three-argument constructors pass
 * their attribute set to applyAttributes after the superclass has finished. The one-argument
 * constructor, used when building the view in code, skips this step and keeps the default
 * typeface.
 */
package com.landalia.tradenew.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.landalia.tradenew.R;

public class CustomTextView extends AppCompatTextView {

    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        applyAttributes(context, attributeSet);
    }

    public CustomTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        applyAttributes(context, attributeSet);
    }

    /**
     * Only the customFont attribute is read, as a font asset path; any other attribute in the set is
     * ignored.
     */
    private void applyAttributes(Context context, AttributeSet attributeSet) {
        Typeface typeface;
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CustomTextView);
        int indexCount = typedArray.getIndexCount();
        // Loops only over attributes actually set on this view, so a view without customFont is
        // left unchanged.
        for (int i = 0; i < indexCount; i++) {
            int index = typedArray.getIndex(i);
            // The customFont attribute holds the font asset path
            if (index == R.styleable.CustomTextView_customFont) {
                try {
                    typeface = Typeface.createFromAsset(getResources().getAssets(), typedArray.getString(index));
                    if (typeface != null) {
                        setTypeface(typeface);
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

/*
 * A CircularProgressView with its text turned off. Its padding on every side is the larger of a
 * ring thickness and a base padding, taken from styled attributes with dimension resources as
 * defaults, plus an adjustable extra amount. A Glide request can be bound to it as its image
 * target.
 */
package io.iproject.koha.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.bumptech.glide.RequestBuilder;

import io.iproject.koha.R;

public class AvatarProgressView extends CircularProgressView {
    private int basePadding;
    private int extraPadding;

    public AvatarProgressView(Context context, AttributeSet attr) {
        super(context, attr);
        super.setTextEnabled(false);

        basePadding = loadBasePadding(context, attr);
        setPadding(basePadding, basePadding, basePadding, basePadding);
    }

    private int loadBasePadding(Context context, AttributeSet attr) {
        // These resource defaults are used when the attributes below are absent.
        float padding = getResources().getDimension(2131099755);
        float thickness = getResources().getDimension(2131099754);

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attr, R.styleable.CircularProgressView, 0, 0);

        try {
            // Styleable indexes 3 and 1 override the defaults only when the XML sets them.
            padding = typedArray.getDimension(3, padding);
            thickness = typedArray.getDimension(1, thickness);
        } finally {
            typedArray.recycle();
        }
        // The larger value wins. For example, a thickness of 8px and padding of 12px give 12.
        return (int) Math.max(thickness, padding);
    }

    public void bindGlideManager(RequestBuilder glideManager) {
        // Glide loads the request's result into this view.
        glideManager.into(this);
    }

    public int getExtraPadding() {
        return extraPadding;
    }

    public void setExtraPadding(int extraPadding) {
        this.extraPadding = extraPadding;
        // Extra is added to the base padding, not to the current padding, so repeated calls do not
        // stack. For example, base 12 and extra 5 give 17 on each side.
        setPadding(basePadding + extraPadding, basePadding + extraPadding, basePadding + extraPadding, basePadding + extraPadding);
    }
}

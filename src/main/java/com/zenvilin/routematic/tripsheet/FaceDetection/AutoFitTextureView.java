/*
 * A texture view whose measured size keeps the ratio given to setAspectRatio. onMeasure takes the
 * size the parent offers and shrinks one side so that width to height matches that ratio. A 0 in
 * either part of the ratio turns this off, and the offered size is used as it is.
 */
package com.zenvilin.routematic.tripsheet.FaceDetection;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class AutoFitTextureView extends TextureView {
    private int ratioWidth = 0;
    private int ratioHeight = 0;
    public AutoFitTextureView(Context context) {
        this(context, null);
    }
    public AutoFitTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public AutoFitTextureView(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
    }
    public void setAspectRatio(int width, int height) {
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Size cannot be negative.");
        }
        ratioWidth = width;
        ratioHeight = height;
        // requestLayout makes onMeasure run again, so the new ratio takes effect on the next
        // layout pass.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if ((0 == ratioWidth) || (0 == ratioHeight)) {
            setMeasuredDimension(width, height);
        } else {
            // The full width is kept when the height it needs fits. For a 4:3 ratio and an offered
            // 1080x1920, 1080 < 1920*4/3 = 2560, so the view measures 1080x810. Integer division
            // truncates the side that is derived.
            if (width < height * ratioWidth / ratioHeight) {
                setMeasuredDimension(width, width * ratioHeight /
                        ratioWidth);
            } else {
                setMeasuredDimension(height * ratioWidth /
                        ratioHeight, height);
            }
        }
    }
}

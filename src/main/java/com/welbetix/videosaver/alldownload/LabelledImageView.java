/*
 * Draws the content description as one line of text centred under the image. The constructor adds
 * one line of font spacing to the bottom padding to reserve a strip for the text. onMeasure widens
 * the view so the text fits, and onDraw writes the text into that strip.
 */
package com.welbetix.videosaver.alldownload;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An image button that writes its content description under its placeholder image, so that it shows a word. */
public class LabelledImageView extends ImageView {

    /**
     * The constructor, onMeasure and onDraw share this paint, so measuring and drawing use the
     * same text size.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LabelledImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        // 12 scaled pixels, so the label follows the user's font-size setting.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        // Any bottom padding from the layout is kept, and the text strip is added below it.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom() + (int) Math.ceil(paint.getFontSpacing()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Text width plus one text size of side margin plus horizontal padding; the view needs a
        // content description here, since its toString is called.
        int textWidth = (int) Math.ceil(paint.measureText(getContentDescription().toString()) + paint.getTextSize()) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(Math.max(getMeasuredWidth(), textWidth), widthMeasureSpec), getMeasuredHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // ascent is negative, so subtracting it puts the baseline one ascent below the top of the
        // padding strip, and the text starts where the image area ends.
        canvas.drawText(getContentDescription().toString(), getWidth() / 2f, getHeight() - getPaddingBottom() - paint.ascent(), paint);
    }
}

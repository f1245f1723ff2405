/*
 * Splits a source bitmap into four strips when setImageBitmap runs, then on each draw rescales
 * those strips by the seek-bar offset and repaints them side by side into resultBitmap. The split
 * positions come from GuideLineView's static line fields at the moment setImageBitmap is called,
 * so those must already be set. SeekProgressListener turns progress into a signed offset and
 * invalidates, and onDraw does the rest. The slices, their scaled copies, the source and
 * resultBitmap are static, so all instances share them and the last view to call setImageBitmap
 * owns them.
 */
package com.brarono.body.bodyshape;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.SeekBar;

import bodyeditor.body.breastenlarger.hourglass.figure.R;

/**
 * Cuts the bitmap into four strips at two guide positions plus their midpoint, then widens the two
 * middle strips by offset and narrows the two outer strips by the same amount. The result is drawn
 * into resultBitmap, which is the bitmap this view shows. Mode "1" cuts along x; any other mode
 * cuts along y.
 */
public class BodyShapeView extends ImageView {
    Canvas resultCanvas;
    int screenWidth;
    int screenHeight;
    int imageWidth;
    int imageHeight;
    String mode = "1";
    private boolean showGuides = true;

    SeekBar seekBar;
    int offset = 0;
    int firstSplitX;
    int secondSplitX;
    int thirdSplitX;

    int firstSplitY;
    int secondSplitY;
    int thirdSplitY;

    static Bitmap resultBitmap;
    static Bitmap scaledFirstSlice,scaledFourthSlice;
    static Bitmap scaledThirdSlice;
    static Bitmap scaledSecondSlice;
    static Bitmap bitmap;

    /**
     * The assignments must come before setImageBitmap, which reads mode to pick the cut axis and
     * registers a listener on seekBar.
     */
    public BodyShapeView(Context context, Bitmap bitmap,String mode, SeekBar seekBar) {
        super(context);
        this.bitmap = bitmap;
        this.mode = mode;
        this.seekBar = seekBar;
        setImageBitmap(bitmap);
    }

    public void setShowGuides(boolean showGuides) {
        this.showGuides = showGuides;
        invalidate();
    }

    public Bitmap getResultBitmap() {
        return resultBitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(getResources().getColor(R.color.line_color));
        paint.setStrokeWidth(4f);

        if (mode.equals("1")) {
            // Outer strips lose offset pixels and middle strips gain them, so the four widths sum
            // to imageWidth + 2 for any offset. createScaledBitmap throws for a width of zero or
            // less, so offset must stay below each outer strip's width and, when negative, its
            // magnitude below each middle strip's width.
            scaledFirstSlice = Bitmap.createScaledBitmap(firstSlice, firstSlice.getWidth() - offset, firstSlice.getHeight(), true);
            scaledSecondSlice = Bitmap.createScaledBitmap(secondSlice, secondSlice.getWidth() + offset, secondSlice.getHeight(), true);
            scaledThirdSlice = Bitmap.createScaledBitmap(thirdSlice, thirdSlice.getWidth() + offset, thirdSlice.getHeight(), true);
            scaledFourthSlice = Bitmap.createScaledBitmap(fourthSlice, fourthSlice.getWidth() - offset, fourthSlice.getHeight(), true);


            // Strips are painted into resultBitmap, and guide lines go only on the view canvas.
            // This keeps the guides out of what getResultBitmap returns.
            resultCanvas.drawBitmap(scaledFirstSlice, 0, 0, null);
            // Each strip starts where the previous one ends, less one shared column; the offset
            // terms cancel to secondSplitX and thirdSplitX + offset. Example with width 100,
            // splits 20 and 60 (mid 40) and offset 5: strips of 15, 26, 26 and 35 pixels at x 0,
            // 15, 40 and 65, ending at 100.
            resultCanvas.drawBitmap(scaledSecondSlice, firstSplitX - offset, 0, null);
            resultCanvas.drawBitmap(scaledThirdSlice, secondSplitX + offset + (-offset), 0, null);
            resultCanvas.drawBitmap(scaledFourthSlice, thirdSplitX + (offset * 2) + (-offset), 0, null);
            if (showGuides) {
                // The guides mark the outer edges of the widened middle band, firstSplitX - offset
                // and thirdSplitX + offset, given in image pixels and drawn straight onto the view
                // canvas.
                canvas.drawLine(firstSplitX + (-offset), 0, firstSplitX + (-offset), imageHeight, paint);
                canvas.drawLine(thirdSplitX + (offset * 2) + (-offset), 0, thirdSplitX + (offset * 2) + (-offset), imageHeight, paint);
            }
        } else {
            // Same scheme along y: heights change instead of widths, with the same limits on
            // offset.
            scaledFirstSlice = Bitmap.createScaledBitmap(firstSlice, firstSlice.getWidth(), firstSlice.getHeight() - offset, true);
            scaledSecondSlice = Bitmap.createScaledBitmap(secondSlice, secondSlice.getWidth(), secondSlice.getHeight() + offset, true);
            scaledThirdSlice = Bitmap.createScaledBitmap(thirdSlice, thirdSlice.getWidth(), thirdSlice.getHeight() + offset, true);
            scaledFourthSlice = Bitmap.createScaledBitmap(fourthSlice, fourthSlice.getWidth(), fourthSlice.getHeight() - offset, true);

            resultCanvas.drawBitmap(scaledFirstSlice, 0, 0, null);
            resultCanvas.drawBitmap(scaledSecondSlice, 0, firstSplitY - offset, null);
            resultCanvas.drawBitmap(scaledThirdSlice, 0, secondSplitY + offset + (-offset), null);
            resultCanvas.drawBitmap(scaledFourthSlice, 0, thirdSplitY + (offset * 2) + (-offset), null);
            if (showGuides) {
                canvas.drawLine(0, firstSplitY + (-offset), imageWidth, firstSplitY + (-offset), paint);
                canvas.drawLine(0, thirdSplitY + (offset * 2) + (-offset), imageWidth, thirdSplitY + (offset * 2) + (-offset), paint);
            }
        }


    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {

        imageWidth = bitmap.getWidth();
        imageHeight = bitmap.getHeight();


        // A fresh full-size copy of the source that onDraw later overwrites strip by strip;
        // getResultBitmap on any instance returns this latest one.
        resultBitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
        resultCanvas = new Canvas(resultBitmap);
        resultCanvas.drawBitmap(bitmap, 0, 0, null);

        if (mode.equals("1")) {
            // Needs leftLineX above 0 and rightLineX below imageWidth, or the first or last strip
            // gets zero or negative width and createBitmap throws.
            firstSplitX = GuideLineView.leftLineX;
            thirdSplitX = GuideLineView.rightLineX;
            // Integer midpoint, rounded down: guides at 20 and 61 give 40.
            secondSplitX = (firstSplitX + thirdSplitX) / 2;

            firstSlice = Bitmap.createBitmap(bitmap, 0, 0, firstSplitX, imageHeight);
            scaledFirstSlice = firstSlice;
            // The width secondSplitX - firstSplitX + 1 includes column secondSplitX, where the
            // third strip also starts, so the two middle strips share one column.
            secondSlice = Bitmap.createBitmap(bitmap, firstSplitX, 0, secondSplitX - (firstSplitX - 1), imageHeight);
            scaledSecondSlice = secondSlice;
            thirdSlice = Bitmap.createBitmap(bitmap, secondSplitX, 0, thirdSplitX - (secondSplitX - 1), imageHeight);
            scaledThirdSlice = thirdSlice;
            fourthSlice = Bitmap.createBitmap(bitmap, thirdSplitX, 0, imageWidth - thirdSplitX, imageHeight);
            scaledFourthSlice = fourthSlice;
        } else {
            firstSplitY = GuideLineView.topLineY;
            thirdSplitY = GuideLineView.bottomLineY;
            secondSplitY = (firstSplitY + thirdSplitY) / 2;

            firstSlice = Bitmap.createBitmap(bitmap, 0, 0, imageWidth, firstSplitY);
            scaledFirstSlice = firstSlice;
            secondSlice = Bitmap.createBitmap(bitmap, 0, firstSplitY, imageWidth, secondSplitY - (firstSplitY - 1));
            scaledSecondSlice = secondSlice;
            thirdSlice = Bitmap.createBitmap(bitmap, 0, secondSplitY, imageWidth, thirdSplitY - (secondSplitY - 1));
            scaledThirdSlice = thirdSlice;
            fourthSlice = Bitmap.createBitmap(bitmap, 0, thirdSplitY, imageWidth, imageHeight - thirdSplitY);
            scaledFourthSlice = fourthSlice;
        }


        seekBar.setOnSeekBarChangeListener(new SeekProgressListener());
        // The view displays resultBitmap rather than the source, so what onDraw paints into it is
        // what appears and what getResultBitmap hands out.
        super.setImageBitmap(resultBitmap);
    }

    public void setProgress(int progress) {
        // Centres the range on zero: with max 100, progress 60 gives offset 10 and progress 50
        // gives 0; an odd max such as 11 uses 5 as the centre.
        offset = progress - (seekBar.getMax() / 2);
        invalidate();
    }

    /**
     * Unscaled strips cut in setImageBitmap; onDraw rescales from these on every draw, so offsets
     * don't accumulate.
     */
    static Bitmap firstSlice;
    static Bitmap secondSlice;
    static Bitmap thirdSlice;
    static Bitmap fourthSlice;

    class SeekProgressListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            setProgress(i);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

}

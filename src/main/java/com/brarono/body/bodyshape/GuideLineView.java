/*
 * Shows a copy of a photo with two draggable guide lines: in mode "1" two vertical lines whose
 * handles sit at handleY, in mode "2" two horizontal lines whose handles sit at handleX. The line
 * and handle positions are static, so every instance shares them. setImageBitmap resets them from
 * the image size, and drags move them within limits that keep the handles inside the image and
 * apart from each other.
 */
package com.brarono.body.bodyshape;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.widget.ImageView;

import bodyeditor.body.breastenlarger.hourglass.figure.R;

public class GuideLineView extends ImageView {

    private boolean showGuides = true;

    public void setShowGuides(boolean show) {
        this.showGuides = show;
        invalidate();
    }
    float lastX,
            downX,
            startX;

    String mode;
    Bitmap image;
    Canvas bitmapCanvas;

    /**
     * Static, so creating another GuideLineView resets the positions for every instance.
     */
    static int imageWidth,
            imageHeight,
            leftLineX,
            topLineY,
            rightLineX,
            bottomLineY,
            circleRadius,
            touchRadius,
            handleX,
            handleY;

    /**
     * mode must not be null, because onDraw calls mode.equals; any value other than "1" or "2"
     * shows the image without guides.
     */
    public GuideLineView(Context context, Bitmap photo,String mode) {
        super(context);
        this.image = photo;
        this.mode = mode;
        // Image should be displayed
        setImageBitmap(this.image);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint paint = new Paint();
        Paint handlePaint = new Paint();

        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(R.color.line_color));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(5f);

        handlePaint.setAntiAlias(true);
        handlePaint.setColor(getResources().getColor(R.color.line_color));
        handlePaint.setStyle(Paint.Style.STROKE);
        handlePaint.setStrokeJoin(Paint.Join.ROUND);
        handlePaint.setStrokeWidth(5f);

        // The radius is 20 dp at the system density; at density 2.0 it is 40 px. Touch limits use
        // whatever value the latest draw stored.
        int radius = (int)(Resources.getSystem().getDisplayMetrics().density * 20);

        circleRadius = radius;

        if(mode.equals("1")){
            if (showGuides) {
                canvas.drawLine(leftLineX, 0, leftLineX, imageHeight, paint);
                canvas.drawLine(rightLineX, 0, rightLineX, imageHeight, paint);
                canvas.drawCircle(leftLineX, handleY, circleRadius, handlePaint);
                canvas.drawCircle(rightLineX, handleY, circleRadius, handlePaint);
            }
        }
        else if(mode.equals("2")){
            if (showGuides) {
                canvas.drawLine(0, topLineY, imageWidth, topLineY, paint);
                canvas.drawLine(0, bottomLineY, imageWidth, bottomLineY, paint);
                canvas.drawCircle(handleX, topLineY, circleRadius, handlePaint);
                canvas.drawCircle(handleX, bottomLineY, circleRadius, handlePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();

        // all four handles respond to drags, whatever the mode
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                downX = x;
                startX = x;
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                // Each handle is hit-tested in a 100 x 100 px box centred on it.
                if (x >= (leftLineX - 50) && x <= (leftLineX + 50) && y >= (handleY - 50) && y <= (handleY + 50)) {
                    // Keeps the left handle inside the image and at least two radii left of the
                    // right line; with radius 40 and rightLineX 500, x may range from 40 to 420,
                    // and a move outside that leaves the line in place.
                    if(((x - circleRadius) >= 0) && ((x + circleRadius) <= (rightLineX - circleRadius)))
                        leftLineX = (int)x;
                }
                if (x >= (rightLineX - 50) && x <= rightLineX + 50 && y >= (handleY - 50) && y <= (handleY + 50)) {
                    // The right line stays two radii past the left line and one radius inside the
                    // image's right edge.
                    if(((x - circleRadius) >= (leftLineX + circleRadius)) && ((x + circleRadius) <= imageWidth))
                        rightLineX = (int)x;
                }
                if (x >= (handleX - 50) && x <= (handleX + 50) && y >= (topLineY - 50) && y <= (topLineY + 50)) {
                    if(((y - circleRadius) >= 0) && ((y + circleRadius) <= (bottomLineY - circleRadius)))
                        topLineY = (int)y;
                }
                if (x >= (handleX - 50) && x <= (handleX + 50) && y >= (bottomLineY - 50) && y <= (bottomLineY + 50)) {
                    if(((y - circleRadius) >= (topLineY + circleRadius)) && ((y + circleRadius) <= imageHeight))
                        bottomLineY = (int)y;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                invalidate();
                break;
        }
        return true;
    }

    @Override
    public void setImageBitmap(Bitmap face) {
        imageWidth 	= face.getWidth();
        imageHeight = face.getHeight();

        int radius = (int)(Resources.getSystem().getDisplayMetrics().density * 20);
        touchRadius = radius;

        Bitmap bitmap = null;

        // Create a Bitmap
        bitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
        bitmapCanvas = new Canvas(bitmap);
        bitmapCanvas.drawBitmap(face, 0, 0, null);

        super.setImageBitmap(bitmap);

        // Default positions: for a 600 x 800 image the vertical lines sit at 200 and 500, handleY
        // at 400, and the horizontal lines at 200 and 560, with handleX at 300.
        leftLineX = imageWidth / 3;
        rightLineX = (int)(leftLineX * 2.5);
        handleY = imageHeight / 2;

        handleX = imageWidth / 2;
        topLineY = imageHeight / 4;
        bottomLineY = (int)(topLineY * 2.8);
    }
}

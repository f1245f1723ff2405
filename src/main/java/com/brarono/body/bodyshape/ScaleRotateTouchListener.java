package com.brarono.body.bodyshape;

import android.annotation.TargetApi;
import android.graphics.Point;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
class ScaleRotateTouchListener implements View.OnTouchListener {

    private View target; // view that is scaled and rotated

    public ScaleRotateTouchListener(View target) {

        this.target = target;

    }

    /**
     * -1 means no touch has been recorded yet, so the jitter filter below lets the first move
     * through.
     */
    float lastRawX = -1;
    float lastRawY = -1;

    // layout params of the touched handle view
    private FrameLayout.LayoutParams overlayParams;

    // layout params of the target view
    private FrameLayout.LayoutParams viewParams;

    // touch point at the start of the gesture
    Point startPoint;

    // target's start width and height
    int startWidth, startHeight;

    // target's start margins
    int startLeftMargin,startTopMargin;

    // to keep initial rotation
    int startRotation;

    // to keep track of rotation
    double lastAngle = 0;

    // handle's width and height
    int overlayWidth, overlayHeight;
    // the center point of the target view
    private Point center;

    // computes the target's center
    private void computeCenter() {
        center = new Point(target.getLeft() + (target.getWidth() / 2), target.getTop() + (target.getHeight() / 2));
    }
    // handle's start margins
    int overlayLeftMargin, overlayTopMargin;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();

        // Masking drops the pointer index, so the multi-touch variants of an action match the
        // plain cases.
        switch (action & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:

                // record the start state
                overlayParams = (FrameLayout.LayoutParams) v.getLayoutParams();
                viewParams = (FrameLayout.LayoutParams) target.getLayoutParams();

                startPoint = touchPoint(overlayParams, event);

                startWidth = viewParams.width;
                startHeight = viewParams.height;

                startLeftMargin = viewParams.leftMargin;
                startTopMargin = viewParams.topMargin;
                startRotation = (int) target.getRotation();

                overlayLeftMargin = overlayParams.leftMargin;
                overlayTopMargin = overlayParams.topMargin;
                overlayWidth = overlayParams.width;
                overlayHeight = overlayParams.height;

                lastRawX = event.getRawX();
                lastRawY = event.getRawY();

                // The center is fixed for the whole gesture. Every move scales and rotates around
                // this same point.
                computeCenter();

                break;

            case MotionEvent.ACTION_UP:

                break;

            case MotionEvent.ACTION_MOVE:

                // ignore moves smaller than 5 px
                float raw_x = event.getRawX(),
                        raw_y = event.getRawY();
                // Moves under 5 px on both axes leave lastRawX/Y untouched, so slow drags build up
                // until they pass 5 px.
                if (lastRawX != -1 && Math.abs(raw_x - lastRawX) < 5 && Math.abs(raw_y - lastRawY) < 5){

                    return false;

                }

                lastRawX = raw_x;
                lastRawY = raw_y;

                // Touch points are in the parent's coordinates: the handle's margins plus the
                // offset inside the handle.
                Point pointer1 = startPoint, pointer2 = touchPoint(overlayParams, event);

                // distances from the center to the start and the current touch point
                float startDistance =  distance(center, pointer1);
                float currentDistance =  distance(center, pointer2);

                // scale factor
                float scale =  currentDistance/startDistance;

                // new size of the target
                int newWidth = (int) (scale * startWidth);
                // If the start touch was 100 px from the center and the current one is 150 px,
                // scale is 1.5, so 200x100 becomes 300x150.
                int newHeight =  (int) (scale * startHeight);

                // resize around the start center
                FrameLayout.LayoutParams params = viewParams;

                // The margins move back by half the growth, so the center stays put. Width 200 to
                // 300 shifts leftMargin by -50.
                params.leftMargin = startLeftMargin - (newWidth - startWidth)/2;
                params.topMargin = startTopMargin - (newHeight - startHeight)/2;
                params.width = newWidth;
                params.height = newHeight;

                target.setLayoutParams(params);

                // angle between the start and the current touch point
                int  dot =
                (pointer1.x - center.x) * (pointer2.x - center.x) +
                (pointer1.y - center.y) * (pointer2.y - center.y) ;
                // acos gives only an unsigned angle in 0..180. It is NaN when a distance is 0 or
                // when the truncated distances push the ratio past ±1.
                double  radians = Math.acos(dot/(startDistance*currentDistance));
                double angle =  radians * 180 / 3.14159265359;

                // acos gave NaN: use 0 or 180 depending on the last angle
                if(Double.isNaN(angle)){
                    // On NaN, use whichever of 0 or 180 lies nearer the previous angle.
                    if(lastAngle >= 90 && lastAngle <= 270){
                        angle = 180;
                    }
                    else {
                        angle = 0;
                    }
                }else {
                    // the sign of the cross product tells the direction of the turn
                    if((pointer2.y - center.y) * (pointer1.x - center.x) <
                            (pointer1.y - center.y) * (pointer2.x - center.x)){
                        // acos cannot tell the turn direction. The cross-product sign picks the
                        // other half, so angle covers 0..360.
                        angle = 360 - angle;
                    }
                }

                lastAngle = angle;

                // set angle of rotation .
                float newRotation = (float)(startRotation + angle) % 360;

                // Start rotation plus gesture angle, modulo 360. For example, 350 + 30 gives 20.
                target.setRotation(newRotation);

                // move the handle to the rotated bottom-right corner of the target
                Point currentPoint = new Point(params.leftMargin + newWidth, params.topMargin + newHeight);
                // The handle goes to the target's unrotated bottom-right corner, rotated about the
                // center by the new rotation.
                Point changingPoint = rotatePoint(center, currentPoint, newRotation);

                FrameLayout.LayoutParams l = overlayParams;
                // Subtracting half the handle size centers the handle on that point.
                l.leftMargin = (changingPoint.x - overlayWidth/2);
                l.topMargin = (changingPoint.y - overlayHeight/2);

                v.setLayoutParams(l);

                break;

        }

        // Returning false hands the event on to the view's own onTouchEvent. Later moves only
        // arrive if that view consumes the down.
        return false;

    }

    private Point touchPoint(FrameLayout.LayoutParams overlayParams, MotionEvent event) {
        // Converts handle-local event coordinates to parent coordinates by adding the handle's
        // margins.
        return new Point(overlayParams.leftMargin + (int)event.getX(), overlayParams.topMargin + (int)event.getY());
    }

    // compute two point distance, rounded down to two decimals
    private float distance(Point center, Point pointer) {
        // Truncated to hundredths. A 3-4 offset gives 5.0, and a 1-1 offset gives 1.41.
        return (int)(100*Math.sqrt((float) ((center.x - pointer.x) * (center.x - pointer.x) + (center.y - pointer.y) * (center.y - pointer.y)))) / 100f;
    }

    // compute rotating point
    @SuppressWarnings("SuspiciousNameCombination")
    private Point rotatePoint(Point center, Point changingPoint, float angle) {
        float r = distance(center, changingPoint);
        // Degrees to radians.
        double radians = angle * 3.14159265359 / 180;
        // acos returns 0..180 degrees, which places the point at or below the center (larger y).
        // That holds for the bottom-right corner passed in.
        double a = Math.acos((changingPoint.x - center.x) / r);
        int x = (int) (center.x + r * Math.cos(a + radians));
        int y = (int) (center.y + r * Math.sin( a + radians));

        return new Point(x, y);
    }
}

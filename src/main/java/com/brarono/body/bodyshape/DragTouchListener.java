/*
 * Drags a view inside a FrameLayout by changing its margins, and moves a second, paired view by
 * the same amount so the two keep their relative position. A down event records the finger's raw
 * screen point and both views' starting margins. Each move event then sets every margin to its
 * start value plus the finger's offset from that down point. A move must follow a down, because
 * downPoint and both parameter objects are first set there.
 */
package com.brarono.body.bodyshape;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

class DragTouchListener implements View.OnTouchListener {
    Point downPoint;
    int startLeftMargin;
    int startTopMargin;
    FrameLayout.LayoutParams viewParams;
    FrameLayout.LayoutParams pairedParams;
    int pairedStartLeft;
    int pairedStartTop;
    private View pairedView;

    DragTouchListener(View pairedView) {
        this.pairedView = pairedView;
    }

    private Point getRawPoint(MotionEvent event) {
        return new Point((int) event.getRawX(), (int) event.getRawY());
    }

    // Moves the touched view and its paired view together by the drag distance.
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The mask drops the pointer index; actions other than down and move are ignored.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Layout params are fetched once and reused, so later margin edits write into
                // these same objects.
                if (this.viewParams == null) {
                    this.viewParams = (FrameLayout.LayoutParams) v.getLayoutParams();
                }
                if (this.pairedParams == null) {
                    this.pairedParams = (FrameLayout.LayoutParams) this.pairedView.getLayoutParams();
                }
                this.downPoint = getRawPoint(event);
                this.startLeftMargin = this.viewParams.leftMargin;
                this.startTopMargin = this.viewParams.topMargin;
                this.pairedStartLeft = this.pairedParams.leftMargin;
                this.pairedStartTop = this.pairedParams.topMargin;
                break;
            case MotionEvent.ACTION_MOVE:
                Point currPoint = getRawPoint(event);
                // Raw coordinates are screen-based, so the offset stays right while the view moves
                // under the finger; e.g. a finger going from (100,200) to (130,190) shifts both
                // views 30 right and 10 up.
                float dx = currPoint.x - this.downPoint.x;
                float dy = currPoint.y - this.downPoint.y;
                this.viewParams.leftMargin = (int) (this.startLeftMargin + dx);
                this.viewParams.topMargin = (int) (this.startTopMargin + dy);
                v.setLayoutParams(this.viewParams);
                this.pairedParams.leftMargin = (int) (this.pairedStartLeft + dx);
                this.pairedParams.topMargin = (int) (this.pairedStartTop + dy);
                this.pairedView.setLayoutParams(this.pairedParams);
                break;
        }
        // Returning false lets the view's own touch handling run as well.
        return false;
    }
}

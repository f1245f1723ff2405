/*
 * LinearLayout that stays square in code or XML layouts. Its three constructors just forward to
 * the superclass.
 */
package com.brarono.body.bodyshape;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class Randy_MyLinearLayout extends LinearLayout {

    public Randy_MyLinearLayout(Context context) {
        super(context);
    }

    // Uses the width spec for both dimensions, keeping the layout square.
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, a parent offering exactly 600px of width makes this view 600px tall too.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public Randy_MyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Randy_MyLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

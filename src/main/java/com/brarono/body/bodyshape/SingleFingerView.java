/*
 * A layout holding a frame image and a small push handle, sized and styled from XML attributes.
 * Construction reads the attributes, inflates the child layout and links the two views through
 * touch listeners. The first measure pass that has layout params then sizes the frame, places it
 * centered or at the offsets, and pins the handle to the frame's bottom-right corner. After that
 * the touch listeners move the views, and setInEdit only toggles whether the handle is visible.
 */
package com.brarono.body.bodyshape;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import bodyeditor.body.breastenlarger.hourglass.figure.R;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class SingleFingerView extends LinearLayout {
    /**
     * Static, so the last view inflated with a left_offset attribute sets it for every instance.
     */
    public static int startOffset = 0;
    private boolean centered = true;
    private float density;
    private Drawable frameDrawable;
    private ImageView frameView;
    private float frameWidth;
    private float frameHeight;
    private Drawable pushDrawable;
    private ImageView pushView;
    private float pushWidth;
    private float pushHeight;
    public int topOffset = 0;
    /**
     * Guards applyLayoutParams so children are sized and placed only once, leaving later moves to
     * the touch listeners.
     */
    private boolean paramsApplied = false;

    public SingleFingerView(Context context) {
        this(context, null);
    }

    public SingleFingerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleFingerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Pixels per dp, used to turn the 200 and 50 dp defaults into pixels.
        density = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0f, context.getResources().getDisplayMetrics());
        readAttributes(context, attrs);
        // Inflated without a parent, then added so it fills this view.
        View root = inflate(context, R.layout.test_image_view, null);
        addView(root, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        pushView = (ImageView) root.findViewById(R.id.push_view);
        frameView = (ImageView) root.findViewById(R.id.view);
        // The handle's listener gets the frame, and the frame's DragTouchListener gets the handle,
        // so dragging the frame carries the handle along.
        pushView.setOnTouchListener(new ScaleRotateTouchListener(frameView));
        frameView.setOnTouchListener(new DragTouchListener(pushView));
        initialize();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // With no attributes, as from the one-argument constructor, the sizes stay 0, because the
        // 200 dp and 50 dp defaults are only set inside this branch.
        if (attrs != null) {
            TypedArray attrData = context.obtainStyledAttributes(attrs, R.styleable.SingleFingerView);
            if (attrData != null) {
                int count = attrData.getIndexCount();
                frameWidth = frameHeight = 200.0f * density;
                pushWidth = pushHeight = 50.0f * density;
                // Only attributes set in XML are visited. Unset ones keep the defaults: the sizes
                // above, null drawables, centered true and offsets 0.
                for (int i = 0; i < count; i++) {
                    int attr = attrData.getIndex(i);
                    // Each index maps to one field, so the order of the branches does not matter.
                    if (attr == R.styleable.SingleFingerView_centered) {
                        centered = attrData.getBoolean(attr, true);
                    } else if (attr == R.styleable.SingleFingerView_frame) {
                        frameDrawable = attrData.getDrawable(attr);
                    } else if (attr == R.styleable.SingleFingerView_frame_height) {
                        frameHeight = attrData.getDimension(attr, 200.0f * density);
                    } else if (attr == R.styleable.SingleFingerView_frame_width) {
                        frameWidth = attrData.getDimension(attr, 200.0f * density);
                    } else if (attr == R.styleable.SingleFingerView_push) {
                        pushDrawable = attrData.getDrawable(attr);
                    } else if (attr == R.styleable.SingleFingerView_push_width) {
                        pushWidth = attrData.getDimension(attr, 50.0f * density);
                    } else if (attr == R.styleable.SingleFingerView_push_height) {
                        pushHeight = attrData.getDimension(attr, 50.0f * density);
                    } else if (attr == R.styleable.SingleFingerView_left_offset) {
                        startOffset = (int) attrData.getDimension(attr, 0.0f * density);
                    } else if (attr == R.styleable.SingleFingerView_top_offset) {
                        topOffset = (int) attrData.getDimension(attr, 0.0f * density);
                    }
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        applyLayoutParams(widthMeasureSpec, heightMeasureSpec);
    }

    private void applyLayoutParams(int widthMeasureSpec, int heightMeasureSpec) {
        if (getLayoutParams() != null && !paramsApplied) {
            System.out.println("AAAAAAAAAAAAAAAAAAA setParamsForView");
            paramsApplied = true;
            // MATCH_PARENT takes the size from the measure spec; any other value, including
            // WRAP_CONTENT's negative constant, is passed on as it is.
            int parentWidth = getLayoutParams().width == LayoutParams.MATCH_PARENT ? MeasureSpec.getSize(widthMeasureSpec) : getLayoutParams().width;
            layoutViews(parentWidth, getLayoutParams().height == LayoutParams.MATCH_PARENT ? MeasureSpec.getSize(heightMeasureSpec) : getLayoutParams().height);
        }
    }

    // Positions the frame view and puts the push handle on its bottom-right corner.
    private void layoutViews(int parentWidth, int parentHeight) {
        if (frameDrawable != null) {
            this.frameView.setBackgroundDrawable(this.frameDrawable);
        }
        if (pushDrawable != null) {
            this.pushView.setBackgroundDrawable(this.pushDrawable);
        }
        // The casts need both views' parent in the inflated layout to be a FrameLayout, since
        // margins serve as their positions.
        FrameLayout.LayoutParams frameParam = (FrameLayout.LayoutParams) this.frameView.getLayoutParams();
        frameParam.width = (int) frameWidth;
        frameParam.height = (int) frameHeight;
        if (centered) {
            // Example: in a 1080x1920 parent a 400x400 frame gets margins 340 and 760.
            frameParam.leftMargin = (parentWidth / 2) - (frameParam.width / 2);
            frameParam.topMargin = (parentHeight / 2) - (frameParam.height / 2);
        } else {
            // Negative offsets are clamped to 0.
            frameParam.leftMargin = startOffset > 0 ? startOffset : 0;
            frameParam.topMargin = topOffset > 0 ? topOffset : 0;
        }
        frameView.setLayoutParams(frameParam);
        FrameLayout.LayoutParams pushParams = (FrameLayout.LayoutParams) pushView.getLayoutParams();
        pushParams.width = (int) pushWidth;
        pushParams.height = (int) pushHeight;
        // The handle is centered on the frame's bottom-right corner; with left 340, frame width
        // 400 and handle width 100, its left margin is 340 + 400 - 50 = 690.
        pushParams.leftMargin = (int) (frameParam.leftMargin + frameWidth - pushWidth / 2.0f);
        pushParams.topMargin = (int) (frameParam.topMargin + frameHeight - pushHeight / 2.0f);
        pushView.setLayoutParams(pushParams);
    }

    private void initialize() {
    }

    // Shows the push handle while the view is being edited and hides it otherwise.
    public void setInEdit(boolean inEdit) {
        pushView.setVisibility(inEdit ? View.VISIBLE : View.GONE);
    }
}

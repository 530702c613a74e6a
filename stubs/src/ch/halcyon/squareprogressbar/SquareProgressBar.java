// Stand-in for the SquareProgressBar library (not served by any registry): an image with the
// progress drawn along its border and written as a percentage over it.
package ch.halcyon.squareprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class SquareProgressBar extends FrameLayout {
    private final ImageView imageView;
    private final TextView percentText;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private double progress;
    private boolean opacity;

    public SquareProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setStyle(Paint.Style.STROKE);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        percentText = new TextView(context);
        percentText.setTextColor(Color.WHITE);
        percentText.setTextSize(28);
        addView(percentText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setColor(String color) {
        paint.setColor(Color.parseColor(color));
        invalidate();
    }

    public void setWidth(int width) {
        paint.setStrokeWidth(width * getResources().getDisplayMetrics().density);
        invalidate();
    }

    public void setRoundedCorners(boolean roundedCorners) {
        paint.setStrokeJoin(roundedCorners ? Paint.Join.ROUND : Paint.Join.MITER);
        invalidate();
    }

    /** With opacity on, the image fades in as the progress grows. */
    public void setOpacity(boolean opacity) {
        this.opacity = opacity;
        setProgress(progress);
    }

    public void showProgress(boolean showProgress) {
        percentText.setVisibility(showProgress ? VISIBLE : GONE);
    }

    public void setProgress(double progress) {
        this.progress = progress;
        percentText.setText((int) progress + "%");
        imageView.setAlpha(opacity ? (float) progress / 100f : 1f);
        invalidate();
    }

    public double getProgress() {
        return progress;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float inset = paint.getStrokeWidth() / 2;
        Path border = new Path();
        border.addRect(inset, inset, getWidth() - inset, getHeight() - inset, Path.Direction.CW);
        PathMeasure measure = new PathMeasure(border, true);
        Path done = new Path();
        measure.getSegment(0, measure.getLength() * (float) progress / 100f, done, true);
        canvas.drawPath(done, paint);
    }
}

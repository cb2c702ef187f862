package app.ui.drawable;

import android.graphics.PixelFormat;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class HatchDrawable extends Drawable {
    public final Paint paint;
    public float[] linePoints;
    public int spacing;
    public HatchDrawable(final int spacing, final int thickness, final int color) {
        this.spacing = spacing;
        this.paint = new Paint();
        this.paint.setColor(color);
        this.paint.setStrokeWidth((float)thickness);
    }

    @Override
    public void draw(final Canvas canvas) {
        final Rect bounds = this.getBounds();
        // linePoints is filled by setBounds, which runs before the bounds can be non-empty, so it
        // is set whenever drawing happens.
        if (!bounds.isEmpty()) {
            final int unclippedSaveCount = canvas.save();
            canvas.clipRect(bounds);
            canvas.drawLines(this.linePoints, this.paint);
            canvas.restoreToCount(unclippedSaveCount);
        }
    }

    @Override
    public void setAlpha(final int alpha) {
        this.paint.setAlpha(alpha);
    }

    @Override
    public void setBounds(final int left, final int top, final int right, final int bottom) {
        // Lines are spaced one stroke width plus spacing apart. For example, width 100, height 50,
        // thickness 2 and spacing 8 give a step of 10 and (100+50+8)/10 = 15 lines, or 60 floats.
        float step = this.paint.getStrokeWidth() + (float)this.spacing;
        final int height = bottom - top;
        final int width = right - left;
        float x = 0.0F;
        this.linePoints = new float[(int)((width + height + this.spacing) / step) * 4];

        // Each line rises at 45 degrees from (x, height) to (x + height, 0), relative to the top-left
        // of the bounds, using four floats per line as drawLines expects.
        for(int i = 0; i < this.linePoints.length; i += 4) {
            this.linePoints[i] = (float)left + x;
            this.linePoints[i + 1] = (float)(top + height);
            this.linePoints[i + 2] = (float)left + x + (float)height;
            this.linePoints[i + 3] = (float)top;
            x += step;
            if (x > (float)width) {
                // past the right edge: continue with lines starting left of the origin
                step *= -1.0F;
                x = step;
            }
        }

        super.setBounds(left, top, right, bottom);
    }

    @Override
    public void setColorFilter(final ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent, because the gaps between lines leave the background showing.
        return PixelFormat.TRANSLUCENT;
    }
}

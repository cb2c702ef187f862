package app.ui.imagematrix;

import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.widget.ImageView;

import app.ui.imagezoom.ImageMatrixHost;

/**
 * A class the manages the specific functionality of scaling values on an animation
 */
public class ScaleAnimator extends BaseMatrixAnimator {
    public float pivotX;
    public float pivotY;
    public boolean usePivot;

    /**
     * Scaling uses the given pivot by default. Clear usePivot to scale about the origin, which
     * also scales the existing translation.
     */
    public ScaleAnimator(ImageMatrixHost target, float pivotX, float pivotY) {
        super(target);
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        usePivot = true;
    }

    /**
     * The animated value is the absolute target X scale, not a multiplier. Each frame applies the
     * ratio to the current scale.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ImageMatrixHost matrixHost = getTarget();
        ImageView imageView = matrixHost.getImageView();
        // With no drawable, the frame is skipped and the matrix is left untouched.
        if (imageView.getDrawable() != null) {
            Matrix imageViewMatrix = imageView.getImageMatrix();

            float[] matrixValues = getMatrixValues();
            // Load up all the current matrix values
            imageViewMatrix.getValues(matrixValues);

            // Get the next X scale, and then compare with the current X value to determine the scale factor
            float nextScale = matrixHost.adjustValue(Matrix.MSCALE_X, (Float) animation.getAnimatedValue());
            // For example, current scale 2 and next scale 3 give a factor of 1.5, applied to both
            // axes.
            float scaleFactor = nextScale / matrixValues[Matrix.MSCALE_X];

            if (usePivot) {
                imageViewMatrix.postScale(scaleFactor, scaleFactor, pivotX, pivotY);
            } else {
                imageViewMatrix.postScale(scaleFactor, scaleFactor);
            }
            // Ensure we haven't scaled out of bounds
            matrixHost.applyBounds();

            imageView.invalidate();
        }
    }
}

package app.ui.imagematrix;

import android.animation.ValueAnimator;

import app.ui.imagezoom.ImageMatrixHost;

/**
 * The most basic support for classes that implement image view animations. You can extend this to directly translate or scale values, but you can
 * still implement ValueAnimator.AnimatorUpdateListener directly if you don't think this can aid you in anyway.
 */
public abstract class BaseMatrixAnimator implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Cached matrix values in case you want to inspect the current values of the ImageView instance before applying your changes
     */
    public float[] matrixValues;

    /**
     * Host of the ImageView whose matrix is animated
     */
    public ImageMatrixHost target;

    /**
     * The nine-slot buffer is allocated once and reused, so animation frames can read the 3x3
     * matrix without allocating.
     */
    public BaseMatrixAnimator(ImageMatrixHost target) {
        this.target = target;
        this.matrixValues = new float[9];
    }

    public ImageMatrixHost getTarget() {
        return target;
    }

    /**
     * Returns the shared buffer itself, not a copy. Its contents are overwritten on every
     * animation update.
     */
    public float[] getMatrixValues() {
        return matrixValues;
    }
}

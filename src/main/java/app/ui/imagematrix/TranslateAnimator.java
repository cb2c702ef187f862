package app.ui.imagematrix;

import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.widget.ImageView;

import app.ui.imagezoom.ImageMatrixHost;

/**
 * A class the manages the specific functionality of translating values on an animation
 */
public class TranslateAnimator extends BaseMatrixAnimator {

    public TranslateAnimator(ImageMatrixHost target) {
        super(target);
    }

    /**
     * The animator must carry Float properties named "translateX" and "translateY". They are
     * absolute target offsets, not per-frame deltas.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ImageMatrixHost matrixHost = getTarget();
        ImageView imageView = matrixHost.getImageView();

        Matrix imageViewMatrix = imageView.getImageMatrix();

        // Reads the current translation so the post below moves only by the difference. For
        // example, current 40 and target 100 posts a shift of 60.
        float[] matrixValues = getMatrixValues();
        imageViewMatrix.getValues(matrixValues);

        // Get the adjusted X and Y values for translation
        float adjustedX = matrixHost.adjustValue(Matrix.MTRANS_X, (Float) animation.getAnimatedValue("translateX"));
        float adjustedY = matrixHost.adjustValue(Matrix.MTRANS_Y, (Float) animation.getAnimatedValue("translateY"));

        // Post translate on the matrix values
        imageViewMatrix.postTranslate(adjustedX - matrixValues[Matrix.MTRANS_X], adjustedY - matrixValues[Matrix.MTRANS_Y]);

        // The view's matrix is edited in place, so the view has to be redrawn explicitly.
        imageView.invalidate();
    }
}

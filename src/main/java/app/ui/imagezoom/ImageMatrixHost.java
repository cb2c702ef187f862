package app.ui.imagezoom;

import android.widget.ImageView;

/**
 * Holds the ImageView whose image matrix the imagematrix animators change.
 */
public interface ImageMatrixHost {
    ImageView getImageView();

    /**
     * Returns the value to use for the matrix entry at matrixIndex (a Matrix.MSCALE_X/MTRANS_X/...
     * index) when an animation asks for value.
     */
    float adjustValue(int matrixIndex, float value);

    /**
     * Keeps the image inside the view's bounds after the matrix was changed.
     */
    void applyBounds();
}

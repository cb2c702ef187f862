package app.zenrazo.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlavo.zenrazo.R;
import com.zenlavo.oss.android.views.ShrinkableContentLayout;

/**
 * Base fragment that wraps its content view in a ShrinkableContentLayout.
 */
public abstract class MaxViewFragment<T extends OverlayCallbacks> extends BaseScanFragment<T> {

    /**
     * Final, so subclasses provide their view through createContent() and always get the wrapper.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final long start = System.nanoTime();
        LogMeEasy(1, "onCreateView()", Boolean.FALSE);

        // Inflate the layout for this fragment
        final ShrinkableContentLayout layout = (ShrinkableContentLayout) inflater.inflate(R.layout
                .fragment_max_view_wrapper, container, false);
        // The content is built after the wrapper and then added to it as a child.
        final View content = createContent(inflater, container, savedInstanceState);
        // The content's background moves onto the wrapper, so it is painted once and spans the
        // whole shrinkable layout.
        layout.setBackground(content.getBackground());
        content.setBackground(null);
        layout.addView(content);

        final long end = System.nanoTime();
        // The time is in nanoseconds, measured from the start of this method.
        LogMeEasy(1, "onCreateView() took: " + (end - start) + " ns", Boolean.FALSE);
        return layout;
    }

    /**
     * Creates the content view that gets wrapped in the max view layout.
     *
     * @param inflater Used as LayoutInflater
     * @param container Used as ViewGroup
     * @param savedInstanceState Used as Bundle
     * @return the content view
     */
    public abstract View createContent(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState);
}

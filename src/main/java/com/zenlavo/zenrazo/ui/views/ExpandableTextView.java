/*
 * A text view that shows long text cut short with a tappable label, and animates between that and
 * the full text with its own label. setText stores the first text and flags onMeasure, which lays
 * the view out and, above five lines, swaps in a truncated copy ending in the more-label. Tapping
 * either label runs toggle, which calls expand or collapse. Each one animates the layout height
 * with a ValueAnimator, swaps the text, and updates the expanded and animating flags when the
 * animation ends. Both labelled texts are built once from the stored text and then reused.
 */
package com.zenlavo.zenrazo.ui.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.Layout;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

import com.zenlavo.zenrazo.R;

public class ExpandableTextView extends AppCompatTextView {

    public static final int ANIMATION_DURATION_MILLIS = 500;
    /**
     * Line count above which the text is truncated on first layout, and the line limit set again
     * after collapsing.
     */
    private static final int MAX_LINES = 5;
    /**
     * Separator between the text and either label; its length is also taken off when trimming for
     * the more-label.
     */
    private static final String ELLIPSIS = "  ";

    /**
     * Read from the attributes in the constructor and used only as a guard: a negative value makes
     * expand and collapse return false.
     */
    private final int mMaxLines;
    private final String mReadMore;
    private final String mReadLess;
    /**
     * Set by setText when the original text is first stored, and cleared by onMeasure after its
     * one extra layout pass.
     */
    private boolean mLayoutAfterTextChanged = false;

    /**
     * Attached to the label at the end of both labelled texts, so tapping either label flips the
     * state.
     */
    private final ClickableSpan mClickableSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            toggle();
        }
    };

    private SpannableStringBuilder mSpannableReadMore;
    private SpannableStringBuilder mSpannableReadLess;

    private CharSequence mOriginalText;

    /**
     * Height measured at the start of the last expand, and the target height of the next collapse.
     */
    private int mOriginalHeight;

    /**
     * Turns true only when the expand animation ends and false when the collapse animation ends,
     * so it keeps its old value while animating.
     */
    private boolean mExpanded;

    private boolean mAnimating;

    private long mAnimationDuration;

    private TimeInterpolator mExpandInterpolator;

    private TimeInterpolator mCollapseInterpolator;

    private OnExpandListener mOnExpandListener;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableTextView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        mAnimationDuration = ANIMATION_DURATION_MILLIS;
        mMaxLines = getMaxLines();
        mExpandInterpolator = new AccelerateDecelerateInterpolator();
        mCollapseInterpolator = new AccelerateDecelerateInterpolator();

        setFocusable(false);
        setClickable(false);

        mReadMore = context.getString(R.string.read_more_label);
        mReadLess = context.getString(R.string.read_less_label);
    }

    private void setAnimating(boolean animating) {
        this.mAnimating = animating;
    }

    private void setExpanded(boolean expanded) {
        this.mExpanded = expanded;
    }

    /**
     * Toggles expand/collapse behavior. {@link ExpandableTextView} will be collapsed or expanded.
     *
     * @return true = success.  false = failure.
     */
    public boolean toggle() {
        if (mExpanded) {
            return this.collapse();
        } else {
            return this.expand();
        }
    }

    private void applyText() {
        toggleText();
    }

    /**
     * The mapping is inverted: with mExpanded true this sets the truncated more-text, otherwise
     * the full less-text, because callers run it before the flag flips. LinkMovementMethod is set
     * each time so the label span gets taps.
     */
    private void toggleText() {
        MovementMethod movementMethod = makeLinksClickable();
        if (mExpanded) {
            if (mSpannableReadMore == null) {
                makeReadMoreText();
            }
            setText(mSpannableReadMore);
            setMovementMethod(movementMethod);
        } else {
            if (mSpannableReadLess == null) {
                makeReadLessText();
            }
            setText(mSpannableReadLess);
            setMovementMethod(movementMethod);
        }
    }

    /**
     * Collapses {@link ExpandableTextView} with animation.
     *
     * @return true = success.  false = failure.
     */
    public boolean collapse() {
        if (!mExpanded || mAnimating || mMaxLines < 0) {
            return false;
        }
        setAnimating(true);

        if (mOnExpandListener != null) {
            mOnExpandListener.onCollapse(this);
        }

        final int finalHeight = mOriginalHeight;
        final int startHeight = getMeasuredHeight();

        ValueAnimator valueAnimator = ValueAnimator.ofInt(startHeight, finalHeight);

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                // Each frame writes a fixed height into the layout params, so the view must have
                // layout params while it animates.
                layoutParams.height = (Integer) animation.getAnimatedValue();
                setLayoutParams(layoutParams);
            }
        });

        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Text and line limit change back only after the animation, while mExpanded is
                // still true, so toggleText picks the truncated more-text.
                setMaxLines(MAX_LINES);
                applyText();
                setExpanded(false);
                setAnimating(false);
            }
        });
        valueAnimator.setInterpolator(mCollapseInterpolator);
        valueAnimator.setDuration(mAnimationDuration).start();
        return true;
    }

    /**
     * Expands {@link ExpandableTextView} with animation.
     *
     * @return true = success.  false = failure.
     */
    public boolean expand() {
        if (mExpanded || mAnimating || mMaxLines < 0) {
            return false;
        }
        setAnimating(true);

        if (mOnExpandListener != null) {
            mOnExpandListener.onExpand(this);
        }

        // Measures at the current width with unbounded height to record the collapsed height
        // before the text changes.
        final int widthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        final int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measure(widthSpec, heightSpec);

        mOriginalHeight = getMeasuredHeight();

        // Lifts the line limit and, with mExpanded still false, sets the full text with the
        // less-label; the second measure then gives the height to animate to.
        setMaxLines(Integer.MAX_VALUE);
        toggleText();

        measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY), heightSpec);

        final int finalHeight = getMeasuredHeight();

        ValueAnimator valueAnimator = ValueAnimator.ofInt(mOriginalHeight, finalHeight);

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                layoutParams.height = (Integer) animation.getAnimatedValue();
                setLayoutParams(layoutParams);
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setExpanded(true);
                setAnimating(false);
            }
        });
        valueAnimator.setInterpolator(mExpandInterpolator);
        valueAnimator.setDuration(mAnimationDuration).start();
        return true;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Only the first non-empty text is stored; later calls, including toggleText setting
        // labelled texts, leave mOriginalText and both cached texts as they are.
        if (text != null && text.length() > 0 && mOriginalText == null) {
            mOriginalText = text;
            mLayoutAfterTextChanged = true;
        }

        super.setText(text, type);
    }

    public void setAnimationDuration(long animationDuration) {
        this.mAnimationDuration = animationDuration;
    }

    public TimeInterpolator getCollapseInterpolator() {
        return mCollapseInterpolator;
    }

    public void setCollapseInterpolator(TimeInterpolator collapseInterpolator) {
        this.mCollapseInterpolator = collapseInterpolator;
    }

    public TimeInterpolator getExpandInterpolator() {
        return mExpandInterpolator;
    }

    public void setExpandInterpolator(TimeInterpolator expandInterpolator) {
        this.mExpandInterpolator = expandInterpolator;
    }

    public void setInterpolator(TimeInterpolator interpolator) {
        this.mExpandInterpolator = interpolator;
        this.mCollapseInterpolator = interpolator;
    }

    public OnExpandListener getOnExpandListener() {
        return mOnExpandListener;
    }

    public void setOnExpandListener(OnExpandListener onExpandListener) {
        this.mOnExpandListener = onExpandListener;
    }

    private void makeReadMoreText() {
        Layout layout = getLayout();

        if (layout == null) {
            return;
        }

        // getLineEnd(3) is the end of the fourth line; the text is cut back by the separator and
        // label lengths so the label ends there. If that line ends at 200 and the label has 9
        // characters, 200 - 2 - 9 = 189 characters stay. Math.max keeps the end at zero or above
        // for short text.
        final int lineEndIndex = layout.getLineEnd(3);
        final CharSequence trimmedOriginalText = mOriginalText.subSequence(0, Math.max(0, lineEndIndex - ELLIPSIS.length()
            - mReadMore.length()));

        mSpannableReadMore = new SpannableStringBuilder(trimmedOriginalText + ELLIPSIS + mReadMore);
        mSpannableReadMore.setSpan(mClickableSpan, mSpannableReadMore.length() - mReadMore.length(),
            mSpannableReadMore.length(),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void makeReadLessText() {
        mSpannableReadLess = new SpannableStringBuilder(mOriginalText + ELLIPSIS + mReadLess);
        mSpannableReadLess.setSpan(mClickableSpan, mSpannableReadLess.length() - mReadLess.length(),
            mSpannableReadLess.length(),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private MovementMethod makeLinksClickable() {
        return LinkMovementMethod.getInstance();
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    @Override
    public void onMeasure(final int widthSpec, final int heightSpec) {
        // Runs once after the original text is set: it measures and lays out at the origin so
        // getLineCount reflects the new text. With more than five lines it sets mExpanded to true
        // for a moment so toggleText installs the truncated more-text, then resets it to false.
        // The final super.onMeasure measures whatever text is now set.
        if (mLayoutAfterTextChanged) {
            super.onMeasure(widthSpec, heightSpec);
            layout(0, 0, getMeasuredWidth(), getMeasuredHeight());

            if (getLineCount() > MAX_LINES) {
                mExpanded = true;
                toggleText();
                mExpanded = false;
            }
            mLayoutAfterTextChanged = false;
        }
        super.onMeasure(widthSpec, heightSpec);
    }

    /**
     * Callback invoked when an expansion toggle action occurs.
     */
    public interface OnExpandListener {
        /**
         * Called when an expand action starts.
         */
        void onExpand(ExpandableTextView view);

        /**
         * Called when a collapse action starts.
         */
        void onCollapse(ExpandableTextView view);
    }
}

/*
 * Forwards animation settings to the ViewPropertyAnimator of a view held through a WeakReference.
 * Every call first fetches the view and silently does nothing once it has been collected: setters
 * still return this for chaining and getDuration2 returns 0. Listeners go straight to the animator
 * on SDK 16 and above; below that, the caller's listener is stored as a view tag and a
 * ListenerDispatcher is installed instead, which runs one-shot start and end actions, swaps in a
 * hardware layer for the run and forwards each callback to the tagged listener.
 */
package ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.core.view.ViewPropertyAnimatorUpdateListener;

import java.lang.ref.WeakReference;

// Wrapper around view.animate() that only holds weak references
public final class WeakViewAnimator {
	public WeakReference<View> viewRef;
	public Runnable startAction = null;
	public Runnable endAction = null;
	/**
	 * -1 means no saved layer type; any other value is restored on the view when the animation
	 * ends and then reset to -1.
	 */
	public int layerType = -1;

	public static class ListenerDispatcher implements ViewPropertyAnimatorListener {
		public WeakViewAnimator owner = null;
		/**
		 * Set after an end is forwarded and cleared by the next start, so below SDK 16 only the
		 * first end per start reaches the actions and the listener.
		 */
		public boolean endCalled = false;

		public ListenerDispatcher( WeakViewAnimator owner ) {
			this.owner = owner;
		}

		@Override
		public void onAnimationStart( View v ) {
			endCalled = false;

			if( owner.layerType > -1 ) {
				// The hardware layer is only for the run; onAnimationEnd puts back the saved type.
				v.setLayerType( View.LAYER_TYPE_HARDWARE, null );
			}

			if( owner.startAction != null ) {
				Runnable a = owner.startAction;
				// Cleared before running so the action fires once even if the animation is started
				// again.
				owner.startAction = null;
				a.run();
			}

			// the caller's listener is kept as a view tag
			Object o = v.getTag( 2113929216 );
			ViewPropertyAnimatorListener l = o instanceof ViewPropertyAnimatorListener ? (ViewPropertyAnimatorListener) o : null;
			if( l != null ) {
				l.onAnimationStart( v );
			}
		}

		@Override
		@SuppressLint( "WrongConstant" )
		public void onAnimationEnd( View v ) {
			if( owner.layerType > -1 ) {
				v.setLayerType( owner.layerType, null );
				// Resetting to -1 makes the restore happen once per saved value.
				owner.layerType = -1;
			}

			// below SDK 16 the end notification is passed on only once per start
			if( Build.VERSION.SDK_INT < 16 && endCalled ) {
				return;
			}

			if( owner.endAction != null ) {
				Runnable a = owner.endAction;
				owner.endAction = null;
				a.run();
			}
			Object o = v.getTag( 2113929216 );
			ViewPropertyAnimatorListener l = o instanceof ViewPropertyAnimatorListener ? (ViewPropertyAnimatorListener) o : null;
			if( l != null ) {
				l.onAnimationEnd( v );
			}
			endCalled = true;
		}

		@Override
		public void onAnimationCancel( View v ) {
			Object o = v.getTag( 2113929216 );
			ViewPropertyAnimatorListener l = o instanceof ViewPropertyAnimatorListener ? (ViewPropertyAnimatorListener) o : null;
			if( l != null ) {
				l.onAnimationCancel( v );
			}
		}
	}

	public WeakViewAnimator( View view ) {
		viewRef = new WeakReference<>( view );
	}

	public WeakViewAnimator alpha2( float value ) {
		View view = viewRef.get();
		if( view != null ) {
			view.animate().alpha( value );
		}
		return this;
	}

	public void cancel2() {
		View view = viewRef.get();
		if( view != null ) {
			view.animate().cancel();
		}
	}

	public long getDuration2() {
		View view = viewRef.get();
		if( view != null ) {
			return view.animate().getDuration();
		}
		// 0 stands for a collected view as well as for a real zero duration.
		return 0;
	}

	public WeakViewAnimator setDuration2( long value ) {
		View view = viewRef.get();
		if( view != null ) {
			view.animate().setDuration( value );
		}
		return this;
	}

	public WeakViewAnimator setInterpolator2( Interpolator value ) {
		View view = viewRef.get();
		if( view != null ) {
			view.animate().setInterpolator( value );
		}
		return this;
	}

	public WeakViewAnimator setStartDelay2( long value ) {
		View view = viewRef.get();
		if( view != null ) {
			view.animate().setStartDelay( value );
		}
		return this;
	}

	public WeakViewAnimator translationY2( float value ) {
		View view = viewRef.get();
		if( view != null ) {
			view.animate().translationY( value );
		}
		return this;
	}

	public void start2() {
		View view = viewRef.get();
		if( view != null ) {
			view.animate().start();
		}
	}

	public WeakViewAnimator setListener2( final ViewPropertyAnimatorListener listener ) {
		View view = viewRef.get();
		if( view != null ) {
			// From SDK 16 the tag and dispatcher are bypassed, so startAction, endAction and
			// layerType are not applied on that path.
			if( Build.VERSION.SDK_INT >= 16 ) {
				setListenerInternal2( view, listener );
			} else {
				view.setTag( 2113929216, listener );
				setListenerInternal2( view, new ListenerDispatcher( this ) );
			}
		}

		return this;
	}

	public final void setListenerInternal2( final View view, final ViewPropertyAnimatorListener listener ) {
		if( listener != null ) {
			view.animate().setListener( new AnimatorListenerAdapter() {
				@Override
				public void onAnimationStart( Animator animation ) {
					listener.onAnimationStart( view );
				}

				@Override
				public void onAnimationEnd( Animator animation ) {
					listener.onAnimationEnd( view );
				}

				@Override
				public void onAnimationCancel( Animator animation ) {
					listener.onAnimationCancel( view );
				}
			} );
		} else {
			// A null listener clears whatever listener the animator had.
			view.animate().setListener( null );
		}
	}

	public WeakViewAnimator setUpdateListener2( final ViewPropertyAnimatorUpdateListener listener ) {
		final View view = viewRef.get();
		// Below SDK 19 the call does nothing; a null listener leaves f null and so clears the
		// update listener.
		if( view != null && Build.VERSION.SDK_INT >= 19 ) {
			ValueAnimator.AnimatorUpdateListener f = null;
			if( listener != null ) {
				f = new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate( ValueAnimator animation ) {
						listener.onAnimationUpdate( view );
					}
				};
			}
			view.animate().setUpdateListener( f );
		}
		return this;
	}
}

/*
 * Shows the login credentials screen, wires its buttons and email field to
 * LoginCredentialsViewModel, and plays a logo intro before the form is used. onCreate builds the
 * view model through a factory and starts an asynchronous security provider install, so
 * createContent can bind the layout to that view model, attach listeners and choose one of two
 * logo paths. On the slide path a global layout listener waits for measured sizes, then
 * animateLogo slides the logo up and runs an alpha animation on the controls. On the static path
 * the logo stays put and the animation-done flag is set after the callback's delay. A failed
 * provider install shows dialogs, and a return from the recovery screen retries the install on the
 * next onResume.
 */
package app.login

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.zenrazo.core.MaxViewFragment
import app.zenrazo.databinding.EmailEntryBinding
import com.zenlavo.zenrazo.CalroNiaApp
import com.zenlavo.zenrazo.R
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.security.ProviderInstaller

@Suppress("deprecation")
class LoginCredentialsFragment : MaxViewFragment<LoginCallbacks>(), ProviderInstaller.ProviderInstallListener {

    /**
     * Set in onActivityResult for request code 1 and read in onResume, so the install retry runs
     * once after returning from the recovery screen.
     */
    private var needsPlayServicesRetry: Boolean = false

    private lateinit var binding: EmailEntryBinding

    private lateinit var viewModel: LoginCredentialsViewModel

    /**
     * Once any view of this fragment is destroyed this stays true, so every later view skips the
     * slide animation.
     */
    private var viewDestroyed : Boolean= false

    companion object {
        const val LOGOUT_KEY = "logout_action"
    }

    override fun canScan(): Boolean = false

    private fun bindListeners() {

        // The view model ignores the call while an auth task is already running.
        binding.secondaryButton.setOnClickListener {
            logger.log(16, "clicked sign in button")
            viewModel.attemptLogin(callback)
            binding.secondaryButton.isEnabled = false
        }

        binding.primaryButton.setOnClickListener {
            logger.log(16, "clicked resend button")
            callback.onInitiateResendAccessCode()
        }

        binding.statusIcon.setOnClickListener {
            callback.requestCameraPermission()
        }

        binding.helperText.setOnClickListener {
            log(18, "Login Screen clicked privacy policy")
            startActivity(Intent(Intent.ACTION_VIEW,
                Uri.parse(resources.getString(R.string.privacy_policy_link))))
        }
        // KeyboardListener
        binding.emailInput.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // IME_NULL covers the Enter key, and the other id is the loginActionId resource
                // value. Either one starts a login, and returning true consumes the event.
                if (actionId == EditorInfo.IME_NULL || actionId == resources.getInteger(R.integer.loginActionId)) {
                    viewModel.attemptLogin(callback)
                    return true
                }
                return false
            }
        })
        // Clears a stale error when a new auth task starts. A change back to false leaves the
        // field as it is.
        viewModel.authTaskLiveData.observe(viewLifecycleOwner,
            { authTaskActive ->
                if (authTaskActive == true) {
                    binding.emailInput.error = null
                }
            })
    }

    override fun createContent(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View? {
        log(16, "LoginCredentialsFragment onCreate")
        // attachToRoot is false, so the caller attaches the returned root.
        binding = DataBindingUtil.inflate(inflater, R.layout.login_fragment_credentials, container, false)

        binding.lifecycleOwner = viewLifecycleOwner
        // viewModel is lateinit and set in onCreate, so onCreate must run before createContent or
        // this throws.
        binding.viewModel = viewModel

        bindListeners()

        var loadingAnim = false

        // slide animation only on a first view creation that does not follow a logout
        if(!viewDestroyed) {
            // A missing or false LOGOUT_KEY gives a slide, so a null arguments bundle also gives
            // true. LOGOUT_KEY = true gives the static path.
            loadingAnim = arguments?.getBoolean(LOGOUT_KEY, false) != true
        }

        startLoadingAnimation(loadingAnim)
        return binding.root
    }

    private fun startLoadingAnimation(showSlideAnim: Boolean) {
        if (showSlideAnim) {
            log(16, "LoginCredentialsFragment loadingAnim: show static anim then slide anim to login")

        }else {
            log(16, "LoginCredentialsFragment loadingAnim: show static anim and go to dashboard")
        }

        val logoImage = binding.ccLogoImage
        if (showSlideAnim) {
            // Heights and top are zero before layout, so measuring waits for a global layout pass.
            logoImage.viewTreeObserver.addOnGlobalLayoutListener(LogoLayoutListener(this))
        } else {
            // Runs after the callback's delay. If onLeavingSplashScreen returns true, neither the
            // flag nor the listener is set. The pre-draw listener removes itself on its first
            // frame.
            val logoAnimStaticDelayed : () -> Unit = {
                if (!callback.onLeavingSplashScreen()) {
                    viewModel.markAnimationDone()
                    logoImage.viewTreeObserver.addOnPreDrawListener(ImagePreDrawListener(logoImage))
                }
            }
            callback.runAfterDelay(logoAnimStaticDelayed)
        }
    }

    /**
     * Example: parent height 1000, logo height 200, top 100 gives (800 / 2) - 100 = 300. The logo
     * jumps 300px down to the parent's vertical centre, then after 1000 ms slides back to 0 over
     * 500 ms. The halving is integer division, so an odd difference loses half a pixel.
     */
    private fun animateLogo(logoLayoutListener: ViewTreeObserver.OnGlobalLayoutListener) {
        val logoImage = binding.ccLogoImage
        if (callback != null && !callback.onLeavingSplashScreen()) {
            val logoParent = logoImage.parent as View
            val offset = ((logoParent.height - logoImage.height) / 2) - logoImage.top.toFloat()
            logoImage.translationY = offset
            val slideUp = ObjectAnimator.ofFloat(logoImage, "translationY", offset, 0f)
            slideUp.startDelay = 1000
            slideUp.duration = 500
            slideUp.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                // One Animation object runs on all five controls. fillAfter keeps its final state
                // on them, and only then is the animation-done flag set.
                override fun onAnimationEnd(animation: Animator) {
                    val alphaAnimation = AnimationUtils.loadAnimation(CalroNiaApp.getInstance(), R.anim.login_alpha_anim)
                    alphaAnimation.fillAfter = true
                    binding.emailInput.startAnimation(alphaAnimation)
                    binding.statusIcon.startAnimation(alphaAnimation)
                    binding.secondaryButton.startAnimation(alphaAnimation)
                    binding.primaryButton.startAnimation(alphaAnimation)
                    binding.helperText.startAnimation(alphaAnimation)
                    viewModel.markAnimationDone()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            slideUp.start()
        }
        // Removed after the first call whether or not the slide ran, so later layout passes do not
        // start it again. isAlive is checked because removing from a dead observer throws.
        if (logoImage.viewTreeObserver.isAlive) {
            logoImage.viewTreeObserver.removeOnGlobalLayoutListener(logoLayoutListener)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The provider keeps one instance per fragment across configuration changes, so this
        // factory runs only when none exists yet.
        viewModel = ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return LoginCredentialsViewModel(logger, syncSettings, lowerEnv, CalroNiaApp.getInstance()) as T
            }
        }).get(LoginCredentialsViewModel::class.java)
        // The result arrives through onProviderInstalled or onProviderInstallFailed.
        ProviderInstaller.installIfNeededAsync(lifecycleActivity, this)
    }

    override fun onProviderInstalled() {
        viewModel.setLoading(true)
    }

    override fun onProviderInstallFailed(errorCode: Int, recoveryIntent: Intent?) {
        // Resolvable errors offer an update through recoveryIntent with request code 1, which
        // onActivityResult watches. Other errors, and Cancel, go to the warning dialog. Neither
        // dialog can be dismissed without pressing a button.
        if (GoogleApiAvailability.getInstance().isUserResolvableError(errorCode)) {
            val builder = AlertDialog.Builder(lifecycleActivity, R.style.AlertDialogStyle)
            builder.setTitle(getString(R.string.updateGooglePlayServiceDialogTitle))
            builder.setMessage(getString(R.string.updateGooglePlayServiceDialogMessage))
            builder.setPositiveButton(getString(R.string.updateButton)) { _, _ -> startActivityForResult(recoveryIntent, 1) }
            builder.setNegativeButton(getString(R.string.cancel)) { _, _ -> showPlayServicesWarning() }
            builder.setCancelable(false)
            builder.show()
        } else showPlayServicesWarning()
    }

    private fun showPlayServicesWarning() {
        val builder = AlertDialog.Builder(lifecycleActivity, R.style.AlertDialogStyle)
        builder.setTitle(getString(R.string.googlePlayServiceWarningDialogTitle))
        builder.setMessage(getString(R.string.googlePlayServiceWarningDialogMessage))
        // Acknowledging the warning sets the loading flag just as a successful install does.
        builder.setPositiveButton(getString(R.string.ok)) { _, _ -> viewModel.setLoading(true) }
        builder.setCancelable(false)
        builder.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result code counts, including a cancelled update.
        if (requestCode == 1) needsPlayServicesRetry = true
    }

    override fun onResume() {
        super.onResume()
        // The flag is reset after the check, so one return from the recovery screen starts exactly
        // one retry.
        if (needsPlayServicesRetry) ProviderInstaller.installIfNeededAsync(lifecycleActivity, this)
        needsPlayServicesRetry = false
    }

    override fun onDestroyView() {
        // Set before super so the flag is in place before the view is torn down.
        viewDestroyed = true
        super.onDestroyView()
    }

    class LogoLayoutListener(private val fragment: LoginCredentialsFragment) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // On API 29 and lower the slide waits for the callback's delay; newer versions animate
            // inside this layout pass.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                fragment.callback.runAfterDelay(LogoLayoutAction(fragment, this))
            } else
                fragment.animateLogo(this)
        }

        /**
         * Carries the listener so that animateLogo can unregister it when the delayed action runs.
         */
        internal class LogoLayoutAction(private val fragment: LoginCredentialsFragment, private val listener: LogoLayoutListener) : () -> Unit {
            override fun invoke() {
                retryLayoutAnimation()
            }
            private fun retryLayoutAnimation() { fragment.animateLogo(listener) }
        }
    }

    class ImagePreDrawListener(private val view: ImageView) : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            val observer = view.viewTreeObserver
            // Returns true so the frame is still drawn. Removal limits this to one frame.
            if (observer.isAlive) observer.removeOnPreDrawListener(this)
            return true
        }
    }
}

package com.zenlavo.zenrazo.ui.login

/**
 * Features of the login screens that a build can switch off.
 */
object FeatureFlags {
    /** The activation screen offers a link to the support page. */
    const val isHelpEnabled = true
}

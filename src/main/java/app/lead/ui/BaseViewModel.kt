package app.lead.ui

import androidx.lifecycle.ViewModel

/**
 * Sealed, so every subclass must be declared within this module.
 */
sealed class BaseViewModel : ViewModel() {

    /**
     * The empty companion gives extension functions a receiver.
     */
    companion object
}

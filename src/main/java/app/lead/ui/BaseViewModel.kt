package app.lead.ui

import androidx.lifecycle.ViewModel

/**
 * Abstract, so the Java DefaultLeadFieldListViewModel can extend it too.
 */
abstract class BaseViewModel : ViewModel() {

    /**
     * The empty companion gives extension functions a receiver.
     */
    companion object
}

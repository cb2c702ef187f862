/*
 * Displays the private note of one appointment. onCreateView takes the appointment id from the
 * saved state or the arguments and inflates the layout. It then launches a coroutine that reads
 * the appointment from the repository on the IO dispatcher and writes its private note into the
 * text view on the main thread. The coroutine scope belongs to this fragment and is cancelled in
 * onDetach.
 */
package com.zenlavo.zenrazo.ui.appointments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.zenlavo.zenrazo.R
import app.data.repository.AppointmentRepository
import dagger.android.support.AndroidSupportInjection
import app.zenrazo.core.BannerConfig
import app.zenrazo.core.BaseScanFragment
import app.model2.Appointment
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PrivateNotesFragment : BaseScanFragment<Void>() {

    @Inject
    lateinit var appointmentRepository: AppointmentRepository

    lateinit var appointmentId: String
    private lateinit var fragView: View
    /**
     * Runs on the main dispatcher, so code after withContext touches views on the UI thread.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)
    private var note: Appointment? = null

    override fun canScan(): Boolean {
        return false
    }

    override fun getToolbarConfig(): BannerConfig {
        return BannerConfig(true, getString(R.string.private_note_card_title), null, false, false)
    }

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A saved state takes priority over the arguments. The id key must be present in whichever
        // bundle is used, or this throws.
        val args = savedInstanceState ?: arguments
            ?: throw UnsupportedOperationException("arguments must not be null")

        appointmentId = args.getString("APPOINTMENT_ID_PARAM_ID", null)
            ?: throw UnsupportedOperationException("missing appointmentId")

        fragView = inflater.inflate(R.layout.fragment_private_note, container, false)

        coroutineScope.launch {

            withContext(Dispatchers.IO) {
                // Only the repository call runs on IO. The result is assigned to note before the
                // coroutine resumes on Main.
                note = appointmentRepository.findAppointmentById(appointmentId)
            }

            val noteTextView = fragView.findViewById<AppCompatTextView>(R.id.privateNotes)!!
            // If no appointment is found or it has no private note, the text is set to null and
            // the view shows nothing. The !! above throws if the layout lacks the privateNotes
            // view.
            noteTextView.text = note?.privateNote

        }

        return fragView
    }

    override fun onDetach() {
        super.onDetach()
        // Cancelling here stops a load that is still pending when the fragment detaches.
        coroutineScope.cancel()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Uses the same key onCreateView reads, so recreation finds the id even without arguments.
        outState.putString("APPOINTMENT_ID_PARAM_ID", appointmentId)
        super.onSaveInstanceState(outState)
    }
    
    companion object {
        
        /**
         * Creates a new PrivateNotesFragment with the given APPOINTMENT_ID_PARAM_ID argument
         */
        fun newInstance(args: Bundle) =
            PrivateNotesFragment().apply {
                arguments = args
            }
    }
    
    
    
}

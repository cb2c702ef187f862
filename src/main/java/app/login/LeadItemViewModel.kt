package app.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The title of the "QR code scanned" screen (login_fragment_qr_code_scan_success). */
class LeadItemViewModel(title: String?) : ViewModel() {
  val title = MutableLiveData(title)
}

package app.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The failure alert's title and message, as login_fragment_alert shows them. */
class ExhibitorViewModel(title: String?, message: String?) : ViewModel() {
  val titleText = MutableLiveData(title)
  val subtitleText = MutableLiveData(message)
}

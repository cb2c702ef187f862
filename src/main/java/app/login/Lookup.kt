package app.login

import android.nfc.Tag
import app.zenrazo.core.BadgeParser
import app.zenrazo.core.BadgeParser.ScanHandler
import app.zenrazo.core.NfcTagReader
import com.zenlavo.zenrazo.CalroNiaApp
import com.zenlavo.zenrazo.R
import com.zenlavo.zenrazo.backend.services.auth.LookupException
import com.zenlavo.zenrazo.backend.services.auth.LookupResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException

/**
 * scannedValue must be a String or an NFC Tag, or this throws. The work runs on IO, and results
 * are always reported on Main.
 */
suspend fun lookupTask(scannedValue: Any, accessCode: String, loginCallbacks: LoginCallbacks) {
  withContext(Dispatchers.IO) {
    val tag: Tag?
    val text: String?
    // determine type of object
    val source: String
    // parse into object depending on its actual type
    if (scannedValue is String) {
      tag = null
      text = scannedValue
      source = "text"
    } else if (scannedValue is Tag) {
      tag = scannedValue
      text = null
      source = "nfc"
    } else {
      throw UnsupportedOperationException("scannedValue object type is not supported ")
    }
    // map callbacks for lookup results
    val handler: ScanHandler<Any?> = object : ScanHandler<Any?> {
      override fun lookup(code: String?, confirmationCode: String?): Any? {
        var result: Any? = null
        try {
          // The last argument is true only for NFC scans.
          result =
            loginCallbacks.loginController.lookupAccount(accessCode, confirmationCode, "nfc" == source)
        } catch (e: LookupException) {
          // anything other than not found
          // is unexpected here, so return it
          if (e.reason != 0) {
            result = e
          }
        } catch (e: IOException) {
          // reported as an unexpected error
          result = e
        }
        return result
      }

      override fun fallback(code: String?, text: String?): Any? {
        // accounts not found by scanned data
        // are not supported, they are looked up
        // according to protocol, thus this being null
        return null
      }
    }
    val result = if (tag != null) {
      // if it was an ndef badge
      // but had bad data
      // let it pass and raise error
      NfcTagReader.readTagText(tag)?.let { BadgeParser.parse(handler, it) }
    } else {
      // text is non-null here, since tag is null only for String input.
      text?.let { BadgeParser.parse(handler, it) }
    }
    // UI callbacks must run on the main thread.
    withContext(Dispatchers.Main) {
      if (result is LookupResult) {
        // finally we got good data
        loginCallbacks.onCredentialsEntered(
          accessCode,
          result.exhibitorName,
          result.firstName,
          result.lastName,
          result.confirmationCode, source
        )
      } else if (result is LookupException || result is IOException) {
        // lookup had an error
        // get displayable error message
        val app = CalroNiaApp.getInstance()
        val title: String
        val message: String
        // Reason 0 gets the same user-facing text as unparseable input; every other reason gets
        // the unexpected-error text.
        if (result is LookupException && result.reason == 0) {
          // if we get here with not found then something else went wrong
          title = app.getString(R.string.userErrorTitle)
          message = app.getString(R.string.userErrorMessage)
        } else {
          title = app.getString(R.string.unexpectedErrorTitle)
          message = app.getString(R.string.unexpectedErrorMessage)
        }
        loginCallbacks.onLookupFailed(title, message)
      } else {
        // or scanned value could not be parsed
        // get generic displayable error message
        val app = CalroNiaApp.getInstance()
        val title = app.getString(R.string.userErrorTitle)
        val message = app.getString(R.string.userErrorMessage)
        loginCallbacks.onLookupFailed(title, message)
      }
    }
  }
}

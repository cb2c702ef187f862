/*
 * Picks a mock business-card image from a value stored in a private SharedPreferences file, then
 * decodes the matching asset into a bitmap. getMockedBusinessCard supplies the stored key, and
 * loadBusinessCard maps that key to an asset file under MOCKED_BUSINESS_CARD_DIR.
 */
package app.mock

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.logging.Logger

class MockBusinessCardController(private val context: Context, private val logger: Logger) {
    val sharedPreferences: SharedPreferences = context.getSharedPreferences(
        PREFS_FILE_NAME,
        Context.MODE_PRIVATE
    )

    // Construction always fails in this build.
    init {
        throw IllegalAccessError("This Controller is not supposed to be used in production")
    }

    fun getMockedBusinessCard(): String{
        // If the key is absent, this falls back to DEFAULT_BUSINESS_CARD; if the stored value is
        // null, the elvis yields an empty string.
        return sharedPreferences.getString(PREFS_MOCKED_BUSINESS_CARD, DEFAULT_BUSINESS_CARD) ?: ""
    }

    fun loadBusinessCard(): Bitmap? {
        return try {
            // A stored "business_card_blurred" selects the blurred asset; the default key and any
            // unrecognized value resolve to the same file, because both constants hold
            // mocked_business_card.jpeg.
            val imageName = when(getMockedBusinessCard()) {
                DEFAULT_BUSINESS_CARD -> MOCKED_BUSINESS_CARD
                BLURRED_BUSINESS_CARD -> MOCKED_BLURRED_BUSINESS_CARD
                else -> MOCKED_CLEAR_BUSINESS_CARD
            }

            val inputStream = context.assets.open("$MOCKED_BUSINESS_CARD_DIR/$imageName")
            // decodeStream returns null rather than throwing for undecodable data, so a null
            // result can come from either path.
            BitmapFactory.decodeStream(inputStream)
        } catch (e: Exception) {
            logger.log(3, "Error loading the mocked business card", e)
            null
        }
    }

    companion object {
        private const val PREFS_FILE_NAME = "MOCK_BC_PREFERENCES_FILE"

        const val PREFS_MOCKED_BUSINESS_CARD = "PREFS_MOCKED_BUSINESS_CARD"

        const val MOCKED_BUSINESS_CARD_DIR = "com.example.zenrazo.BusinessCardMocks"
        const val DEFAULT_BUSINESS_CARD = "business_card_clear"
        const val MOCKED_BUSINESS_CARD = "mocked_business_card.jpeg"
        const val BLURRED_BUSINESS_CARD = "business_card_blurred"
        const val MOCKED_BLURRED_BUSINESS_CARD = "mocked_blurred_business_card.jpeg"
        const val MOCKED_CLEAR_BUSINESS_CARD = "mocked_business_card.jpeg"
    }
}

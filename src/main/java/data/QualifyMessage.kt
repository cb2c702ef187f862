package data

import android.content.Context
import app.model2.Lead
import com.zenlavo.zenrazo.R

/**
 * The survey's title for this lead: "Qualify" with the lead's name, or its e-mail when it has no
 * name, or the plain "Qualify lead".
 */
fun Lead.buildQualifyMessage(context: Context): String {
    val name = listOfNotNull(firstName, lastName).joinToString(" ").trim()
    val who = if (name.isNotEmpty()) name else email
    return if (who.isNullOrBlank()) context.getString(R.string.qualifyLead) else context.getString(R.string.qualifyLeadName, who)
}

/*
 * Supplies an autocomplete dropdown with country or state names. In flat mode the typed text is
 * matched against country synonyms, and the list shows distinct canon names. Otherwise the text is
 * matched against states, which are grouped under country header rows. performFiltering builds the
 * match list, and publishResults turns it into filteredItems. getItem and getCount read
 * filteredItems in place of the ArrayAdapter's own storage. Header rows carry a leading "-", which
 * getView uses to style them.
 */
package app.lead.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView
import app.data.Config
import app.data.CountryConfig
import app.data.StateConfig
import app.data.SearchQueriesKt.stripDiacritics
import com.zenlavo.zenrazo.R

class LocationDropdownAdapter(
    context: Context, resource: Int,
    val countryData: List<CountryConfig>,
    val stateData: List<StateConfig>, val flat: Boolean
) :
    ArrayAdapter<String>(context, resource) {
    /**
     * These are the only rows shown; publishResults clears and refills them on every filter pass.
     */
    private val filteredItems = ArrayList<String>()
    override fun getItem(position: Int): String {
        return filteredItems[position]
    }

    override fun getCount(): Int {
        return filteredItems.size
    }

    override fun getFilter(): Filter {
        return object : Filter() {

            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val res = FilterResults()
                // A null constraint returns empty results, with null values and a count of 0.
                // publishResults then empties the list and invalidates it.
                if (constraint == null) return res
                val list = ArrayList<Config>()
                val all: List<Config> = if (flat) countryData else stateData
                for (item in all) {
                    item.syn?.forEach {
                        // Each synonym must equal the whole trimmed input, ignoring case, after
                        // both go through stripDiacritics. An item is added once per matching
                        // synonym, so it can appear more than once.
                        if (stripDiacritics(it).equals(
                                stripDiacritics(constraint.trim()), true)
                        )
                            list.add(item)
                    }
                }
                res.values = list
                res.count = list.size
                return res
            }

            @Suppress("UNCHECKED_CAST")
            override fun publishResults(
                constraint: CharSequence?,
                results: FilterResults?
            ) {
                filteredItems.clear()
                val states = ArrayList<StateConfig>()
                val countriesExactMatch = ArrayList<String>()

                if (results?.values != null) {
                    // This unchecked cast relies on performFiltering having stored an ArrayList of
                    // Config.
                    val values = results.values as MutableList<Config>
                    for (i in 0 until values.size) {
                        if (flat)
                            countriesExactMatch.add(values[i].canon ?: "")
                        else
                            states.add(values[i] as StateConfig)
                    }
                }

                // toSet removes the repeats caused by several matching synonyms and keeps
                // first-seen order.
                if (flat) filteredItems.addAll(countriesExactMatch.toSet().toList())
                else                    putStatesForCountryInDropdown(
                    states
                )


                // An empty result set invalidates the list rather than just refreshing it.
                if (results != null && results.count > 0)
                    notifyDataSetChanged()
                else
                    notifyDataSetInvalidated()
            }

            // Each country becomes a "-"-prefixed header followed by its distinct state names;
            // the US comes first, then Canada, then the rest alphabetically.
            private fun putStatesForCountryInDropdown(states: ArrayList<StateConfig>) {
                // Each state's country code is turned into that country's canon, matched without
                // regard to case. Codes with no match share the key "", which gives a header with
                // no text.
                val map = states.groupBy { it.country }.mapKeys { key ->
                    countryData.firstOrNull { it.code?.equals(key.key, ignoreCase = true) == true }?.canon.orEmpty()
                }
                // This comparator puts the canon of code US first, then that of CA, then all
                // others alphabetically. The o1 == o2 check keeps equal keys at 0, as toSortedMap
                // needs.
                val countryOrder = { o1: String, o2: String ->
                    val us = countryData.firstOrNull { it.code == "US" }?.canon.orEmpty()
                    val ca = countryData.firstOrNull { it.code == "CA" }?.canon.orEmpty()
                    when {
                        o1 == o2 -> 0
                        o1 == us -> -1
                        o2 == us -> 1
                        o1 == ca -> -1
                        o2 == ca -> 1
                        else -> o1.compareTo(o2)
                    }
                }
                val headersAndStates =
                    map.toSortedMap(countryOrder)
                        .flatMap { statesByCountry ->
                            mutableListOf("-" + statesByCountry.key).apply {
                                // Within one country, repeated state names collapse to the first
                                // occurrence.
                                addAll(statesByCountry.value.map { it.canon ?: "" }.toSet().toList())
                            }
                        }
                filteredItems.addAll(headersAndStates)
            }
        }
    }

    // Header rows consume clicks so they cannot be picked
    private fun onHeaderClick(v: View) {}

    /**
     * Type 0 marks header rows, which can only occur outside flat mode.
     */
    override fun getItemViewType(position: Int) =
        if (flat || !getItem(position).startsWith("-")) 1 else 0

    @SuppressLint("SetTextI18n")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val type = getItemViewType(position)
        // The parent inflates the row and fills its text through the overridden getItem.
        val res: View = super.getView(position, convertView, parent)
        if (type == 0) {
            res.setOnClickListener { v: View -> onHeaderClick(v) }
            res.setBackgroundResource(R.color.lightGrayBackgroundColor)
            res.layoutParams.height =
                context.resources.getDimensionPixelSize(R.dimen.states_dropdown_header_height)
            (res.findViewById<View>(android.R.id.text1) as TextView).apply {
                setTypeface(typeface, Typeface.BOLD)
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    this@LocationDropdownAdapter.context.resources.getDimension(R.dimen.tiny_text_size)
                )
                // Strips the "-" marker, so "-Canada" displays as "Canada".
                text = getItem(position).drop(1)
            }
        }
        return res
    }

    /**
     * Giving headers their own view type keeps recycled header styling out of state rows.
     */
    override fun getViewTypeCount() = if (flat) 1 else 2
}

/*
 * Builds SQLite fragments for the leads list: ORDER BY bodies, an AND-prefixed filter, and LIKE
 * clauses whose bind arguments are returned in a list at matching indices. The columns are
 * qualified by the alias l or given bare. buildLikeQuery covers the given basic fields and then
 * adds the clauses from buildNameQuery, using the same prefix or contains pattern. The remaining
 * helpers normalize text for the search columns or strip accents.
 */
package app.data;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import com.zenlavo.zenrazo.ui.leads.LeadCategory;
import com.zenlavo.zenrazo.ui.leads.LeadSortOrder;
import com.ibm.icu.text.Transliterator;

public final class SearchQueriesKt {
    /**
     * Matches runs of Unicode combining diacritical marks; stripDiacritics uses it after NFD
     * decomposition.
     */
    public static final Regex combiningMarksRegex = new Regex("\\p{InCombiningDiacriticalMarks}+");

    /**
     * In the Z-to-A options only the search_* columns flip to DESC while the sort_* columns stay
     * ASC; every name ordering ends with newest creation first as the tie-breaker.
     */
    public static final String sortClause(LeadSortOrder sortOption) {
        String str;
        Intrinsics.checkNotNullParameter(sortOption, "sortOption");
        switch (sortOption) {
            case FIRST_NAME_A_TO_Z:
                str = "l.sort_first_name ASC, l.search_first_name ASC, l.sort_last_name ASC, l.search_last_name ASC, l.local_created_at DESC";
                break;
            case FIRST_NAME_Z_TO_A:
                str = "l.sort_first_name ASC,l.search_first_name DESC, l.sort_last_name ASC, l.search_last_name DESC, l.local_created_at DESC";
                break;
            case LAST_NAME_A_TO_Z:
                str = "l.sort_last_name ASC,l.search_last_name ASC,l.sort_first_name ASC, l.search_first_name ASC, l.local_created_at DESC";
                break;
            case LAST_NAME_Z_TO_A:
                str = "l.sort_last_name ASC,l.search_last_name DESC,l.sort_first_name ASC, l.search_first_name DESC, l.local_created_at DESC";
                break;
            case CREATION_DATE_NEWEST:
                str = "l.local_created_at DESC";
                break;
            case CREATION_DATE_OLDEST:
                str = "l.local_created_at ASC";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return str;
    }

    /**
     * A category missing from the map adds no condition. For example, {QUALIFICATION=true,
     * APPOINTMENTS=false} gives "AND l.qualified = 1 AND l.appointment_id IS NULL ", and an empty
     * map gives "". The leading AND lets the result follow an existing condition.
     */
    public static final String filterClause(HashMap<LeadCategory, Boolean> filterValues) {
        Intrinsics.checkNotNullParameter(filterValues, "filterValues");
        ArrayList clauses = new ArrayList();
        Boolean filterQualification = filterValues.get(LeadCategory.QUALIFICATION);
        if (filterQualification != null) {
            boolean booleanValue = filterQualification.booleanValue();
            StringBuilder append = new StringBuilder().append("l.qualified = ");
            int i = 0;
            if (booleanValue) {
                i = 1;
            }
            clauses.add(append.append(i).toString());
        }
        Boolean filterLiterature = filterValues.get(LeadCategory.VELTAZO);
        if (filterLiterature != null) {
            // Null, an empty string and "[]" all count as having no literature requests.
            clauses.add(filterLiterature.booleanValue() ? "(l.veltaZoRequests IS NOT NULL AND l.veltaZoRequests <> '' AND l.veltaZoRequests <> '[]')" : "(l.veltaZoRequests IS NULL OR l.veltaZoRequests == '' OR l.veltaZoRequests == '[]')");
        }
        Boolean filterAppointment = filterValues.get(LeadCategory.APPOINTMENTS);
        if (filterAppointment != null) {
            clauses.add("l.appointment_id " + (filterAppointment.booleanValue() ? "IS NOT NULL" : "IS NULL"));
        }
        String joined = CollectionsKt.joinToString(clauses, " AND ", "", "", -1, "...", null);
        // The trailing space keeps the fragment apart from whatever text follows it.
        return joined.length() > 0 ? "AND " + joined + " " : joined;
    }

    /**
     * Returns parallel lists of LIKE clauses and their bind arguments. prefixMatch true gives a prefix match
     * ("abc%"), and false gives a contains match ("%abc%"). Input is bound rather than
     * concatenated, but % and _ in it still act as LIKE wildcards.
     */
    public static final Pair<List<String>, List<List<String>>> buildLikeQuery(String input, List<String> basicFields, boolean prefixMatch) {
        String pattern;
        Intrinsics.checkNotNullParameter(input, "input");
        Intrinsics.checkNotNullParameter(basicFields, "basicFields");
        // After formatting, "%s%%" turns "ann" into "ann%" and "%%%s%%" turns it into "%ann%"; the
        // same pattern is handed on to buildNameQuery.
        if (prefixMatch) {
            pattern = "%s%%";
        } else {
            pattern = "%%%s%%";
        }
        ArrayList clauses = new ArrayList();
        ArrayList args = new ArrayList();
        String format = String.format(pattern, Arrays.copyOf(new Object[]{input}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        // Each basic field gets one clause with a one-item argument list, so with fields [email]
        // and a contains match the first clause is "email LIKE ?" bound to "%ann%".
        for (String field : basicFields) {
            clauses.add(field + " LIKE ?");
            args.add(CollectionsKt.listOf(format));
        }
        Pair<List<String>, List<List<String>>> buildNameQuery = buildNameQuery(input, pattern);
        clauses.addAll(buildNameQuery.getFirst());
        args.addAll(buildNameQuery.getSecond());
        return new Pair<>(clauses, args);
    }

    /**
     * Starts with two whole-input clauses in which spaces become wildcards: with a prefix match,
     * "ann lee" gives "ann%lee%" against both search_first_name and search_last_name. The input is
     * then split on spaces, trimmed, and empty pieces are dropped, so repeated spaces add no
     * terms.
     */
    public static final Pair<List<String>, List<List<String>>> buildNameQuery(String input, String pattern) {
        ArrayList clauses = new ArrayList();
        ArrayList args = new ArrayList();
        String formatted = String.format(pattern, Arrays.copyOf(new Object[]{input}, 1));
        Intrinsics.checkNotNullExpressionValue(formatted, "format(format, *args)");
        String spacesAsWildcards = StringsKt.replace(formatted, ' ', '%', false);
        clauses.add("search_first_name LIKE ?");
        args.add(CollectionsKt.listOf(spacesAsWildcards));
        clauses.add("search_last_name LIKE ?");
        args.add(CollectionsKt.listOf(spacesAsWildcards));
        Iterable words = StringsKt.split(input, new String[] { " " }, false, 0);
        ArrayList trimmedWords = new ArrayList(CollectionsKt.collectionSizeOrDefault(words, 10));
        Iterator it = words.iterator();
        while (it.hasNext()) {
            trimmedWords.add(StringsKt.trim((String) it.next()).toString());
        }
        ArrayList terms = new ArrayList();
        for (Object next : trimmedWords) {
            if ((((CharSequence) next).length() > 0)) {
                terms.add(next);
            }
        }
        List<String> filteredTerms = terms;
        // For 2 to 4 words, try every split point as first/last name, in both orders
        if ((2 <= filteredTerms.size() && filteredTerms.size() < 5)) {
            int size1 = filteredTerms.size();
            // Each split point yields two clauses. For "ann marie lee" with a prefix match, i=1
            // gives left "ann%" and right "marie%lee%", and i=2 gives "ann%marie%" and "lee%", so
            // n words add 2(n-1) clauses. One word, or five or more, adds none.
            for (int i = 1; i < size1; i++) {
                List<String> slice = CollectionsKt.slice(filteredTerms, RangesKt.until(0, i));
                String leftNameFragment = CollectionsKt.joinToString(slice, "%", "", "", -1, "...", null);
                String formattedLeft = String.format(pattern, Arrays.copyOf(new Object[]{leftNameFragment}, 1));
                Intrinsics.checkNotNullExpressionValue(formattedLeft, "format(format, *args)");
                List<String> slice2 = CollectionsKt.slice(filteredTerms, RangesKt.until(i, filteredTerms.size()));
                String rightNameFragment = CollectionsKt.joinToString(slice2, "%", "", "", -1, "...", null);
                String formattedRight = String.format(pattern, Arrays.copyOf(new Object[]{rightNameFragment}, 1));
                Intrinsics.checkNotNullExpressionValue(formattedRight, "format(format, *args)");
                clauses.add("(search_first_name LIKE ? AND search_last_name LIKE ?)");
                args.add(CollectionsKt.listOf(new String[]{formattedLeft, formattedRight}));
                clauses.add("(search_first_name LIKE ? AND search_last_name LIKE ?)");
                args.add(CollectionsKt.listOf(new String[]{formattedRight, formattedLeft}));
            }
        }
        return new Pair<>(clauses, args);
    }

    /**
     * Transliterates Latin letters to ASCII, decomposes, removes marks and recomposes, then
     * upper-cases in the default locale, so "José" becomes "JOSE". The result depends on the
     * device locale: in a Turkish locale "i" upper-cases to a dotted capital.
     */
    public static final String normalizeForSearch(String source) {
        Intrinsics.checkNotNullParameter(source, "source");
        Transliterator transliterator = Transliterator.getInstance("Latin-ASCII; NFD; [:M:] Remove; NFC");
        String transform = transliterator.transform(source);
        Intrinsics.checkNotNullExpressionValue(transform, "transliterator.transform(source)");
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
        String upperCase = transform.toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(locale)");
        return upperCase;
    }

    /**
     * Returns "z" for empty or whitespace-only input and "a" otherwise, so in ascending order
     * blank values come after non-blank ones.
     */
    public static final String initialBucket(String source) {
        Intrinsics.checkNotNullParameter(source, "source");
        return StringsKt.isBlank(source) ? "z" : "a";
    }

    /**
     * Only removes combining marks, with no transliteration or upper-casing: "Ñ" becomes "N", but
     * "ß" and "Ø" stay unchanged because NFD does not decompose them.
     */
    public static final String stripDiacritics(CharSequence charSequence) {
        Intrinsics.checkNotNullParameter(charSequence, "<this>");
        String temp = Normalizer.normalize(charSequence, Normalizer.Form.NFD);
        Intrinsics.checkNotNullExpressionValue(temp, "temp");
        return combiningMarksRegex.replace(temp, "");
    }
}

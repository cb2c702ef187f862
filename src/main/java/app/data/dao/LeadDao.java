/*
 * Declares lead queries and writes, and in the nested DefaultImpls class supplies static bodies
 * that take the DAO as their first argument and call back into its abstract methods.
 * saveRemoteLeads looks up each stored lead, maps it with the remote one and hands the batch to
 * insertLeads. The insertLeads body fills normalized search columns and sort buckets, then passes
 * the leads to updateLeads. Searches normalize the input, build SQL in buildSearchQuery and run it
 * through queryLeadsRaw.
 */
package app.data.dao;

import app.data.Encryptor;
import app.data.RemoteEntityMapper;
import app.data.SearchQueriesKt;
import app.model2.Lead;
import address.Address;
import model.RemoteLead;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public interface LeadDao {
    /**
     * orderByClause is placed verbatim after ORDER BY, so it must be a valid SQL ordering
     * expression, such as a column name with ASC or DESC.
     */
    List<Lead> searchLeads(String input, String orderByClause, boolean prefixMatch);

    List<Lead> findByQuery(SupportSQLiteQuery query);

    int countAll();

    int countPending();

    List<Lead> findLeadsByIds(String... remoteIds);

    List<Lead> getPendingLeads();

    List<Lead> getAllLeads();

    void insertLeads(Lead... leads);

    List<Lead> findLeadsByStatus(String orderByClause, String whereClause);

    void updateLeads(Lead... leads);

    void updateLeadSync(String localId, String cqqRespondent, long updated);

    void updateStatus(String appointmentId, String localId);

    void updateField(String id, String field, String value);

    void setUpdatedDate(long timeUpdated, String localId);

    void deleteAll();

    List<Lead> queryLeadsRaw(SupportSQLiteQuery query);

    Lead findById(String localId);

    int getCount();

    List<Lead> getActiveLeads();

    void updateLeadTimestamp(String serverId, Date updatedDate, String localId);

    void saveRemoteLeads(Encryptor encryptionUtils, RemoteLead... remoteLeads);

    void restoreUpdatedDates(List<RemoteLead> leadsToUpdateIds, Map<String, Long> oldUpdatedDates);

    final class DefaultImpls {
        /**
         * Every field gets an 'l.' prefix so it resolves to the leads table rather than the joined
         * encrypted_attendees. buildLikeQuery yields a list of clauses and a parallel list of
         * argument lists. Clauses are joined with OR and the arguments are flattened in the same
         * order, so the nth '?' meets the nth argument.
         */
        public static Pair<String, List<String>> buildSearchQuery(LeadDao leadDao, String input, String orderByClause, boolean prefixMatch) {
            Lead.FieldNames companion = Lead.FieldNames;
            // joinToString is called with separator ', ', no prefix or postfix, and limit -1 for
            // no truncation. Fields first_name and last_name give 'l.first_name, l.last_name'.
            String leadFields = CollectionsKt.joinToString(companion.getAllFieldNames(), ", ", "", "", -1, "...", LeadColumnPrefixer.INSTANCE);
            Pair<List<String>, List<List<String>>> qAndP = SearchQueriesKt.buildLikeQuery(input, companion.getSearchFieldNames(), prefixMatch);
            String query = CollectionsKt.joinToString(qAndP.getFirst(), " OR ", "", "", -1, "...", null);
            List<String> queryArgs = CollectionsKt.flatten(qAndP.getSecond());
            // The LEFT JOIN keeps leads that have no attendee row, and IFNULL turns their missing
            // consentGiven into 1, so they pass the consent test. A linked attendee with
            // consentGiven 0 fails it.
            String sql = "SELECT " + leadFields
                    + " FROM leads l LEFT JOIN encrypted_attendees ea ON l.reference_id_hash = ea.reference_id_hash WHERE IFNULL(ea.consentGiven, 1) = 1 AND l.deleted = 0 AND "
                    + query + " ORDER BY " + orderByClause;
            return new Pair<>(sql, queryArgs);
        }

        public static List<Lead> queryConsentedLeads(LeadDao leadDao, String orderByClause, String whereClause) {
            Intrinsics.checkNotNullParameter(orderByClause, "orderByClause");
            Intrinsics.checkNotNullParameter(whereClause, "whereClause");
            // The filter uses the alias attendeeConsentGiven, which SQLite allows in WHERE.
            // whereClause sits between 'deleted = 0 ' and 'ORDER BY' with nothing after it, so a
            // non-empty one must start with a connective such as AND and end with a space.
            String sql = "SELECT l.*, IFNULL(encrypted_attendees.consentGiven, 1) AS attendeeConsentGiven FROM leads AS l LEFT JOIN encrypted_attendees ON l.reference_id_hash = encrypted_attendees.reference_id_hash WHERE attendeeConsentGiven = 1 AND deleted = 0 "
                    + whereClause + "ORDER BY " + orderByClause;
            return leadDao.findByQuery(new SimpleSQLiteQuery(sql));
        }

        public static void insertLeads(LeadDao leadDao, Lead... leads) {
            Intrinsics.checkNotNullParameter(leads, "leads");
            // The search columns are normalized copies of name, title, company and work city,
            // state and country. A null field or a null work address first becomes an empty
            // string, so every column gets a value.
            for (Lead lead : leads) {
                String searchFirstName = lead.getFirstName();
                if (searchFirstName == null) {
                    searchFirstName = "";
                }
                lead.setSearchFirstName(SearchQueriesKt.normalizeForSearch(searchFirstName));
                String searchLastName = lead.getLastName();
                if (searchLastName == null) {
                    searchLastName = "";
                }
                lead.setSearchLastName(SearchQueriesKt.normalizeForSearch(searchLastName));
                String searchTitle = lead.getTitle();
                if (searchTitle == null) {
                    searchTitle = "";
                }
                lead.setSearchTitle(SearchQueriesKt.normalizeForSearch(searchTitle));
                String searchCompany = lead.getCompany();
                if (searchCompany == null) {
                    searchCompany = "";
                }
                lead.setSearchCompany(SearchQueriesKt.normalizeForSearch(searchCompany));
                Address workAddress = lead.getWorkAddress();
                String searchWorkCity = workAddress == null ? null : workAddress.getCity();
                if (searchWorkCity == null) {
                    searchWorkCity = "";
                }
                lead.setSearchWorkCity(SearchQueriesKt.normalizeForSearch(searchWorkCity));
                Address workAddress2 = lead.getWorkAddress();
                String searchWorkState = workAddress2 == null ? null : workAddress2.getState();
                if (searchWorkState == null) {
                    searchWorkState = "";
                }
                lead.setSearchWorkState(SearchQueriesKt.normalizeForSearch(searchWorkState));
                Address workAddress3 = lead.getWorkAddress();
                String searchWorkCountry = workAddress3 == null ? null : workAddress3.getCountry();
                if (searchWorkCountry == null) {
                    searchWorkCountry = "";
                }
                lead.setSearchWorkCountry(SearchQueriesKt.normalizeForSearch(searchWorkCountry));
                String firstName = lead.getFirstName();
                if (firstName == null) {
                    firstName = "";
                }
                // The sort columns hold initialBucket of the raw first and last names, not of the
                // normalized search values.
                lead.setSortFirstName(SearchQueriesKt.initialBucket(firstName));
                String lastName = lead.getLastName();
                if (lastName == null) {
                    lastName = "";
                }
                lead.setSortLastName(SearchQueriesKt.initialBucket(lastName));
            }

            // The leads were changed in place and are written through updateLeads, and
            // Arrays.copyOf hands it a fresh array holding the same leads.
            leadDao.updateLeads(Arrays.copyOf(leads, leads.length));
        }

        public static void saveRemoteLeads(LeadDao leadDao, Encryptor encryptionUtils, RemoteLead... remoteLeads) {
            Intrinsics.checkNotNullParameter(encryptionUtils, "encryptionUtils");
            Intrinsics.checkNotNullParameter(remoteLeads, "remoteLeads");
            final ArrayList<Lead> arrayList = new ArrayList<>(remoteLeads.length);
            for (RemoteLead remoteLead : remoteLeads) {
                final RemoteEntityMapper remoteMapper = RemoteEntityMapper.INSTANCE;
                // Each remote lead is mapped against the stored row with the same local id, which
                // may be null when none exists. This costs one lookup per lead.
                Lead existingEntity = leadDao.findById(remoteLead.getLocalId());
                // mapLead receives the encryptor, the remote lead and the stored lead or null, and
                // returns the Lead to save.
                Lead mapLead = remoteMapper.mapLead(encryptionUtils, remoteLead, existingEntity);
                arrayList.add(mapLead);
            }
            Lead[] mappedLeads = arrayList.toArray(new Lead[0]);
            // The whole batch is saved in one call after every lookup is done, so the lookups see
            // the rows as they were before this save.
            leadDao.insertLeads(Arrays.copyOf(mappedLeads, mappedLeads.length));
        }

        public static List<Lead> searchLeads(LeadDao leadDao, String input, String orderByClause, boolean prefixMatch) {
            Intrinsics.checkNotNullParameter(input, "input");
            Intrinsics.checkNotNullParameter(orderByClause, "orderByClause");
            // The input is normalized the same way insertLeads normalizes the stored search
            // columns, so the LIKE comparisons match like with like.
            String query = SearchQueriesKt.normalizeForSearch(input);
            Pair<String, List<String>> sqAndArgs = buildSearchQuery(leadDao, query, orderByClause, prefixMatch);
            // The flattened arguments become the bind values of the query, in placeholder order.
            SimpleSQLiteQuery simpleSQLiteQuery = new SimpleSQLiteQuery(sqAndArgs.getFirst(), sqAndArgs.getSecond().toArray(new String[0]));
            return leadDao.queryLeadsRaw(simpleSQLiteQuery);
        }

        public static List<Lead> searchLeads$default(LeadDao leadDao, String input, String orderByClause, boolean prefixMatch, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: searchLeads");
            }
            // Kotlin default-argument bridge. Bit 4 of mask marks prefixMatch as omitted, and
            // it then defaults to false. A non-null obj marks an unsupported super call.
            return leadDao.searchLeads(input, orderByClause, (mask & 4) != 0 ? false : prefixMatch);
        }

        /**
         * Each remote lead with a local id, server id and updated date gets its server id and
         * timestamp stored, then its earlier updated date put back. With {L1=1000} and lead L1
         * from server id S9 dated D, it calls updateLeadTimestamp(S9, D, L1), then
         * setUpdatedDate(1000, L1).
         */
        public static void updateLeadTimestamps(LeadDao leadDao, List<RemoteLead> leadsToUpdateIds, Map<String, Long> oldUpdatedDates) {
            Intrinsics.checkNotNullParameter(leadsToUpdateIds, "leadsToUpdateIds");
            Intrinsics.checkNotNullParameter(oldUpdatedDates, "oldUpdatedDates");
            for (RemoteLead remoteLead : leadsToUpdateIds) {
                // Leads without a local id, server id or updated date are skipped and keep their
                // stored values.
                if (remoteLead.getLocalId().length() <= 0) {
                    continue;
                }
                CharSequence serverId = remoteLead.getId();
                boolean isEmpty = false;
                if (serverId == null || serverId.length() == 0) {
                    isEmpty = true;
                }
                if (isEmpty) {
                    continue;
                }
                if (remoteLead.getUpdatedAtTimestamp() == null) {
                    continue;
                }
                String remoteServerId = remoteLead.getId();
                Intrinsics.checkNotNull(remoteServerId);
                Date updatedDate = remoteLead.getUpdatedAtTimestamp();
                Intrinsics.checkNotNull(updatedDate);
                leadDao.updateLeadTimestamp(remoteServerId, updatedDate, remoteLead.getLocalId());
                // MapsKt.getValue throws NoSuchElementException when the local id is absent, so
                // oldUpdatedDates must hold every lead that passes the checks above. Because this
                // runs after updateLeadTimestamp, the map's value is what stays stored.
                leadDao.setUpdatedDate(((Number) MapsKt.getValue(oldUpdatedDates, remoteLead.getLocalId())).longValue(), remoteLead.getLocalId());
            }
        }

        /**
         * This singleton Function1 serves as the transform for joinToString, and super(1) gives
         * the lambda's arity of one argument.
         */
        public static final class LeadColumnPrefixer extends Lambda<CharSequence> implements Function1<String, CharSequence> {
            public static final LeadColumnPrefixer INSTANCE = new LeadColumnPrefixer();

            public LeadColumnPrefixer() {
                super(1);
            }

            @Override
            public final CharSequence invoke(String it) {
                Intrinsics.checkNotNullParameter(it, "it");
                return "l." + it;
            }
        }
    }
}

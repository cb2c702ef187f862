/*
 * Turns one scanned badge into a Lead on a background task, and the ULC mode stored in
 * GathererPrefs decides how the lead is built. runInBackground first tries fetchRegistrantLead.
 * That method maps the badge directly in the POST_EVENT_RECONCILIATION and BADGE_ONLY modes, and
 * in every other mode asks the SyncController for a registrant. When it yields null,
 * createFallbackLead builds an unmatched lead instead. On either path the shared
 * ScanResultCollector gets its result type before runInBackground returns the lead.
 */
package app.calronia;

import com.zenlavo.zenrazo.backend.services.lead.EntryType;
import com.zenlavo.zenrazo.backend.services.sync.SyncController;
import com.zenlavo.zenrazo.backend.services.ulc.BadgeCall;
import com.zenlavo.zenrazo.backend.services.ulc.Registrant;

import app.data.Encryptor;

import java.io.IOException;

import app.logging.LogcatLogger;

import app.model2.Lead;
import app.model2.LeadMappingKt;

import api.ApiException;
import api.ServiceException;

import app.data.repository.LeadRepository;

import app.storage2.AsyncCallbackTask;
import app.storage2.GathererPrefs;
import app.storage2.ResultCallback;

public class BadgeScanTask extends AsyncCallbackTask<BadgeCall, Lead> {
    public final GathererPrefs gathererPrefs;
    public final ScanResultCollector collector;
    public final LeadRepository leadRepository;
    public final SyncController syncClient;
    public final LogcatLogger logger;

    public BadgeScanTask(SyncController syncController, ResultCallback<Lead> resultCallback, LeadRepository leadRepository, GathererPrefs gathererPrefs) {
        super(resultCallback);
        this.gathererPrefs = gathererPrefs;
        // The callback is also kept as a ScanResultCollector, so passing any other ResultCallback
        // implementation makes the constructor throw ClassCastException.
        this.collector = (ScanResultCollector) resultCallback;
        this.leadRepository = leadRepository;
        this.syncClient = syncController;
        this.logger = new LogcatLogger(BadgeScanTask.class, "CalroNia");
    }

    /**
     * Returns null for a null badge or when the remote lookup finds no registrant. In
     * POST_EVENT_RECONCILIATION mode it returns from inside the try, with the badge id as
     * reference and the lead flagged unmatched. The other modes fall through to the shared badge
     * and reference setup further down.
     */
    public final Lead fetchRegistrantLead(BadgeCall badgeCall) {
        // Never reassigned, so a badge without a ticket reference id ends up with a null reference
        // id.
        String userEnteredRefId = null;
        Lead lead = null;

        if (badgeCall == null) {
            this.logger.LogMeEasy(16, "The BadgeCall is NULL", Boolean.FALSE);
            return null;
        }

        try {
            String ulcMode = this.gathererPrefs.getUlcMode();

            if (ulcMode.equals("POST_EVENT_RECONCILIATION")) {
                lead = LeadMappingKt.fromBadgeCall(badgeCall);

                lead.setReferenceId(badgeCall.getBadgeId());
                lead.setBadge(BadgeCall.badgeToJson(badgeCall.getBadge()));
                lead.setRawScannedBadgeText(badgeCall.getRawBadgeData());
                lead.setUnmatched(true);
                // Only a lead with neither a first nor a last name gets an unmatched number, one
                // past the current draft count; for example, 4 drafts give 5.
                if (lead.getFirstName() == null && lead.getLastName() == null) {
                    lead.setUnmatchedCount(this.leadRepository.getDraftCount() + 1);
                }

                return lead;

            } else if (ulcMode.equals("BADGE_ONLY")) {
                lead = LeadMappingKt.fromRegistrant(Registrant.fromBadgeCall(badgeCall));

            } else {
                // Any other mode, including an unrecognised one, needs the remote registrant
                // lookup; its checked exceptions are caught below.
                Registrant registrant = this.syncClient.fetchRegistrant(badgeCall);
                if (registrant == null) {
                    this.logger.LogMeEasy(3, "The registrant is NULL for badge: " + badgeCall.getRawBadgeData(), Boolean.TRUE);
                    return null;
                }

                this.logger.LogMeEasy(1, "The registrant was fetched successfully", Boolean.FALSE);

                lead = LeadMappingKt.fromRegistrant(registrant);
            }

            lead.setBadge(BadgeCall.badgeToJson(badgeCall.getBadge()));
            lead.setRawScannedBadgeText(badgeCall.getRawBadgeData());

            // A present ticket reference is trimmed, so " T123 " becomes "T123".
            String referenceId = badgeCall.getTicketReferenceId() == null ?
                    userEnteredRefId :
                    badgeCall.getTicketReferenceId().trim();

            lead.setReferenceId(referenceId);

        } catch (IOException | ServiceException | ApiException e) {
            // After logging, the method falls through to return lead, which is null unless a lead
            // was assigned before the throw.
            this.logger.LogMeEasy(19, "Some Error whilst fetching the registrant with badge: " + badgeCall.getRawBadgeData() + " Error: " + e.getMessage(), Boolean.TRUE);
        }

        return lead;
    }

    /**
     * Builds the lead used when no registrant matched; it is always marked unmatched and numbered
     * one past the draft count read at the start. Outside BADGE_ONLY and
     * POST_EVENT_RECONCILIATION, the lead is created from the ULC_SCANNED source and carries the
     * badge JSON, the raw text and the trimmed ticket reference. In those two modes it is mapped
     * from the badge and, if a ticket reference exists, stores it untrimmed together with its
     * Encryptor hash.
     */
    public final Lead createFallbackLead(BadgeCall badgeCall) {
        Lead lead;
        this.logger.LogMeEasy(1, "getFallbackValue", Boolean.FALSE);

        int i = this.leadRepository.getDraftCount() + 1;
        String ulcMode = this.gathererPrefs.getUlcMode();
        if (!ulcMode.equals("BADGE_ONLY") && !ulcMode.equals("POST_EVENT_RECONCILIATION")) {
            lead = LeadMappingKt.fromSource(EntryType.ULC_SCANNED);
            lead.setBadge(BadgeCall.badgeToJson(badgeCall.getBadge()));
            lead.setRawScannedBadgeText(badgeCall.getRawBadgeData());
            lead.setReferenceId(badgeCall.getTicketReferenceId() != null ? badgeCall.getTicketReferenceId().trim() : null);

        } else {
            lead = LeadMappingKt.fromBadgeCall(badgeCall);

            if (badgeCall.getTicketReferenceId() != null) {

                lead.setReferenceId(badgeCall.getTicketReferenceId());
                lead.setReferenceIdHash(Encryptor.getInstance().hash(badgeCall.getTicketReferenceId()));
            }

        }

        lead.setUnmatched(true);
        lead.setUnmatchedCount(i);
        return lead;
    }

    @Override
    public Lead runInBackground(BadgeCall... badgeCalls) {
        // Exactly one badge per run; zero or several badges are rejected before any lookup.
        if (badgeCalls.length != 1) {
            throw new IllegalArgumentException("scannedValues must have only one entry");
        }

        Lead lead = fetchRegistrantLead(badgeCalls[0]);

        if (lead != null) {
            // Result type is 0 only for a non-null lead outside POST_EVENT_RECONCILIATION; in that
            // mode, and on the fallback path, it is 1.
            boolean reconciled = this.gathererPrefs.getUlcMode().equals("POST_EVENT_RECONCILIATION");

            this.collector.setResultType(reconciled ? 1 : 0);
            // The lead's local id, not the raw badge text, becomes the collector's scanned value;
            // the fallback path leaves that field unchanged.
            this.collector.setScannedValue(lead.getLocalId());

        } else {
            this.collector.setResultType(1);
            lead = createFallbackLead(badgeCalls[0]);
        }

        return lead;
    }
}

package lead.scan;

import com.zenlavo.zenrazo.backend.services.lead.EntryType;

import app.model2.Lead;
import app.storage2.ResultCallback;
import app.zenrazo.core.CalroNiaView;
import callbacks.BadgeCallback;
import errors.SurveyException;

/**
 * The host of the lead capture fragments (scan, business card, badge look-up, lead result):
 * CaptureLeadActivity and AppointmentActivity.
 */
public interface LeadScanService extends AnimationController, CalroNiaView {
    /**
     * Parses a raw badge with the event's badge configuration (universal lead retrieval).
     */
    void parseBadgeAsync(String rawBadgeData, BadgeCallback callback) throws SurveyException;

    /**
     * Builds an unmatched draft lead for a badge that could not be looked up.
     */
    void createUnmatchedLead(String rawBadgeText, EntryType entryType, ResultCallback<Lead> callback);

    void setCameraReady(boolean ready);

    /**
     * A business card was photographed: the lead and its image are stored, the host shows the
     * review.
     */
    void onLeadCreated(Lead lead);
}

/*
 * Resolves one scanned value into a Lead in the background, either a String or text read from an
 * NFC Tag, by passing it to BadgeParser.parse with this task as the ScanHandler. lookup hashes the
 * value, may swap it for a reference decrypted through a matching Association, finds the Attendee
 * by hash and decodes that attendee's lead through createLeadFromJson. fallback instead builds a
 * lead from the card format or, when offline, an unmatched draft lead. Both handlers write result
 * type, scanned value or raw value into the shared ScanResultCollector, the outcome state that
 * travels alongside the returned lead.
 */
package app.calronia;

import android.nfc.Tag;
import android.text.TextUtils;
import android.util.Log;

import com.zenlavo.zenrazo.backend.services.lead.EntryType;
import com.zenlavo.zenrazo.ui.scan.controller.MecardFormat;

import app.zenrazo.core.BadgeParser;
import app.zenrazo.core.NfcTagReader;

import app.data.Encryptor;
import app.data.GsonFactory;
import app.data.RemoteEntityMapper;

import java.util.Date;
import java.util.UUID;

import app.model2.Association;
import app.model2.Attendee;
import app.model2.Lead;
import app.model2.LeadMappingKt;

import model.RemoteLead;

import app.data.repository.AssociationRepository;
import app.data.repository.AttendeeRepository;
import app.data.repository.LeadRepository;

import app.storage2.AsyncCallbackTask;
import app.storage2.EventConfigStore;
import app.storage2.ResultCallback;

public class MecardLeadScanTask extends AsyncCallbackTask<Object, Lead> implements BadgeParser.ScanHandler<Lead> {
    public AttendeeRepository attendeeLookup;
    public AssociationRepository codeLookup;
    public final ScanResultCollector collector;
    public LeadRepository leadRepository;
    public final Encryptor encryptor;
    public final EventConfigStore eventConfigStore;
    public final boolean isOffline;
    public final boolean allowMecard;
    public final boolean isUlc;

    public MecardLeadScanTask(ResultCallback<Lead> resultCallback, AttendeeRepository attendeeLookup, LeadRepository leadRepository, EventConfigStore eventConfigStore, AssociationRepository codeLookup, Encryptor encryptor, boolean isOffline, boolean allowMecard, boolean isUlc) {
        super(resultCallback);
        this.attendeeLookup = attendeeLookup;
        this.codeLookup = codeLookup;
        // This is the same collector that receives the result, and the cast requires a
        // ScanResultCollector.
        this.collector = (ScanResultCollector) resultCallback;
        this.leadRepository = leadRepository;
        this.encryptor = encryptor;
        this.isOffline = isOffline;
        this.allowMecard = allowMecard;
        this.eventConfigStore = eventConfigStore;
        this.isUlc = isUlc;
    }

    @Override
    public Lead fallback(String rawText, String scannedValue) {
        // Result type 1 and the raw text are recorded before any branch, so they hold even when
        // null is returned.
        this.collector.setResultType(1);
        this.collector.setRawValue(rawText);

        // When either flag is set, text that matches MecardFormat becomes a card-based lead.
        // Offline text that does not match becomes an unmatched draft numbered one past the draft
        // count, so 2 drafts give 3. Any other case returns null.
        if (this.allowMecard || this.isOffline) {
            if (MecardFormat.matches(rawText)) {
                Lead lead = MecardFormat.createMecardBasedLead(rawText);

                // Card-shaped text that still yields no lead ends with null; the offline draft is
                // not tried for it.
                if (lead != null) {
                    this.collector.setScannedValue(lead.getLocalId());
                    return lead;
                }
                Log.v("CalroNia", "Scanned value didn't match the meCard format");
                return null;

            } else if (this.isOffline) {

                int i = this.leadRepository.getDraftCount() + 1;

                // The source follows the ULC flag passed in from the scanner.
                EntryType entryType = this.isUlc
                        ? EntryType.ULC_SCANNED
                        : EntryType.SCANNED;

                Lead lead = LeadMappingKt.fromSource(entryType);

                // Without a scanned value the draft has no reference id but still keeps the raw
                // text.
                if (scannedValue != null) {
                    lead.setReferenceId(scannedValue);
                }
                lead.setRawScannedBadgeText(rawText);

                lead.setUnmatchedCount(i);
                lead.setUnmatched(true);


                return lead;
            }else {
                return null;
            }
        } else {
            return null;
        }


    }

    /**
     * Returns null when there is no hash, no attendee for it, or the attendee's data cannot be
     * turned into a lead. A found lead gets the raw barcode text and a source chosen by the ULC
     * flag, which overrides the SCANNED set in createLeadFromJson. It also gets the current time
     * as its local update time and the attendee's consent flag.
     */
    public Lead buildAttendeeLead(String hashedReference, String scannedValue, String barcodeData, String rawScannedValue, boolean isAssociation) {
        Attendee attendee;
        if (hashedReference != null) {
            attendee = this.attendeeLookup.findAttendee(hashedReference);
        } else {
            attendee = null;
        }
        if (attendee == null) {
            return null;
        }
        Lead lead = createLeadFromJson(scannedValue, attendee);
        if (lead == null) {
            return null;
        }
        lead.setRawScannedBadgeText(barcodeData);
        lead.setSource(this.isUlc ? EntryType.ULC_SCANNED : EntryType.SCANNED);
        lead.setLocalLastUpdated(System.currentTimeMillis());

        lead.setConsentGiven(attendee.isConsentGiven());

        return lead;
    }

    @Override
    public Lead lookup(String rawText, String scannedValue) {
        // This hash serves both as the association key and as the default attendee key.
        String encryptedReference = this.encryptor.hash(scannedValue);


        Association association = encryptedReference == null ?
                null :
                this.codeLookup.findAssociation(encryptedReference);

        // Use the decrypted reference when the association resolves, otherwise the scanned value itself
        String actualReference;
        String hashedReference;
        // The scanned value is used if any step fails: no association, decryption returning null,
        // or hashing the decrypted reference returning null. hashedReference is only assigned when
        // decryption succeeds. For example, if an association decrypts to reference R, the
        // attendee is searched by hash(R) and the lead's reference id becomes R.
        if (association == null
                || (actualReference = this.encryptor.decryptBase64(scannedValue, association.getEncryptedReferenceId())) == null
                || (hashedReference = this.encryptor.hash(actualReference)) == null) {
            actualReference = scannedValue;
            hashedReference = encryptedReference;
        }


        Lead lead = buildAttendeeLead(hashedReference, actualReference, rawText, scannedValue, association != null);
        // Result type 0 and the original scanned value, not the decrypted one, are recorded only
        // on a match; otherwise the collector keeps its previous fields.
        if (lead != null) {
            this.collector.setResultType(0);
            this.collector.setScannedValue(scannedValue);
        } else {
            Log.v("CalroNia", "Scanned value didn't match any attendee from local DB");
        }
        return lead;
    }

    /**
     * Decrypts the text with the attendee's data, strips restricted fields through the event
     * config store and parses the rest as RemoteLead JSON. A missing local id gets a random UUID
     * and a missing creation date gets the current date before mapping. The mapped lead is tied to
     * the attendee's hash and keeps the passed text as its reference id. Returns null if parsing
     * or mapping yields nothing.
     */
    public final Lead createLeadFromJson(String rawText, Attendee attendee) {
        String decryptedText = this.encryptor.decrypt(rawText, attendee);
        RemoteLead remoteBadge = GsonFactory.createGson()
                .fromJson(this.eventConfigStore.filterRestrictedFields(decryptedText), RemoteLead.class);
        if (remoteBadge != null) {
            if (TextUtils.isEmpty(remoteBadge.getLocalId())) {
                remoteBadge.setLocalId(UUID.randomUUID().toString());
            }
            remoteBadge.setSource(EntryType.SCANNED);
            if (remoteBadge.getLocalCreatedAt() == null) {
                remoteBadge.setLocalCreatedAt(new Date());
            }
        }
        Lead lead = remoteBadge != null ?
                RemoteEntityMapper.INSTANCE.mapLead(this.encryptor, remoteBadge, null) : null;


        if (lead == null) {
            return null;
        }
        lead.setReferenceIdHash(attendee.getHash());
        lead.setReferenceId(rawText);
        return lead;
    }

    @Override
    public Lead runInBackground(Object... scannedValues) {
        if (scannedValues.length != 1) {
            throw new IllegalArgumentException("scannedValues must have only one entry");
        }
        Object scannedValue = scannedValues[0];
        // A Tag is read to text first, so both accepted inputs reach BadgeParser as strings; any
        // other type is rejected.
        if (scannedValue instanceof Tag) {
            return BadgeParser.parse(this, NfcTagReader.readTagText((Tag) scannedValue));
        } else if (scannedValue instanceof String) {
            return BadgeParser.parse(this, (String) scannedValue);
        } else {
            throw new UnsupportedOperationException("scannedValue object type is not supported ");
        }
    }
}

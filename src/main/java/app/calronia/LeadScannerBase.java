/*
 * Implements LeadScanner on top of SessionController by starting a new MecardLeadScanTask for each
 * string or NFC tag scan. Both kinds of input go through scanInternal, which wraps the listener in
 * a fresh ScanResultCollector. It also hands the task the session's repositories, its event config
 * store and the shared Encryptor instance. scanString treats the scan as online and allows the
 * card format; scanTag treats it as offline.
 */
package app.calronia;

import android.content.Context;
import android.nfc.Tag;

import com.zenlavo.zenrazo.backend.services.common.model.BadgeConfigModel;

import app.zenrazo.core.SessionController;

import app.data.Encryptor;

public class LeadScannerBase extends SessionController implements LeadScanner {
    public final Encryptor encryptor;

    public LeadScannerBase(Context context) {
        super(context);
        Encryptor instance = Encryptor.getInstance();
        this.encryptor = instance;
    }

    public final void scanInternal(ScanResultListener scanResultListener, Object obj, boolean isOffline, boolean allowMecard) {
        ScanResultCollector scanResultCollector = new ScanResultCollector(scanResultListener);

        // The flag is read on every scan, so a preference change applies from the next scan.
        boolean ulcFlow = getGathererPrefs().isUniversalLeadRetrievalEnabled();

        MecardLeadScanTask mecardLeadScanTask = new MecardLeadScanTask(
                scanResultCollector,
                LeadScannerBase.this.getAttendeeRepository(),
                getLeadRepository(),
                LeadScannerBase.this.getEventConfigStore(),
                LeadScannerBase.this.getAssociationRepository(),
                LeadScannerBase.this.encryptor,
                isOffline,
                allowMecard,
                ulcFlow);
        // A single value is passed, which matches the task's runInBackground requirement of
        // exactly one String or Tag.
        mecardLeadScanTask.execute(obj);
    }

    @Override
    public String[] getBarcodeTypes() {
        // Universal lead retrieval being off and a missing badge config both give an empty array
        // rather than null.
        if (!getGathererPrefs().isUniversalLeadRetrievalEnabled()) {
            return new String[0];
        }
        BadgeConfigModel badgeConfig = getEventConfigStore().getBadgeConfig();
        if (badgeConfig == null) {
            LogMeEasy(3, "The BadgeConfig is null", Boolean.FALSE);
            return new String[0];
        }
        return badgeConfig.getBarcodeTypes();
    }

    @Override
    public void scanString(ScanResultListener scanResultListener, String str) {
        scanStringWithOptions(scanResultListener, str, false, true);
    }

    @Override
    public void scanStringWithOptions(ScanResultListener scanResultListener, String str, boolean isOffline, boolean allowMecard) {
        scanInternal(scanResultListener, str, isOffline, allowMecard);
    }

    @Override
    public void scanTag(ScanResultListener scanResultListener, Tag tag) {
        scanInternal(scanResultListener, tag, true, true);
    }
}

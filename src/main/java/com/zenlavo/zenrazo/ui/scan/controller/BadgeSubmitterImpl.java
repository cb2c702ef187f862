/*
 * Runs a badge scan task for one badge call and blocks the calling thread until the task completes
 * or the wait times out. Results reach the listener through a ScanResultCollector, and the task is
 * built with the sync controller, the lead repository and gatherer preferences taken from the
 * session controller.
 */
package com.zenlavo.zenrazo.ui.scan.controller;

import android.content.Context;

import com.zenlavo.zenrazo.backend.services.sync.SyncController;
import com.zenlavo.zenrazo.backend.services.ulc.BadgeCall;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.zenrazo.core.SessionController;

import app.calronia.BadgeScanTask;
import app.calronia.ScanResultCollector;
import app.calronia.ScanResultListener;

import app.model2.Lead;

import app.storage2.CoroutineTask;
import app.storage2.GathererPrefs;


public class BadgeSubmitterImpl extends SessionController implements BadgeSubmitter {

    public BadgeSubmitterImpl(Context context) {
        super(context);
    }

    @Override
    public void submitBadgeCall(ScanResultListener listener, final BadgeCall badgeCall) throws InterruptedException, ExecutionException, TimeoutException {
        CoroutineTask<BadgeCall, Void, Lead> badgeScanTask = null;

        ScanResultCollector collector = new ScanResultCollector(listener);
        SyncController syncController = SyncController.getInstance(getContext());

        badgeScanTask = new BadgeScanTask(syncController, collector, getLeadRepository(),
                new GathererPrefs(getSecurePreferencesRepository()));
        badgeScanTask.execute(new BadgeCall[]{badgeCall});
        // Waits with a limit of 4000 ms. The value returned here is not used; the caller learns
        // of the outcome through the collector wrapping listener.
        FutureTask<Lead> outcome = new FutureTask<>(badgeScanTask::get);
        new Thread(outcome).start();
        try {
            outcome.get(4000, TimeUnit.MILLISECONDS);
        } catch (TimeoutException e) {
            // On timeout the task is cancelled with interruption allowed before the
            // TimeoutException is rethrown.
            badgeScanTask.cancel(true);
            throw e;
        }
    }
}

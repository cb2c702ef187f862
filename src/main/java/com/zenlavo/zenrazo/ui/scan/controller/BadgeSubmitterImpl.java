package com.zenlavo.zenrazo.ui.scan.controller;

import android.content.Context;

import com.zenlavo.zenrazo.backend.services.sync.SyncController;
import com.zenlavo.zenrazo.backend.services.ulc.BadgeCall;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

import app.zenrazo.core.SessionController;

import app.calronia.BadgeScanTask;
import app.calronia.ScanResultCollector;
import app.calronia.ScanResultListener;

import app.model2.Lead;

import app.storage2.CoroutineTask;
import app.storage2.GathererPrefs;

import la.Continuation;
import la.CoroutineContext;
import la.EmptyCoroutineContext;

import od.d3_2;

public class BadgeSubmitterImpl extends SessionController implements BadgeSubmitter {

    public BadgeSubmitterImpl(Context context) {
        super(context);
    }

    @Override
    public void submitBadgeCall(ScanResultListener listener, final BadgeCall badgeCall) throws InterruptedException, ExecutionException, TimeoutException {
        // Declared outside the try so the catch can cancel it.
        CoroutineTask<BadgeCall, Void, Lead> badgeScanTask = null;

        ScanResultCollector collector = new ScanResultCollector(listener);
        SyncController syncController = SyncController.getInstance(getContext2());

        try {
            badgeScanTask = new BadgeScanTask(syncController, collector, getSyncRepository(),
                    new GathererPrefs(getSessionStore()));
            // Waits with a limit of 4000. The value returned here is not used; the caller learns
            // of the outcome through the collector wrapping listener.
            badgeScanTask.execute2(new BadgeCall[]{badgeCall}).getWithTimeout(4000, new Continuation<Lead>() {
                @Override
                public CoroutineContext getContext() {
                    // The continuation carries no context and ignores its result.
                    return EmptyCoroutineContext.INSTANCE;
                }
                @Override
                public void resumeWith(Object result) {
                }
            });
        } catch (d3_2 e) {
            // The task is cancelled before rethrowing so it does not keep running after the caller
            // gives up.
            badgeScanTask.cancel(true);
            throw e;
        }
    }
}

/*
 * Contract for submitting a badge call whose outcome reaches the given listener; an implementation
 * may block and fail with interruption, an execution error or a timeout.
 */
package com.zenlavo.zenrazo.ui.scan.controller;

import com.zenlavo.zenrazo.backend.services.ulc.BadgeCall;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

import app.calronia.ScanResultListener;

public interface BadgeSubmitter {
    void submitBadgeCall(ScanResultListener listener, BadgeCall badgeCall) throws InterruptedException, ExecutionException, TimeoutException;
}

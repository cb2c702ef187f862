/*
 * Lets a caller ask a form screen about unsaved changes and submit it.
 */
package com.zenlavo.zenrazo.ui.common;

import callbacks.BadgeCallback;
import errors.SurveyException;

public interface FormHost {

    boolean hasChanges();

    void submitForm(String baseUrl, BadgeCallback callback) throws SurveyException;
}

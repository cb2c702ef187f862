/*
 * Carries one of two snackbar payloads: a transcription state update, or a dismissable text
 * message. The constructor that is used sets the other payload field to null.
 */
package com.zenlavo.zenrazo.util.events;

import com.zenlavo.zenrazo.backend.services.common.model.TranscriptionStateUpdate;

public class ShowSnackBarEvent {

    public final TranscriptionStateUpdate mTranscriptionStateUpdate;
    /**
     * True only from the message constructor, so readers can check it to know which of the other
     * two fields is set.
     */
    public final boolean mShowMessageOnly;
    public final String mDismissableMessage;

    /*
     * - Construct ShowSnackBarEvent for a transcription state update.
     */

    public ShowSnackBarEvent(TranscriptionStateUpdate transcriptionStateUpdate) {
        this.mTranscriptionStateUpdate = transcriptionStateUpdate;
        this.mShowMessageOnly = false;
        this.mDismissableMessage = null;
    }

    /*
     * - Construct ShowSnackBarEvent for posting any dismissable message.
     */

    public ShowSnackBarEvent(String dismissableMessage) {
        this.mTranscriptionStateUpdate = null;
        this.mShowMessageOnly = true;
        this.mDismissableMessage = dismissableMessage;
    }

    public String getDismissableMessage() {
        return mDismissableMessage;
    }

    public TranscriptionStateUpdate getTranscriptionStateUpdate() {
        return mTranscriptionStateUpdate;
    }

    public boolean isShowMessageOnly() {
        return mShowMessageOnly;
    }

}

package app.veltazo.ui;

import app.data.repository.VeltazoDocumentGroupRepository;

import dagger.MembersInjector;

public final class LeadMembersInjector implements MembersInjector<PreviouslySentItemsFragment> {

    /**
     * Stores the document-group repository in the fragment's sentItemsHolder field.
     */
    public static void injectLead(PreviouslySentItemsFragment instance, VeltazoDocumentGroupRepository sharedPrefs) {
        instance.sentItemsHolder = sharedPrefs;
    }

}

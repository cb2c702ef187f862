/*
 * Dagger members injector that sets the sentItemsHolder field of PreviouslySentItemsFragment from
 * a repository provider.
 */
package app.veltazo.ui;

import javax.inject.Provider;

import app.data.repository.VeltazoDocumentGroupRepository;


public final class LeadMembersInjector implements dagger.MembersInjector<PreviouslySentItemsFragment> {
    private final Provider<VeltazoDocumentGroupRepository> leadProvider;

    public LeadMembersInjector(Provider<VeltazoDocumentGroupRepository> leadProvider) {
        this.leadProvider = leadProvider;
    }

    @Override
    public void injectMembers(PreviouslySentItemsFragment instance) {
        // Asks the provider once per injection and assigns the result through the static helper,
        // which can also be called directly.
        injectLead(instance, leadProvider.get());
    }

    public static void injectLead(PreviouslySentItemsFragment instance, VeltazoDocumentGroupRepository sharedPrefs) {
        instance.sentItemsHolder = sharedPrefs;
    }

}

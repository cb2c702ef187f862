/*
 * Sets HomeFragment's two injected repository fields from the instances given to the constructor,
 * first the associated-data repository, then the lead repository.
 */
package app.home;

import app.data.repository.LeadAssociatedDataRepository;
import app.data.repository.LeadRepository;

import dagger.MembersInjector;

public final class HomeFragmentInjector implements MembersInjector<HomeFragment> {

  private final LeadAssociatedDataRepository leadAssociatedDataRepository;

  private final LeadRepository leadRepository;

  public HomeFragmentInjector(LeadAssociatedDataRepository leadAssociatedDataRepository,
       LeadRepository leadRepository) {
    this.leadAssociatedDataRepository = leadAssociatedDataRepository;
    this.leadRepository = leadRepository;
  }

  @Override
  public void injectMembers(final HomeFragment homeFragment) {
    injectLeadAssociatedDataRepository(homeFragment, leadAssociatedDataRepository);
    injectLeadRepository(homeFragment, leadRepository);
  }

  /**
   * These static setters write the fragment's public fields directly, so they can also be called
   * without an injector instance.
   */
  public static void injectLeadAssociatedDataRepository(final HomeFragment instance,
       LeadAssociatedDataRepository value) {
    instance.leadAssociatedDataRepository =
         value;
  }

  public static void injectLeadRepository(final HomeFragment instance,
       LeadRepository value) {
    instance.leadRepository =
         value;
  }
}

/*
 * Holds the state of a lead filter screen: the category being edited, the picked option and the
 * sort order (both stored as resource ids), and a map giving each category an applied Boolean or
 * null. Each derived field is a MediatorLiveData fed by one source. selectedFilterType drives the
 * title and the two option labels. appliedFilters drives the three per-category labels and the
 * hasAppliedFilters flag. An edit goes from setSelectedOption into selectedOptionId, and
 * updateFilter reads it back through getSelectedOptionValue and stores it under a category.
 * saveFilters then republishes the map so every dependent label recomputes.
 */
package app.lead.ui;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.tabs.TabsConfigImpl;
import app.data.repository.SecurePreferencesRepository;
import app.storage2.GathererPrefs;

import com.zenlavo.zenrazo.CalroNiaApp;
import com.zenlavo.zenrazo.R;
import com.zenlavo.zenrazo.ui.leads.LeadCategory;
import com.zenlavo.zenrazo.ui.leads.LeadFilterOption;
import com.zenlavo.zenrazo.ui.leads.LeadSortOrder;

import kotlin.NoWhenBranchMatchedException;
import kotlin.TuplesKt;
import kotlin.Unit;

import kotlin.collections.MapsKt;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LeadFilterViewModel
  extends AndroidViewModel
{
  /**
   * Used only in the constructor, to read whether veltazo documents exist.
   */
  public final SecurePreferencesRepository preferenceRepository;
  
  /**
   * Holds the resource id of a LeadSortOrder rather than the enum; getSortValue maps it back.
   */
  public final MutableLiveData<Integer> sortValueId = new MutableLiveData<>();
  /**
   * Holds the resource id of a LeadFilterOption; the CLEAR option's id stands for "no value" for
   * the current category.
   */
  public final MutableLiveData<Integer> selectedOptionId = new MutableLiveData<>();
  /**
   * Category whose options are being edited; drives filterTitle and both option labels.
   */
  public final MutableLiveData<LeadCategory> selectedFilterType = new MutableLiveData<>();
  /**
   * Maps each category to TRUE, FALSE or null (unset). The map instance is mutated in place by
   * updateFilter and clearAppliedFilters and then passed to setValue again so observers are
   * notified.
   */
  public MutableLiveData<HashMap<LeadCategory, Boolean>> appliedFilters = new MutableLiveData<>();
  public final MediatorLiveData<String> filterTitle;
  public final MediatorLiveData<String> firstOptionLabel;
  public final MediatorLiveData<String> secondOptionLabel;
  public final MediatorLiveData<String> qualificationAppliedLabel;
  public final MediatorLiveData<String> veltazoAppliedLabel;
  public final MediatorLiveData<String> appointmentsAppliedLabel;
  /**
   * True while any category in appliedFilters has a non-null value, as computed by
   * AppliedFlagObserver.
   */
  public final MediatorLiveData<Boolean> hasAppliedFilters;
  /**
   * Set once at construction and never refreshed by this class.
   */
  public final MutableLiveData<Boolean> isPreferenceSet;
  public final MutableLiveData<Boolean> isAppEnabled;

  public LeadFilterViewModel( SecurePreferencesRepository secureSharedPreferenceRepository)
  {
    // The application comes from the CalroNiaApp singleton rather than a parameter, and the
    // mappers cast getApplication() to CalroNiaApp.
    super(CalroNiaApp.getInstance());
    preferenceRepository = secureSharedPreferenceRepository;
    MediatorLiveData titleLive = new MediatorLiveData();
    // Maps the selected category to the filter dialog title; a null category leaves the last title
    // in place.
    final class FilterTitleMapper extends Lambda implements Function1 {
      public final void accept(LeadCategory category) {
        Application application = getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "getApplication<CalroNiaApp>()");
        Application leadApp = (CalroNiaApp) application;
        // A null category, for example before any category is selected, writes nothing.
        if (category != null) {
          switch (category) {
            case QUALIFICATION:
              titleLive.setValue(leadApp.getResources().getString(R.string.qualificationFilter));
              break;
            case VELTAZO:
              titleLive.setValue(leadApp.getResources().getString(R.string.veltazoFilter));
              break;
            case APPOINTMENTS:
              titleLive.setValue(leadApp.getResources().getString(R.string.appointmentsFilter));
              break;
          }
        }
      }

      @Override
      public Object invoke(Object object) {
        accept((LeadCategory) object);
        return Unit.INSTANCE;
      }

      public FilterTitleMapper() {
        super(1);
      }
    }
    Function1 titleMapper = new FilterTitleMapper();
    // MediatorLiveData listens to its sources only while it has active observers, so the title is
    // computed lazily once the UI observes it.
    titleLive.addSource(selectedFilterType, value -> dispatchTitle(titleMapper, value));
    filterTitle = titleLive;
    MediatorLiveData firstOptionLive = new MediatorLiveData();
    // Gives the label for the option that getSelectedOptionValue maps to TRUE, worded for the
    // selected category.
    final class FirstOptionLabelMapper extends Lambda implements Function1 {
      public final void accept(LeadCategory category) {
        Application application = getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "getApplication<CalroNiaApp>()");
        Application leadApp = (CalroNiaApp) application;
        if (category != null) {
          switch (category) {
            case QUALIFICATION:
              firstOptionLive.setValue(leadApp.getResources().getString(R.string.qualificationFilterFirstOption));
              break;
            case VELTAZO:
              firstOptionLive.setValue(leadApp.getResources().getString(R.string.veltazoFilterFirstOption));
              break;
            case APPOINTMENTS:
              firstOptionLive.setValue(leadApp.getResources().getString(R.string.appointmentsFilterFirstOption));
              break;
          }
        }
      }

      @Override
      public Object invoke(Object object) {
        accept((LeadCategory) object);
        return Unit.INSTANCE;
      }

      public FirstOptionLabelMapper() {
        super(1);
      }
    }
    Function1 firstOptionMapper = new FirstOptionLabelMapper();
    firstOptionLive.addSource(selectedFilterType, value -> dispatchFirstOption(firstOptionMapper, value));
    firstOptionLabel = firstOptionLive;
    MediatorLiveData secondOptionLive = new MediatorLiveData();
    // Gives the label for the option that getSelectedOptionValue maps to FALSE, worded for the
    // selected category.
    final class SecondOptionLabelMapper extends Lambda implements Function1 {
      public final void accept(LeadCategory category) {
        Application application = getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "getApplication<CalroNiaApp>()");
        Application leadApp = (CalroNiaApp) application;
        if (category != null) {
          switch (category) {
            case QUALIFICATION:
              secondOptionLive.setValue(leadApp.getResources().getString(R.string.qualificationFilterSecondOption));
              break;
            case VELTAZO:
              secondOptionLive.setValue(leadApp.getResources().getString(R.string.veltazoFilterSecondOption));
              break;
            case APPOINTMENTS:
              secondOptionLive.setValue(leadApp.getResources().getString(R.string.appointmentsFilterSecondOption));
              break;
          }
        }
      }

      @Override
      public Object invoke(Object object) {
        accept((LeadCategory) object);
        return Unit.INSTANCE;
      }

      public SecondOptionLabelMapper() {
        super(1);
      }
    }
    Function1 secondOptionMapper = new SecondOptionLabelMapper();
    secondOptionLive.addSource(selectedFilterType, value -> dispatchSecondOption(secondOptionMapper, value));
    secondOptionLabel = secondOptionLive;
    MediatorLiveData qualificationLive = new MediatorLiveData();
    // Turns the qualification entry into a chip label: TRUE gives the qualified text, FALSE gives
    // the not-qualified text, and null gives the plain category title.
    final class QualificationAppliedLabelMapper extends Lambda implements Function1 {
      public final void accept(HashMap<LeadCategory, Boolean> filters) {
        Application application = getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "getApplication<CalroNiaApp>()");
        Application leadApp = (CalroNiaApp) application;
        // A null map writes nothing, so the previous label stays.
        if (filters != null) {
          MutableLiveData target = qualificationLive;
          Boolean qualified = filters.get(LeadCategory.QUALIFICATION);
          String string;
          if (Intrinsics.areEqual(qualified, Boolean.TRUE)) {
            string = leadApp.getResources().getString(R.string.qualifiedAppliedFilterLabel);
          } else if (Intrinsics.areEqual(qualified, Boolean.FALSE)) {
            string = leadApp.getResources().getString(R.string.notQualifiedAppliedFilterLabel);
          } else {
            if (qualified != null) {
              throw new NoWhenBranchMatchedException();
            }
            // With no applied value the label falls back to the category title, the same string
            // FilterTitleMapper shows for QUALIFICATION.
            string = leadApp.getResources().getString(R.string.qualificationFilter);
          }
          target.setValue(string);
        }
      }

      @Override
      public Object invoke(Object object) {
        accept((HashMap) object);
        return Unit.INSTANCE;
      }

      public QualificationAppliedLabelMapper() {
        super(1);
      }
    }
    Function1 qualificationMapper = new QualificationAppliedLabelMapper();
    // All three label mediators and hasAppliedFilters share appliedFilters as their source, so one
    // setValue on it refreshes all four.
    qualificationLive.addSource(appliedFilters, value -> dispatchQualificationLabel(qualificationMapper, value));
    qualificationAppliedLabel = qualificationLive;
    MediatorLiveData veltazoLive = new MediatorLiveData();
    // Same TRUE/FALSE/null scheme as the qualification label, applied to the VELTAZO entry.
    final class VeltazoAppliedLabelMapper extends Lambda implements Function1 {
      public final void accept(HashMap<LeadCategory, Boolean> filters) {
        Application application = getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "getApplication<CalroNiaApp>()");
        Application leadApp = (CalroNiaApp) application;
        if (filters != null) {
          MutableLiveData target = veltazoLive;
          Boolean veltazo = filters.get(LeadCategory.VELTAZO);
          String string;
          if (Intrinsics.areEqual(veltazo, Boolean.TRUE)) {
            string = leadApp.getResources().getString(R.string.veltazoSentAppliedFilterLabel);
          } else if (Intrinsics.areEqual(veltazo, Boolean.FALSE)) {
            string = leadApp.getResources().getString(R.string.veltazoNotSentAppliedFilterLabel);
          } else {
            if (veltazo != null) {
              throw new NoWhenBranchMatchedException();
            }
            string = leadApp.getResources().getString(R.string.veltazoFilter);
          }
          target.setValue(string);
        }
      }

      @Override
      public Object invoke(Object object) {
        accept((HashMap) object);
        return Unit.INSTANCE;
      }

      public VeltazoAppliedLabelMapper() {
        super(1);
      }
    }
    Function1 veltazoMapper = new VeltazoAppliedLabelMapper();
    veltazoLive.addSource(appliedFilters, value -> dispatchVeltazoLabel(veltazoMapper, value));
    veltazoAppliedLabel = veltazoLive;
    MediatorLiveData appointmentsLive = new MediatorLiveData();
    // Same TRUE/FALSE/null scheme as the qualification label, applied to the APPOINTMENTS entry
    // with checked-in wording.
    final class AppointmentsAppliedLabelMapper extends Lambda implements Function1 {
      public final void accept(HashMap<LeadCategory, Boolean> filters) {
        Application application = getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "getApplication<CalroNiaApp>()");
        Application leadApp = (CalroNiaApp) application;
        if (filters != null) {
          MutableLiveData target = appointmentsLive;
          Boolean appointments = filters.get(LeadCategory.APPOINTMENTS);
          String string;
          if (Intrinsics.areEqual(appointments, Boolean.TRUE)) {
            string = leadApp.getResources().getString(R.string.checkedInAppliedFilterLabel);
          } else if (Intrinsics.areEqual(appointments, Boolean.FALSE)) {
            string = leadApp.getResources().getString(R.string.notCheckedInAppliedFilterLabel);
          } else {
            if (appointments != null) {
              throw new NoWhenBranchMatchedException();
            }
            string = leadApp.getResources().getString(R.string.appointmentsFilter);
          }
          target.setValue(string);
        }
      }

      @Override
      public Object invoke(Object object) {
        accept((HashMap) object);
        return Unit.INSTANCE;
      }

      public AppointmentsAppliedLabelMapper() {
        super(1);
      }
    }
    Function1 appointmentsMapper = new AppointmentsAppliedLabelMapper();
    appointmentsLive.addSource(appliedFilters, value -> dispatchAppointmentsLabel(appointmentsMapper, value));
    appointmentsAppliedLabel = appointmentsLive;
    MediatorLiveData hasAppliedLive = new MediatorLiveData();
    // The observer writes directly into hasAppliedLive, which is passed in because it is created
    // outside the class.
    Function1 appliedFlagMapper = new AppliedFlagObserver(hasAppliedLive);
    hasAppliedLive.addSource(appliedFilters, value -> dispatchHasApplied(appliedFlagMapper, value));
    hasAppliedFilters = hasAppliedLive;
    MutableLiveData preferenceLive = new MutableLiveData();
    // Reads the preference once; later changes to stored documents are not reflected here.
    preferenceLive.setValue(new GathererPrefs(secureSharedPreferenceRepository).hasVeltazoDocuments());
    isPreferenceSet = preferenceLive;
    MutableLiveData prefsLive = new MutableLiveData();
    // Evaluated once at construction, like isPreferenceSet.
    prefsLive.setValue(new TabsConfigImpl(getApplication()).isEnabled());
    isAppEnabled = prefsLive;
    // Stores the newest-first id so getSortValue has a matching value from the start.
    setSortValue(LeadSortOrder.CREATION_DATE_NEWEST);
    // Every category starts without an applied filter value
    appliedFilters.setValue(MapsKt.hashMapOf(TuplesKt.to(LeadCategory.QUALIFICATION, null), TuplesKt.to(LeadCategory.VELTAZO, null), TuplesKt.to(LeadCategory.APPOINTMENTS, null)));
  }

  /**
   * These dispatch helpers forward each value a source emits, including null, unchanged to the
   * given mapper.
   */
  public static final void dispatchQualificationLabel(Function1 function, Object value) {
      Intrinsics.checkNotNullParameter(function, "$tmp0");
      function.invoke(value);
  }

  public static final void dispatchHasApplied(Function1 function, Object obj) {
      Intrinsics.checkNotNullParameter(function, "$tmp0");
      function.invoke(obj);
  }

  public static final void dispatchAppointmentsLabel(Function1 function, Object obj) {
      Intrinsics.checkNotNullParameter(function, "$tmp0");
      function.invoke(obj);
  }

  public static final void dispatchVeltazoLabel(Function1 function, Object obj) {
      Intrinsics.checkNotNullParameter(function, "$tmp0");
      function.invoke(obj);
  }

  public static final void dispatchFirstOption(Function1 function, Object obj) {
      Intrinsics.checkNotNullParameter(function, "$tmp0");
      function.invoke(obj);
  }

  public static final void dispatchSecondOption(Function1 function, Object object) {
      Intrinsics.checkNotNullParameter(function, "$tmp0");
      function.invoke(object);
  }

  public static final void dispatchTitle(Function1 function, Object obj) {
      Intrinsics.checkNotNullParameter(function, "$tmp0");
      function.invoke(obj);
  }

  public final MediatorLiveData<String> getFirstOptionLabel() {
    return firstOptionLabel;
  }

  public final MutableLiveData<Integer> getSelectedOptionId() {
    return selectedOptionId;
  }

  public final MediatorLiveData<String> getSecondOptionLabel() {
    return secondOptionLabel;
  }

  public final MediatorLiveData<String> getFilterTitle() {
    return filterTitle;
  }

  public final MutableLiveData<LeadCategory> getSelectedFilterType() {
    return selectedFilterType;
  }

  // Resolves the selected option id; null when cleared, unknown or matched more than once
  public final Boolean getSelectedOptionValue() {
    LeadFilterOption selectedOption;
    // A null id, for example before anything is selected, matches no option, so the result is
    // null.
    Integer selectedId = selectedOptionId.getValue();
    LeadFilterOption[] options = LeadFilterOption.values();
    int length = options.length;
    int i = 0;
    boolean isFound = false;
    LeadFilterOption match = null;
    while (true) {
      if (i < length) {
        LeadFilterOption option = options[i];
        int optionId = option.getResId();
        // Compares each option's resource id with the selected id; a match counts only when the id
        // is non-null and equal.
        if ((selectedId == null || optionId != selectedId.intValue() ? 0 : 1) != 0) {
          if (!isFound) {
            match = option;
            i++;
            isFound = true;
          } else {
            // A second option with the same id makes the choice ambiguous, so the scan stops and
            // returns null instead of picking one.
            selectedOption = null;
            break;
          }
        } else {
          i++;
        }
      }
      else if (!isFound) {
        selectedOption = null;
        break;
      } else {
        selectedOption = match;
        break;
      }
    }
    // Example: if selectedOptionId holds FIRST_OPTION's id and no other option shares it, the scan
    // leaves match as FIRST_OPTION and the result is TRUE. SECOND_OPTION gives FALSE.
    Boolean isQualified = null;
    if (selectedOption != null) {
      switch (selectedOption) {
        case FIRST_OPTION:
          isQualified = Boolean.TRUE;
          break;
        case SECOND_OPTION:
          isQualified = Boolean.FALSE;
          break;
        // CLEAR maps to null, the same value the applied map uses for an unset category.
        case CLEAR:
          break;
        default:
          throw new NoWhenBranchMatchedException();
      }
    }
    return isQualified;
  }

  public final MediatorLiveData<String> getQualificationAppliedLabel() {
    return qualificationAppliedLabel;
  }

  public final MutableLiveData<Integer> getSortValueId() {
    return sortValueId;
  }

  // Falls back to newest first when the id is unknown or matched more than once
  public final LeadSortOrder getSortValue() {
    LeadSortOrder foundSortOrder;
    // Same unique-match scan as getSelectedOptionValue, run over the LeadSortOrder values.
    Integer resId = sortValueId.getValue();
    LeadSortOrder[] sortOrders = LeadSortOrder.values();
    int length = sortOrders.length;
    boolean sortFound = false;
    LeadSortOrder sort_order = null;
    int i = 0;
    while (true) {
      if (i >= length) {
        // Reaching the end with exactly one match returns it; with no match foundSortOrder is
        // null.
        foundSortOrder = sortFound ? sort_order : null;
        break;
      }
      LeadSortOrder sortOrder = sortOrders[i];
      int sortId = sortOrder.getResId();
      boolean isSelected = resId != null && sortId == resId.intValue();
      if (isSelected) {
        if (!sortFound) {
          sort_order = sortOrder;
          sortFound = true;
        } else {
          foundSortOrder = null;
          break;
        }
      }
      i++;
    }
    // Example: a null or unknown id gives CREATION_DATE_NEWEST, so callers always get a non-null
    // order.
    return foundSortOrder == null
        ? LeadSortOrder.CREATION_DATE_NEWEST
        : foundSortOrder;
  }

  /**
   * Inverse of getSelectedOptionValue: TRUE maps to FIRST_OPTION's id, FALSE to SECOND_OPTION's id
   * and null to CLEAR's id, so a value written here reads back the same as long as the ids are
   * distinct.
   */
  public final void setSelectedOption( Boolean isQualified)
  {
    MutableLiveData<Integer> target = selectedOptionId;
    LeadFilterOption leadFilterOption;
    if (Intrinsics.areEqual(isQualified, Boolean.TRUE)) {
      leadFilterOption = LeadFilterOption.FIRST_OPTION;
    }
    else if (Intrinsics.areEqual(isQualified, Boolean.FALSE)) {
      leadFilterOption = LeadFilterOption.SECOND_OPTION;
    }
    else {
      if (isQualified != null) {
        throw new NoWhenBranchMatchedException();
      }
      leadFilterOption = LeadFilterOption.CLEAR;
    }
    target.setValue(Integer.valueOf(leadFilterOption.getResId()));
  }

  public final void setSortValue( LeadSortOrder leadSortOrder)
  {
    // Unlike setSelectedOption, this takes no null; there is no "no sort" state.
    Intrinsics.checkNotNullParameter(leadSortOrder, "sortValue");
    sortValueId.setValue(Integer.valueOf(leadSortOrder.getResId()));
  }

  public final void updateFilter( LeadCategory leadCategory)
  {
    Intrinsics.checkNotNullParameter(leadCategory, "filterType");
    // The map is the instance held by the LiveData, so the put below changes shared state before
    // any notification.
    HashMap<LeadCategory, Boolean> map = appliedFilters.getValue();
    if (map != null) {
      // Stores TRUE, FALSE or null under the category, so choosing CLEAR removes that category's
      // filter while keeping its key.
      map.put(leadCategory, getSelectedOptionValue());
      saveFilters(map);
    }
  }

  public final void saveFilters( HashMap<LeadCategory, Boolean> map)
  {
    Intrinsics.checkNotNullParameter(map, "filterValues");
    // Re-syncs the selected option with the stored value for the current category before observers
    // of the map run. If no category is selected, the HashMap lookup with a null key returns null
    // and the option becomes CLEAR.
    setSelectedOption(map.get(selectedFilterType.getValue()));
    // Setting the same instance again still notifies observers, which is what makes in-place edits
    // visible.
    appliedFilters.setValue(map);
  }

  public final void refreshSelectedOption()
  {
    // Used when the category changes so the option shown matches that category's stored value.
    LeadCategory filterType = selectedFilterType.getValue();
    HashMap<LeadCategory, Boolean> map = appliedFilters.getValue();
    // Does nothing until both a category and a map exist.
    if (map != null && filterType != null) {
      setSelectedOption(map.get(filterType));
    }
  }

  public final void clearAppliedFilters()
  {
    MutableLiveData<HashMap<LeadCategory, Boolean>> filtersLive = appliedFilters;
    HashMap<LeadCategory, Boolean> filters = filtersLive.getValue();
    if (filters != null) {
      HashMap<LeadCategory, Boolean> appliedFilterMap = filters;
      // Keeps every key and nulls only the values, so the map keeps the same three-category shape
      // as at construction.
      for (Map.Entry<LeadCategory, Boolean> entry : appliedFilterMap.entrySet()) {
        entry.setValue(null);
      }
    } else {
      filters = null;
    }
    // Republishes even the unchanged instance so the labels return to plain titles and
    // hasAppliedFilters turns false; selectedOptionId is left as it was.
    filtersLive.setValue(filters);
  }

  public final MediatorLiveData<Boolean> getHasAppliedFilters() {
    return hasAppliedFilters;
  }

  /**
   * Returns the live map instance rather than a copy, so changes made by a caller affect this
   * state without notifying observers.
   */
  public final HashMap<LeadCategory, Boolean> getAppliedFilters() {
    return appliedFilters.getValue();
  }

  public final MutableLiveData<Boolean> getIsAppEnabled() {
    return isAppEnabled;
  }

  public final MediatorLiveData<String> getAppointmentsAppliedLabel() {
    return appointmentsAppliedLabel;
  }

  public final MutableLiveData<Boolean> getIsPreferenceSet() {
    return isPreferenceSet;
  }

  public final MediatorLiveData<String> getVeltazoAppliedLabel() {
    return veltazoAppliedLabel;
  }
}

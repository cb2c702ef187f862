/*
 * Builds FieldFilter checks for lead form fields: a non-empty check, an email check and a country
 * or state check built from an allowed list. Each check reads the current text from the view
 * model's value LiveData, writes error text and flag values back into the same view model, and
 * returns whether the field passed. Callers get the shared filters through the static getters and
 * build a new location filter per list.
 */
package app.lead.ui;

import com.zenlavo.zenrazo.R;

import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class FieldValidators {
    public static final Pattern EMAIL_PATTERN = Pattern.compile(
            "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" +
            "\\@" +
            "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" +
            "(" +
            "\\." +
            "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" +
            ")+"
    );
    
    public static final FieldFilter NOT_EMPTY_VALIDATOR = new FieldFilter() {
        @Override
        public boolean isValid(LeadFieldViewModel viewModel) {
            boolean isValid = !(viewModel.getValue().getValue() == null || viewModel.getValue().getValue().isEmpty());
            viewModel.getIsValid().setValue(!isValid);
            return isValid;
        }
    };
    
    public static final FieldFilter EMAIL_VALIDATOR = new FieldFilter() {
        @Override
        public boolean isValid(LeadFieldViewModel viewModel) {
            boolean result;
            
            if (viewModel.getValue().getValue() == null || viewModel.getValue().getValue().isEmpty()) {
                // A null value is treated the same as an empty string. Either case gets the
                // required message instead of the format message.
                viewModel.getValidationError().setValue(viewModel.getContext().getString(R.string.emailRequired));
                result = false;
            } else {
                // The format message is written before the match is known, so it is set even when
                // the address turns out to match.
                viewModel.getValidationError().setValue(viewModel.getContext().getString(R.string.invalid_email_error));
                result = EMAIL_PATTERN.matcher(viewModel.getValue().getValue()).matches();
            }
            
            viewModel.getIsValid().setValue(!result);
            return result;
        }
    };

    public static Pattern getEmailPattern() {
        return EMAIL_PATTERN;
    }
    
    @NotNull
    public static FieldFilter createLocationValidator(@NotNull List<String> locationList, boolean isCountry) {
        Intrinsics.checkNotNullParameter(locationList, "locationList");

        // The returned filter captures locationList and isCountry. The same list is consulted on
        // every call.
        return new FieldFilter() {
            @Override
            public boolean isValid(LeadFieldViewModel viewModel) {
                boolean result;

                String requiredErrorText = isCountry ? viewModel.getContext().getString(R.string.countryRequired) : viewModel.getContext().getString(R.string.stateRequired);
                String validationErrorText = isCountry ? viewModel.getContext().getString(R.string.countryValidationError) : viewModel.getContext().getString(R.string.stateValidationError);

                // A non-empty value is checked against the list whether or not the field is
                // required. Only empty values depend on hasRequiredLabel.
                if (viewModel.getValue().getValue() != null && viewModel.getValue().getValue().length() > 0) {
                    viewModel.getIsEnabled().setValue(false);
                    viewModel.getValidationError().setValue(validationErrorText);
                    String value = viewModel.getValue().getValue();
                    // Locale.ROOT gives a case mapping that does not depend on the device
                    // language. The list must therefore hold upper-case entries, since "ca"
                    // becomes "CA" and is looked up exactly.
                    String upperValue = value != null ? value.toUpperCase(Locale.ROOT) : null;
                    result = CollectionsKt.contains(locationList, upperValue);
                } else if (viewModel.hasRequiredLabel()) {
                    if (viewModel.getValue().getValue() == null || viewModel.getValue().getValue().isEmpty()) {
                        viewModel.getIsEnabled().setValue(true);
                        viewModel.getValidationError().setValue(requiredErrorText);
                        result = false;
                    } else {
                        result = true;
                    }
                } else {
                    result = true;
                }

                viewModel.getIsValid().setValue(!result);
                return result;
            }
        };
    }

    public static FieldFilter getEmailValidator() {
        return EMAIL_VALIDATOR;
    }

    public static FieldFilter getNotEmptyValidator() {
        return NOT_EMPTY_VALIDATOR;
    }
}

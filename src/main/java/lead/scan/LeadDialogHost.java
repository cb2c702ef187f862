package lead.scan;

import android.view.View;

import app.model2.Lead;
import survey.lead.LcqController;

/**
 * What the lead screens ask of the activity that hosts them: show a lead's image full screen from a
 * shared view, and the survey (qualification) controller.
 */
public interface LeadDialogHost {

    void showLeadWithSharedElement(Lead lead, View sharedView, String transitionName);

    LcqController getLCQController();
}

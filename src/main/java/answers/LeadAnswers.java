package answers;

import com.google.gson.Gson;

import java.util.HashMap;

/**
 * One answer set of the survey engine: its id and the answers, kept as JSON text (the lead's
 * cqqRespondent).
 */
public class LeadAnswers {

    public final String answerSetId;
    public final String answers;
    /** The answers as stored on the lead. */
    public final String answerData;

    public LeadAnswers(HashMap<String, Object> answerSet) {
        Object id = answerSet.get("answerSetId");
        this.answerSetId = id != null ? id.toString() : null;
        this.answers = new Gson().toJson(answerSet.get("answers"));
        this.answerData = answers;
    }
}

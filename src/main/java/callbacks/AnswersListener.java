package callbacks;

import java.util.List;

import answers.LeadAnswers;

/**
 * Receives the answer sets fetched for a list of ids.
 */
public interface AnswersListener extends ResultListener {
    void onAnswersFetched(List<LeadAnswers> answers);
}

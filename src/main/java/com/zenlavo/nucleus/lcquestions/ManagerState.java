package com.zenlavo.nucleus.lcquestions;

/**
 * The {@code ManagerState} indicates the state of the
 * {@link com.zenlavo.nucleus.lcquestions.LCQuestionsManager}.
 */
public enum ManagerState {
  /**
   * LCQuestionsManager itself sets only Ready, after the initial download, and Reset.
   */
  Unknown,
  Initializing,
  Ready,
  FetchingAnswers,
  Answering,
  DisplayingAnswers,
  /**
   * The {@code LCQuestionsManager} has been torn down.
   */
  Reset
}

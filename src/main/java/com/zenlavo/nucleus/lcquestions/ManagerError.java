package com.zenlavo.nucleus.lcquestions;

/**
 * The list of errors that the {@link LCQuestionsManager} may report.
 */
public enum ManagerError {
  /**
   * Reported when createInstance runs while an instance already exists.
   */
  AttemptToReinitializeManager,
  IllegalManagerState,
  InternalError,
  UnhandledJSError,
  ValidationError,
  ViewContextExpired,
  InvalidToken
}

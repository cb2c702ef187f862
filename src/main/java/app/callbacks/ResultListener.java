package app.callbacks;

import app.paging.PaginationListener;

import app.results.ResultCallback;

/**
 * Fixes the callback's type argument to PaginationListener, so implementers need none.
 */
public interface ResultListener extends ResultCallback<PaginationListener> {

}

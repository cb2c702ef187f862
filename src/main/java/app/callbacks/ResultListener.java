/*
 * Narrows the result callback to pagination listeners, adding no members.
 */
package app.callbacks;

import analytics.DialogListener.PaginationListener;

import app.storage2.ResultCallback;

public interface ResultListener extends ResultCallback<PaginationListener> {

}

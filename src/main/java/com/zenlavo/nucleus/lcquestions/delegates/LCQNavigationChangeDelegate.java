package com.zenlavo.nucleus.lcquestions.delegates;

import errors.NavigationState;

/**
 * Implementations receive every navigation change, including ones where back navigation stayed the
 * same.
 */
public interface LCQNavigationChangeDelegate {
    /**
     * Called whenever there is a navigation change
     * @param backNavigationHasChanged : true if the back navigation has been updated
     * @param navigationState : current {@link NavigationState}
     */
    void onNavigationChanged(boolean backNavigationHasChanged, NavigationState navigationState);
}

/*
 * Lists the server pods, US and EU, each paired with a display-name string resource.
 */
package app.data;

import com.zenlavo.zenrazo.R;

public enum Pod {
  US(R.string.usPodName),
  EU(R.string.euPodName);

  Pod(int resId) {
  }

  public static final Pod[] allPods() {
    return new Pod[] { US, EU };
  }
}

package app.di;

import com.zenlavo.zenrazo.backend.services.sync.SyncService;

/**
 * Component typed to SyncService. The nested Builder uses the same type argument.
 */
public abstract interface SyncServiceComponent
  extends ea.b_2<SyncService>
{
  public static abstract interface Builder
    extends ea.b_2.a_2<SyncService>
  {}
}

package app.di;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.appmattus.certificatetransparency.CTInterceptorBuilder;
import com.appmattus.certificatetransparency.cache.AndroidDiskCache;
import com.appmattus.certificatetransparency.cache.DiskCache;
import com.zenlavo.zenrazo.CalroNiaApp;

import app.zenrazo.di.TrustedHosts;
import okhttp3.Interceptor;

/**
 * The app module. CalroNiaAppComponent.Factory.create() takes no arguments, so the app is read
 * from CalroNiaApp.getInstance(), which onCreate sets before it builds the component.
 */
public final class KeyboardHost
{
  public final CalroNiaApp getApp()
  {
    return CalroNiaApp.getInstance();
  }

  // The process lifecycle: STARTED while any activity of the app is visible.
  public final LifecycleOwner getLifecycleOwner()
  {
    return ProcessLifecycleOwner.get();
  }

  // Where the certificate-transparency interceptor keeps its log list.
  public final DiskCache getCache()
  {
    return new AndroidDiskCache(getApp());
  }

  // Certificate transparency for the app's own hosts, added as a network interceptor.
  @Nullable
  public final Interceptor createInterceptor(DiskCache cache)
  {
    CTInterceptorBuilder builder = new CTInterceptorBuilder().setDiskCache(cache);
    for (String host : TrustedHosts.allowedHosts)
    {
      builder.includeHost(host);
    }
    return builder.build();
  }
}

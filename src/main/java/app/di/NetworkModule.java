/*
 * Builds the HTTP stack and the services that sit on it. provideGson and
 * provideHttpLoggingInterceptor feed the OkHttp builders, which add the cache, the auth header,
 * reauth and logging interceptors. provideRetrofit then turns a builder, the Gson and the app's
 * current endpoint base URL into a Retrofit. Retrofit.create yields AuditUploadService and
 * LeadCaptureService, and the repository methods wrap those services with the app and the cache.
 * The module keeps no state and builds new objects on every call, so the factory classes decide
 * how often each object is made.
 */
package app.di;

import android.accounts.AccountManager;
import android.util.Log;

import com.zenlavo.zenrazo.CalroNiaApp;
import com.zenlavo.zenrazo.backend.services.VeltazoDocumentType;
import com.zenlavo.zenrazo.backend.services.VeltazoDocumentTypeAdapter;
import com.zenlavo.zenrazo.backend.services.LeadAssociatedDataTypeAdapter;
import com.zenlavo.zenrazo.backend.services.attendee.AttendeeTypeAdapter;
import com.zenlavo.zenrazo.backend.services.lead.EntryType;
import com.zenlavo.zenrazo.backend.services.lead.EntryTypeAdapter;
import com.zenlavo.zenrazo.backend.services.lead.LeadUpdateFailureTypeAdapter;
import com.zenlavo.zenrazo.backend.services.lead.RemoteLeadTypeAdapter;
import com.zenlavo.oss.android.gson.ByteArrayToBase64TypeAdapter;
import com.zenlavo.oss.android.gson.ISO8601DateTypeAdapter;
import com.zenlavo.oss.android.gson.RawJsonTypeAdapter;
import com.zenlavo.oss.android.gson.TimestampTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.data.HttpExtensionsKt;
import app.data.repository.AuditReportRepository;
import app.data.repository.DeviceConfigRepository;
import app.model2.BcsImageType;
import app.network.AuthHeaderInterceptor;
import app.network.ReauthInterceptor;
import account.AccountServiceImpl;
import kotlin.jvm.internal.Intrinsics;
import api.ApiResponse;
import api.LeadCaptureService;
import audit.AuditUploadService;
import model.LeadUpdateFailure;
import model.RemoteLead;
import attendee.Attendee;

import java.io.File;
import java.util.Date;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class NetworkModule
{
  /**
   * Kotlin Intrinsics checks throw before the repository is built if either argument is null;
   * AuditUploadRepositoryFactory reaches this method.
   */
  public final AuditReportRepository provideAuditUploadRepository(AuditUploadService auditUploadService, CalroNiaApp app)
  {
    Intrinsics.checkNotNullParameter(auditUploadService, "auditUploadService");
    Intrinsics.checkNotNullParameter(app, "app");
    return new AuditReportRepository(auditUploadService, app);
  }
  
  /**
   * Retrofit.create returns a proxy implementing the AuditUploadService interface, backed by this
   * Retrofit's base URL, client and Gson converter.
   */
  public final AuditUploadService provideAuditUploadService(Retrofit retrofit)
  {
    Intrinsics.checkNotNullParameter(retrofit, "retrofit");
    AuditUploadService service = retrofit.create(AuditUploadService.class);
    Intrinsics.checkNotNullExpressionValue(service, "retrofit.create(AuditUploadService::class.java)");
    return service;
  }
  
  /**
   * The cache lives under app.getCacheDir(), which Android may clear when storage runs low, so
   * cached responses can disappear between runs.
   */
  public final Cache provideCache(CalroNiaApp app)
  {
    Intrinsics.checkNotNullParameter(app, "app");
    File cacheDir = app.getCacheDir();
    Intrinsics.checkNotNullExpressionValue(cacheDir, "app.cacheDir");
    // 2 MiB HTTP cache in the app's cache directory
    return new Cache(cacheDir, 2097152L);
  }
  
  /**
   * Same body as provideCalroNiaService; the two services differ only by the Retrofit instance
   * passed in.
   */
  public final LeadCaptureService provideCachedCalroNiaService(Retrofit retrofit)
  {
    // Both service methods produce a fresh proxy per call, so the cached and the uncached service
    // are distinct objects even if the same Retrofit is passed in.
    Intrinsics.checkNotNullParameter(retrofit, "retrofit");
    LeadCaptureService service = retrofit.create(LeadCaptureService.class);
    Intrinsics.checkNotNullExpressionValue(service, "retrofit.create(LeadCaptureService::class.java)");
    return service;
  }
  
  /**
   * Argument order changes here: the repository constructor takes the app first, then the two
   * services, then the cache.
   */
  public final DeviceConfigRepository provideCalroNiaRepository(LeadCaptureService calroNiaService, LeadCaptureService cachedCalroNiaService, CalroNiaApp app, Cache cache)
  {
    Intrinsics.checkNotNullParameter(calroNiaService, "calroNiaService");
    Intrinsics.checkNotNullParameter(cachedCalroNiaService, "cachedCalroNiaService");
    Intrinsics.checkNotNullParameter(app, "app");
    Intrinsics.checkNotNullParameter(cache, "cache");
    return new DeviceConfigRepository(app, calroNiaService, cachedCalroNiaService, cache);
  }
  
  public final LeadCaptureService provideCalroNiaService(Retrofit retrofit)
  {
    Intrinsics.checkNotNullParameter(retrofit, "retrofit");
    LeadCaptureService service = retrofit.create(LeadCaptureService.class);
    Intrinsics.checkNotNullExpressionValue(service, "retrofit.create(LeadCaptureService::class.java)");
    return service;
  }
  
  public final Gson provideGson()
  {
    // Only fields marked @Expose are serialized or read, and characters such as < and > are
    // written unescaped. Custom type adapters are registered for dates, RemoteLead, Attendee,
    // EntryType, byte[], ApiResponse, LeadUpdateFailure, VeltazoDocumentType and BcsImageType
    // before create.
    Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().disableHtmlEscaping().registerTypeAdapter(Date.class, new ISO8601DateTypeAdapter()).registerTypeAdapter(Date.class, new TimestampTypeAdapter()).registerTypeAdapter(RemoteLead.class, new RemoteLeadTypeAdapter()).registerTypeAdapter(Attendee.class, new AttendeeTypeAdapter()).registerTypeAdapter(EntryType.class, new EntryTypeAdapter()).registerTypeAdapter(byte[].class, new ByteArrayToBase64TypeAdapter()).registerTypeAdapter(ApiResponse.class, new RawJsonTypeAdapter()).registerTypeAdapter(LeadUpdateFailure.class, new LeadUpdateFailureTypeAdapter()).registerTypeAdapter(VeltazoDocumentType.class, new VeltazoDocumentTypeAdapter()).registerTypeAdapter(BcsImageType.class, new LeadAssociatedDataTypeAdapter()).create();
    Intrinsics.checkNotNullExpressionValue(gson, "GsonBuilder()\n          \u2026                .create()");
    return gson;
  }
  
  public final HttpLoggingInterceptor provideHttpLoggingInterceptor()
  {
    // Log.VERBOSE logs full bodies, Log.DEBUG logs request lines only
    HttpLoggingInterceptor.Level level;
    // The Syncer tag is checked from most to least verbose, so VERBOSE takes priority over DEBUG,
    // and with neither enabled nothing is logged. Log.isLoggable follows the tag's configured
    // level, which can be raised at run time, for example with setprop log.tag.Syncer VERBOSE.
    if (Log.isLoggable("Syncer", Log.VERBOSE)) {
      level = HttpLoggingInterceptor.Level.BODY;
    } else if (Log.isLoggable("Syncer", Log.DEBUG)) {
      level = HttpLoggingInterceptor.Level.BASIC;
    } else {
      level = HttpLoggingInterceptor.Level.NONE;
    }
    HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
    interceptor.level(level);
    return interceptor;
  }
  
  public final OkHttpClient.Builder provideOkHttpClientBuilder(CalroNiaApp app, HttpLoggingInterceptor logger, Cache cache, Interceptor interceptor)
  {
    Intrinsics.checkNotNullParameter(app, "app");
    Intrinsics.checkNotNullParameter(logger, "logger");
    Intrinsics.checkNotNullParameter(cache, "cache");
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    // OkHttp runs application interceptors in the order they are added. The auth header is set
    // before reauth sees the call, and the logger, added after configureClient, sees the outgoing
    // request last and the response first. The Interceptor parameter is not null-checked and goes
    // straight to configureClient.
    HttpExtensionsKt.configureClient(builder.cache(cache).addInterceptor(new AuthHeaderInterceptor(app, true, false, true, app.getAppInjector().getAuthHeaderSource())).addInterceptor(new ReauthInterceptor(new AccountServiceImpl(AccountManager.get(app)))), false, interceptor).addInterceptor(logger);
    return builder;
  }
  
  public final OkHttpClient.Builder provideOkHttpClientBuilderWithoutCache(CalroNiaApp app, HttpLoggingInterceptor logger, Interceptor interceptor)
  {
    Intrinsics.checkNotNullParameter(app, "app");
    Intrinsics.checkNotNullParameter(logger, "logger");
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    // This chain matches provideOkHttpClientBuilder except that no cache is attached and the third
    // boolean passed to AuthHeaderInterceptor is false instead of true.
    HttpExtensionsKt.configureClient(builder.addInterceptor(new AuthHeaderInterceptor(app, true, false, false, app.getAppInjector().getAuthHeaderSource())).addInterceptor(new ReauthInterceptor(new AccountServiceImpl(AccountManager.get(app)))), false, interceptor).addInterceptor(logger);
    return builder;
  }
  
  public final Retrofit provideRetrofit(CalroNiaApp app, Gson gson, Interceptor interceptor, OkHttpClient.Builder okHttpClientBuilder)
  {
    Intrinsics.checkNotNullParameter(app, "app");
    Intrinsics.checkNotNullParameter(gson, "gson");
    Intrinsics.checkNotNullParameter(okHttpClientBuilder, "okHttpClientBuilder");
    // The OkHttpClient is built from the passed builder only at the end of this method, so changes
    // made to that builder later do not reach this Retrofit.
    HttpExtensionsKt.configureClient(okHttpClientBuilder, false, interceptor);
    Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
    // The base URL is read from the app's current endpoint when this runs, so a later endpoint
    // switch needs a new Retrofit. Intrinsics.checkNotNull throws if the URL is null, and Retrofit
    // rejects a base URL whose path does not end in a slash.
    String baseUrl = app.getCurrentEndpoint().getBaseUrl();
    Intrinsics.checkNotNull(baseUrl);
    Retrofit retrofit = retrofitBuilder.baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create(gson)).client(okHttpClientBuilder.build()).build();
    Intrinsics.checkNotNullExpressionValue(retrofit, "Builder()\n              \u2026\n                .build()");
    return retrofit;
  }
  
  public final Retrofit provideRetrofitWithInterceptor(CalroNiaApp app, Gson gson, Interceptor interceptor, OkHttpClient.Builder okHttpClientBuilder)
  {
    Intrinsics.checkNotNullParameter(app, "app");
    Intrinsics.checkNotNullParameter(gson, "gson");
    Intrinsics.checkNotNullParameter(okHttpClientBuilder, "okHttpClientBuilder");
    // Same steps as provideRetrofit; each call returns a separate Retrofit with its own
    // OkHttpClient built from the given builder.
    HttpExtensionsKt.configureClient(okHttpClientBuilder, false, interceptor);
    Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
    String baseUrl = app.getCurrentEndpoint().getBaseUrl();
    Intrinsics.checkNotNull(baseUrl);
    Retrofit retrofit = retrofitBuilder.baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create(gson)).client(okHttpClientBuilder.build()).build();
    Intrinsics.checkNotNullExpressionValue(retrofit, "Builder()\n              \u2026\n                .build()");
    return retrofit;
  }
}

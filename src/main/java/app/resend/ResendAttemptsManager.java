/*
 * Counts resend attempts through a DAO and decides whether a resend is allowed for an email by
 * probing every pod of every configured environment. checkResendAllowed resets the shared
 * resendAllowed flag and builds one OkHttp client builder with request, auth and logging
 * interceptors. It then passes each environment to probeAll and each of its pods to probeUrl. Any
 * successful probe response sets the flag, so the result is true if at least one pod answered with
 * a success status. The instance is a lazily built singleton guarded by lock and dropped by
 * clearInstance.
 */
package app.resend;

import android.content.Context;
import android.util.Log;

import app.data.EnvConfig;
import app.data.Environment;
import app.data.HttpExtensionsKt;
import app.data.PodConfig;
import app.probe.ProbeService;

import com.zenlavo.zenrazo.CalroNiaApp;
import com.zenlavo.zenrazo.backend.services.RequestInterceptor;
import com.zenlavo.zenrazo.backend.services.auth.ResendAttempts;
import com.zenlavo.zenrazo.backend.services.auth.ResendAttemptsDao;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import crash.reporter.ThreadUtils;

import retrofit2.Response;
import retrofit2.Retrofit;

public class ResendAttemptsManager implements ResendAttempts {
  public static ResendAttemptsManager instance;
  public final ResendAttemptsDao attemptsDao;
  public static final Object lock = new Object();
  public EnvConfig endpointConfigs;
  public ProbeService service;
  /**
   * Holds the outcome of the latest checkResendAllowed run; probeUrl only ever sets it to true,
   * and it is reset to false at the start of each check.
   */
  public Boolean resendAllowed = false;
  public Interceptor authInterceptor;

  public ResendAttemptsManager(Context context) {
    authInterceptor = CalroNiaApp
            .getInstance()
            .getAppInjector()
            .getInterceptor();
    this.attemptsDao = new ResendAttemptsDao(context);
    this.endpointConfigs = CalroNiaApp.getInstance().getEnvironmentConfig();
  }

  /**
   * Only the first call's context builds the DAO; later calls return that same instance until
   * clearInstance runs.
   */
  public static ResendAttemptsManager getInstance(Context context) {
    synchronized (lock) {
      if (instance == null) {
        instance = new ResendAttemptsManager(context);
      }
      return instance;
    }
  }

  /**
   * Maps the CalroNia log tag's level to HTTP logging detail: verbose logs full bodies, debug logs
   * request and response lines, anything else logs nothing.
   */
  public static HttpLoggingInterceptor.Level loggingLevel() {
    if (Log.isLoggable("CalroNia", Log.VERBOSE)) {
      return HttpLoggingInterceptor.Level.BODY;
    } else if (Log.isLoggable("CalroNia", Log.DEBUG)) {
      return HttpLoggingInterceptor.Level.BASIC;
    }
    return HttpLoggingInterceptor.Level.NONE;
  }

  @Override
  public int getAttemptCounter() {
    return attemptsDao.getAttemptCounter();
  }

  @Override
  public void incrementResendAttemptCounter() {
    attemptsDao.incrementResendAttemptCounter();
  }

  /**
   * Must run off the main thread because execute blocks. An IOException is printed and counts as a
   * failed probe, leaving resendAllowed unchanged.
   */
  private void probeUrl(OkHttpClient.Builder builder, String emailId, String key, PodConfig value) {
    service = new Retrofit.Builder()
            .baseUrl(value.getBaseUrl())
            .client(builder.build()).build()
            .create(ProbeService.class);
    ThreadUtils.checkNotMainThread();
    Response<ResponseBody> execute = null;
    try {
      execute = service.probe(emailId).execute();
    } catch (IOException e) {
      e.printStackTrace();
    }
    if (execute != null && execute.isSuccessful()) {
      resendAllowed = Boolean.TRUE;
    }

  }

  private void probeAll(OkHttpClient.Builder builder, String emailId, String key, Environment value) {
    value.getPods().forEach((k, v) -> probeUrl(builder, emailId, k, v));
  }

  public static void clearInstance() {
    synchronized (lock) {
      instance = null;
    }
  }

  public boolean checkResendAllowed(String emailId) throws IOException {
    resendAllowed = false;
    HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
    loggingInterceptor.setLevel(loggingLevel());

    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    builder.addInterceptor(new RequestInterceptor());
    HttpExtensionsKt.configureClient(builder, false, authInterceptor);
    builder.addInterceptor(loggingInterceptor);
    // Probes run one after another on the calling thread, so this call blocks for the sum of all
    // pod requests.
    endpointConfigs.getEnvironments().forEach((k, v) -> probeAll(builder, emailId, k, v));
    return resendAllowed;
  }

}

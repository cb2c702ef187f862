/*
 * Authenticates, activates, refreshes and looks up device accounts against a REST backend, and
 * ends sessions, using Retrofit over OkHttp. A lazily created singleton builds two fixed Retrofit
 * proxies when constructed: one on the main base URL with Gson conversion and an authentication
 * error interceptor, and one on the session base URL with auth headers for logout. Each lookup
 * builds a fresh client so that its access and confirmation codes travel as headers. Error
 * interceptors turn non-200 responses into LookupException or ActivationException, so the
 * synchronous calls either return a body or throw. The result of a token refresh is broadcast on
 * the default EventBus.
 */
package com.zenlavo.zenrazo.backend.services.auth;

import android.text.TextUtils;
import android.util.Log;

import com.zenlavo.zenrazo.CalroNiaApp;
import com.zenlavo.zenrazo.ui.login.controller.ErrorInfo;
import com.zenlavo.oss.android.gson.TimestampTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import app.data.HttpExtensionsKt;
import app.network.AuthHeaderInterceptor;
import com.zenlavo.zenrazo.backend.services.RequestInterceptor;
import errors.ActivationException;

/**
 * This is the REST service implementation for the User Authentication
 */
public class PTRestAuthService implements AuthService {

	/**
	 * Used for both the connect and the read timeout of every client that getClient builds.
	 */
	private static final int READ_AND_CONNECTION_TIMEOUT_IN_SECONDS = 20;

	/**
	 * Shared by the Retrofit converters and, through getGson, by AuthenticationErrorInterceptor.
	 * Date fields go through TimestampTypeAdapter, and null fields are left out of serialized
	 * JSON.
	 */
	private static final Gson GSON = new GsonBuilder().registerTypeAdapter(Date.class, new TimestampTypeAdapter()).create();

	/**
	 * Guarded by sCreateInstanceLock. It is null until the first getInstance call, and null again
	 * after unsetInstance.
	 */
	private static PTRestAuthService sInstance = null;
	private static final Object sCreateInstanceLock = new Object();

	/**
	 * getClient reads this field. It is public so it can also be assigned from outside the class.
	 */
	public Interceptor certificateTransparencyInterceptor;

	private final PTAuthService mAuthRestService;

	private final PTAuthService mAuthLogoutService;

	private PTRestAuthService() {

		// This must run before the builders below, because getClient reads this field.
		certificateTransparencyInterceptor = CalroNiaApp.getInstance().getAppInjector().getInterceptor();

		// Passing isLookup false gives this client AuthenticationErrorInterceptor, and the null
		// codes skip the lookup header interceptor. The base URL is fixed for the life of the
		// instance.
		mAuthRestService = new Retrofit.Builder()
		  .baseUrl(CalroNiaApp.getInstance().getCurrentEndpoint().getBaseUrl())
		  .client(getClient(false, null, null, false, false))
		  .addConverterFactory(GsonConverterFactory.create(GSON))
		  .build()
		  .create(PTAuthService.class);

		// No converter factory is added, so this proxy can only return ResponseBody. The isLookup
		// flag of true installs LookupErrorInterceptor, so a non-200 logout becomes a
		// LookupException that reaches logout's onFailure.
		mAuthLogoutService = new Retrofit.Builder()
		  .baseUrl(CalroNiaApp.getInstance().getCurrentEndpoint().getSessionBaseUrl())
		  .client(getClient(true, null, null, false, true))
		  .build()
		  .create(PTAuthService.class);
	}

	/**
	 * A new client is built for each lookup because the codes are baked into its
	 * LeadLookupInterceptor. The base URL is read from the current endpoint on every call.
	 */
	private AuthLookupService getAuthLookupService(String accessCode, String confirmationNumber, boolean isNfc) {

		Retrofit retrofit = new Retrofit.Builder()
		  .baseUrl(CalroNiaApp.getInstance().getCurrentEndpoint().getBaseUrl())
		  .client(getClient(true, accessCode, confirmationNumber, isNfc, false))
		  .addConverterFactory(GsonConverterFactory.create(GSON))
		  .build();

		return retrofit.create(AuthLookupService.class);
	}

	/**
	 * Interceptors run in the order they are added. The error interceptor is added first, so it
	 * wraps the header, request, certificate transparency and logging interceptors and sees their
	 * final response. The lookup header interceptor is added only when both codes are non-null.
	 */
	private OkHttpClient getClient(boolean isLookup, String accessCode, String confirmationNumber, boolean isNfc, boolean needsAuthHeaders) {
		HttpLoggingInterceptor logger = new HttpLoggingInterceptor();
		// At level NONE, the logger added last records nothing.
		logger.setLevel(HttpLoggingInterceptor.Level.NONE);

		OkHttpClient.Builder builder = new OkHttpClient.Builder();

		if (isLookup) {
			builder.addInterceptor(new LookupErrorInterceptor());
		} else {
			builder.addInterceptor(new AuthenticationErrorInterceptor());
		}

		if (accessCode != null && confirmationNumber != null) {
			builder.addInterceptor(new LeadLookupInterceptor(accessCode, confirmationNumber, isNfc));
		}

		if (needsAuthHeaders) {
			builder.addInterceptor(
			  new AuthHeaderInterceptor(CalroNiaApp.getInstance(), false, false, false, CalroNiaApp.getInstance().getAppInjector().getPreferences()));
		}

		builder.connectTimeout(READ_AND_CONNECTION_TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
		       .readTimeout(READ_AND_CONNECTION_TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
				.addInterceptor(new RequestInterceptor());

		HttpExtensionsKt.configureClient(builder, false, certificateTransparencyInterceptor);

		builder.addInterceptor(logger);

		return builder.build();
	}

	/**
	 * @return the instance of the service
	 */
	public static PTRestAuthService getInstance() {
		synchronized (sCreateInstanceLock) {
			if (sInstance == null) {
				sInstance = new PTRestAuthService();
			}
			return sInstance;
		}
	}

	/**
	 * Sets the instance to null.
	 */
	public static void unsetInstance() {
		synchronized (sCreateInstanceLock) {
			// The next getInstance call builds a new service, which reads the base URLs and the
			// interceptor again.
			sInstance = null;
		}
	}

	@Override
	public AccountDetails activate(String confirmationNumber, String accessCode, String deviceId) throws IOException {
		// Passing a confirmation number with activate true sends an activation request to the same
		// login path that authenticate uses.
		GathererAccount account = new GathererAccount(confirmationNumber, accessCode, deviceId, true);
		// execute() blocks the calling thread. AuthenticationErrorInterceptor throws
		// ActivationException for any non-200 response, so body() is reached only on a 200
		// response.
		return mAuthRestService.authenticate(account).execute().body();
	}

	@Override
	public AccountDetails authenticate(String accessCode, String deviceId) throws IOException {
		// The two-argument constructor leaves the confirmation code null, so Gson omits it from
		// the body, and activate is sent as false.
		GathererAccount account = new GathererAccount(accessCode, deviceId, false);
		return mAuthRestService.authenticate(account).execute().body();
	}

	@Override
	public void logout(String deviceId) {
		// The device id goes out as the environment query parameter. Failures are only logged and
		// the response is ignored.
		mAuthLogoutService.logout(deviceId).enqueue(new Callback<ResponseBody>() {
			@Override
			public void onFailure(final Call<ResponseBody> call, final Throwable t) {
				Log.e("CalroNia", String.format("PTRestAuthService#logout: error invalidating session on logout: %s", t.getMessage()));
			}

			@Override
			public void onResponse(final Call<ResponseBody> call, final Response<ResponseBody> response) {

			}
		});
	}

	@Override
	public LookupResult lookupAccount(String accessCode, String confirmationCode, boolean isNfc) throws IOException {
		// LookupErrorInterceptor throws LookupException for any non-200 response, so this returns
		// only after a 200.
		return getAuthLookupService(accessCode, confirmationCode, isNfc).lookup().execute().body();
	}

	@Override
	public AccountDetails refreshLogin(String accessCode, String deviceId) throws IOException {
		GathererAccount account = new GathererAccount(accessCode, deviceId, true);

		AccountDetails details = mAuthRestService.refreshLogin(account).execute().body();
		// A null result or an empty token still posts an event, with a null bearer.
		TokenUpdatedEvent event = (details != null && !TextUtils.isEmpty(details.getToken()))
		  ? new TokenUpdatedEvent(details.getToken())
		  : new TokenUpdatedEvent(null);
		// The event is posted on the calling thread before the method returns. A non-200 response
		// throws earlier, so no event is posted in that case.
		EventBus.getDefault().post(event);

		return details;
	}

	/**
	 * The main and session proxies are both created from this interface. Only authenticate and
	 * refreshLogin are called on the main proxy, and only logout on the session proxy.
	 */
	public interface PTAuthService {

		@POST("pt/mobile_lead_login")
		Call<AccountDetails> authenticate(@Body GathererAccount account) throws ActivationException;

		@POST("pt/mobile_lead_refresh_login")
		Call<AccountDetails> refreshLogin(@Body GathererAccount account);

		@GET("auth/logout")
		Call<ResponseBody> logout(@Query("environment") String environment);
	}

	/**
	 * The lookup takes no parameters because its codes come from the client's
	 * LeadLookupInterceptor.
	 */
	public interface AuthLookupService {
		@GET("pt/mobile_lead_lookup")
		Call<LookupResult> lookup() throws LookupException;
	}

	public static class LeadLookupInterceptor implements Interceptor {

		private final String mAccessCode;
		private final String mConfirmationCode;
		private final boolean mIsNfc;

		private static final String CONFIRMATION_CODE_HEADER_NAME = "pt-confirmation-code";
		private static final String EPC_CODE_HEADER_NAME = "pt-epc-code";
		private static final String ACCESS_CODE_HEADER_NAME = "pt-accesscode";

		public LeadLookupInterceptor(String accessCode, String confirmationCode, boolean isNfc) {
			mAccessCode = accessCode;
			mConfirmationCode = confirmationCode;
			mIsNfc = isNfc;
		}

		@Override
		public okhttp3.Response intercept(Chain chain) throws IOException {
			Request original = chain.request();
			// add keeps any existing header with the same name rather than replacing it.
			Headers.Builder headersBuilder = original.headers().newBuilder().add(ACCESS_CODE_HEADER_NAME, mAccessCode);

			// For example, with isNfc true the confirmation code value is sent under pt-epc-code
			// instead of pt-confirmation-code.
			if (mIsNfc) {
				headersBuilder.add(EPC_CODE_HEADER_NAME, mConfirmationCode);
			} else {
				headersBuilder.add(CONFIRMATION_CODE_HEADER_NAME, mConfirmationCode);
			}
			Headers headers = headersBuilder.build();

			Request request = original.newBuilder().headers(headers).build();
			return chain.proceed(request);
		}
	}

	/**
	 * Status 200 passes through, 401 and 404 become USER_ERROR, and every other status becomes
	 * SERVER_FAILURE.
	 */
	public static class LookupErrorInterceptor implements Interceptor {

		private LookupErrorInterceptor() {}

		@Override
		public okhttp3.Response intercept(final Chain chain) throws IOException {
			okhttp3.Response response = chain.proceed(chain.request());
			boolean isSuccessful = false;
			// This starts as true so that any status not listed in the switch, for example 500 or
			// 302, counts as SERVER_FAILURE.
			boolean isServerError = true;
			if (response != null) {
				switch (response.code()) {
					// it was a successful code check so we can just exit
					case 200:
						isSuccessful = true;
						break;

					case 404:
						isServerError = false;
						break;

					case 401: // access code is not authorized or not found
						isServerError = false;
						break;

					default:
						break;
				}
			}

			if (!isSuccessful && Log.isLoggable("CalroNia", Log.ERROR) && isServerError) {
				Log.e("CalroNia", "LookupErrorHandler#handleError: auth lookup request failed due to a server error");
			}

			if (!isSuccessful && Log.isLoggable("CalroNia", Log.DEBUG)) {
				Log.d("CalroNia", String.format("LookupErrorHandler#handleError: auth lookup request failed with status of %s and message %s",
				  response != null ? response.code() : -1, null));
			}

			// The response is closed before the throw because the caller never receives it.
			if (!isSuccessful) {
				if (response != null) {
					response.close();
				}
				throw new LookupException(isServerError ? LookupException.SERVER_FAILURE : LookupException.USER_ERROR);
			}

			return response;
		}
	}

	public static class AuthenticationErrorInterceptor implements Interceptor {

		private AuthenticationErrorInterceptor() {}

		@Override
		public okhttp3.Response intercept(final Chain chain) throws ActivationException {

			boolean isSuccessful = false;
			ErrorInfo errorInfo = null;
			// 3 = general failure, 2 = not activated, 4 = not associated, 6 = access refused (401/403)
			int activationFailureAt = 3;
			IOException requestException = null;

			Request request = chain.request();
			HttpUrl url = request.url();
			okhttp3.Response response = null;
			// A transport failure is caught here so it can be wrapped in ActivationException, with
			// the response left null.
			try {
				response = chain.proceed(request); // execute the request
			} catch (IOException e) {
				requestException = e;
			}

			if (response != null) {
				int code = response.code();
				if (code == 200) {
					// it was a successful code check so we can just exit
					isSuccessful = true;
				} else {
					try {
						ResponseBody body = response.body();
						if (body != null) {
							// Reading the body consumes it. This happens only on failure paths,
							// where the response is never returned.
							String errorResponse = body.string();
							errorInfo = getGson().fromJson(errorResponse, ErrorInfo.class);
						}

						// Only a 301 looks at the error code. For example, a 301 with
						// NOT_ASSOCIATED yields 4, while a 301 with an unknown code or no body
						// stays at 3.
						if (code == 301) {
							if (errorInfo != null) {
								switch (errorInfo.getErrorCode()) {
									case "NOT_ACTIVATED":
										// device was not activated
										activationFailureAt = 2;
										break;

									case "NOT_ASSOCIATED":
										activationFailureAt = 4;
										break;

									default:
										break;
								}
							}
						} else if (code == 401 || code == 403) {
							activationFailureAt = 6;
						}
					} catch (Exception e) {
						// This also catches a switch on a null error code, which throws
						// NullPointerException. Any such failure falls back to 3.
						Log.e("CalroNia", "Unable to get error body for un-activated/associated device error message", e);
						activationFailureAt = 3;
					}
				}
			}

			// Level 2 is not logged at error level. Levels 4 and 6 log only the status, and level
			// 3 also logs the URL.
			if (!isSuccessful && Log.isLoggable("CalroNia", Log.ERROR)) {
				int status = response != null ? response.code() : -1;
				if (activationFailureAt == 3) {
					Log.e("CalroNia", String.format("PTRestAuthService#handleError: request failed status = %s, url = %s", status, url));
				} else {
					if (activationFailureAt != 2) {
						Log.e("CalroNia", String.format("PTRestAuthService#handleError: request failed access status = %s", status));
					}
				}
			}

			if (!isSuccessful && Log.isLoggable("CalroNia", Log.DEBUG)) {
				int status = response != null ? response.code() : -1;
				Log.d("CalroNia", String.format("PTRestAuthService#handleError: request failed errorCode code = %s, status = %s, url = %s",
				  errorInfo != null ? errorInfo.getErrorCode() : null, status, url));
			}

			// After a transport failure the exception carries level 3, a null errorInfo and the
			// caught IOException.
			if (!isSuccessful) {
				throw new ActivationException(activationFailureAt, errorInfo, requestException);
			}

			return response;
		}
	}

	public static Gson getGson() {
		return GSON;
	}

	/**
	 * refreshLogin posts this event. A null bearer means the refresh returned no usable token.
	 */
	public static class TokenUpdatedEvent {
		private String bearer;

		public TokenUpdatedEvent(final String bearer) {
			this.bearer = bearer;
		}

		public String getBearer() {
			return bearer;
		}
	}
}

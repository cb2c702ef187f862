/*
 * Adds authorization, device, attendee and access-code headers to every outgoing request, plus
 * optional cache control, and can fill event and exhibitor placeholders in the path. The values
 * come from stored account details, the account service and app preferences, and are read again on
 * each call. After the call the whole response body is read into memory and rebuilt. A body that
 * starts with data: is taken as a base64 data URI and replaced by its decoded bytes.
 */
package app.network;

import android.accounts.AccountManager;
import android.content.Context;
import android.util.Base64;
import android.util.Log;

import account.AccountService;
import account.AccountServiceImpl;

import app.data.AppPreferences;
import app.data.DeviceId;
import app.data.EnvironmentResolver;
import app.data.repository.SecurePreferencesRepository;
import app.logging.LogcatLogger;
import app.logging.Logger;
import app.storage2.GathererPrefs;

import com.zenlavo.zenrazo.backend.services.auth.AccountDetails;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class AuthHeaderInterceptor implements Interceptor, Logger {

    public LogcatLogger logger = new LogcatLogger(AuthHeaderInterceptor.class, "CalroNia");

    public final AccountService session;

    public final GathererPrefs accountRepo;

    public String deviceId;

    /**
     * When true, every request needs a stored event id and exhibitor id, or intercept throws.
     */
    public final boolean withEventPath;

    public final boolean cacheAllowed;

    /**
     * Overrides cacheAllowed: when set, no Cache-control header is added at all.
     */
    public final boolean skipCacheControl;

    public AppPreferences encryptor;

    public AuthHeaderInterceptor(Context context, boolean withEventPath, boolean cacheAllowed, boolean skipCacheControl, SecurePreferencesRepository preferences) {
        this.accountRepo = new GathererPrefs(preferences);
        this.session = new AccountServiceImpl(AccountManager.get(context));
        // Read once here, so every request from this instance carries the same device id.
        this.deviceId = DeviceId .getInstance().getDeviceId();
        this.withEventPath = withEventPath;
        this.cacheAllowed = cacheAllowed;
        this.skipCacheControl = skipCacheControl;
        this.encryptor = AppPreferences.getInstance(context);
    }

    /**
     * Both logger methods forward to the Logcat logger tagged for this class.
     */
    @Override
    public void LogMeEasy(int level, String message, Boolean suppressLog) {
        logger.LogMeEasy(level, message, suppressLog);
    }

    public final String getEventId() {
        AccountDetails accountDetails = getAccountDetails();
        // Null when the account details or their event are missing.
        return accountDetails != null && accountDetails.getEvent() != null ? accountDetails.getEvent().getId() : null;
    }

    public final String getAttendeeId() {
        AccountDetails accountDetails = getAccountDetails();
        return accountDetails != null ? accountDetails.getExhibitorAttendeeId() : null;
    }

    public final String getExhibitorId() {
        AccountDetails accountDetails = getAccountDetails();
        return accountDetails == null ? null : accountDetails.getExhibitorId();
    }

    public final AccountDetails getAccountDetails() {
        return accountRepo.getAccountDetails();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        String attendeeId = getAttendeeId();
        String accessCode = session.getAccessCode();

        // Missing values are only logged; the request still goes out, just without the matching
        // headers.
        if (accessCode == null || attendeeId == null) {
            LogMeEasy(Log.DEBUG, "Access Code or Exhibitor Attendee Id is null", false);
        }

        Request request = chain.request();

        // Headers are appended with add, so any existing value with the same name is kept
        // alongside the new one.
        // With no token the request goes out without the Authorization header.
        String authorization = session.getAuthorizationHeader();
        Headers.Builder headersBuilder = request.headers().newBuilder();
        if (authorization != null)
            headersBuilder.add("Authorization", authorization);
        headersBuilder.add("User-Agent", "android-zenrazo-3.54")
                .add("pt-deviceid", deviceId);
        if (attendeeId != null)
            headersBuilder.add("pt-enteredby", attendeeId);
        if (accessCode != null) {
            // The access code is trimmed, then normalised against the environment and pod selected
            // in preferences.
            headersBuilder.add("pt-accesscode", EnvironmentResolver.normalizeAccessCode(accessCode.trim(), encryptor.getSelectedEnv(), encryptor.getSelectedPod()));
        }

        //set cache control only if we did not skip it
        if (!skipCacheControl) {
            // max-age=31536000 seconds is 365 days.
            headersBuilder.add("Cache-control", cacheAllowed ? "max-age=31536000" : "no-cache");
        }

        HttpUrl url = request.url();

        Request.Builder requestBuilder = request.newBuilder().headers(headersBuilder.build());

        if (withEventPath) {
            List<String> segments = url.pathSegments();

            HttpUrl.Builder urlBuilder;
            String eventId = getEventId();
            String exhibitorId = getExhibitorId();

            // These checks throw IllegalStateException, not IOException, and they run even when
            // the URL has no placeholders.
            if (eventId == null) {
                throw new IllegalStateException("EventId must not be null, maybe you are not logged in properly?");
            }
            if (exhibitorId == null) {
                throw new IllegalStateException("ExhibitorId must not be null, maybe you are not logged in properly?");
            }

            urlBuilder = url.newBuilder();

            if (segments.indexOf("{eventId}") >= 0) {
                urlBuilder.setPathSegment(segments.indexOf("{eventId}"), eventId);
            }
            if (segments.indexOf("{exhibitorId}") >= 0) {
                urlBuilder.setPathSegment(segments.indexOf("{exhibitorId}"), exhibitorId);
            }

            requestBuilder.url(urlBuilder.build());
        }

        Request modifiedRequest = requestBuilder.build();

        Response response = chain.proceed(modifiedRequest);

        MediaType contentType = response.body().contentType();
        // bytes() uses up the original body, so each branch must attach a new body built from the
        // buffered bytes.
        byte[] rawBody = response.body().bytes();
        // ISO-8859-1 maps each byte to exactly one character, so the prefix check and the base64
        // text line up with the raw bytes.
        String stringBody = new String(rawBody, StandardCharsets.ISO_8859_1);
        if(stringBody.startsWith("data:")) {
            // The media type and ;base64 marker end at the first comma.
            stringBody = stringBody.substring(stringBody.indexOf(',') + 1);
            // For data:text/plain;base64,QUJD only QUJD is decoded, which gives three bytes.
            byte[] rawBinary = Base64.decode(stringBody, Base64.DEFAULT);
            // The decoded bytes keep the original response's content type, not the media type
            // named in the data prefix.
            ResponseBody body = ResponseBody.create(contentType, rawBinary);
            response = response.newBuilder().body(body).build();
        }
        else {
            ResponseBody body = ResponseBody.create(contentType, rawBody);
            response = response.newBuilder().body(body).build();
        }
        return response;
    }

    @Override
    public void LogMeEasy(int level, String message, Throwable throwable, Boolean suppressLog) {
        logger.LogMeEasy(level, message, throwable, suppressLog);
    }
}

/*
 * Rewrites each outgoing request URL by replacing placeholder path segments with live values, then
 * passes the request on. {accountId} becomes the attendee id from stored account details,
 * {environment} the current endpoint's environment name, and {fileStack_api_key} the key from the
 * token store. Only the first occurrence of each placeholder is replaced. A URL with no
 * placeholders goes out unchanged.
 */
package app.network;

import com.zenlavo.zenrazo.CalroNiaApp;
import com.zenlavo.zenrazo.backend.services.auth.AccountDetails;

import java.io.IOException;
import java.util.List;

import app.data.repository.SecurePreferencesRepository;
import app.storage2.GathererPrefs;

import config.TokenStore;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AccountParamInterceptor implements Interceptor {
    public final GathererPrefs accountRepo;

    public final TokenStore session;

    public AccountParamInterceptor(TokenStore session, SecurePreferencesRepository preferences) {
        this.session = session;
        this.accountRepo = new GathererPrefs(preferences);
    }

    public final String getAttendeeId() {
        AccountDetails accountDetails = getAccountDetails();
        return accountDetails != null ? accountDetails.getExhibitorAttendeeId() : null;
    }

    public final String getAccessToken() throws IOException {
        return session.getFilestackApiKey();
    }

    public final AccountDetails getAccountDetails() {
        return accountRepo.getAccountDetails();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        HttpUrl url = request.url();
        List<String> segments = url.pathSegments();
        HttpUrl.Builder urlBuilder = url.newBuilder();

        // When the URL needs an account id and none is stored, the call fails with an IOException
        // instead of sending the placeholder. For example, /v1/{accountId}/items has the
        // placeholder at index 1 and becomes /v1/<attendee id>/items. setPathSegment swaps one
        // segment for one, so the later indices stay valid.
        if (segments.indexOf("{accountId}") >= 0) {
            String attendeeId = getAttendeeId();
            if (attendeeId == null) {
                throw new IOException("Account details are not available");
            }
            urlBuilder.setPathSegment(segments.indexOf("{accountId}"), attendeeId);
        }
        if (segments.indexOf("{environment}") >= 0) {
            urlBuilder.setPathSegment(segments.indexOf("{environment}"),
                CalroNiaApp.getInstance().getCurrentEndpoint().getEnvironmentName());
        }
        if (segments.indexOf("{fileStack_api_key}") >= 0) {
            urlBuilder.setPathSegment(segments.indexOf("{fileStack_api_key}"), getAccessToken());
        }

        Request.Builder requestBuilder = request.newBuilder();
        requestBuilder.url(urlBuilder.build());
        Request modifiedRequest = requestBuilder.build();

        return chain.proceed(modifiedRequest);
    }
}

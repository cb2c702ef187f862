package app.network;

import java.io.IOException;

import account.AccountService;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ReauthInterceptor implements Interceptor {
    public final AccountService session;

    public ReauthInterceptor(AccountService session) {
        this.session = session;
    }

    public final String getAccessToken() {
        return session.getAuthorizationHeader();
    }

    public final void clearSession() {
        session.invalidateAccessToken();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        Response response = chain.proceed(request);

        // On 401 the token is invalidated first, then the header is read again, and the request is
        // retried once. A second 401 is returned as is.
        if (response.code() == 401) {
            // The 401 body must be closed before the same chain can proceed again, and the retry
            // carries only the new token, not the stale one beside it.
            response.close();
            clearSession();

            String authorization = getAccessToken();
            Headers.Builder headers = request.headers().newBuilder().removeAll("Authorization");
            if (authorization != null)
                headers.add("Authorization", authorization);
            response = chain.proceed(request.newBuilder().headers(headers.build()).build());
        }
        return response;
    }
}

/*
 * Creates account-server service proxies from one lazily built Retrofit instance. Its fixed
 * placeholder base is replaced per request: an OkHttp interceptor rebuilds each URL on the address
 * from serverUrl(). A custom call adapter wraps every Call, so both execute and enqueue report
 * failures as NetworkException, and a response that is unsuccessful or has no body is an error.
 * get and create are the same entry point. setServerUrl only writes the preference.
 */
package network;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import app.common.AppPreferences;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services of the account server. The server's address is the setting
 * "account_server_url" (default {@link #DEFAULT_SERVER_URL}); it is read for every request, so
 * a changed setting takes effect at once. Any failed request (no connection, HTTP error status,
 * unreadable body) reaches the caller as a {@link NetworkException}.
 */
public final class ServiceLocator {
    public static final String KEY_SERVER_URL = "account_server_url";
    public static final String DEFAULT_SERVER_URL = "http://localhost:8090/";

    /**
     * Built once by retrofit() under the class lock, then shared by every service.
     */
    private static Retrofit retrofit;

    private ServiceLocator() {
    }

    /** The account server's base URL, ending with "/". */
    public static String serverUrl() {
        String url = AppPreferences.preferences.getString(KEY_SERVER_URL, null);
        // A missing, empty or blank setting falls back to the default. The result is trimmed and
        // given a trailing slash, so a stored " x/api " becomes "x/api/".
        if (url == null || url.trim().isEmpty()) {
            url = DEFAULT_SERVER_URL;
        }
        url = url.trim();
        return url.endsWith("/") ? url : url + "/";
    }

    public static void setServerUrl(String url) {
        // Nothing is checked here. A malformed value only shows up when a request is made, through
        // the IOException in the interceptor.
        AppPreferences.preferences.edit().putString(KEY_SERVER_URL, url).apply();
    }

    public static <T> T get(Class<T> service) {
        return retrofit().create(service);
    }

    public static <T> T create(Class<T> service) {
        return get(service);
    }

    /**
     * Synchronized so that concurrent first calls build just one client and one Retrofit.
     */
    private static synchronized Retrofit retrofit() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        HttpUrl url;
                        try {
                            // HttpUrl.get throws IllegalArgumentException on a malformed setting.
                            // Rethrowing it as IOException sends it down the normal failure path,
                            // where NetworkCall turns it into a NetworkException with code -1.
                            url = rebase(request.url());
                        } catch (IllegalArgumentException e) {
                            throw new IOException("Invalid server address", e);
                        }
                        return chain.proceed(request.newBuilder().url(url).build());
                    })
                    .build();
            // Retrofit requires a base URL, but this one never reaches the network, because rebase
            // replaces scheme, host, port and path prefix on every request.
            retrofit = new Retrofit.Builder()
                    .baseUrl("http://localhost/")
                    .client(client)
                    .addCallAdapterFactory(new NetworkCallAdapterFactory())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /** The request's path and query on the configured server. */
    private static HttpUrl rebase(HttpUrl url) {
        // Example: with a configured base path "/api/" and a request for "/user/login?x=1",
        // relative is "user/login", the new path is "/api/user/login", and the query "x=1" is
        // kept.
        HttpUrl base = HttpUrl.get(serverUrl());
        String path = url.encodedPath();
        String relative = path.startsWith("/") ? path.substring(1) : path;
        HttpUrl.Builder builder = base.newBuilder().encodedPath(base.encodedPath() + relative);
        // The query is copied still encoded; a request without one gets none.
        builder.encodedQuery(url.encodedQuery());
        return builder.build();
    }

    /** Wraps each call so that its failures come out as NetworkException. */
    private static final class NetworkCallAdapterFactory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            // Returning null makes Retrofit try the next adapter. Any other return type, and a raw
            // Call with no type argument, are declined.
            if (getRawType(returnType) != Call.class || !(returnType instanceof ParameterizedType)) {
                return null;
            }
            // The Call's type argument, for example User in Call<User>, is the type the Gson
            // converter decodes.
            Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
            return new CallAdapter<Object, Call<Object>>() {
                @Override
                public Type responseType() {
                    return responseType;
                }

                @Override
                public Call<Object> adapt(Call<Object> call) {
                    return new NetworkCall<>(call);
                }
            };
        }
    }

    private static final class NetworkCall<T> implements Call<T> {
        private final Call<T> delegate;

        NetworkCall(Call<T> delegate) {
            this.delegate = delegate;
        }

        @Override
        public Response<T> execute() throws IOException {
            Response<T> response;
            try {
                // I/O failures and runtime errors from the delegate both become a NetworkException
                // with code -1.
                response = delegate.execute();
            } catch (IOException | RuntimeException e) {
                throw toNetworkException(e);
            }
            // A 2xx response without a body counts as a failure too, so callers of execute can
            // rely on body() being non-null.
            if (!response.isSuccessful() || response.body() == null) {
                throw httpError(response);
            }
            return response;
        }

        @Override
        public void enqueue(Callback<T> callback) {
            delegate.enqueue(new Callback<T>() {
                @Override
                public void onResponse(Call<T> call, Response<T> response) {
                    // Same rule for queued calls: only a successful response with a body reaches
                    // onResponse. The wrapper is passed back, not the delegate, so callbacks
                    // always see NetworkCall.
                    if (response.isSuccessful() && response.body() != null) {
                        callback.onResponse(NetworkCall.this, response);
                    } else {
                        callback.onFailure(NetworkCall.this, httpError(response));
                    }
                }

                @Override
                public void onFailure(Call<T> call, Throwable t) {
                    callback.onFailure(NetworkCall.this, toNetworkException(t));
                }
            });
        }

        @Override
        public boolean isExecuted() {
            return delegate.isExecuted();
        }

        @Override
        public void cancel() {
            delegate.cancel();
        }

        @Override
        public boolean isCanceled() {
            return delegate.isCanceled();
        }

        @Override
        public Call<T> clone() {
            // The clone wraps a fresh delegate clone, so retries keep the same failure mapping.
            return new NetworkCall<>(delegate.clone());
        }

        @Override
        public Request request() {
            return delegate.request();
        }

        @Override
        public okio.Timeout timeout() {
            return delegate.timeout();
        }

        private static NetworkException httpError(Response<?> response) {
            String message = response.message();
            if (message == null || message.isEmpty()) {
                // An empty status message is replaced with the code, for example "HTTP 404".
                message = "HTTP " + response.code();
            }
            return new NetworkException(response.code(), message);
        }

        private static NetworkException toNetworkException(Throwable t) {
            // An exception that is already a NetworkException passes through unchanged, keeping
            // its code.
            if (t instanceof NetworkException) {
                return (NetworkException) t;
            }
            String message = t.getMessage();
            // When there is no message, the exception's simple class name is used instead, for
            // example "SocketTimeoutException"; code -1 marks that no response came.
            return new NetworkException(-1, message != null ? message : t.getClass().getSimpleName(), t);
        }
    }
}

/*
 * Koin definition that builds an ApiService each time invoke runs. It fetches the OkHttpClient
 * from the given scope, sets a base URL, adds a Gson converter and an RxJava2 call adapter, and
 * asks Retrofit for the interface proxy. No Retrofit or service is cached here, so every invoke
 * yields a new instance.
 */
package unnamed;

import app.network.ApiService;

import com.google.gson.Gson;

import java.util.Objects;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import okhttp3.OkHttpClient;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * API_SERVICE (0) and SOCKET_SERVICE (1) are built identically and differ only in the base URL,
 * read from the system properties api.rest.url and api.socket.rest.url (default: the URLs below).
 * Any other type throws NullPointerException.
 */
public final class ApiServiceFactory extends Lambda<ApiService> implements Function2<Scope, DefinitionParameters, ApiService> {

  public static final ApiServiceFactory API_SERVICE = new ApiServiceFactory(0);
  public static final ApiServiceFactory SOCKET_SERVICE = new ApiServiceFactory(1);
  public final int type;

  public ApiServiceFactory(int type) {
    // The 2 is the arity passed to Lambda, matching the two arguments of Function2.
    super(2);
    this.type = type;
  }

  @Override
  public final ApiService invoke(Scope scope, DefinitionParameters parameters) {
    int type = this.type;
    if (type != 0) {
      if (type != 1) {
        throw null;
      }
      Retrofit.Builder builder = new Retrofit.Builder();
      // An overriding property value must end in "/", since Retrofit's baseUrl rejects a URL whose
      // path does not.
      builder.baseUrl(System.getProperty("api.socket.rest.url", "https://api.example/socket/api/v1/"));
      // Resolves OkHttpClient by its Kotlin class with no qualifier and no parameters; a null
      // result fails here with "client == null".
      builder.client(Objects.requireNonNull(
                      (OkHttpClient) scope.get(Reflection.getOrCreateKotlinClass(OkHttpClient.class), null, null),
                      "client == null"));
      // A fresh Gson with default settings is made on every call and in each branch. The type-0
      // branch below builds its own in the same way.
      Gson gson = new Gson();
      GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
      builder.addConverterFactory(converterFactory);
      // Calls run on OkHttp's own threads, so awaiting them never blocks the caller's thread.
      builder.addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync());
      return builder.build().create(ApiService.class);
    }
    Retrofit.Builder builder = new Retrofit.Builder();
    builder.baseUrl(System.getProperty("api.rest.url", "https://api.example/api/v1/"));
    builder.client(Objects.requireNonNull(
                    (OkHttpClient) scope.get(Reflection.getOrCreateKotlinClass(OkHttpClient.class), null, null),
                    "client == null"));
    Gson gson = new Gson();
    GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
    builder.addConverterFactory(converterFactory);
    builder.addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync());
    return builder.build().create(ApiService.class);
  }
}

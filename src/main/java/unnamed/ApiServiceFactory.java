package unnamed;

import app.network.ApiService;
import app.scope.a_2;

import d0.c0_2;

import java.util.Objects;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * REST_API (0) and SOCKET_API (1) are built identically and differ only in the string passed to
 * builder.a. Any other type throws NullPointerException.
 */
public final class ApiServiceFactory extends Lambda implements Function2<a_2, c0.b.c.k.a_2, ApiService> {

  public static final ApiServiceFactory REST_API = new ApiServiceFactory(0);
  public static final ApiServiceFactory SOCKET_API = new ApiServiceFactory(1);
  public final int type;

  public ApiServiceFactory(int type) {
    super(2);
    this.type = type;
  }

  @Override
  public final ApiService invoke(a_2 scope, c0.b.c.k.a_2 parameters) {
    int type = this.type;
    if (type != 0) {
      if (type != 1) {
        throw null;
      }
      c0_2.b builder = new c0_2.b();
      builder.a("https://api.example/socket/api/v1/");
      // A null result from the scope fails here with the message "client == null" rather than
      // later.
      builder.b = Objects.requireNonNull(
              (a0.j.a_2) Objects.requireNonNull(
                      (a0.c0_2) scope.b(Reflection.getOrCreateKotlinClass(a0.c0_2.class), null, null),
                      "client == null"), "factory == null");
      a.f.c.j gson = new a.f.c.j();
      d0.h0.a.a_2 converterFactory = new d0.h0.a.a_2(gson);
      // The converter and call adapter factories are each added once for every invoke, so each
      // call builds a new service.
      builder.d.add(
              Objects.requireNonNull(converterFactory, "factory == null"));
      a.g.a.a.a.a.c callAdapterFactory = new a.g.a.a.a.a.c(null);
      builder.e.add(Objects.requireNonNull(callAdapterFactory, "factory == null"));
      return (ApiService) builder.b().b(ApiService.class);
    }
    c0_2.b builder = new c0_2.b();
    builder.a("https://api.example/api/v1/");
    builder.b = Objects.requireNonNull(
            (a0.j.a_2) Objects.requireNonNull(
                    (a0.c0_2) scope.b(Reflection.getOrCreateKotlinClass(a0.c0_2.class), null, null),
                    "client == null"), "factory == null");
    a.f.c.j gson = new a.f.c.j();
    d0.h0.a.a_2 converterFactory = new d0.h0.a.a_2(gson);
    builder.d.add(
            Objects.requireNonNull(converterFactory, "factory == null"));
    a.g.a.a.a.a.c callAdapterFactory = new a.g.a.a.a.a.c(null);
    builder.e.add(Objects.requireNonNull(callAdapterFactory, "factory == null"));
    return (ApiService) builder.b().b(ApiService.class);
  }
}

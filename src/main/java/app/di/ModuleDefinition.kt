/*
 * Registers the network stack with Koin as lazily created singletons. These are the logging
 * Interceptor, an OkHttpClient that pulls that Interceptor from the scope, and two
 * app.network.ApiService instances that differ only by qualifier.
 */
package app.di

import app.network.ApiService
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import unnamed.ApiServiceFactory

object ModuleDefinition
  : Function1<Module, Unit> {
  override fun invoke(koinModule: Module) {
    val definition = LoggingInterceptorFactory
    val beanDefinition = BeanDefinition<Interceptor>(qualifier = null, primaryType = Interceptor::class)
    beanDefinition.definition = definition
    beanDefinition.kind = Kind.Single
    // Options(false, false) means the bean is not created at start and does not override an
    // existing definition; every declaration here uses it.
    koinModule.declareDefinition(beanDefinition, Options(false, false))
    val definition2 = OkHttpClientFactory
    val beanDefinition2 = BeanDefinition<OkHttpClient>(qualifier = null, primaryType = OkHttpClient::class)
    beanDefinition2.definition = definition2
    beanDefinition2.kind = Kind.Single
    koinModule.declareDefinition(beanDefinition2, Options(false, false))
    // Both ApiService beans share one primary type, so the API and SOCKET qualifiers are the only
    // way ServicesFactory tells them apart.
    val qualifier = named(NetworkModule.API_QUALIFIER)
    val definition3 = ApiServiceFactory.API_SERVICE
    val beanDefinition3 = BeanDefinition<ApiService>(qualifier = qualifier, primaryType = ApiService::class)
    beanDefinition3.definition = definition3
    beanDefinition3.kind = Kind.Single
    koinModule.declareDefinition(beanDefinition3, Options(false, false))
    // The SOCKET bean comes from a separate factory but has the same type as the API bean.
    val qualifier2 = named(NetworkModule.SOCKET_QUALIFIER)
    val definition4 = ApiServiceFactory.SOCKET_SERVICE
    val beanDefinition4 = BeanDefinition<ApiService>(qualifier = qualifier2, primaryType = ApiService::class)
    beanDefinition4.definition = definition4
    beanDefinition4.kind = Kind.Single
    koinModule.declareDefinition(beanDefinition4, Options(false, false))
    return
  }
}

/*
 * Holds the qualifier names for the two ApiService beans and the repository module.
 */
package app.di

import org.koin.dsl.module

object NetworkModule {
    const val API_QUALIFIER = "API"
    const val SOCKET_QUALIFIER = "SOCKET"
    val Api = module(false, false, NetworkModuleDefinition)
}

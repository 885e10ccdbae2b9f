/*
 * Holds one Koin module, ApiService, built from ModuleDefinition with both flags false.
 */
package app.di

import org.koin.dsl.module

object AppModule {

    val ApiService = module(false, false, ModuleDefinition)

}

/*
 * Exposes the app-level Koin module, which AppModuleDefinition fills.
 */
package app.di

import org.koin.dsl.module

object ModuleHolder {

    val appModule = module { AppModuleDefinition.invoke(this) }

}

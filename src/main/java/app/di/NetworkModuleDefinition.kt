/*
 * Declares the repository, app.api.base.ApiService, as an unqualified lazy singleton built by
 * ServicesFactory, so other code can inject it by type alone. Building it needs the qualified
 * network beans from ModuleDefinition to be loaded too.
 */
package app.di

import app.api.base.ApiService as Repository
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.module.Module

object NetworkModuleDefinition
    : Function1<Module, Unit> {
    override fun invoke(koinModule: Module) {
        val definition = ServicesFactory
        val beanDefinition = BeanDefinition<Repository>(qualifier = null, primaryType = Repository::class)
        beanDefinition.definition = definition
        beanDefinition.kind = Kind.Single
        koinModule.declareDefinition(beanDefinition, Options(false, false))
        return
    }
}

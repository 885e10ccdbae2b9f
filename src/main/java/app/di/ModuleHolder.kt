package app.di

import org.koin.dsl.module

object ModuleHolder {

    /**
     * Holds the HTTP stack: interceptor, client and both ApiService beans.
     */
    val module = module(false, false, ModuleDefinition)

}

/*
 * A Dagger module with no bindings, so including it adds nothing to the graph.
 */
package com.garlerix.service.inject

import dagger.Module

@Module
class DatabaseModule

/*
 * Empty Dagger module: it declares no bindings, so including it adds nothing to a component.
 */
package com.aldavia.boba.common.inject

import dagger.Module

@Module
class RequestServiceModule

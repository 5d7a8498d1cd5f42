package com.aldavia.boba.common.inject

import dagger.MapKey
import kotlin.reflect.KClass

/** The map key of a view model binding in ViewModelModule: the view model's class. */
@MustBeDocumented
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
@Retention(AnnotationRetention.RUNTIME)
@MapKey
annotation class ViewModelKey(val value: KClass<*>)

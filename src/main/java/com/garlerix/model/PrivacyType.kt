/*
 * Two constants, whose lowercase names are exactly what name() returns and valueOf expects.
 */
package com.garlerix.model

enum class PrivacyType{
    charm, wealth
}

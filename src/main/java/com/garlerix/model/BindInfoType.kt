/*
 * Lists the kinds of linked account info, Unknown among them.
 */
package com.garlerix.model

enum class BindInfoType {
    Unknown, Mobile, Facebook, Google, Line
}

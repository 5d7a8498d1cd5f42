package com.garlerix.model

/**
 * Exhaustive when-expressions over this must change whenever a value is added.
 */
enum class EffectSourceType {
   Remote,//远程资源
   Assets// asset 目录下资源
}

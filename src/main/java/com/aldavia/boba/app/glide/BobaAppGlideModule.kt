package com.aldavia.boba.app.glide

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

/**
 * 全局 Glide 配置（AppGlideModule）。
 */
@GlideModule
class BobaAppGlideModule : AppGlideModule()

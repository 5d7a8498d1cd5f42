package com.garlerix.model

package com.belrovio.alleren

/** What the rationale dialog says for a permission: its title and explanation. */
data class RationaleInfo(val title: CharSequence?, val description: CharSequence)

package appkit

/**
 * What a search screen gives BaseGeneralSearchActivity through getSearchConfig(); its callers read
 * no member of it.
 */
class SearchConfig

package appkit

/**
 * What a search screen gives BaseGeneralSearchActivity through getSearchConfig(): its result list
 * (BaseGeneralAdapterImpl, which loads and shows the found items).
 */
open class SearchConfig

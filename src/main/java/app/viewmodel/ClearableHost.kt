package app.viewmodel

/** A view model that the app's view-model map holds (BaseViewModel and its subclasses). */
interface ClearableHost

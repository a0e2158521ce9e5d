package uimodules

// The object graph's screen-side modules: holders that the graph is built with.

class LocationModule
class ScreenModule
class SettingsModule
class StartupModule
class ViewModule

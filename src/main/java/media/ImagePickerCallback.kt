package media

// The chat image picker's result callback is kind 5 of MultiCallback.
typealias ImagePickerCallback = app.ui.listener.MultiCallback

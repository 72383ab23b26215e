package media

// The chat image picker's result callback is kind 5 of MultiCallback (notes/ui.md §0).
typealias ImagePickerCallback = app.ui.listener.MultiCallback

// Name kept by the Kotlin callers for the quirks list (DelegatingAdapter kind 2; kind 23 is an actor counter).
package cameracore

typealias Quirks = app.adapter.DelegatingAdapter

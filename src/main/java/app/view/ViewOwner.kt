package app.view

/**
 * The owner that a view is bound to with [bindOwner].
 */
interface ViewOwner

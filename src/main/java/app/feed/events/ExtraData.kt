/*
 * Wraps one optional string, which may be null.
 */
package app.feed.events

class ExtraData(val extraData: String?)

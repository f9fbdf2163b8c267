/*
 * Two kinds of pipeline item: a regular event or a flush.
 */
package app.analytics.pipeline;

public enum EventKind {
    EVENT,
    FLUSH
}

package app.language.viewmodel;

/**
 * Marker type for UI events; it has no members.
 */
public interface UiEvent {}

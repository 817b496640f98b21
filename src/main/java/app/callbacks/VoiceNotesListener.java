package app.callbacks;

/**
 * The voice notes screen's row callback, held by VoiceNotesAdapter.
 */
public interface VoiceNotesListener {
}

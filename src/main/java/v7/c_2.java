package v7;

/**
 * Gives the crash settings.
 */
public interface c_2 {
}

package app.links;

/**
 * Supplies a value that is worked out in the background.
 */
public interface FutureSource<T> {
  AsyncResult<T> resolveAsync();
}

package app.links;

import java.util.concurrent.Future;

/**
 * The pending result of a task handed to a ListeningExecutor.
 */
public interface AsyncResult<T> extends Future<T> {
}

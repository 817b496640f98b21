package app.links;

import java.util.concurrent.Callable;

/**
 * Runs tasks and hands back their pending results.
 */
public interface ListeningExecutor {
  <T> AsyncResult<T> submit(Callable<T> task);
}
